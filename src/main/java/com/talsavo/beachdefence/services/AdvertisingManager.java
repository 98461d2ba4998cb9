/*
 * Holds the app's one banner ad and one interstitial in static fields shared by every caller.
 * createBannerAd loads a smart banner and lays it over the activity's content, and displayBanner
 * then shows or hides it. Interstitials take three steps: createInterstitialAd once,
 * requestInterstitialAd to load, and showInterstitialAd, which shows the ad only if it has loaded.
 * displayBanner, requestInterstitialAd and showInterstitialAd post their work to the UI thread and
 * need the matching create method to have run first, or the static field is still null.
 */
package com.talsavo.beachdefence.services;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdvertisingManager {

    private static AdView adView;
    private static InterstitialAd interstitialAd;

    /**
     * Does not post to the UI thread itself, so the caller must be on it. A second call adds
     * another overlay and repoints adView to the newest banner.
     */
    public static void createBannerAd(Activity activity, PositionV vPosition, PositionH hPosition, int idRsId) {

        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(idRsId));
        // SMART_BANNER lets the ad library choose a height that fits the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        createLayout(adView, activity, vPosition, hPosition);
    }

    public static void createInterstitialAd(Activity activity, int idRsId) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(idRsId));
        // The listener only logs when an ad closes; nothing reloads it, so the next ad waits for
        // another requestInterstitialAd.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("ADvertisingManager", "close full ad");
            }
        });
    }

    /**
     * One vertical and one horizontal rule are added to a wrap-content box; for example BOTTOM
     * with HORCENTER gives ALIGN_PARENT_BOTTOM plus CENTER_HORIZONTAL, a banner at bottom centre.
     */
    private static void createLayout(AdView adView, Activity activity, PositionV vPosition, PositionH hPosition) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        switch (vPosition) {
            case TOP:
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case VERCENTER:
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case BOTTOM:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }

        switch (hPosition) {
            case LEFT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case HORCENTER:
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }

        relativeLayout.addView(adView, lp);
        // addContentView layers the full-screen layout over the existing content rather than
        // replacing it.
        activity.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * INVISIBLE hides the banner but keeps its view in place, so a later call can show it again.
     */
    public static void displayBanner(final boolean isDisplay, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDisplay)
                    adView.setVisibility(View.VISIBLE);
                else
                    adView.setVisibility(View.INVISIBLE);
            }
        });

    }

    public static void requestInterstitialAd(final Activity activity) {
        // The request is built on the calling thread, but the ad loads on the UI thread.
        final AdRequest adRequest = new AdRequest.Builder().build();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    public static void showInterstitialAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If loading has not finished, nothing is shown and nothing retries later.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
            }
        });
    }

    /**
     * Each value maps to one RelativeLayout rule in createLayout, as does each PositionH value.
     */
    public enum PositionV {
        TOP, VERCENTER, BOTTOM
    }

    public enum PositionH {
        LEFT, HORCENTER, RIGHT
    }

}
