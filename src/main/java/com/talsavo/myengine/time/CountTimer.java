/*
 * Each one-second tick lowers the count by one and redraws the text. When the count reaches
 * pToSecond or goes below it, the tick unregisters its own handler and calls onFinish() once. For
 * example, 3 to 0 shows 2, 1 and 0, and finishes on the third second.
 */
package com.talsavo.myengine.time;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shows the seconds left, counting down once a second from pFromSecond to pToSecond. The timer
 * lives on this entity, so it only counts while its scene updates.
 */
public class CountTimer extends Text {
	private int mNumberSecond;
	private final int mToSecond;

	public CountTimer(float pX, float pY, Font pFont, int pFromSecond, int pToSecond, VertexBufferObjectManager pVertexBufferObjectManager) {
		// Counting down never needs more digits than the start value has.
		super(pX, pY, pFont, String.valueOf(pFromSecond), pVertexBufferObjectManager);
		mNumberSecond = pFromSecond;
		mToSecond = pToSecond;
	}

	public void start() {
		// Each start() call registers another repeating timer, so start() belongs once to each
		// countdown.
		registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mNumberSecond--;
				setText(String.valueOf(mNumberSecond));
				if (mNumberSecond <= mToSecond) {
					unregisterUpdateHandler(pTimerHandler);
					onFinish();
				}
			}
		}));
	}

	/**
	 * Returns the value last shown; before start() this is pFromSecond.
	 */
	public int getNumberSecond() {
		return mNumberSecond;
	}

	public void onFinish() {
	}
}
