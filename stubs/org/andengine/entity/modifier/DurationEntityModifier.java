// Stand-in base for AndEngine's timed modifiers: linear progress over a duration, one finish call.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * There is no reset and there are no listeners in this stub, while AndEngine's timed modifiers
 * have both.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return;
		}
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		final float percentage = mDuration > 0 ? mSecondsElapsed / mDuration : 1;
		onSetValue(pItem, percentage);
		if (percentage >= 1) {
			mFinished = true;
			onModifierFinished(pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected void onModifierFinished(IEntity pItem) {
	}
}
