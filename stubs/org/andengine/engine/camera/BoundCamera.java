// Stand-in for AndEngine's BoundCamera: a Camera that stores its bounds.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
	}
}
