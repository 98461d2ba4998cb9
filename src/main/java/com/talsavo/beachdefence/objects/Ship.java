/*
 * Pooled landing craft: run() sends it from the horizon line to the shore, where it unloads
 * enemies of its ShipType into the game scene, then back to the horizon, where it returns to the
 * ship pool. Both legs go through sail(), which resets position and scale and then runs matching
 * scale and move modifiers for SAILING_TIME. The landing flag chooses what happens on arrival.
 * Ships compare by their y.
 */
package com.talsavo.beachdefence.objects;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.PoolManager;
import com.talsavo.beachdefence.managers.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sails from the horizon to the shore in 4 s growing, lands its load, then sails back shrinking.
 */
public class Ship extends Sprite implements Comparable<Ship> {
    public static final float HORIZON_Y = 327;
    public static final float SHORE_Y = 260;
    public static final float SAILING_TIME = 4f;
    public static final float SCALE_AT_HORIZON = 0.3f;
    public static final float SCALE_AT_SHORE = 0.8f;

    /**
     * Stays SOLDIER unless setType is called before run().
     */
    private ShipType type = ShipType.SOLDIER;

    public Ship(float pX, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, HORIZON_Y, pTextureRegion, vbom);
    }

    public void setType(ShipType pType) {
        type = pType;
    }

    public void run() {
        sail(HORIZON_Y, SHORE_Y, SCALE_AT_HORIZON, SCALE_AT_SHORE, true);
    }

    private void sail(float pFromY, float pToY, float pFromScale, float pToScale, final boolean pLanding) {
        // Resetting before the modifiers start keeps a recycled ship from beginning where its last
        // trip ended.
        setPosition(getX(), pFromY);
        setScale(pFromScale);
        registerEntityModifier(new ScaleModifier(SAILING_TIME, pFromScale, pToScale));
        registerEntityModifier(new MoveModifier(SAILING_TIME, getX(), pFromY, getX(), pToY) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // The return leg starts inside this callback, right after the enemies are placed
                // at the shore.
                if (pLanding) {
                    land();
                    sail(SHORE_Y, HORIZON_Y, SCALE_AT_SHORE, SCALE_AT_HORIZON, false);
                } else {
                    ResourcesManager.getEngine().runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            PoolManager.getInstance().getShipPool().recyclePoolItem(Ship.this);
                        }
                    });
                }
            }
        });
    }

    private void land() {
        switch (type) {
            case SOLDIER:
                // Three soldiers side by side.
                for (int i = -1; i <= 1; i++) {
                    Soldier soldier = PoolManager.getInstance().getSoldierPool().obtainPoolItem(getX() + i * 15, getY());
                    addEnemy(soldier);
                    soldier.run();
                }
                break;
            case MOTO:
                Moto moto = PoolManager.getInstance().getMotoPool().obtainPoolItem(getX(), getY());
                addEnemy(moto);
                moto.run();
                break;
            case TANK:
                Tank tank = PoolManager.getInstance().getTankPool().obtainPoolItem(getX(), getY());
                addEnemy(tank);
                tank.run();
                break;
        }
    }

    /**
     * A pooled enemy may still be attached from earlier use; it is attached only when it has no
     * parent, but it is always added to the scene's enemy list.
     */
    private void addEnemy(Enemy pEnemy) {
        if (!pEnemy.hasParent()) {
            GameManager.getInstance().getGameScene().attachChild(pEnemy);
        }
        GameManager.getInstance().getGameScene().addToListEnemy(pEnemy);
    }

    @Override
    public int compareTo(Ship another) {
        // Orders by ascending y; the int cast makes differences smaller than 1 compare as equal.
        return (int) (this.getY() - another.getY());
    }

    public enum ShipType {
        SOLDIER, MOTO, TANK
    }
}
