/*
 * Sprite button that clicks on release: a down grows it to 1.2 and sets mPressed, and a later lift
 * over it while pressed shrinks it back and calls onClicked.
 */
package com.talsavo.myengine.buttons;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Grows while pressed; a lift over it after a down on it restores the size and clicks.
 * A whole tiled region works too: it measures as its current tile.
 */
public abstract class ScaleClickedButton extends Sprite {
	private boolean mPressed = false;

	public ScaleClickedButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
			setScale(1.2f);
			return true;
		}
		// A lift with no earlier down on this button is ignored, so dragging onto it does not
		// click.
		if (pSceneTouchEvent.isActionUp() && mPressed) {
			mPressed = false;
			setScale(1f);
			onClicked();
			return true;
		}
		return false;
	}

	public abstract void onClicked();
}
