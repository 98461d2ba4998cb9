/*
 * Pooled enemy landed by a Ship. run() grows it from ship scale to full scale while it drives to y
 * = 200, and fire() then starts draining the player. Each frame it checks whether the gun's cross
 * view covers its centre and claims or releases the scene's target slot, which is how Gun decides
 * bullet hits. die() does its work on the update thread: it scores, recycles itself, clears the
 * target and leaves a bomb sized to the moto.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.myengine.FunctionsLib;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Takes 10 hits for 50 points; reaches the front line in 6 s, then takes 5 player blood every 2 s.
 */
public class Moto extends Enemy {
    public static final int BLOOD = 10;
    public static final float SCALE_RATIO = 0.5f;
    public static final float SCALE_RATIO_IN_SHIP = 0.15f;
    /**
     * Seconds for the whole drive; the scale and move modifiers share it, so both end together.
     */
    public static final float RUNNING_TIME = 6f;

    public Moto(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
        // MotoPool.obtainPoolItem resets the damage and turns hits on.
        setDieable(false);
        setBlood(BLOOD);
    }

    public void run() {
        setScale(SCALE_RATIO_IN_SHIP);
        registerEntityModifier(new ScaleModifier(RUNNING_TIME, SCALE_RATIO_IN_SHIP, SCALE_RATIO));
        // Only y changes, so the moto drives straight along its lane.
        registerEntityModifier(new MoveModifier(RUNNING_TIME, getX(), getY(), getX(), 200) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                fire();
            }
        });
    }

    public void fire() {
        // Freezes the sprite on tile 0 while it fires.
        stopAnimation(0);
        // Repeats every 2 s for as long as the handler stays registered on this entity.
        registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                GameManager.getInstance().getGameScene().decreasePlayerBlood(5);
            }
        }));
    }

    @Override
    public void die() {
        ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                GameManager.getInstance().getGameScene().increaseScore(50);
                PoolManager.getInstance().getMotoPool().recyclePoolItem(Moto.this);
                GameManager.getInstance().getGameScene().resetTargetEnemy();
                Bomb bomb = PoolManager.getInstance().getBombPool().obtainPoolItem(getX(), getY());
                if (!bomb.hasParent()) GameManager.getInstance().getGameScene().attachChild(bomb);
                // Twice the moto's current scale: at its full scale of 0.5 the bomb is drawn at
                // 1.0.
                bomb.setScale(getScaleX() * 2);
                // Same z as the moto, so the blast draws at its depth.
                bomb.setZIndex(getZIndex());
                bomb.run();
            }
        });
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (FunctionsLib.checkCenterPointOnFace(GameManager.getInstance().getGameScene().getCrossView(), this)) {
            GameManager.getInstance().getGameScene().setTargetEnemy(this);
        } else if (GameManager.getInstance().getGameScene().getTargetEnemy() == this) {
            GameManager.getInstance().getGameScene().setTargetEnemy(null);
        }
    }
}
