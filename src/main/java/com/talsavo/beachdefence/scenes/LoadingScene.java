/*
 * Black screen that SceneManager shows while switching scenes, with a "Loading..." label at (400,
 * 240), the middle of the 800x480 camera. It owns nothing, so unloading does nothing.
 */
package com.talsavo.beachdefence.scenes;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

/**
 * Shown between scenes; the back key is ignored while it is up.
 */
public class LoadingScene extends BaseScene {

    @Override
    public void createScene() {
        setBackground(new Background(Color.BLACK));
        attachChild(new Text(400, 240, ResourcesManager.mainFont, "Loading...", ResourcesManager.getVBOM()));
    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void unloadScene() {

    }
}
