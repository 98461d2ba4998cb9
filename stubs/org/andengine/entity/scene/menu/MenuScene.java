// Stand-in for AndEngine's MenuScene: touch down on an item selects it, touch up on it clicks it.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(Camera pCamera) {
		super(pCamera);
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	/** No animator here: items keep their positions. */
	public void buildAnimations() {
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		// A lift or cancel away from the items drops the selection.
		if (!pSceneTouchEvent.isActionDown() && !pSceneTouchEvent.isActionMove()) {
			selectMenuItem(null);
		}
		return handled;
	}

	@Override
	protected boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return super.onAreaTouched(pTouchArea, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown()) {
			selectMenuItem(menuItem);
			return true;
		}
		if (pSceneTouchEvent.isActionUp()) {
			selectMenuItem(null);
			return mOnMenuItemClickListener != null
					&& mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// A move onto an item neither selects it nor counts as handled in this stub, while
		// AndEngine's MenuScene selects the item under a moving finger.
		return false;
	}

	private void selectMenuItem(IMenuItem pMenuItem) {
		if (mSelectedMenuItem != null && mSelectedMenuItem != pMenuItem) {
			mSelectedMenuItem.onUnselected();
		}
		if (pMenuItem != null && pMenuItem != mSelectedMenuItem) {
			pMenuItem.onSelected();
		}
		mSelectedMenuItem = pMenuItem;
	}
}
