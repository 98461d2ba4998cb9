/*
 * The player's turret: it aims at a point, fires a repeating stream of bullets at the cross view,
 * and launches rockets that explode where they arrive. Every shot and blast comes from
 * PoolManager, is attached to the GameScene only if new, and is recycled on the update thread when
 * its MoveModifier or animation finishes. Bullet damage does not depend on the bullet's flight:
 * the scene's current target enemy, if any, is hit at the moment of firing, and otherwise a smoke
 * puff marks the miss. startFireBullet pairs with stopFireBullet, which also hides the muzzle
 * flash.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.beachdefence.scenes.GameScene;
import com.talsavo.myengine.FunctionsLib;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Turns about its position; the barrel tip is BARREL_LENGTH above it at rest. Its timers are its
 * own handlers, so they freeze with the scene.
 */
public class Gun extends Sprite {
    /**
     * Distance from the turret's position to the barrel tip; getFireCoordinates rotates it to the
     * current heading.
     */
    public static final float BARREL_LENGTH = 146.6f;
    /**
     * Seconds between shots and also each bullet's flight time, so a bullet lands just as the next
     * one is fired.
     */
    public static final float FIRE_PERIOD = 0.1f;

    private final GameScene scene;
    /**
     * Repeating shot timer; null while not firing, so stopFireBullet can be called any number of
     * times.
     */
    private TimerHandler fireTimer;

    public Gun(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom, GameScene pScene) {
        super(pX, pY, pTextureRegion, vbom);
        scene = pScene;
    }

    /**
     * Rotates pSprite, which need not be this gun, to face (pX, pY). atan2 takes dx first, so the
     * angle is measured from the y axis: a target 100 to the right gives atan2(100, 0) = 90, and
     * one straight along +y gives 0.
     */
    public void rotate(float pX, float pY, Sprite pSprite) {
        // Degrees clockwise from straight up.
        pSprite.setRotation((float) Math.toDegrees(Math.atan2(pX - pSprite.getX(), pY - pSprite.getY())));
    }

    public float[] getFireCoordinates() {
        // Reverses rotate(): at rotation 90 the tip is (x + 146.6, y), and at 0 it is (x, y +
        // 146.6).
        double angle = Math.toRadians(getRotation());
        return new float[] { getX() + BARREL_LENGTH * (float) Math.sin(angle), getY() + BARREL_LENGTH * (float) Math.cos(angle) };
    }

    public void startFireBullet(final Sprite pCrossView) {
        // No cross view before the level starts.
        if (pCrossView == null) {
            return;
        }
        // Clearing any earlier timer first keeps two timers from running at once; the first bullet
        // fires immediately instead of after one period.
        stopFireBullet();
        fireBullet(pCrossView);
        fireTimer = new TimerHandler(FIRE_PERIOD, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                fireBullet(pCrossView);
            }
        });
        registerUpdateHandler(fireTimer);
    }

    public void stopFireBullet() {
        if (fireTimer != null) {
            unregisterUpdateHandler(fireTimer);
            fireTimer = null;
        }
        scene.getGunFire().setVisible(false);
    }

    private void fireBullet(Sprite pCrossView) {
        if (SFXManager.getInstance().sound_fire_bullet.isLoaded()) {
            SFXManager.getInstance().sound_fire_bullet.play();
        }
        // The flash blinks for half a shot period.
        scene.getGunFire().setVisible(true);
        // Self-removing one-shot timer; if firing stops before it runs, stopFireBullet has already
        // hidden the flash.
        registerUpdateHandler(new TimerHandler(FIRE_PERIOD / 2, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                scene.getGunFire().setVisible(false);
            }
        }));
        scene.increaseBulletOut(1);

        float[] tip = getFireCoordinates();
        final Bullet bullet = PoolManager.getInstance().getBulletPool().obtainPoolItem(tip[0], tip[1]);
        // Pooled bullets may still be attached from earlier use, so a bullet is attached only when
        // it has no parent.
        if (!bullet.hasParent()) {
            scene.attachChild(bullet);
        }
        // The bullet flies to where the cross view is now and does not follow later aim changes.
        bullet.registerEntityModifier(new MoveModifier(FIRE_PERIOD, tip[0], tip[1], pCrossView.getX(), pCrossView.getY()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // Recycling waits for the update thread because the modifier finishes during the
                // bullet's own update.
                ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolManager.getInstance().getBulletPool().recyclePoolItem(bullet);
                    }
                });
            }
        });

        // Hits are decided by the target slot that Soldier and Moto claim in their own updates,
        // not by the bullet reaching anything.
        Enemy target = scene.getTargetEnemy();
        if (target != null) {
            target.increaseBulletHit(1, true);
        } else {
            if (SFXManager.getInstance().sound_miss.isLoaded()) {
                SFXManager.getInstance().sound_miss.play();
            }
            Smoke smoke = PoolManager.getInstance().getSmokePool().obtainPoolItem(pCrossView.getX(), pCrossView.getY());
            if (!smoke.hasParent()) {
                scene.attachChild(smoke);
            }
            smoke.run();
        }
    }

    /**
     * Does nothing without rockets; otherwise one rocket is spent at launch, before it lands.
     */
    public void fireRocket(final float pX, final float pY) {
        if (scene.getRocketNumber() <= 0) {
            return;
        }
        scene.decreaseRocketNumber();
        if (SFXManager.getInstance().sound_fire_rocket.isLoaded()) {
            SFXManager.getInstance().sound_fire_rocket.play();
        }
        float[] tip = getFireCoordinates();
        final Rocket rocket = PoolManager.getInstance().getRocketPool().obtainPoolItem(tip[0], tip[1]);
        // The rocket points along the barrel.
        rocket.setRotation(getRotation());
        if (!rocket.hasParent()) {
            scene.attachChild(rocket);
        }
        // 0.4 s flight to (pX, pY); on arrival the rocket is recycled and then the blast is made
        // there, both on the update thread.
        rocket.registerEntityModifier(new MoveModifier(0.4f, tip[0], tip[1], pX, pY) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolManager.getInstance().getRocketPool().recyclePoolItem(rocket);
                        explode(pX, pY);
                    }
                });
            }
        });
    }

    /**
     * Every enemy whose centre lies on the bomb sprite takes Tank.BLOOD damage.
     */
    private void explode(float pX, float pY) {
        Bomb bomb = PoolManager.getInstance().getBombPool().obtainPoolItem(pX, pY);
        if (!bomb.hasParent()) {
            scene.attachChild(bomb);
        }
        // The blast covers one full bomb tile.
        bomb.setScale(1f);
        bomb.run();
        SFXManager.getInstance().music_boom.play();
        // Copies: dying enemies leave the scene's lists.
        List<Enemy> enemies = new ArrayList<Enemy>(scene.getListEnemy());
        enemies.addAll(scene.getListEnemyPlane());
        enemies.add(scene.getBonusPlane());
        for (Enemy enemy : enemies) {
            if (FunctionsLib.checkCenterPointOnFace(bomb, enemy)) {
                enemy.increaseBulletHit(Tank.BLOOD, false);
            }
        }
    }
}
