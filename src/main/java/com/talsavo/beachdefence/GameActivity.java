/*
 * Hosts the game inside AndEngine's activity life cycle and connects it to ads and the
 * games-services leaderboard. onCreate builds the banner and interstitial on the UI thread and
 * prepares GameHelper with this activity as its listener. The engine then calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order, so
 * the camera built in the first is ready when ResourcesManager.setup receives it. Sign-in results
 * come back through onSignInSucceeded or onSignInFailed and are recorded in LeaderboardManager.
 * The post methods run games-services calls on the UI thread, and onKeyDown sends the back key to
 * the shown layer or to the current scene.
 */
package com.talsavo.beachdefence;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.scenes.BaseScene;
import com.talsavo.beachdefence.scenes.MainMenuScene;
import com.talsavo.beachdefence.services.AdvertisingManager;
import com.talsavo.myengine.GameHelper;
import com.talsavo.myengine.services.LeaderboardManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import java.io.IOException;

public class GameActivity extends BaseGameActivity implements GameHelper.GameHelperListener {

    /**
     * Request code passed with the leaderboard intent to startActivityForResult.
     */
    private static final int REQUEST_LEADERBOARD = 5001;
    /**
     * Set in onCreateEngineOptions and handed to ResourcesManager.setup in onCreateResources,
     * which the engine calls afterwards.
     */
    private BoundCamera camera;
    /**
     * Created in onCreate; postSubmitScore and postShowLeaderboard read its API client on the UI
     * thread.
     */
    public GameHelper mHelper;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdvertisingManager.createBannerAd(GameActivity.this, AdvertisingManager.PositionV.BOTTOM,
                        AdvertisingManager.PositionH.HORCENTER, R.string.banner_id);
                AdvertisingManager.createInterstitialAd(GameActivity.this, R.string.interstitial_id);
            }
        });
        // Sign-in starts only when the player asks for the high scores.
        mHelper = new GameHelper(this);
        mHelper.setup(this);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // 800x480 is the fixed world size; RatioResolutionPolicy scales it to the screen and keeps
        // that 5:3 ratio.
        camera = new BoundCamera(0, 0, 800, 480);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // The full load runs later, from the splash timer in onPopulateScene.
        ResourcesManager.setup(this, getEngine(), camera, getVertexBufferObjectManager());
        // The engine does not move on to onCreateScene until this callback is called.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // createSplashScene receives the engine's callback, so it must report the splash scene to
        // the engine itself.
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        // The splash stays for 2 s, then everything loads and the menu replaces it.
        getEngine().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Removes the spent timer from the engine's update handlers.
                getEngine().unregisterUpdateHandler(pTimerHandler);
                // Order matters: resources load before the menu is built from them, and the splash
                // is destroyed only after the menu has replaced it.
                ResourcesManager.getInstance().loadAllResources();
                SceneManager.getInstance().loadMenuSceneForTheFirstTime();
                SceneManager.getInstance().destroySplashScene();
            }
        }));
        // Reported at once; the timer body runs later on the update thread.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onSignInSucceeded() {
        LeaderboardManager.getInstance().setSigned(true);
        // High Scores was tapped before signing in: finish what it asked for.
        if (LeaderboardManager.getInstance().isDelayPosted()) {
            String leaderboardId = getString(R.string.leaderboard_score);
            // A max score of 0 or less is not submitted, but the leaderboard is still shown.
            if (GameManager.getInstance().getMaxScore() > 0) {
                postSubmitScore(leaderboardId, GameManager.getInstance().getMaxScore());
            }
            postShowLeaderboard(leaderboardId);
            // Cleared after handling so the next successful connection does not repeat the
            // submission and reopen the leaderboard.
            LeaderboardManager.getInstance().setIsDelayPosted(false);
        }
    }

    @Override
    public void onSignInFailed() {
        // Only the signed flag changes; a pending delayed request stays set.
        LeaderboardManager.getInstance().setSigned(false);
    }

    /**
     * The score is submitted on the UI thread through mHelper's API client; onSignInSucceeded
     * calls this only once the client has connected.
     */
    public void postSubmitScore(final String pLeaderboardId, final int pScore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Games.Leaderboards.submitScore(mHelper.getApiClient(), pLeaderboardId, pScore);
            }
        });
    }

    public void postShowLeaderboard(final String pLeaderboardId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), pLeaderboardId),
                        REQUEST_LEADERBOARD);
                // The next back key on the menu restores it instead of asking to exit.
                BaseScene scene = SceneManager.getInstance().getCurrentScene();
                if (scene instanceof MainMenuScene) {
                    ((MainMenuScene) scene).setLeaderboardShowed(true);
                }
            }
        });
    }

    /**
     * Back is always consumed: a shown layer hides itself unless it has disabled back, otherwise
     * the current scene decides. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager sceneManager = SceneManager.getInstance();
            if (sceneManager.mIsLayerShown) {
                if (!sceneManager.mCurrentLayer.isDisableBack()) {
                    sceneManager.mCurrentLayer.onHideLayer();
                }
            } else {
                sceneManager.getCurrentScene().onBackKeyPressed();
            }
            return true;
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }
}
