// Stand-in for AndEngine's IGameInterface: the game's start-up callbacks.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

import java.io.IOException;

/**
 * Start-up callbacks only; AndEngine's interface also has pause, resume and destroy ones.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pCallback) throws IOException;

	void onCreateScene(OnCreateSceneCallback pCallback) throws IOException;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) throws IOException;

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
