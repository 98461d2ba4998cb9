/*
 * Reuses tanks. Obtain gives a tank back its blood, makes it able to die and shows it, updating,
 * at the given point. Recycle, which Tank.die triggers, reverses each of these, detaches the tank
 * and removes it from the scene's enemy list.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Tank;

import org.andengine.util.adt.pool.GenericPool;

public class TankPool extends GenericPool<Tank> {

    @Override
    protected Tank onAllocatePoolItem() {
        return new Tank(0, 0, ResourcesManager.getInstance().region_tank,
                ResourcesManager.getVBOM());
    }

    public synchronized Tank obtainPoolItem(float x, float y) {
        Tank tank = super.obtainPoolItem();
        // The blood is reset before dieable is turned on, so a reused tank is never able to die
        // while it still holds its old, drained health.
        tank.resetBlood();
        tank.setDieable(true);
        tank.setVisible(true);
        tank.setIgnoreUpdate(false);
        tank.setPosition(x, y);
        return tank;
    }

    @Override
    protected void onHandleRecycleItem(Tank pItem) {
        super.onHandleRecycleItem(pItem);

        pItem.setDieable(false);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        // Clearing the update handlers is what stops the repeating 3-second damage timer that
        // Tank.fire registered.
        pItem.clearUpdateHandlers();
        pItem.detachSelf();
        // The tank is removed from the list last, after it has been detached, so the scene no
        // longer tracks a tank that is out of the scene graph.
        GameManager.getInstance().getGameScene().removeEnemyFromList(pItem);
    }
}
