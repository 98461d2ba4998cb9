/*
 * Derives each level's enemy and rocket counts from the level number. setLevel stores the level
 * and recomputes every count, and the getters return the last computed values, which stay 0 until
 * setLevel first runs.
 */
package com.talsavo.beachdefence.managers;

public class LevelManager {
	private static final LevelManager INSTANCE = new LevelManager();
	private int mLevel = 1;
	private int mSoldierShipNumber = 0;
	private int mMotoShipNumber = 0;
	private int mTankShipNumber = 0;
	private int mEnemyPlaneNumber = 0;
	private int mRocketNumber = 0;
	private int mPlayerBlood;
	private int mBonusPlaneNumber;

	public static LevelManager getInstance() {
		return INSTANCE;
	}

	public void setLevel(int lv) {
		this.mLevel = lv;
		loadlevel(mLevel);
	}

	public int getCurrentLevel() {
		return mLevel;
	}

	public int getRocketNumber() {
		return mRocketNumber;
	}

	public int getBlood() {
		return mPlayerBlood;
	}

	public int getSoldierShipNumber() {
		return mSoldierShipNumber;
	}

	public int getMotoShipNumber() {
		return mMotoShipNumber;
	}

	public int getTankShipNumber() {
		return mTankShipNumber;
	}

	public int getBonusPlaneNumber() {
		return mBonusPlaneNumber;
	}

	public int getEnemyPlaneNumber() {
		return mEnemyPlaneNumber;
	}

	private void loadlevel(int level) {
		// Each count rises by one per level; level 3 gives 17 soldier ships, 6 moto ships, 5 tank
		// ships and 4 enemy planes.
		mSoldierShipNumber = level + 14;
		mMotoShipNumber = level + 3;
		mTankShipNumber = level + 2;
		mEnemyPlaneNumber = level + 1;
		// Gives one rocket per tank ship and enemy plane, and one more bonus plane than enemy
		// planes; level 3 gives 9 rockets and 5 bonus planes.
		mRocketNumber = mTankShipNumber + mEnemyPlaneNumber;
		mBonusPlaneNumber = mEnemyPlaneNumber+1;
	}
}
