/*
 * Singleton that switches the engine between the splash, menu, loading, help and game scenes and
 * shows modal layers on the camera HUD. The splash scene is handed to the engine's create callback
 * first. loadMenuSceneForTheFirstTime then builds the loading, help and menu scenes, which every
 * later switch reuses, while a new GameScene is built for each level behind the loading scene
 * after timed delays. currentScene tracks what setScene last gave the engine, and showLayer
 * attaches a placeholder to it. hideLayer undoes only what showLayer set up, guided by
 * mCameraHadHud and mPlaceholderModalScene.
 */
package com.talsavo.beachdefence.managers;

import com.talsavo.beachdefence.layers.ManagedLayer;
import com.talsavo.beachdefence.scenes.BaseScene;
import com.talsavo.beachdefence.scenes.GameScene;
import com.talsavo.beachdefence.scenes.HelpScene;
import com.talsavo.beachdefence.scenes.LoadingScene;
import com.talsavo.beachdefence.scenes.MainMenuScene;
import com.talsavo.beachdefence.scenes.SplashScene;
import com.talsavo.beachdefence.services.AdvertisingManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

public class SceneManager {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final SceneManager INSTANCE = new SceneManager();
    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene loadingScene;
    private BaseScene helpScene;
    /**
     * Set by setScene and createSplashScene; showLayer attaches the placeholder modal scene to it,
     * so it must be non-null before a suspending layer is shown.
     */
    private BaseScene currentScene;
    /**
     * Empty scene with no background, built on the first suspending showLayer and then reused; as
     * a child of the current scene it carries the suspend flags that pause that scene while the
     * layer is up.
     */
    private Scene mPlaceholderModalScene;

    /**
     * Remembers whether showLayer found a HUD already on the camera, so hideLayer removes only a
     * placeholder HUD it installed itself.
     */
    private boolean mCameraHadHud = false;

    /**
     * Both public fields are set together by showLayer and cleared together by hideLayer.
     */
    public ManagedLayer mCurrentLayer;
    public boolean mIsLayerShown = false;
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------
    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public enum SceneType {
        SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_HELP,
    }

    /**
     * Keeps currentScene in step with the scene the engine shows, which the layer methods rely on.
     */
    public void setScene(BaseScene scene) {
        currentScene = scene;
        ResourcesManager.getEngine().setScene(scene);
    }

    public BaseScene getCurrentScene() {
        // Reads the field of the shared instance rather than this one's.
        return SceneManager.getInstance().currentScene;
    }


    //SCENE
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // Splash textures are loaded before the SplashScene is built and are unloaded again in
        // destroySplashScene.
        ResourcesManager.getInstance().loadSplashTextures();
        splashScene = new SplashScene();
        // The engine receives this scene through the callback, not setScene, so currentScene is
        // assigned here by hand.
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    //SCENE
    public void destroySplashScene(){
        // Expects createSplashScene to have run; splashScene is nulled afterwards, so a second
        // call would dereference null.
        ResourcesManager.getInstance().unloadSplashTextures();
        splashScene.unloadScene();
        splashScene = null;
    }

