/*
 * Shows a black background with the splash picture centred on it. The back key does nothing while
 * this scene is up, and unloading goes through the scene manager.
 */
package com.talsavo.beachdefence.scenes;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class SplashScene extends BaseScene {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private Sprite sprite_splash;

    // ---------------------------------------------
    // METHODS FROM SUPERCLASS
    // ---------------------------------------------

    @Override
    public void createScene() {
        setBackground(new Background(Color.BLACK));
        // Created at 0,0, then moved to 400,240, the point the other scenes also use for their
        // pictures.
        sprite_splash = new Sprite(0, 0, ResourcesManager.getInstance().region_splash, ResourcesManager.getVBOM());
        sprite_splash.setPosition(400, 240);
        attachChild(sprite_splash);
    }

    /**
     * Left empty so the back key is ignored during the splash.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void unloadScene() {
        SceneManager.getInstance().unloadScene(this);
    }
}
