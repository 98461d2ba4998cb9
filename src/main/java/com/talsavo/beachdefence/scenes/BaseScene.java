/*
 * Base for every scene SceneManager handles: construction builds the content, and the other hooks
 * cover the back key, the type lookup and teardown.
 */
package com.talsavo.beachdefence.scenes;

import com.talsavo.beachdefence.managers.SceneManager;

import org.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene {

    /**
     * createScene runs from here, before the subclass's field initializers and constructor body.
     */
    public BaseScene() {
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void unloadScene();
}