    //SCENE
    public void loadMenuSceneForTheFirstTime(){
        // The three scenes built here are reused by every later menu, help and loading switch, so
        // this must run before loadMenuScene, loadGameScene or loadHelpScene.
        loadingScene = new LoadingScene();
        helpScene = new HelpScene();
        menuScene = new MainMenuScene();
        setScene(menuScene);
    }
    //SCENE
    public void loadMenuScene(boolean isFromGameScene){
        // From elsewhere the menu is shown at once; from the game the loading scene is shown, the
        // game scene is unloaded and dropped, and the menu follows one second later.
        if(!isFromGameScene){
            setScene(menuScene);
        }else {
            setScene(loadingScene);
            if(gameScene!=null){
                gameScene.unloadScene();
                gameScene = null;
            }
            ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    // The handler unregisters itself so the one-second timer fires only once.
                    ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
                    setScene(menuScene);
                }
            }));
        }
    }

    //SCENE
    public void loadMenuScene(boolean isFromGameScene, final boolean isAds) {
        // Same path as the one-argument overload, except that after the timer an interstitial ad
        // is shown when isAds is true, and the menu appears only after a further one-second sleep,
        // about two seconds after the loading scene.
        if (!isFromGameScene) {
            setScene(menuScene);
        } else {
            setScene(loadingScene);
            if (gameScene != null) {
                gameScene.unloadScene();
                gameScene = null;
            }
            ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
                    if (isAds) {
                        AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
                    }
                    // The extra second is waited out on a new thread so the update thread is not
                    // blocked; the switch itself is then posted back to the update thread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    setScene(menuScene);
                                }
                            });
                        }
                    }.start();
                }
            }));
        }
    }

    //SCENE
    public void loadGameScene(final int mLevel){
        // Any previous game scene is unloaded first, so only one GameScene is kept at a time.
        if(gameScene!=null){
            gameScene.unloadScene();
            gameScene = null;
        }
        setScene(loadingScene);
        ResourcesManager.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                ResourcesManager.getEngine().unregisterUpdateHandler(pTimerHandler);
                // Levels above 1 show an interstitial ad during the loading pause; level 1 skips
                // it.
                if(mLevel>1){
                    AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
                }
                new Thread(){
                    @Override
                    public void run(){
                        try {
                            Thread.sleep(1000);
                        }catch (InterruptedException e){
                            e.printStackTrace();
                        }
                        // The new GameScene is built only after the 1 s timer plus the 1 s sleep,
                        // about 2 s after the loading scene appears, on the update thread.
                        ResourcesManager.getEngine().runOnUpdateThread(new Runnable(){
                            @Override
                            public void run(){
                                gameScene = new GameScene(mLevel);
                                setScene(gameScene);
                            }
                        });
                    }
                }.start();
            }
        }));
    }
    //SCENE
    public void loadHelpScene(){
        // Switches at once without the loading scene, since helpScene already exists.
        setScene(helpScene);
    }

    public void showLayer(ManagedLayer mLayer, boolean pSuspendSceneDrawing, boolean pSuspendSceneUpdates, boolean pSuspendSceneTouchEvents) {
        // The layer lives on the camera HUD; when the camera has none, an empty HUD is installed
        // and mCameraHadHud is cleared so hideLayer can remove it again.
        if (ResourcesManager.getCamera().hasHUD()) {
            mCameraHadHud = true;
        } else {
            mCameraHadHud = false;
            HUD placeholderHud = new HUD();
            ResourcesManager.getCamera().setHUD(placeholderHud);
        }


        // With all three flags false the layer is a plain HUD child and the scene below keeps
        // running; any true flag attaches the layer with those flags and hangs the placeholder on
        // currentScene with the same flags, so showLayer(layer, true, true, true) freezes drawing,
        // updates and touches of the scene below.
        if (!pSuspendSceneDrawing && !pSuspendSceneUpdates && !pSuspendSceneTouchEvents) {
            ResourcesManager.getCamera().getHUD().setChildScene(mLayer);
        } else {
            ResourcesManager.getCamera().getHUD().setChildScene(mLayer, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
            // Enables the HUD's scene touch listener binding on action down while a suspending
            // layer is shown; hideLayer does not turn it off.
            ResourcesManager.getCamera().getHUD().setOnSceneTouchListenerBindingOnActionDownEnabled(true);

            if (mPlaceholderModalScene == null) {
                mPlaceholderModalScene = new Scene();
                mPlaceholderModalScene.setBackgroundEnabled(false);
            }

            currentScene.setChildScene(mPlaceholderModalScene, pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);
        }
        // The layer gets the camera before onShowManagedLayer runs, so its show hook can use it.
        mLayer.setCamera(ResourcesManager.getCamera());
        mLayer.onShowManagedLayer();
        this.mIsLayerShown = true;
        this.mCurrentLayer = mLayer;
    }

    public void hideLayer(){
        // Does nothing when no layer is shown, so extra calls are harmless.
        if (this.mIsLayerShown) {
            ResourcesManager.getCamera().getHUD().clearChildScene();

            // Only the placeholder is cleared, so a different child scene on currentScene stays
            // attached.
            if (currentScene.hasChildScene() && currentScene.getChildScene() == mPlaceholderModalScene) {
                currentScene.clearChildScene();
            }

            // A HUD the camera had before showLayer stays; only the placeholder HUD is removed.
            if (!mCameraHadHud) {
                ResourcesManager.getCamera().setHUD(null);
            }

            this.mIsLayerShown = false;
            this.mCurrentLayer = null;
        }
    }

    public void unloadScene(final Scene scene) {
        // Teardown runs on the update thread; children are detached and disposed from the last
        // index down, so detaching one does not shift the indexes still to visit.
        ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = scene.getChildCount() - 1; i >= 0; i--) {
                    // Each child is handled in its own try, so one failure is logged and the loop
                    // goes on with the rest.
                    try {
                        IEntity iEntity = scene.getChildByIndex(i);
                        iEntity.detachSelf();
                        if (!iEntity.isDisposed()) {
                            iEntity.dispose();
                        }
                    } catch (Exception ex) {
                        Debug.e("SCENE_MANAGER: unloadScene() ****** " + ex);
                    }
                }

                // After the children, the scene's own touch areas, child scene, modifiers and
                // handlers are cleared before it is detached and, unless already disposed,
                // disposed.
                scene.clearTouchAreas();
                scene.clearChildScene();
                scene.clearEntityModifiers();
                scene.clearUpdateHandlers();
                scene.detachChildren();
                scene.detachSelf();
                scene.back();
                if (!scene.isDisposed()) {
                    scene.dispose();
                }

                // Requests a garbage collection once the scene is released; the JVM may ignore it.
                System.gc();
            }
        });
    }


}
