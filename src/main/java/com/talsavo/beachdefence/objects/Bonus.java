/*
 * Pickup that moves from its spawn point to y = 200 over five seconds and is removed there unless
 * shot first. While it can still die, it claims the game scene's target whenever its centre lies
 * on the cross view. Once killed it applies its effect, BLOOD adding 30 player blood and ROCKET
 * one rocket, and leaves a half-scale pooled explosion.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.myengine.FunctionsLib;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bonus extends Enemy {
    private BonusType bonusType;

    public Bonus(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom, BonusType bonusType) {
        super(pX, pY, pTiledTextureRegion, vbom);
        setZIndex(10007);
        this.bonusType = bonusType;
        // The type picks a fixed tile: 0 for BLOOD, 1 for ROCKET.
        if (bonusType == BonusType.BLOOD) {
            stopAnimation(0);
        } else {
            stopAnimation(1);
        }
        // Only y changes: from pY = 400 the bonus travels 200 px to y = 200, 40 px per second.
        registerEntityModifier(new MoveModifier(5.0f, pX, pY, pX, 200f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // Removal is posted to the update thread, and the scene's target is reset so the
                // crosshair does not keep the vanished bonus.
                ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        Bonus.this.detachSelf();
                        Bonus.this.clearEntityModifiers();
                        Bonus.this.clearUpdateHandlers();
                        GameManager.getInstance().getGameScene().resetTargetEnemy();
                    }
                });
            }
        });
    }

    @Override
    public void die() {
        ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                clearEntityModifiers();
                clearUpdateHandlers();
                detachSelf();
                GameManager.getInstance().getGameScene().resetTargetEnemy();
                //Effect
                if (bonusType == BonusType.BLOOD) {
                    GameManager.getInstance().getGameScene().increasePlayerBlood(30);
                } else if (bonusType == BonusType.ROCKET) {
                    GameManager.getInstance().getGameScene().increaseRocketNumber();
                }
                // Pooled bombs may already be attached, so the bomb is attached only when it has
                // no parent.
                Bomb bomb = PoolManager.getInstance().getBombPool().obtainPoolItem(getX(), getY());
                if (!bomb.hasParent()) {
                    GameManager.getInstance().getGameScene().attachChild(bomb);
                }
                bomb.setScale(0.5f);
                bomb.run();
            }
        });
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // increaseBulletHit clears dieable before calling die, so a bonus that was killed stops
        // claiming the target.
        if (isDieable()) {
            if (FunctionsLib.checkCenterPointOnFace(GameManager.getInstance().getGameScene().getCrossView(), this)) {
                GameManager.getInstance().getGameScene().setTargetEnemy(this);
            } else {
                // Clears the target only when it is this bonus, so another enemy under the
                // crosshair stays targeted.
                if (GameManager.getInstance().getGameScene().getTargetEnemy() == this) {
                    GameManager.getInstance().getGameScene().setTargetEnemy(null);
                }
            }
        }
    }

    enum BonusType {
        BLOOD, ROCKET
    }
}
