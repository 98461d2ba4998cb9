// Stand-in for AndEngine's BoundCamera: a Camera whose bounds are ignored.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
	}
}
