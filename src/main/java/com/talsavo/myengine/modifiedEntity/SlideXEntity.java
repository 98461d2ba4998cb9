/*
 * Drives one value by linear interpolation from update passes. slideOut() snaps the value to the
 * start, registers this handler on the entity and fires onSlideOutStarted(). Each later pass sets
 * the value and fires onSlidingOut() until the duration is reached; it then sets the end value,
 * unregisters and fires onSlideOutFinished().
 */
package com.talsavo.myengine.modifiedEntity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Moves an entity's x linearly from pFrom to pTo over pDuration seconds. It runs as an update
 * handler on the entity, so it pauses while the entity does not update. The hooks may call
 * resetForSlideOut() and slideOut() again.
 */
public class SlideXEntity implements IUpdateHandler {
	protected final IEntity mEntity;
	private final float mDuration, mFrom, mTo;
	private float mElapsed;
	private boolean mRunning = false;

	public SlideXEntity(float pDuration, float pFrom, float pTo, IEntity pEntity, boolean pPlaceAtStart) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mEntity = pEntity;
		if (pPlaceAtStart) {
			// setValue is overridable, so a subclass's axis is used even here in the constructor.
			setValue(pFrom);
		}
	}

	/** Sets the slid value; subclasses pick another axis. */
	protected void setValue(float pValue) {
		mEntity.setX(pValue);
	}

	public void slideOut() {
		// Unregistering first means a restart never registers this handler twice.
		resetForSlideOut();
		mElapsed = 0;
		mRunning = true;
		mEntity.registerUpdateHandler(this);
		onSlideOutStarted();
	}

	public void resetForSlideOut() {
		stop();
		setValue(mFrom);
	}

	private void stop() {
		mRunning = false;
		mEntity.unregisterUpdateHandler(this);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// A stopped slide can still get the pass in which it was stopped.
		if (!mRunning) {
			return;
		}
		mElapsed += pSecondsElapsed;
		if (mElapsed < mDuration) {
			// Example: from 0 to 100 over 2 s, 0.5 s in gives 0 + 100 × 0.5 / 2 = 25.
			setValue(mFrom + (mTo - mFrom) * mElapsed / mDuration);
			onSlidingOut();
		} else {
			// The last pass lands exactly on mTo even when the elapsed time overshoots the
			// duration.
			setValue(mTo);
			stop();
			onSlideOutFinished();
		}
	}

	@Override
	public void reset() {
	}

	protected void onSlideOutStarted() {
	}

	protected void onSlidingOut() {
	}

	protected void onSlideOutFinished() {
	}
}
