/*
 * Base for overlays shown over a scene: onShowManagedLayer loads the layer, marks it loaded, then
 * shows it. Subclasses supply the four steps, and the back key leaves the layer up when
 * mDisableBack is set.
 */
package com.talsavo.beachdefence.layers;

import org.andengine.entity.scene.CameraScene;

/**
 * A layer SceneManager shows over the current scene as a child scene of the camera HUD.
 */
public abstract class ManagedLayer extends CameraScene {
	protected boolean mHasLoaded = false;
	private boolean mDisableBack = false;

	public ManagedLayer() {
		// No background: the scene beneath stays visible through the layer's own dim rectangle.
		setBackgroundEnabled(false);
	}

	public void setDisableBack(boolean pDisableBack) {
		mDisableBack = pDisableBack;
	}

	public boolean isDisableBack() {
		return mDisableBack;
	}

	public void onShowManagedLayer() {
		onLoadLayer();
		mHasLoaded = true;
		onShowLayer();
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();
}
