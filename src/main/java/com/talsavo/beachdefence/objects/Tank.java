/*
 * A tank enemy that rolls from where a ship dropped it down to y 200, growing from ship size to
 * full size on the way, and then drains the player's blood every 3 seconds. When it dies it adds
 * score, goes back to the tank pool and leaves a bomb where it stood. On every frame it checks the
 * crosshair and claims or gives up the scene's target slot. Call run only after the tank is
 * placed, because the move starts from its current x and y.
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

public class Tank extends Enemy {
    public static final int BLOOD = 60;
    public static final float SCALE_RATIO = 0.56f;
    public static final float SCALE_RATIO_IN_SHIP = 0.13f;

    public static final float RUNNING_TIME = 14f;
    public Tank(float pX, float pY,
                         ITiledTextureRegion pTiledTextureRegion,
                         VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
        // The tank starts out unable to die; TankPool.obtainPoolItem switches that on when it
        // hands a tank out, and recycling switches it off again.
        setDieable(false);
        setBlood(BLOOD);
    }


    public void run() {
        // Rolls from where the ship landed it to the front line (y 200), growing, then fires.
        setScale(SCALE_RATIO_IN_SHIP);
        registerEntityModifier(new ScaleModifier(RUNNING_TIME, SCALE_RATIO_IN_SHIP, SCALE_RATIO));
        registerEntityModifier(new MoveModifier(RUNNING_TIME, getX(), getY(), getX(), 200) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                fire();
            }
        });
    }
    @Override
    public void die() {
        // The work is posted to the update thread so that recycling, which detaches the tank, and
        // attaching the bomb happen between frames, not inside the code that killed it.
        ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                GameManager.getInstance().getGameScene().increaseScore(100);
                PoolManager.getInstance().getTankPool().recyclePoolItem(Tank.this);
                GameManager.getInstance().getGameScene().resetTargetEnemy();

                // Recycling does not reset the position, so getX and getY still give the tank's
                // last spot. The bomb is scaled to twice the tank's scale: at the front line that
                // is 0.56 × 2 = 1.12.
                Bomb bomb = PoolManager.getInstance().getBombPool().obtainPoolItem(getX(), getY());
                if(!bomb.hasParent()) GameManager.getInstance().getGameScene().attachChild(bomb);
                bomb.setScale(getScaleX() * 2);
                bomb.setZIndex(getZIndex());
                bomb.run();

            }
        });
    }
    public void fire() {
        stopAnimation(0);
        // This timer repeats: every 3 seconds it takes 30 blood. It stops only when TankPool's
        // recycle clears the update handlers.
        registerUpdateHandler(new TimerHandler(3, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                GameManager.getInstance().getGameScene().decreasePlayerBlood(10 * 3);
            }
        }));
    }
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // The tank is the target while the crosshair's centre lies on it. It clears the slot only
        // when it holds that slot, so it never wipes out another enemy's claim.
        if (FunctionsLib.checkCenterPointOnFace(GameManager.getInstance().getGameScene().getCrossView(), this)) {
            GameManager.getInstance().getGameScene().setTargetEnemy(this);
        } else {
            if (GameManager.getInstance().getGameScene().getTargetEnemy() == this) {
                GameManager.getInstance().getGameScene().setTargetEnemy(null);
            }
        }
    }
}
