// Stand-in for AndEngine's Shape (no GL): a sized entity that can be a touch area.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class Shape extends Entity implements ITouchArea {
	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Against its own scaled bounds around its scene-space centre (rotation and parents' scale ignored). */
	@Override
	public boolean contains(float pX, float pY) {
		final float[] center = convertLocalCoordinatesToSceneCoordinates(mWidth / 2, mHeight / 2);
		return Math.abs(pX - center[0]) <= Math.abs(mWidth * mScaleX / 2)
				&& Math.abs(pY - center[1]) <= Math.abs(mHeight * mScaleY / 2);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
