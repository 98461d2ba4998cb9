/*
 * Runs one level of the game: the constructor reads the level's ship, plane and rocket counts,
 * builds the HUD, gun and buttons, and shows a dimmed level notice whose first touch calls
 * start(). start() starts the countdown, lets the scene update again, and registers repeating
 * timers that take ships and enemy planes from pools, spreading each kind evenly over about 91
 * seconds. Dragging on the screen moves the cross view, and the gun turns toward it; the bullet
 * and rocket buttons fire at it. Game objects report back through the public methods for health,
 * score, rockets, shot counts and enemy lists. The level ends in a game-over layer when health
 * reaches zero, or a level-completed layer when the timer finishes.
 */
package com.talsavo.beachdefence.scenes;

import com.talsavo.beachdefence.layers.GameoverLayer;
import com.talsavo.beachdefence.layers.LevelCompletedLayer;
import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.LevelManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.objects.BonusPlane;
import com.talsavo.beachdefence.objects.Enemy;
import com.talsavo.beachdefence.objects.EnemyPlane;
import com.talsavo.beachdefence.objects.Gun;
import com.talsavo.beachdefence.objects.Ship;
import com.talsavo.beachdefence.objects.Ship.ShipType;
import com.talsavo.beachdefence.objects.SoldierBlood;
import com.talsavo.beachdefence.services.AdvertisingManager;
import com.talsavo.myengine.FunctionsLib;
import com.talsavo.myengine.buttons.AlphaPressedButton;
import com.talsavo.myengine.time.CountTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.util.adt.color.Color;
import org.andengine.util.math.MathUtils;

public class GameScene extends BaseScene implements IOnSceneTouchListener
{
	// Screen
	private Sprite screenBlood;
	private Gun gun;
	private SoldierBlood soldierBlood;

	private Enemy targetEnemy;

	/**
	 * Last touch point, used as the drag origin; each accepted move overwrites it, so the cross
	 * view moves by the step since the previous event rather than from where the drag began.
	 */
	private float flagX, flagY;

	/**
	 * Health out of 200. The green bar's x scale is playerBlood / 200, so 150 health draws a bar
	 * three quarters wide.
	 */
	private int playerBlood = 200;
	/**
	 * Shots fired and shots that hit; both feed the accuracy computed in gameover() and
	 * finishLevel().
	 */
	private int nBulletOut = 0;
	private int nBulletOnEnemy = 0;
	private int score = 0;
	/**
	 * Only ever counts down, through autoGetZIndex() and decreaseZIndex(), so values handed out
	 * earlier draw above later ones; the dais and gun at 10011 and the cross view at 10008 stay
	 * above anything given 10000 or less.
	 */
	private int zIndex = 10000;
	private List<Enemy> listEnemy = new ArrayList<Enemy>();
	private List<Ship> listShip = new ArrayList<Ship>();
	private List<EnemyPlane> listEnemyPlane = new ArrayList<EnemyPlane>();

	private Sprite gunFire;

	/**
	 * Values handed to the ship pool for each spawn; shuffled once per scene, so ships cycle
	 * through all eight in a random but repeating order.
	 */
	final int shipPosition[] = { 150, 210, 270, 330, 390, 450, 510, 570 };
	/**
	 * Starts at -1 so the first getShipPosition() call returns index 0.
	 */
	int countShipPosition = -1;

	/**
	 * Level counts copied from LevelManager; the spawn counts drop as each ship or plane is
	 * spawned.
	 */
	private int mSoldierShipNumber;
	private int mMotoShipNumber;
	private int mTankShipNumber;
	private int mEnemyPlaneNumber;
	private int mRocketNumber;

	private CountTimer countTimer;
	private Sprite crossView;
	private Sprite sprRedBlood, sprGreenBlood, sprRocketNumber;
	public Text txtRocketNumber;
	private Text txtScore;
	private Text txtTime;
	private BonusPlane bonusPlane;

	// buttons
	private AlphaPressedButton btnBullet;
	private AlphaPressedButton btnRocket;

	/**
	 * Set after an accepted drag step and cleared on touch up; while set, a new touch down does
	 * not move the drag origin.
	 */
	private boolean isMoving;

