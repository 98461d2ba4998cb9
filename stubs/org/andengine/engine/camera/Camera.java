// Stand-in for AndEngine's Camera: size, centre, HUD and chase entity, stored only (nothing is drawn).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		setCenter(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public boolean hasHUD() {
		return mHUD != null;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setChaseEntity(IEntity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}
}
