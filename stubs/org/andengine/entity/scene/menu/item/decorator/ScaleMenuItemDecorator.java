// Stand-in for AndEngine's ScaleMenuItemDecorator: wraps a menu item, scaling it when (un)selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class ScaleMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedScale;
	private final float mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		pMenuItem.setScale(pUnselectedScale);
	}

	@Override
	public void onSelected() {
		mMenuItem.setScale(mSelectedScale);
		mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		mMenuItem.setScale(mUnselectedScale);
		mMenuItem.onUnselected();
	}

	// Everything else goes straight to the wrapped item.
	@Override public int getID() { return mMenuItem.getID(); }
	@Override public boolean contains(float pX, float pY) { return mMenuItem.contains(pX, pY); }
	@Override public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	@Override public void setX(float pX) { mMenuItem.setX(pX); }
	@Override public void setY(float pY) { mMenuItem.setY(pY); }
	@Override public void setPosition(float pX, float pY) { mMenuItem.setPosition(pX, pY); }
	@Override public float getWidth() { return mMenuItem.getWidth(); }
	@Override public float getHeight() { return mMenuItem.getHeight(); }
	@Override public float getScaleX() { return mMenuItem.getScaleX(); }
	@Override public void setScale(float pScale) { mMenuItem.setScale(pScale); }
	@Override public boolean isVisible() { return mMenuItem.isVisible(); }
	@Override public boolean hasParent() { return mMenuItem.hasParent(); }
	@Override public void setParent(IEntity pParent) { mMenuItem.setParent(pParent); }
	@Override public boolean detachSelf() { return mMenuItem.detachSelf(); }
	@Override public boolean isDisposed() { return mMenuItem.isDisposed(); }
	@Override public void dispose() { mMenuItem.dispose(); }
	@Override public int getZIndex() { return mMenuItem.getZIndex(); }
	@Override public int getChildCount() { return mMenuItem.getChildCount(); }
	@Override public IEntity getChildByIndex(int pIndex) { return mMenuItem.getChildByIndex(pIndex); }
	@Override public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mMenuItem.registerUpdateHandler(pUpdateHandler); }
	@Override public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mMenuItem.unregisterUpdateHandler(pUpdateHandler); }
	@Override public void onUpdate(float pSecondsElapsed) { mMenuItem.onUpdate(pSecondsElapsed); }
	@Override public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		return mMenuItem.convertLocalCoordinatesToSceneCoordinates(pX, pY);
	}
}
