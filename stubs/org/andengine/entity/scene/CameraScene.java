// Stand-in for AndEngine's CameraScene: a scene that knows its camera.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	private Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setCamera(Camera pCamera) {
		mCamera = pCamera;
	}
}