	private boolean positionCrossFire = false;

	/**
	 * Order matters: the scene is registered with GameManager before the gun is created with this
	 * scene, the level is set before its counts are read, and the pools are initialised before
	 * start() obtains from them.
	 */
	public GameScene(int mCurrentLevel)
	{

		score = GameManager.getInstance().getTotalScore();

		if (MathUtils.random(2) == 1)
		{
			positionCrossFire = true;
		}
		else
		{
			positionCrossFire = false;
		}

		// Shuffled before any spawn, so the lane order is fixed for the whole level.
		FunctionsLib.shuffleArray(shipPosition);
		GameManager.getInstance().setGameScene(this);
		LevelManager.getInstance().setLevel(mCurrentLevel);
		mSoldierShipNumber = LevelManager.getInstance().getSoldierShipNumber();
		mMotoShipNumber = LevelManager.getInstance().getMotoShipNumber();
		mTankShipNumber = LevelManager.getInstance().getTankShipNumber();
		mEnemyPlaneNumber = LevelManager.getInstance().getEnemyPlaneNumber();
		mRocketNumber = LevelManager.getInstance().getRocketNumber();
		PoolManager.getInstance().initPools();

		setOnSceneTouchListener(this);

		createBackground();
		createElements();

		// Level notice; touching it starts the game
		Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480, ResourcesManager.getVBOM())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					GameScene.this.start();
					detachSelf();
					GameScene.this.unregisterTouchArea(this);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		fadableBGRect.setColor(0, 0, 0, 0.6f);
		attachChild(fadableBGRect);
		registerTouchArea(fadableBGRect);
		Text txtLevel = new Text(400, 240, ResourcesManager.mainFont, "Level " + mCurrentLevel, ResourcesManager.getVBOM());
		fadableBGRect.attachChild(txtLevel);
	}

	@Override
	public void createScene()
	{
		// Only asks for an interstitial ad; the scene's content is built in the constructor.
		AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());
	}

	private void createBackground()
	{
		// Load main background
		setBackground(new SpriteBackground(new Sprite(400, 240, 800, 480, ResourcesManager.getInstance().region_game_background, ResourcesManager.getVBOM(),
				PositionTextureCoordinatesShaderProgram.getInstance())));

		AlphaPressedButton btnPause = new AlphaPressedButton(750, 429, ResourcesManager.getInstance().region_btnPause,
				ResourcesManager.getVBOM())
		{
			@Override
			public void onPressed()
			{
				if (SFXManager.getInstance().sound_press_button.isLoaded())
				{
					SFXManager.getInstance().sound_press_button.play();
				}
				GameManager.getInstance().pauseGame();
				// Nothing else resets this button, so it re-arms at once for the next pause.
				resetButton();
			}
		};
		attachChild(btnPause);
		registerTouchArea(btnPause);
	}

	private void createElements()
	{
		// screenBlood plus a 20% red overlay flash together as the hit effect; hidden until
		// decreasePlayerBlood() shows it.
		screenBlood = new Sprite(400, 240, ResourcesManager.getInstance().region_screenBlood, ResourcesManager.getVBOM());
		attachChild(screenBlood);
		Rectangle rect = new Rectangle(400, 240, 800, 480, ResourcesManager.getVBOM());
		rect.setColor(Color.RED);
		rect.setAlpha(0.2f);
		screenBlood.attachChild(rect);
		screenBlood.setVisible(false);

		soldierBlood = new SoldierBlood(0, 0, ResourcesManager.getInstance().region_soldierBlood, ResourcesManager.getVBOM());
		attachChild(soldierBlood);

		// When the countdown finishes, the level counts as completed through finishLevel().
		countTimer = new CountTimer(100, 415, ResourcesManager.mainFont, 90, 0, ResourcesManager.getVBOM())
		{
			@Override
			public void onFinish()
			{
				finishLevel();
			}
		};
		countTimer.setScale(0.77f);
		attachChild(countTimer);

		Sprite dais = new Sprite(400, 0, ResourcesManager.getInstance().region_dais, ResourcesManager.getVBOM());
		attachChild(dais);
		dais.setAnchorCenterY(0);
		dais.setZIndex(10011);

		// Gun
		gunFire = new Sprite(400, 146.6f, ResourcesManager.getInstance().region_gun_fire, ResourcesManager.getVBOM());
		gunFire.setAnchorCenter(0.54f, 0.51f);
		attachChild(gunFire);
		gunFire.setVisible(false);
		gun = new Gun(400, 0, ResourcesManager.getInstance().region_game_gun, ResourcesManager.getVBOM(), this);
		attachChild(gun);
		gun.setZIndex(10011);

		// Bullet btn
		btnBullet = new AlphaPressedButton(750, 150, ResourcesManager.getInstance().region_btnBullet, ResourcesManager.getVBOM())
		{

			@Override
			public void onPressed()
			{
				// crossView is still null before start(); firing continues until any touch up
				// reaches onSceneTouchEvent(), which calls stopFireBullet().
				gun.startFireBullet(crossView);
			}
		};
		btnBullet.setScale(0.45f);

		attachChild(btnBullet);
		registerTouchArea(btnBullet);

		// Rocket btn
		btnRocket = new AlphaPressedButton(750, 279, ResourcesManager.getInstance().region_btnRocket, ResourcesManager.getVBOM())
		{
			@Override
			public void onPressed()
			{
				// The cross view exists only once the level notice is touched.
				if (crossView == null)
				{
					return;
				}
				gun.fireRocket(crossView.getX(), crossView.getY());
			}
		};
		btnRocket.setScale(0.45f);

		attachChild(btnRocket);
		registerTouchArea(btnRocket);

		// Rocket number
		sprRocketNumber = new Sprite(260, 90, ResourcesManager.getInstance().region_sprRocket, ResourcesManager.getVBOM());
		sprRocketNumber.setScale(0.8f);
		attachChild(sprRocketNumber);
		// Created with room for 4 characters, then set to the real count before its width is used
		// to place it at the lower right of the rocket icon.
		txtRocketNumber = new Text(0, 0, ResourcesManager.mainFont, "10", 4, ResourcesManager.getVBOM());
		txtRocketNumber.setText(mRocketNumber + "");
		txtRocketNumber.setPosition(sprRocketNumber.getX() + sprRocketNumber.getWidth() / 2 + txtRocketNumber.getWidth() / 2 - 7, sprRocketNumber.getY() - sprRocketNumber.getHeight() / 2 + txtRocketNumber.getHeight() / 2 + 10);
		txtRocketNumber.setScale(0.6f);
		attachChild(txtRocketNumber);

		// Score
		txtScore = new Text(10, 450, ResourcesManager.mainFont, "Score: 0", 15, ResourcesManager.getVBOM());
		txtScore.setScale(0.8f);
		txtScore.setAnchorCenterX(0);
		txtScore.setText("Score: " + GameManager.getInstance().getTotalScore());
		attachChild(txtScore);

		// Time
		txtTime = new Text(10, 415, ResourcesManager.mainFont, "Time: ", 10, ResourcesManager.getVBOM());
		txtTime.setScale(0.8f);
		txtTime.setAnchorCenterX(0);
		attachChild(txtTime);

		// Blood
		sprRedBlood = new Sprite(400 - ResourcesManager.getInstance().region_redBlood.getWidth() / 2, 450, ResourcesManager.getInstance().region_redBlood, ResourcesManager.getVBOM());
		sprRedBlood.setAnchorCenterX(0);
		attachChild(sprRedBlood);
		sprGreenBlood = new Sprite(sprRedBlood.getX(), 450, ResourcesManager.getInstance().region_greenBlood, ResourcesManager.getVBOM());
		sprGreenBlood.setAnchorCenterX(0);
		attachChild(sprGreenBlood);
		// Scene updates stay frozen until start() unfreezes them, so the HUD and timers do not run
		// behind the level notice.
		setIgnoreUpdate(true);
	}

	public void start()
	{
		countTimer.start();
		setIgnoreUpdate(false);

		// The first soldier ship spawns at once, and its count is taken off before the interval is
		// worked out.
		final Ship ship = PoolManager.getInstance().getShipPool().obtainPoolItem(getShipPosition());
		positionCrossFire = !positionCrossFire;

		if (!ship.hasParent())
		{
			attachChild(ship);
		}
		ship.setType(ShipType.SOLDIER);
		ship.run();
		mSoldierShipNumber--;
		// Soldier
		final float timeSoldier = 91f / mSoldierShipNumber;
		registerUpdateHandler(new TimerHandler(timeSoldier, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				final Ship ship = PoolManager.getInstance().getShipPool().obtainPoolItem(getShipPosition());
				positionCrossFire = !positionCrossFire;

				if (!ship.hasParent())
				{
					attachChild(ship);
				}
				ship.setType(ShipType.SOLDIER);
				ship.run();
				mSoldierShipNumber--;
				// Each spawn timer removes itself once its count runs out.
				if (mSoldierShipNumber <= 0)
				{
					unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Moto
		final float timeMoto = 91f / mMotoShipNumber;
		registerUpdateHandler(new TimerHandler(timeMoto, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				final Ship shipMoto = PoolManager.getInstance().getShipPool().obtainPoolItem(getShipPosition());
				positionCrossFire = !positionCrossFire;

				if (!shipMoto.hasParent())
				{
					attachChild(shipMoto);
				}
				shipMoto.setType(ShipType.MOTO);
				shipMoto.run();
				mMotoShipNumber--;
				if (mMotoShipNumber <= 0)
				{
					unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));
		// Tank
		final float timeTank = 91f / mTankShipNumber;
		registerUpdateHandler(new TimerHandler(timeTank, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				final Ship shipTank = PoolManager.getInstance().getShipPool().obtainPoolItem(getShipPosition());
				positionCrossFire = !positionCrossFire;

				if (!shipTank.hasParent())
				{
					attachChild(shipTank);
				}
				shipTank.setType(ShipType.TANK);
				shipTank.run();
				mTankShipNumber--;
				if (mTankShipNumber <= 0)
				{
					unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Enemy plane
		final float timeEnemyPlane = 91f / mEnemyPlaneNumber;
		registerUpdateHandler(new TimerHandler(timeEnemyPlane, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// Planes get a random value from 60 to 660 and, unlike ships, are added to the
				// plane list here.
				EnemyPlane enemyPlane = PoolManager.getInstance().getEnemyPlanePool().obtainPoolItem(MathUtils.random(60, 660));

				if (!enemyPlane.hasParent())
				{
					attachChild(enemyPlane);
				}
				enemyPlane.run();
				addToListEnemyPlane(enemyPlane);
				mEnemyPlaneNumber--;
				if (mEnemyPlaneNumber <= 0)
				{
					unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Bonus plane
		bonusPlane = new BonusPlane(-200, 400, ResourcesManager.getInstance().region_bonus_plane, ResourcesManager.getVBOM());
		attachChild(bonusPlane);
		bonusPlane.setZIndex(10007);

		// CROSS VIEW
		crossView = new Sprite(400, 240, ResourcesManager.getInstance().region_cross_view, ResourcesManager.getVBOM());
		attachChild(crossView);
		crossView.setZIndex(10008);

		sortAllEnemyZIndex();
	}

	private void sortAllEnemyZIndex()
	{
		// Every half second the enemy and ship lists are sorted by their natural order and given
		// falling z values, then children are re-sorted; 3 enemies and 2 ships use up 5 z values
		// per tick.
		registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				if (listEnemy.size() > 0)
				{
					Collections.sort(listEnemy);
					for (Enemy enemy : listEnemy)
					{
						enemy.setZIndex(autoGetZIndex());
					}
				}
				if (listShip.size() > 0)
				{
					Collections.sort(listShip);
					for (Ship ship : listShip)
					{
						ship.setZIndex(autoGetZIndex());
					}
				}
				sortChildren();
				// Stops re-sorting once the countdown shows zero seconds.
				if (countTimer.getNumberSecond() == 0)
				{
					unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));
	}

	private float getShipPosition()
	{
		// Wraps after the last index: when index 7 was last used, it resets to -1 so the ++ yields
		// 0, and the ninth call returns the first value again.
		if (countShipPosition == shipPosition.length - 1)
		{
			countShipPosition = -1;
		}
		return shipPosition[++countShipPosition];
	}

	@Override
	public void onBackKeyPressed()
	{
		GameManager.getInstance().pauseGame();
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void unloadScene()
	{
		// Pools are cleaned before the scene manager unloads the scene.
		PoolManager.getInstance().cleanAllPools();
		SceneManager.getInstance().unloadScene(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Touch up anywhere re-arms both fire buttons and stops bullet fire, since the buttons do
		// not reset themselves.
		if (pSceneTouchEvent.isActionUp())
		{
			isMoving = false;
			btnBullet.resetButton();
			btnRocket.resetButton();
			gun.stopFireBullet();
		}
		if (pSceneTouchEvent.isActionDown())
		{
			// Only touches left of the bullet button's left edge set the drag origin, so pressing
			// the fire buttons does not move the aim.
			if (pSceneTouchEvent.getX() < (btnBullet.getX() - btnBullet.getWidth() / 2))
			{
				if (!isMoving)
				{
					flagX = pSceneTouchEvent.getX();
					flagY = pSceneTouchEvent.getY();
				}
			}
		}

		if (pSceneTouchEvent.isActionMove())
		{
			if (crossView != null)
			{
				// Steps of about 150 px or more from the last point are ignored and do not update
				// the origin: with flagX at 300, a move to 460 (a step of 160) is dropped.
				if ((pSceneTouchEvent.getX() - flagX < 156 && pSceneTouchEvent.getY() - flagY < 150) && (pSceneTouchEvent.getX() - flagX > -150 && pSceneTouchEvent.getY() - flagY > -150))
				{
					// Keep the cross view inside the screen and above the dais
					if (crossView.getX() + pSceneTouchEvent.getX() - flagX < 800 && crossView.getX() + pSceneTouchEvent.getX() - flagX > 0 && crossView.getY() + pSceneTouchEvent.getY() - flagY < 480 && crossView.getY() + pSceneTouchEvent.getY() - flagY > 160)
					{
						crossView.setPosition(crossView.getX() + pSceneTouchEvent.getX() - flagX, crossView.getY() + pSceneTouchEvent.getY() - flagY);
					}

					// The gun turns even when the step is rejected by the screen bounds, keeping
					// it aimed at the current cross view.
					gun.rotate(crossView.getX(), crossView.getY(), gun);
					flagX = pSceneTouchEvent.getX();
					flagY = pSceneTouchEvent.getY();
					isMoving = true;
				}

				// The muzzle flash sprite follows the gun's fire point after every move event.
				gunFire.setPosition(gun.getFireCoordinates()[0], gun.getFireCoordinates()[1]);
			}
		}
		return false;
	}

	/**
	 * Health is clamped at 0, the red overlay flashes for 0.08 s through a one-shot timer, and
	 * reaching 0 ends the game: 200 minus 50 leaves 150 and a 0.75 bar.
	 */
	public void decreasePlayerBlood(int nBlood)
	{
		playerBlood -= nBlood;
		if (playerBlood < 0)
		{
			playerBlood = 0;
		}
		sprGreenBlood.setScaleX((float) playerBlood / 200);
		screenBlood.setVisible(true);
		registerUpdateHandler(new TimerHandler(0.08f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				screenBlood.setVisible(false);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
		if (playerBlood == 0)
		{
			gameover();
		}
	}

	/**
	 * Capped at 200; no flash.
	 */
	public void increasePlayerBlood(int nBlood)
	{
		playerBlood += nBlood;
		if (playerBlood > 200)
		{
			playerBlood = 200;
		}
		sprGreenBlood.setScaleX((float) playerBlood / 200);
	}

	public void increaseBulletOut(int nBullet)
	{
		nBulletOut += nBullet;
	}

	public void increaseBulletOnEnemy(int nBullet)
	{
		nBulletOnEnemy += nBullet;
	}

	/**
	 * score began as GameManager's total score, so it is a running total across levels.
	 */
	public void increaseScore(int score)
	{
		this.score += score;
		txtScore.setText("Score: " + this.score);
	}

	public int getScore()
	{
		return score;
	}

	public void increaseRocketNumber()
	{
		mRocketNumber++;
		txtRocketNumber.setText(mRocketNumber + "");
	}

	/**
	 * No lower bound here; callers must check getRocketNumber() first.
	 */
	public void decreaseRocketNumber()
	{
		mRocketNumber--;
		txtRocketNumber.setText(mRocketNumber + "");
	}

	public int getRocketNumber()
	{
		return mRocketNumber;
	}

	/**
	 * Only the first end event shows a layer and records results: accuracy is a percentage with
	 * one decimal, so 37 hits from 52 shots gives round(711.5) = 712, then 71.2. resetGame() runs
	 * in either case.
	 */
	private void gameover()
	{
		if (!SceneManager.getInstance().mIsLayerShown)
		{
			SceneManager.getInstance().showLayer(GameoverLayer.getInstance(), false, true, true);
			if (nBulletOut != 0)
			{
				GameManager.getInstance().setAccuracy(Math.round(nBulletOnEnemy * 1000f / nBulletOut) / 10f);
			}
			else
			{
				GameManager.getInstance().setAccuracy(0f);
			}

			// Put score
			GameManager.getInstance().setTotalScore(score);

			if (GameManager.getInstance().getMaxScore() < GameManager.getInstance().getTotalScore())
			{
				GameManager.getInstance().setMaxScore(GameManager.getInstance().getTotalScore());
			}
		}

		GameManager.getInstance().resetGame();
	}

	/**
	 * Records accuracy and score like gameover(), but does not update the max score or reset the
	 * game.
	 */
	public void finishLevel()
	{
		if (!SceneManager.getInstance().mIsLayerShown)
		{
			SceneManager.getInstance().showLayer(LevelCompletedLayer.getInstance(), false, true, true);
			if (nBulletOut != 0)
			{
				GameManager.getInstance().setAccuracy(Math.round(nBulletOnEnemy * 1000f / nBulletOut) / 10f);
			}
			else
			{
				GameManager.getInstance().setAccuracy(0f);
			}

			// Put score
			GameManager.getInstance().setTotalScore(score);
		}
	}

	public Sprite getGunFire()
	{
		return gunFire;
	}

	public void setTargetEnemy(Enemy pEnemy)
	{
		targetEnemy = pEnemy;
	}

	public Enemy getTargetEnemy()
	{
		return targetEnemy;
	}

	public void resetTargetEnemy()
	{
		targetEnemy = null;
	}

	public Sprite getCrossView()
	{
		return crossView;
	}

	/**
	 * Post-decrement returns the current value then lowers it, so the first call returns 10000 and
	 * the next 9999.
	 */
	public int autoGetZIndex()
	{
		return zIndex--;
	}

	public void decreaseZIndex()
	{
		zIndex--;
	}

	/**
	 * The enemy list is only re-sorted for z order here, and getListEnemy() hands the same list to
	 * callers.
	 */
	public void addToListEnemy(Enemy enemy)
	{
		listEnemy.add(enemy);
	}

	public void removeEnemyFromList(Enemy enemy)
	{
		listEnemy.remove(enemy);
	}

	public List<Enemy> getListEnemy()
	{
		return listEnemy;
	}

	public void addToListShip(Ship ship)
	{
		listShip.add(ship);
	}

	public void removeShipFromList(Ship ship)
	{
		listShip.remove(ship);
	}

	public void addToListEnemyPlane(EnemyPlane enemyPlane)
	{
		listEnemyPlane.add(enemyPlane);
	}

	public void removeEnemyPlaneFromList(EnemyPlane enemyPlane)
	{
		listEnemyPlane.remove(enemyPlane);
	}

	public List<EnemyPlane> getListEnemyPlane()
	{
		return listEnemyPlane;
	}

	public CountTimer getCountTimer()
	{
		return countTimer;
	}

	public BonusPlane getBonusPlane()
	{
		return bonusPlane;
	}

	public SoldierBlood getSoldierBlood()
	{
		return soldierBlood;
	}

}
