/*
 * Shared base for Robolectric tests that play the game through its activity. launch() must run
 * first: it fills the activity field that touch(), tap() and pressBack() read, and it checks that
 * the main menu is current. Looper time moves only through idle(), so every wait in a test is
 * explicit. waitFor() mixes looper time with real sleeps so that work on other threads can finish,
 * and tap() sends ACTION_DOWN then ACTION_UP at one camera point.
 */
package com.talsavo.beachdefence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.scenes.MainMenuScene;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game as a player does: launches GameActivity, advances the main looper (which drives
 * the engine) and touches the activity's view in camera coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameActivity activity;

	/** Launches the game and waits through the splash to the main menu. */
	protected GameActivity launch() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle(2.1f);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		return activity;
	}

	protected void idle(float pSeconds) {
		// Truncates to whole milliseconds, so idle(0.02f) runs the looper for 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Idles until the condition holds: SceneManager switches scenes from threads that sleep 1 s. */
	protected void waitFor(BooleanSupplier pCondition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!pCondition.getAsBoolean()) {
			// The deadline is wall-clock time, not looper time, so a condition that never holds
			// fails the test after about 10 s.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			idle(0.02f);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Sends one MotionEvent to the activity's view at camera point (pX, pY). */
	protected void touch(int pAction, float pX, float pY) {
		View view = activity.findViewById(android.R.id.content);
		// Camera y grows upward and view y downward, so y is flipped as well as scaled: on an 800
		// by 480 view, camera point (100, 80) lands at pixel (100, 400).
		MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX * view.getWidth() / 800f,
				(480 - pY) * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The managers are singletons that outlive a test: leave no layer shown for the next one. */
	@After
	public void hideLayer() {
		SceneManager.getInstance().hideLayer();
	}
}
