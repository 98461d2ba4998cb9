/*
 * Pooled foot enemy that Ship lands three at a time. run() restores full damage, turns hits on and
 * shrinks it to ship scale, then grows it to full scale while it marches to y = 200 on its running
 * tiles; there fire() switches to the firing tiles and starts draining the player. Like Moto, each
 * update claims or releases the scene's target slot by testing the cross view against its centre.
 * die() scores, recycles the soldier, clears the target and shows a blood splash, all on the
 * update thread.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.beachdefence.scenes.GameScene;
import com.talsavo.myengine.FunctionsLib;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Dies on one hit for 10 points; at the front line each soldier takes 2 player blood every 2 s.
 * Left alone, level 1 (a ship of 3 every 6.5 s) drains the 200 blood in about 40 s.
 */
public class Soldier extends Enemy {
    public static final int BLOOD = 1;
    public static final float SCALE_RATIO = 0.6f;
    public static final float SCALE_RATIO_IN_SHIP = 0.2f;
    public static final float RUNNING_TIME = 10f;
    // Tiles 0-4 run, tiles 5-9 fire.
    private static final long[] FRAME_DURATIONS = { 100, 100, 100, 100, 100 };

    public Soldier(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
        setDieable(false);
        setBlood(BLOOD);
    }

    public void run() {
        // SoldierPool leaves hits off and the old damage in place.
        resetBlood();
        setDieable(true);
        setScale(SCALE_RATIO_IN_SHIP);
        // Tiles 0 to 4 loop while it marches.
        animate(FRAME_DURATIONS, 0, 4, true);
        registerEntityModifier(new ScaleModifier(RUNNING_TIME, SCALE_RATIO_IN_SHIP, SCALE_RATIO));
        registerEntityModifier(new MoveModifier(RUNNING_TIME, getX(), getY(), getX(), 200) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                fire();
            }
        });
    }

    public void fire() {
        // Switching to tiles 5 to 9 replaces the running loop.
        animate(FRAME_DURATIONS, 5, 9, true);
        // Repeats every 2 s while registered; a full ship of three drains 3 blood per second.
        registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                GameManager.getInstance().getGameScene().decreasePlayerBlood(2);
            }
        }));
    }

    @Override
    public void die() {
        ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                GameScene scene = GameManager.getInstance().getGameScene();
                scene.increaseScore(10);
                PoolManager.getInstance().getSoldierPool().recyclePoolItem(Soldier.this);
                scene.resetTargetEnemy();
                scene.getSoldierBlood().showAt(getX(), getY());
                if (SFXManager.getInstance().sound_soldier_die.isLoaded()) {
                    SFXManager.getInstance().sound_soldier_die.play();
                }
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
