/*
 * Holds the game's object pools, one for each pooled entity kind, behind a single shared instance.
 * initPools must run before the getters are used, since every field is null until then.
 * cleanAllPools sets all of them back to null, after which initPools builds a fresh set.
 */
package com.talsavo.beachdefence.managers;

import com.talsavo.beachdefence.pools.BombPool;
import com.talsavo.beachdefence.pools.BulletPool;
import com.talsavo.beachdefence.pools.EnemyPlanePool;
import com.talsavo.beachdefence.pools.MotoPool;
import com.talsavo.beachdefence.pools.RocketPool;
import com.talsavo.beachdefence.pools.ShipPool;
import com.talsavo.beachdefence.pools.SmokePool;
import com.talsavo.beachdefence.pools.SoldierPool;
import com.talsavo.beachdefence.pools.TankPool;

public class PoolManager {
	/**
	 * The field is public and is also returned by getInstance, so both paths reach the same
	 * object.
	 */
	public static final PoolManager INSTANCE = new PoolManager();
	private BulletPool bulletPool;
	private SoldierPool soldierPool;
	private ShipPool shipPool;
	private MotoPool motoPool;
	private EnemyPlanePool enemyPlanePool;
	private TankPool tankPool;
	private RocketPool rocketPool;
	private SmokePool smokePool;
	private BombPool bombPool;

	public static PoolManager getInstance() {
		return INSTANCE;
	}

	public BulletPool getBulletPool() {
		return bulletPool;
	}

	public SoldierPool getSoldierPool() {
		return soldierPool;
	}

	public ShipPool getShipPool() {
		return shipPool;
	}

	
	public MotoPool getMotoPool() {
		return motoPool;
	}

	public EnemyPlanePool getEnemyPlanePool() {
		return enemyPlanePool;
	}
	
	public TankPool getTankPool() {
		return tankPool;
	}
	
	public RocketPool getRocketPool() {
		return rocketPool;
	}
	
	public SmokePool getSmokePool() {
		return smokePool;
	}
	
	public BombPool getBombPool() {
		return bombPool;
	}
	
	/**
	 * Each call creates new pool objects and replaces any held before, so entities obtained from
	 * the old pools are no longer reachable through this manager.
	 */
	public void initPools() {
		// Bullet Pool
		this.bulletPool = new BulletPool();
		
		this.soldierPool = new SoldierPool();
		
		this.shipPool = new ShipPool();
		
		this.motoPool = new MotoPool();
		
		this.enemyPlanePool = new EnemyPlanePool();
		
		this.tankPool = new TankPool();
		
		this.rocketPool = new RocketPool();
		
		this.smokePool = new SmokePool();
		
		this.bombPool = new BombPool();
	}
	
	/***
	 * Clean all pools
	 */
	public void cleanAllPools() {
		// Only drops the references held here; every getter then returns null until initPools runs
		// again.
		this.bulletPool = null;
		this.soldierPool = null;
		this.shipPool = null;
		this.motoPool = null;
		this.enemyPlanePool = null;
		this.tankPool = null;
		this.rocketPool = null;
		this.smokePool = null;
		this.bombPool = null;
	}
}
