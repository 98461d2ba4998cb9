/*
 * Shows one full-screen help picture with a back button that returns to the main menu. The device
 * back key also returns to the menu and then shows an interstitial ad if one is loaded. The scene
 * is its own scene touch listener, so every new touch-down resets the back button. createScene
 * must run before any touch, because btnBack is only set there.
 */
package com.talsavo.beachdefence.scenes;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.services.AdvertisingManager;
import com.talsavo.myengine.buttons.AlphaPressedButton;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class HelpScene extends BaseScene implements IOnSceneTouchListener {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private Sprite background;
    private AlphaPressedButton btnBack;

    // ---------------------------------------------
    // METHODS FROM SUPERCLASS
    // ---------------------------------------------

    @Override
    public void createScene() {

        // 400,240 is the same point the menu and splash screens use for their full-screen
        // pictures.
        background = new Sprite(400, 240, ResourcesManager.getInstance().region_help, ResourcesManager.getVBOM());
        attachChild(background);

        btnBack = new AlphaPressedButton(60, 441, ResourcesManager.getInstance().region_btnBackNext, ResourcesManager.getVBOM()) {
            @Override
            public void onPressed() {
                // The click sound is skipped while it is still loading, but navigation happens
                // either way.
                if (SFXManager.getInstance().sound_press_button.isLoaded())
                    SFXManager.getInstance().sound_press_button.play();
                SceneManager.getInstance().loadMenuScene(true, true);
                // Re-armed at once, so the first tap works on the next visit too.
                resetButton();
            }
        };
        attachChild(btnBack);
        // Attaching only draws the button; without registerTouchArea it would never receive
        // presses.
        registerTouchArea(btnBack);

        setOnSceneTouchListener(this);
    }

    @Override
    public void onBackKeyPressed() {
        if (SFXManager.getInstance().sound_press_button.isLoaded())
            SFXManager.getInstance().sound_press_button.play();
        SceneManager.getInstance().loadMenuScene(true);
        // Shows nothing unless an ad has finished loading; the menu's How-To entry requests one
        // just before it opens this scene.
        AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
    }



    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void unloadScene() {

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Only touch-down resets the button, and returning false leaves the event unconsumed.
        if (pSceneTouchEvent.isActionDown()) {
            btnBack.resetButton();
        }
        return false;
    }

}
