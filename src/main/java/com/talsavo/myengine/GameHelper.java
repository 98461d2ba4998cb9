/*
 * Wraps a GoogleApiClient built in setup(), with this object registered as both of its callback
 * listeners. beginUserInitiatedSignIn connects the client, and the client's onConnected or
 * onConnectionFailed becomes onSignInSucceeded or onSignInFailed on the listener. setup must run
 * before any other call, because the client and listener are null until then.
 */
package com.talsavo.myengine;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games services and tells its listener how it went.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity mActivity;
    private GameHelperListener mListener;
    private GoogleApiClient mGoogleApiClient;

    public GameHelper(Activity pActivity) {
        mActivity = pActivity;
    }

    public void setup(GameHelperListener pListener) {
        mListener = pListener;
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).build();
    }

    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }

    /**
     * Also false before setup, when there is no client yet.
     */
    public boolean isSignedIn() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public void onConnected(Bundle pConnectionHint) {
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionSuspended(int pCause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult pResult) {
        mListener.onSignInFailed();
    }
}
