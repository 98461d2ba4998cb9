// Stand-in for AndEngine's HUD: the camera's overlay scene, updated and touched before the engine's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
	}
}
