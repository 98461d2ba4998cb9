/*
 * Drives a real game scene with simulated taps, drags and idle time to check aiming, held fire,
 * rockets, enemy waves, pickups, the player's blood and pooled objects. Each test enters level 1
 * through play(), places pooled enemies with put() and moves the cross view with aim(). The
 * managers and pools are singletons shared by all tests, so each test reads its starting score,
 * rocket count or pool item first and asserts on the differences.
 */
package com.talsavo.beachdefence;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talsavo.beachdefence.layers.GameoverLayer;
import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.objects.Bonus;
import com.talsavo.beachdefence.objects.Bullet;
import com.talsavo.beachdefence.objects.Enemy;
import com.talsavo.beachdefence.objects.EnemyPlane;
import com.talsavo.beachdefence.objects.Gun;
import com.talsavo.beachdefence.objects.Rocket;
import com.talsavo.beachdefence.objects.Ship;
import com.talsavo.beachdefence.objects.Smoke;
import com.talsavo.beachdefence.objects.Soldier;
import com.talsavo.beachdefence.objects.Tank;
import com.talsavo.beachdefence.scenes.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class BattleTest extends GameTestBase {
	private final PoolManager pm = PoolManager.getInstance();

	/**
	 * Launches, taps to start a game and waits for the scene switch, then taps once more and idles
	 * briefly so that at least one update pass has run before the scene is returned.
	 */
	private GameScene play() {
		launch();
		tap(400, 240);
		waitFor(() -> SceneManager.getInstance().getCurrentScene() instanceof GameScene);
		tap(300, 300);
		idle(0.05f);
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/**
	 * Only direct children are checked, in attach order; nested entities are not found.
	 */
	private <T> List<T> kids(GameScene s, Class<T> c) {
		List<T> r = new ArrayList<>();
		for (int i = 0; i < s.getChildCount(); i++) {
			IEntity e = s.getChildByIndex(i);
			if (c.isInstance(e)) r.add(c.cast(e));
		}
		return r;
	}

	private boolean shown(GameScene s, Class<?> c) {
		// Needs a visible one, because an entity can stay attached after it is hidden (see the
		// spent rocket in rocketBlast).
		return kids(s, c).stream().anyMatch(e -> ((IEntity) e).isVisible());
	}

	/**
	 * Picks a sprite by exact size, since the bars have no other handle; the last match wins, and
	 * null comes back when none matches.
	 */
	private Sprite sized(GameScene s, float w, float h) {
		Sprite r = null;
		for (Sprite e : kids(s, Sprite.class)) if (e.getWidth() == w && e.getHeight() == h) r = e;
		return r;
	}

	/**
	 * Caps one drag step at 100 pixels on each axis.
	 */
	private float clamp(float d) {
		return Math.max(-100, Math.min(100, d));
	}

	/**
	 * Drags from (300, 240) by the remaining offset, up to 20 times, until the cross view is
	 * within half a pixel of the target. Example: with the cross view 140 pixels above the target,
	 * the first drag moves it 100 and the second moves it the remaining 40.
	 */
	private void aim(GameScene s, float pX, float pY) {
		Sprite c = s.getCrossView();
		for (int i = 0; i < 20 && (Math.abs(pX - c.getX()) > 0.5f || Math.abs(pY - c.getY()) > 0.5f); i++) {
			float x = 300 + clamp(pX - c.getX()), y = 240 + clamp(pY - c.getY());
			touch(ACTION_DOWN, 300, 240);
			touch(ACTION_MOVE, x, y);
			touch(ACTION_UP, x, y);
		}
		// Fails here when the screen limits keep the cross view from reaching the target.
		assertEquals(pX, c.getX(), 0.5f);
		assertEquals(pY, c.getY(), 0.5f);
	}

	/**
	 * Attaches only when the enemy has no parent yet, so an entity already in the scene is not
	 * attached twice. Adding it to the enemy list is what lets targeting and scoring see it.
	 */
	private <T extends Enemy> T put(GameScene s, T e) {
		if (!e.hasParent()) s.attachChild(e);
		s.addToListEnemy(e);
		return e;
	}

	@Test // A drag moves the cross view inside the screen above y 160; gun and flash follow
	public void aimFollowsDrag() {
		GameScene s = play();
		Sprite c = s.getCrossView();
		Gun g = kids(s, Gun.class).get(0);
		touch(ACTION_DOWN, 200, 300);
		touch(ACTION_MOVE, 260, 350);
		// The drag offset (60, 50) moved the cross view to (460, 290), so it started at (400,
		// 240).
		assertEquals(460, c.getX(), 0.5f);
		assertEquals(290, c.getY(), 0.5f);
		// atan2(60, 290) is about 11.7 degrees.
		assertEquals(Math.toDegrees(Math.atan2(60, 290)), g.getRotation(), 0.5);
		float[] f = g.getFireCoordinates();
		assertEquals(f[0], s.getGunFire().getX(), 0.01f);
		assertEquals(f[1], s.getGunFire().getY(), 0.01f);
		// The cross view keeps x 460 after a move whose y lies above the 160 limit.
		touch(ACTION_MOVE, 460, 150);
		assertEquals(460, c.getX(), 0.5f);
		touch(ACTION_UP, 460, 150);
		touch(ACTION_DOWN, 600, 460);
		// Eight steps of (-60, -50) push toward the top left, and every step must leave the cross
		// view at x > 0 and y > 160.
		for (int i = 1; i <= 8; i++) {
			touch(ACTION_MOVE, 600 - 60 * i, 460 - 50 * i);
			assertTrue(c.getX() > 0 && c.getY() > 160);
		}
		touch(ACTION_UP, 120, 60);
		touch(ACTION_DOWN, 10, 240);
		// Ten steps of (65, 20) push right and down, and the cross view must stay inside 800 by
		// 480.
		for (int i = 1; i <= 10; i++) {
			touch(ACTION_MOVE, 10 + 65 * i, 240 + 20 * i);
			assertTrue(c.getX() < 800 && c.getY() < 480);
		}
		touch(ACTION_UP, 660, 440);
		assertTrue(c.getX() > 700);
	}

	@Test // Held fire kills a soldier on one hit and a tank on the 60th; misses smoke; lift stops
	public void shootWhileHeld() {
		GameScene s = play();
		aim(s, 400, 380);
		// The soldier sits exactly under the cross view, so it becomes the target within the short
		// idle.
		Soldier so = put(s, pm.getSoldierPool().obtainPoolItem(400, 380));
		so.run();
		idle(0.05f);
		assertSame(so, s.getTargetEnemy());
		int sc = s.getScore();
		touch(ACTION_DOWN, 750, 150);
		idle(0.02f);
		// A soldier dies on the first bullet and is worth 10 points.
		assertEquals(sc + 10, s.getScore());
		assertTrue(s.getSoldierBlood().isVisible());
		assertFalse(s.getListEnemy().contains(so));
		// Fire goes on after the kill, and a shot with nothing under the cross view raises smoke.
		idle(0.3f);
		assertTrue(shown(s, Smoke.class));
		touch(ACTION_UP, 750, 150);
		Tank t = put(s, pm.getTankPool().obtainPoolItem(400, 380));
		idle(0.05f);
		touch(ACTION_DOWN, 750, 150);
		// With 5.75 s of held fire the tank ends between 51 and 59 hits, about nine to ten hits a
		// second.
		idle(5.75f);
		touch(ACTION_UP, 750, 150);
		int h = t.getBulletHit();
		assertTrue("hits " + h, h > 50 && h < 60);
		idle(0.5f);
		// Once the finger lifts, fire stops and the hit count holds through 0.5 s.
		assertEquals(h, t.getBulletHit());
		assertEquals(sc + 10, s.getScore());
		touch(ACTION_DOWN, 750, 150);
		idle(1.5f);
		touch(ACTION_UP, 750, 150);
		// The 60th hit kills the tank for 100 points, so the score is 10 + 100 = 110 above the
		// start.
		assertEquals(60, t.getBulletHit());
		assertEquals(sc + 110, s.getScore());
		s.finishLevel();
		// The smoke shots count as misses, which keeps accuracy under 100.
		float a = GameManager.getInstance().getAccuracy();
		assertTrue("accuracy " + a, a > 50 && a < 100);
	}

	@Test // One rocket fewer; it flies to the cross view and its blast kills only what lies under it
	public void rocketBlast() {
		GameScene s = play();
		aim(s, 400, 380);
		// in lies under the cross view; out is 250 pixels to the left of it.
		Tank in = put(s, pm.getTankPool().obtainPoolItem(400, 390));
		Tank out = put(s, pm.getTankPool().obtainPoolItem(150, 390));
		EnemyPlane pl = pm.getEnemyPlanePool().obtainPoolItem(430);
		s.attachChild(pl);
		s.addToListEnemyPlane(pl);
		int sc = s.getScore(), n = s.getRocketNumber();
		// The count text drops at once, before the rocket lands.
		tap(750, 279);
		assertEquals("" + (n - 1), s.txtRocketNumber.getText().toString());
		idle(0.2f);
		Rocket r = kids(s, Rocket.class).get(0);
		// Mid-flight, the rocket lies between the y 160 limit and the target.
		assertTrue(r.getY() > 160 && r.getY() < 370);
		idle(0.4f);
		assertFalse(r.isVisible());
		// 250 is the tank's 100 plus, by difference, 150 for the plane.
		assertEquals(sc + 250, s.getScore());
		assertFalse(s.getListEnemy().contains(in) || s.getListEnemyPlane().contains(pl));
		assertTrue(s.getListEnemy().contains(out) && out.getBulletHit() == 0);
		// Fires the remaining rockets; after they land, one more tap neither lowers the count nor
		// launches anything.
		for (int i = 1; i < n; i++) tap(750, 279);
		assertEquals("0", s.txtRocketNumber.getText().toString());
		idle(0.6f);
		tap(750, 279);
		idle(0.1f);
		assertEquals("0", s.txtRocketNumber.getText().toString());
		assertFalse(shown(s, Rocket.class));
	}

	@Test // Left alone, ships land enemies that reach the front, hurt the player and end the level
	public void wavesEndInGameOver() {
		GameScene s = play();
		assertTrue(shown(s, Ship.class));
		// After 4.5 s the ships have landed at least three enemies.
		idle(4.5f);
		assertTrue(s.getListEnemy().size() >= 3);
		// green is the 300 by 20 blood bar and flash is the full-screen 800 by 480 sprite.
		Sprite green = sized(s, 300, 20), flash = sized(s, 800, 480);
		assertFalse(flash.isVisible());
		idle(10.2f);
		// At least one enemy has stopped at y 200, the front.
		assertTrue(s.getListEnemy().stream().anyMatch(e -> Math.abs(e.getY() - 200) < 0.5f));
		// Waits up to 10 s (500 × 0.02) for the first blow.
		for (int i = 0; i < 500 && green.getScaleX() == 1; i++) idle(0.02f);
		assertTrue(green.getScaleX() < 1);
		assertTrue(flash.isVisible());
		// Then waits up to 80 s for a layer to appear, and that layer must be the game-over one.
		for (int i = 0; i < 80 && !SceneManager.getInstance().mIsLayerShown; i++) idle(1);
		assertSame(GameoverLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
	}

	@Test // Shooting the dropped pickups gives +30 blood and one rocket more; misses smoke again after
	public void bonusPickups() {
		GameScene s = play();
		// 200 - 50 leaves 150 blood, a bar scale of 0.75.
		s.decreasePlayerBlood(50);
		Sprite green = sized(s, 300, 20);
		int n = s.getRocketNumber();
		// Starts the bonus plane at once instead of waiting for its turn in the level.
		s.getBonusPlane().startSupporting();
		for (int tile = 0; tile < 2; tile++) {
			Bonus b = null;
			// Waits up to 8 s for the pickup with this tile index to appear.
			for (int i = 0; i < 400 && b == null; i++) {
				idle(0.02f);
				for (Bonus k : kids(s, Bonus.class)) if (k.getCurrentTileIndex() == tile) b = k;
			}
			aim(s, b.getX(), b.getY());
			idle(0.02f);
			assertSame(b, s.getTargetEnemy());
			tap(750, 150);
			idle(0.05f);
			assertFalse(b.hasParent());
		}
		// 150 + 30 = 180 of 200 gives 0.9.
		assertEquals(0.9f, green.getScaleX(), 0.001f);
		assertEquals(n + 1, s.getRocketNumber());
		// with the pickups gone, a miss at the empty sky raises smoke again
		aim(s, 400, 450);
		tap(750, 150);
		idle(0.05f);
		assertTrue(shown(s, Smoke.class));
	}

	@Test // blood stays within 0..200: healing is capped, a blow past 0 stops at 0 and ends the game
	public void bloodClamps() {
		GameScene s = play();
		Sprite green = sized(s, 300, 20);
		s.increasePlayerBlood(30);
		// Healing at full blood leaves the bar at 1.
		assertEquals(1f, green.getScaleX(), 0);
		s.decreasePlayerBlood(150);
		s.increasePlayerBlood(30);
		// 200 - 150 + 30 = 80, and 80 / 200 = 0.4.
		assertEquals(0.4f, green.getScaleX(), 0.001f);
		assertFalse(SceneManager.getInstance().mIsLayerShown);
		// The blow past 0 leaves the bar at exactly 0.
		s.decreasePlayerBlood(500);
		assertEquals(0f, green.getScaleX(), 0);
		assertSame(GameoverLayer.getInstance(), SceneManager.getInstance().mCurrentLayer);
	}

	@Test // an enemy dies once however often it is hit, and its pool hands it back whole; bullets are reused
	public void diesOncePoolsReuse() {
		GameScene s = play();
		int sc = s.getScore();
		Tank t = put(s, pm.getTankPool().obtainPoolItem(200, 300));
		// Two killing blows still record 60 hits and score 100 only once.
		t.increaseBulletHit(60, false);
		t.increaseBulletHit(60, false);
		Soldier so = put(s, pm.getSoldierPool().obtainPoolItem(600, 300));
		so.run();
		// Two hits on the soldier score 10 once, for 100 + 10 = 110.
		so.increaseBulletHit(1, true);
		so.increaseBulletHit(1, true);
		idle(0.05f);
		assertEquals(sc + 110, s.getScore());
		assertEquals(60, t.getBulletHit());
		assertFalse(t.hasParent() || so.hasParent() || s.getListEnemy().contains(t) || s.getListEnemy().contains(so));
		// The pool hands back the same tank, reset to dieable, visible and 0 hits.
		Tank t2 = pm.getTankPool().obtainPoolItem(200, 300);
		assertSame(t, t2);
		assertTrue(t2.isDieable() && t2.isVisible() && t2.getBulletHit() == 0);
		Soldier so2 = put(s, pm.getSoldierPool().obtainPoolItem(600, 300));
		assertSame(so, so2);
		so2.run();
		so2.increaseBulletHit(1, true);
		idle(0.05f);
		// The reused soldier scores again: 110 + 10 = 120.
		assertEquals(sc + 120, s.getScore());
		touch(ACTION_DOWN, 750, 150);
		idle(1f);
		touch(ACTION_UP, 750, 150);
		// After a second of fire at most three bullets are attached, so bullets are recycled
		// rather than made one per shot.
		assertTrue(kids(s, Bullet.class).size() <= 3);
	}

	@Test // the target is what lies under the cross view: kept while others are elsewhere, cleared when none
	public void targetFollowsCrossView() {
		GameScene s = play();
		aim(s, 400, 380);
		Soldier a = put(s, pm.getSoldierPool().obtainPoolItem(400, 380));
		a.run();
		Tank b = put(s, pm.getTankPool().obtainPoolItem(150, 250));
		// 0.6 s lets the target settle on the soldier before the cross view moves.
		idle(0.6f);
		assertSame(a, s.getTargetEnemy());
		aim(s, 150, 250);
		idle(0.05f);
		assertSame(b, s.getTargetEnemy());
		aim(s, 600, 420);
		idle(0.05f);
		// Over empty ground, nothing is targeted.
		assertNull(s.getTargetEnemy());
	}
}
