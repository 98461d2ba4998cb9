// Stand-in for AndEngine's TimerHandler: calls back once, or every period with auto-reset, as updates add up.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;
	private boolean mTimerPassed;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mTimerPassed) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		// At most one callback per update; AndEngine's auto-reset timer loops, calling once per
		// whole period passed.
		if (mSecondsElapsed >= mTimerSeconds) {
			if (mAutoReset) {
				mSecondsElapsed -= mTimerSeconds;
			} else {
				mTimerPassed = true;
			}
			mTimerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mTimerPassed = false;
	}
}
