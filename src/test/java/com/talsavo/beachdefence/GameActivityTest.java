/*
 * Checks the app around the game: the start from splash to menu, the ad views, the saved sound
 * settings, the help round trip, leaderboard sign-in and submission, the link buttons and the exit
 * dialog. Tests drive the activity with launch, tap, idle and pressBack. They read the results
 * from scene singletons, saved preferences, started intents and the shadow of the latest alert
 * dialog. Sign-in state and best scores outlive a single test, so the tests that use them reset
 * both flags and clear the map first.
 */
package com.talsavo.beachdefence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.scenes.BaseScene;
import com.talsavo.beachdefence.scenes.HelpScene;
import com.talsavo.beachdefence.scenes.LoadingScene;
import com.talsavo.beachdefence.scenes.MainMenuScene;
import com.talsavo.beachdefence.scenes.SplashScene;
import com.talsavo.beachdefence.services.AdvertisingManager;
import com.talsavo.myengine.services.LeaderboardManager;

import java.lang.reflect.Field;
import java.util.Map;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.adt.color.Color;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class GameActivityTest extends GameTestBase {
	/**
	 * The leaderboard id the app uses both to submit a score and to open the board.
	 */
	private static final String LB = "leaderboard-score-placeholder";

	private BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	private SharedPreferences prefs() {
		// The settings file that holds the sound flags; mode 0 is private.
		return activity.getSharedPreferences("GameSettings", 0);
	}

	/**
	 * Depth-first search of the view tree; returns the first ad view found, or null.
	 */
	private AdView find(View v) {
		if (v instanceof AdView) return (AdView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AdView a = find(((ViewGroup) v).getChildAt(i));
				if (a != null) return a;
			}
		return null;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Long> best() throws Exception {
		Field f = Games.Leaderboards.getClass().getDeclaredField("mBestScores");
		f.setAccessible(true);
		return (Map<String, Long>) f.get(Games.Leaderboards);
	}

	private void assertLeaderboardShown() {
		// Takes the next started intent, so each call uses up one opening of the board.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", i.getAction());
		assertEquals(LB, i.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
	}

	private void assertSound(float pVolume, boolean pMuted) {
		assertEquals(pVolume, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(pVolume, activity.getMusicManager().getMasterVolume(), 0);
		// The default is the opposite of the expected flag, so a flag that was never saved fails
		// the check.
		assertEquals(pMuted, prefs().getBoolean("Sound_Muted", !pMuted));
		assertEquals(pMuted, prefs().getBoolean("Music_Muted", !pMuted));
	}

	/** Splash on black (back key ignored), menu after 2 s, banner at the bottom centre, interstitial made. */
	@Test
	public void startShowsSplashThenMenuWithAds() throws Exception {
		// Built here instead of with launch() so that the splash is still on screen.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		SplashScene s = (SplashScene) scene();
		assertSame(s, activity.getEngine().getScene());
		assertEquals(Color.BLACK, ((Background) s.getBackground()).getColor());
		assertSame(ResourcesManager.getInstance().region_splash, ((Sprite) s.getChildByIndex(0)).getTextureRegion());
		// At 1.5 s the splash still shows and ignores back; by 2.1 s the menu has replaced it.
		idle(1.5f);
		pressBack();
		assertSame(s, scene());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(0.6f);
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), activity.getEngine().getScene());
		assertTrue(scene().getChildScene() instanceof MenuScene);
		assertEquals(5, scene().getChildScene().getChildCount());
		AdView ad = find(activity.findViewById(android.R.id.content));
		assertEquals("banner-placeholder", ad.getAdUnitId());
		int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
		// Nonzero rule entries mean the banner is pinned to the bottom and centred.
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 && rules[RelativeLayout.CENTER_HORIZONTAL] != 0);
		// The interstitial is held in a static field, hence get(null).
		Field f = AdvertisingManager.class.getDeclaredField("interstitialAd");
		f.setAccessible(true);
		assertEquals("interstitial-placeholder", ((InterstitialAd) f.get(null)).getAdUnitId());
	}

	/** The speaker mutes and unmutes, saves both flags, and a new launch reads each saved flag and volume. */
	@Test
	public void soundToggleMutesSavesAndRestores() {
		launch();
		// Both volumes start at full, checked through their product.
		assertEquals(1, activity.getSoundManager().getMasterVolume() * activity.getMusicManager().getMasterVolume(), 0);
		tap(720, 400);
		assertSound(0, true);
		tap(720, 400);
		assertSound(1, false);
		// A third tap mutes again; the music flag and volume are then overwritten to show that
		// each is read on its own.
		tap(720, 400);
		prefs().edit().putBoolean("Music_Muted", false).putFloat("Music", 0.5f).commit();
		launch();
		assertEquals(0, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0.5f, activity.getMusicManager().getMasterVolume(), 0);
		TiledSprite btn = null;
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChildByIndex(i) instanceof TiledSprite) btn = (TiledSprite) scene().getChildByIndex(i);
		// Tile 1 shows the speaker as muted, because sound is still muted.
		assertEquals(1, btn.getCurrentTileIndex());
		tap(720, 400);
		// Unmuting raises sound to 1 but leaves music at its saved 0.5.
		assertEquals(1, activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0.5f, activity.getMusicManager().getMasterVolume(), 0);
		assertFalse(prefs().getBoolean("Sound_Muted", true));
	}

	/** How To shows help; its button and the back key go through loading (back ignored there) to the menu, showing the interstitial. */
	@Test
	public void howToAndBackToMenu() {
		launch();
		BaseScene menu = scene();
		// How To opens help, and its button leaves through the loading scene.
		tap(145, 135);
		assertTrue(scene() instanceof HelpScene);
		tap(60, 441);
		assertTrue(scene() instanceof LoadingScene);
		pressBack();
		// Back is ignored while loading.
		assertTrue(scene() instanceof LoadingScene);
		waitFor(() -> scene() == menu);
		// The advertising tag has logged once after the first return to the menu.
		assertEquals(1, ShadowLog.getLogsForTag("ADvertisingManager").size());
		tap(145, 135);
		assertTrue(scene() instanceof HelpScene);
		pressBack();
		assertTrue(scene() instanceof LoadingScene);
		// The second log line appears at the back press, before the menu returns.
		assertEquals(2, ShadowLog.getLogsForTag("ADvertisingManager").size());
		waitFor(() -> scene() == menu);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Scores signs in, submits and shows the leaderboard; back then keeps the menu; signed in it submits at once. */
	@Test
	public void highScoresSignInSubmitAndShow() throws Exception {
		launch();
		// Clears best scores and both flags so that earlier tests cannot decide the outcome.
		best().clear();
		LeaderboardManager.getInstance().setSigned(false);
		LeaderboardManager.getInstance().setIsDelayPosted(false);
		GameManager.getInstance().setMaxScore(129);
		// While unsigned, the tap signs in, submits the waiting 129 and clears the delay flag.
		tap(315, 135);
		assertTrue(LeaderboardManager.getInstance().isSigned());
		assertFalse(LeaderboardManager.getInstance().isDelayPosted());
		assertEquals(Long.valueOf(129), best().get(LB));
		assertLeaderboardShown();
		pressBack();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Back from the board returns to the menu without the exit dialog.
		assertTrue(scene().getChildScene() instanceof MenuScene);
		GameManager.getInstance().setMaxScore(300);
		// Now signed in, the tap submits 300 directly.
		tap(315, 135);
		assertEquals(Long.valueOf(300), best().get(LB));
		assertLeaderboardShown();
		pressBack();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A second back on the menu raises the exit dialog, and No closes it.
		pressBack();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
	}

	/** Rule: a max score of 0 is never submitted, on either path, yet the leaderboard shows. */
	@Test
	public void zeroMaxScoreIsNotSubmitted() throws Exception {
		launch();
		best().clear();
		LeaderboardManager.getInstance().setSigned(false);
		LeaderboardManager.getInstance().setIsDelayPosted(false);
		// With no game played, the max score is 0.
		assertEquals(0, GameManager.getInstance().getMaxScore());
		// The first tap takes the sign-in path and the second the signed-in path; both open the
		// board, yet nothing is stored.
		tap(315, 135);
		assertLeaderboardShown();
		tap(315, 135);
		assertLeaderboardShown();
		assertTrue(best().isEmpty());
	}

	/** Facebook and More Games open their pages in a browser. */
	@Test
	public void linksOpenBrowser() {
		launch();
		// Each link button fires a view intent with its page address.
		tap(485, 135);
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://www.facebook.com/SampleStudioGame", i.getDataString());
		tap(655, 135);
		i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", i.getDataString());
	}

	/** The back key on the menu asks to exit; No closes the dialog and the menu stays. */
	@Test
	public void backOnMenuAsksToExit() {
		launch();
		pressBack();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("Exit Game", shadowOf(d).getTitle().toString());
		assertEquals("Do you want to exit?", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the dismissal run before the check.
		idle(0.1f);
		assertFalse(d.isShowing());
		assertTrue(scene() instanceof MainMenuScene);
	}
}
