// Stand-in for AndEngine's CameraScene: a scene; its camera is ignored.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	public CameraScene() {
		this(null);
	}

	public CameraScene(Camera pCamera) {
	}

	public void setCamera(Camera pCamera) {
	}
}
