// Stand-in for AndEngine's Scene (no GL): background, child scene with modal flags, touch areas and listener.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IBackground mBackground;
	private Scene mChildScene;
	private Scene mParentScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
	}

	public IBackground getBackground() {
		return mBackground;
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	/**
	 * Empty here, so the flag is lost; AndEngine's Scene keeps it and skips drawing the background
	 * while it is false.
	 */
	public void setBackgroundEnabled(boolean pBackgroundEnabled) {
	}

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/**
	 * pModalDraw is dropped here, as nothing is drawn; AndEngine's Scene stores it to stop drawing
	 * itself under a modal child.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		clearChildScene();
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	// Binding has no effect here: each event goes to the areas under it.
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (ITouchArea touchArea : mTouchAreas) {
			if (touchArea.contains(x, y)) {
				// Local coordinates: relative to the area's bottom-left corner (unscaled).
				float localX = x, localY = y;
				if (touchArea instanceof IEntity) {
					final float[] corner = ((IEntity) touchArea).convertLocalCoordinatesToSceneCoordinates(0, 0);
					localX -= corner[0];
					localY -= corner[1];
				}
				if (onAreaTouched(touchArea, pSceneTouchEvent, localX, localY)) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** Hands a touch to an area that contains it; MenuScene handles its items here. */
	protected boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
