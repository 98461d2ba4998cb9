/*
 * Holds the session state: the HUD bound to the camera, the current GameScene, the stored best
 * score, and the level's accuracy and total score. The score setters push their values straight
 * into the text of GameoverLayer and LevelCompletedLayer. Pausing and resuming go through
 * SceneManager's layer handling. setAccuracy should run before setTotalScore, because the total
 * adds a bonus derived from the stored accuracy.
 */
package com.talsavo.beachdefence.managers;

import com.talsavo.beachdefence.layers.GameoverLayer;
import com.talsavo.beachdefence.layers.LevelCompletedLayer;
import com.talsavo.beachdefence.layers.PausingLayer;
import com.talsavo.beachdefence.scenes.GameScene;

import org.andengine.engine.camera.hud.HUD;

public class GameManager {
	private static final GameManager INSTANCE = new GameManager();
	/**
	 * Key under which the best score is kept in shared preferences.
	 */
	public static final String MAX_SCORE_PREFS = "\"Don't try to get it! you can't.\"";
	private int maxScore = 0;
	private int totalScore = 0;
	private float accuracy = 0f;
	private HUD gameHUD;
	private GameScene gameScene;

	public static GameManager getInstance() {
		return INSTANCE;
	}

	public GameManager() {
		// Runs when the singleton is created, so ResourcesManager's camera must already exist by
		// the first getInstance call.
		createGameHUD();
	}

	public void initMaxScore() {
		// Falls back to 0 when no best score has been saved yet.
		this.maxScore = ResourcesManager.getInstance().getSharedPreference()
				.getInt(MAX_SCORE_PREFS, 0);
	}

	private void createGameHUD() {
		gameHUD = new HUD();
		ResourcesManager.getCamera().setHUD(gameHUD);

	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
		// apply saves the preference asynchronously without blocking the caller.
		ResourcesManager.getInstance().getSharedPreference().edit()
				.putInt(MAX_SCORE_PREFS, this.maxScore).apply();
	}

	public int getMaxScore() {
		return maxScore;
	}

	public HUD getGameHUD() {
		return gameHUD;
	}

	public GameScene getGameScene() {
		return gameScene;
	}

	public void setGameScene(GameScene scene) {
		this.gameScene = scene;
	}

	public void setTotalScore(int score) {
		// The bonus is accuracy times ten, truncated; for example, accuracy 72.5 and score 1200
		// give 725 + 1200 = 1925.
		this.totalScore = (int) (this.accuracy * 10) + score;
		GameoverLayer.getInstance().getTextTotalScore().setText("Total Score: " + this.totalScore);
		LevelCompletedLayer.getInstance().getTextTotalScore().setText("Total Score: " + this.totalScore);
		
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setAccuracy(float percent) {
		this.accuracy = percent;
		LevelCompletedLayer.getInstance().getTextAccuracy().setText("Bullet Accuracy: " + accuracy + " %");
		LevelCompletedLayer.getInstance().getTextBonus().setText("Bonus: " + (int)(accuracy*10));
	}

	public float getAccuracy() {
		return this.accuracy;
	}

	public void resetCamera() {
		ResourcesManager.getCamera().setChaseEntity(null);
		ResourcesManager.getCamera().setBounds(0, 0, 800, 480);
		ResourcesManager.getCamera().setCenter(400, 240);
	}

	public void resetGameHUD() {
		gameHUD.detachChildren();
	}

	public void pauseGame() {
		// Does nothing when any layer is already shown, so a pause request over another layer is
		// ignored.
		if (!SceneManager.getInstance().mIsLayerShown) {
			SceneManager.getInstance().showLayer(
					PausingLayer.getInstance(), false, true, true);
		}
	}
	
	public void resetGame() {
		// Clears only the per-level values and leaves maxScore untouched.
		this.accuracy = 0f;
		this.totalScore = 0;
	}
	
	public void resumeGame() {
		SceneManager.getInstance().mCurrentLayer.onHideLayer();
	}

}
