/*
 * Follows a level from start to end through the scene manager: starting and pausing, game over,
 * completion and the move to level 2, the planes, scoring with accuracy and max score, and the
 * countdown itself. Helpers enter a game, wait for the menu, search entity trees for a text, read
 * blood from the bar's scale and count pickups. run() keeps the player alive so that a level can
 * be timed to its end. The layer on top is read from m.mCurrentLayer and m.mIsLayerShown.
 */
package com.talsavo.beachdefence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talsavo.beachdefence.layers.GameoverLayer;
import com.talsavo.beachdefence.layers.LevelCompletedLayer;
import com.talsavo.beachdefence.layers.PausingLayer;
import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.LevelManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.objects.Bonus;
import com.talsavo.beachdefence.objects.BonusPlane;
import com.talsavo.beachdefence.objects.EnemyPlane;
import com.talsavo.beachdefence.scenes.GameScene;
import com.talsavo.beachdefence.scenes.LoadingScene;
import com.talsavo.beachdefence.scenes.MainMenuScene;
import com.talsavo.myengine.time.CountTimer;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameFlowTest extends GameTestBase {
	private final SceneManager m = SceneManager.getInstance();

	/**
	 * The scene passes through loading before the game appears.
	 */
	private GameScene play() {
		tap(400, 240);
		assertTrue(m.getCurrentScene() instanceof LoadingScene);
		waitFor(() -> m.getCurrentScene() instanceof GameScene);
		return (GameScene) m.getCurrentScene();
	}

	private void toMenu() {
		waitFor(() -> m.getCurrentScene() instanceof MainMenuScene);
	}

	/**
	 * Searches the whole subtree depth-first for a Text with exactly this content.
	 */
	private static boolean has(IEntity e, String s) {
		if (e instanceof Text && s.equals(((Text) e).getText().toString()))
			return true;
		for (int i = 0; i < e.getChildCount(); i++)
			if (has(e.getChildByIndex(i), s))
				return true;
		return false;
	}

	/**
	 * Blood is the green bar's x scale times 200, the full amount; for example, a scale of 0.85 is
	 * 170.
	 */
	private static float blood(GameScene g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			IEntity e = g.getChildByIndex(i);
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == ResourcesManager.getInstance().region_greenBlood)
				return e.getScaleX() * 200;
		}
		throw new AssertionError("no blood bar");
	}

	/**
	 * Counts only the direct children that are pickups.
	 */
	private static int bonuses(GameScene g) {
		int n = 0;
		for (int i = 0; i < g.getChildCount(); i++)
			n += g.getChildByIndex(i) instanceof Bonus ? 1 : 0;
		return n;
	}

	/** Runs the level for pSeconds, topping up blood every 0.5 s as blood pickups would. */
	private void run(GameScene g, float pSeconds) {
		// Steps in 0.5 s until pSeconds is covered, so run(g, 89) is 178 steps. Blood is capped at
		// 200, so adding 200 refills whatever was lost.
		for (float t = 0; t < pSeconds; t += 0.5f) {
			g.increasePlayerBlood(200);
			idle(0.5f);
		}
	}

	@Test // Play loads level 1 frozen behind its "Level 1" notice (the rocket button does nothing yet); a touch on it starts the countdown
	public void playStartsLevelOnTouch() {
		launch();
		GameScene g = play();
		assertSame(g, GameManager.getInstance().getGameScene());
		assertTrue(has(g, "Level 1"));
		// After two idle seconds the countdown still shows 90.
		idle(2);
		assertEquals(90, g.getCountTimer().getNumberSecond());
		int r = g.getRocketNumber();
		// The rocket tap is ignored while the level is frozen.
		tap(750, 279);
		assertEquals(r, g.getRocketNumber());
		tap(400, 240);
		// 2.05 s after the touch, two ticks have passed: 90 - 2 = 88.
		idle(2.05f);
		assertEquals(88, g.getCountTimer().getNumberSecond());
		assertFalse(has(g, "Level 1"));
	}

	@Test // pause button and back key freeze the level under the pause dialog; Resume and back resume it; Menu leaves
	public void pauseResumeAndMenu() {
		launch();
		GameScene g = play();
		tap(400, 240);
		idle(1.05f);
		// Round 0 pauses with the button and resumes with Resume; round 1 uses the back key both
		// ways; round 2 pauses and then leaves with Menu.
		for (int i = 0; i < 3; i++) {
			int n = g.getCountTimer().getNumberSecond();
			if (i == 1)
				pressBack();
			else
				tap(750, 429);
			assertSame(PausingLayer.getInstance(), m.mCurrentLayer);
			idle(2);
			// Two paused seconds do not move the countdown.
			assertEquals(n, g.getCountTimer().getNumberSecond());
			if (i == 2)
				break;
			if (i == 0)
				tap(260, 150);
			else
				pressBack();
			idle(0.5f);
			assertFalse(m.mIsLayerShown);
			idle(1.05f);
			// 1.55 s after resuming, at least one tick has passed.
			assertTrue(g.getCountTimer().getNumberSecond() < n);
		}
		tap(540, 150);
		toMenu();
		assertFalse(m.mIsLayerShown);
	}

	@Test // blood at 0 shows the game-over dialog with level and total; the total is saved as max score; back is ignored; its button leads to the menu
	public void gameOver() {
		launch();
		GameScene g = play();
		tap(400, 240);
		g.increaseScore(120);
		int s = g.getScore();
		// 200 - 150 leaves 50, so the player is still alive.
		g.decreasePlayerBlood(150);
		assertFalse(m.mIsLayerShown);
		g.decreasePlayerBlood(50);
		assertSame(GameoverLayer.getInstance(), m.mCurrentLayer);
		assertTrue(has(m.mCurrentLayer, "Level 1"));
		assertTrue(has(m.mCurrentLayer, "Total Score: " + s));
		// The total is written to the saved preferences at once.
		assertEquals(s, ResourcesManager.getInstance().getSharedPreference().getInt(GameManager.MAX_SCORE_PREFS, 0));
		idle(0.5f);
		// Back is ignored on this dialog.
		pressBack();
		idle(0.5f);
		assertSame(GameoverLayer.getInstance(), m.mCurrentLayer);
		tap(400, 150);
		toMenu();
		assertFalse(m.mIsLayerShown);
	}

	@Test // the countdown reaching 0 shows level completed with accuracy, bonus and total (back ignored); Next disposes level 1 and loads level 2 with more enemies and the total; Play after that starts at 0
	public void levelCompleted() {
		launch();
		GameScene g = play();
		LevelManager l = LevelManager.getInstance();
		// Level 1 spawn counts, kept to compare with level 2.
		int[] c1 = { l.getSoldierShipNumber(), l.getMotoShipNumber(), l.getTankShipNumber(), l.getEnemyPlaneNumber(), l.getRocketNumber() };
		tap(400, 240);
		g.increaseScore(120);
		// After 89 s one tick remains, and 2 more seconds reach 0.
		run(g, 89);
		assertFalse(m.mIsLayerShown);
		run(g, 2);
		assertSame(LevelCompletedLayer.getInstance(), m.mCurrentLayer);
		assertEquals(0, g.getCountTimer().getNumberSecond());
		IEntity d = m.mCurrentLayer;
		// With no shots fired, accuracy is 0.0 % and the bonus is 0.
		assertTrue(has(d, "Bullet Accuracy: 0.0 %") && has(d, "Bonus: 0") && has(d, "Total Score: " + g.getScore()));
		pressBack();
		idle(0.5f);
		assertSame(d, m.mCurrentLayer);
		// The first two children of level 1, checked after Next to be disposed.
		IEntity a = g.getChildByIndex(0), b = g.getChildByIndex(1);
		tap(400, 150);
		waitFor(() -> m.getCurrentScene() instanceof GameScene && m.getCurrentScene() != g);
		assertTrue(a.isDisposed() && b.isDisposed());
		assertTrue(has(m.getCurrentScene(), "Level 2") && has(m.getCurrentScene(), "Score: " + GameManager.getInstance().getTotalScore()));
		int[] c2 = { l.getSoldierShipNumber(), l.getMotoShipNumber(), l.getTankShipNumber(), l.getEnemyPlaneNumber(), l.getRocketNumber() };
		// Every level-2 count exceeds its level-1 count.
		for (int i = 0; i < 5; i++)
			assertTrue(c2[i] > c1[i]);
		// pause in level 2, Menu, then Play: the new game starts at 0
		tap(400, 240);
		tap(750, 429);
		idle(0.5f);
		tap(540, 150);
		toMenu();
		// A new game from the menu does not carry the total over.
		assertTrue(has(play(), "Score: 0"));
	}

	@Test // an enemy plane grows 0.2 -> 0.45, climbs, its 6 shots cost 5 blood each, then it is recycled; the bonus plane crosses from the left dropping pickups
	public void planes() {
		launch();
		GameScene g = play();
		tap(400, 240);
		// spawned the way the level does at 45 s, before ground enemies can hurt the player
		EnemyPlane p = PoolManager.getInstance().getEnemyPlanePool().obtainPoolItem(300);
		// Attaches only when the plane has no parent yet, so it is not attached twice.
		if (!p.hasParent())
			g.attachChild(p);
		p.run();
		g.addToListEnemyPlane(p);
		idle(0.1f);
		assertEquals(0.2f, p.getScaleX(), 0.02f);
		idle(4.8f);
		// The scale grows from 0.2 to 0.45 over about 4.8 s while the plane reaches y 327.
		assertEquals(0.45f, p.getScaleX(), 0.02f);
		assertEquals(327, p.getY(), 0.01f);
		idle(0.6f);
		// Then it keeps climbing past 340.
		assertTrue(p.getY() > 340);
		assertEquals(200, blood(g), 0.01f);
		idle(2);
		// Six shots at 5 blood each: 200 - 30 = 170.
		assertEquals(170, blood(g), 0.01f);
		assertFalse(g.getListEnemyPlane().contains(p));
		assertFalse(p.isVisible());
		BonusPlane b = g.getBonusPlane();
		// The bonus plane waits off the left edge.
		assertTrue(b.getX() < 0);
		run(g, 23);
		float x = b.getX();
		int n = 0;
		// Over 12 half-second steps its x must rise every time.
		for (int i = 0; i < 12; i++) {
			run(g, 0.5f);
			assertTrue(b.getX() > x);
			x = b.getX();
			n = Math.max(n, bonuses(g));
		}
		// By the end it has passed x 400, and at least one pickup was on screen.
		assertTrue(x > 400);
		assertTrue(n > 0);
	}

	@Test // accuracy = hits/shots to one decimal, total = score + accuracy x 10; max score read at launch, replaced only by a better total
	public void scoresAndMaxScore() {
		// A max score of 5 saved before launch must be read at launch.
		RuntimeEnvironment.getApplication().getSharedPreferences(ResourcesManager.SHARED_PREFS_MAIN, 0).edit()
				.putInt(GameManager.MAX_SCORE_PREFS, 5).commit();
		launch();
		assertEquals(5, GameManager.getInstance().getMaxScore());
		GameScene g = play();
		int s = g.getScore();
		// 3 hits from 8 shots is 37.5 %, and the bonus is 37.5 × 10 = 375.
		g.increaseBulletOut(8);
		g.increaseBulletOnEnemy(3);
		g.finishLevel();
		IEntity d = LevelCompletedLayer.getInstance();
		assertTrue(has(d, "Bullet Accuracy: 37.5 %") && has(d, "Bonus: 375") && has(d, "Total Score: " + (s + 375)));
		// Completing a level does not update the max score.
		assertEquals(5, GameManager.getInstance().getMaxScore());
		m.hideLayer();
		g.decreasePlayerBlood(200);
		assertTrue(has(GameoverLayer.getInstance(), "Total Score: " + (s + 375)));
		// Game over saves the better total, s + 375.
		assertEquals(s + 375, GameManager.getInstance().getMaxScore());
		m.hideLayer();
		// The counters accumulate: 4 hits from 16 shots is 25 %, a bonus of 250 and a total of s +
		// 250, below the max, so the max stays.
		g.increaseBulletOut(8);
		g.increaseBulletOnEnemy(1);
		g.decreasePlayerBlood(1);
		assertTrue(has(GameoverLayer.getInstance(), "Total Score: " + (s + 250)));
		assertEquals(s + 375, GameManager.getInstance().getMaxScore());
		m.hideLayer();
		// With 200 more points, s + 200 + 250 = s + 450 beats s + 375 and is saved.
		g.increaseScore(200);
		g.decreasePlayerBlood(1);
		assertEquals(s + 450, GameManager.getInstance().getMaxScore());
		assertEquals(s + 450, ResourcesManager.getInstance().getSharedPreference().getInt(GameManager.MAX_SCORE_PREFS, 0));
	}

	@Test // the countdown counts only while updated and calls onFinish exactly once, at 0
	public void countTimerFinishesOnce() {
		launch();
		int[] f = { 0 };
		CountTimer t = new CountTimer(0, 0, ResourcesManager.mainFont, 3, 0, ResourcesManager.getVBOM()) {
			@Override
			public void onFinish() {
				f[0]++;
				assertEquals(0, getNumberSecond());
			}
		};
		// Before start() no timer is registered, so two seconds change nothing.
		t.onUpdate(2);
		assertEquals(3, t.getNumberSecond());
		t.start();
		// Six seconds of updates: ticks at 1, 2 and 3 s reach 0, after which the timer is gone and
		// the count stays at 0.
		for (int i = 0; i < 12; i++)
			t.onUpdate(0.5f);
		assertEquals(1, f[0]);
		assertEquals(0, t.getNumberSecond());
		// The text follows the count.
		assertEquals("0", t.getText().toString());
	}
}
