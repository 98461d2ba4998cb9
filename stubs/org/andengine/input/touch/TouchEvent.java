// Stand-in for AndEngine's TouchEvent: an action at a point in camera (scene) coordinates.
package org.andengine.input.touch;

/**
 * Carries no pointer ID or MotionEvent and has no isActionCancel in this stub, unlike AndEngine's
 * TouchEvent.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;

	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(int pAction, float pX, float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}
}
