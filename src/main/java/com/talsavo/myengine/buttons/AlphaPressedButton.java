/*
 * Sprite button that reacts only to the first touch down: mPressed blocks repeats, and the half
 * alpha shows the pressed state until resetButton clears both.
 */
package com.talsavo.myengine.buttons;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Dims and fires onPressed() on touch down, once until resetButton(). Only that down is handled,
 * so the lift reaches the scene's touch listener (which usually resets the button).
 */
public abstract class AlphaPressedButton extends Sprite {
	/**
	 * True from the first handled down until resetButton; while it is true, every touch is
	 * ignored.
	 */
	private boolean mPressed = false;

	public AlphaPressedButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown() && !mPressed) {
			mPressed = true;
			setAlpha(0.5f);
			onPressed();
			return true;
		}
		return false;
	}

	public void resetButton() {
		mPressed = false;
		setAlpha(1f);
	}

	public abstract void onPressed();
}
