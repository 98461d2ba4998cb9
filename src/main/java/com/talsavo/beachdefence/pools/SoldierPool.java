/*
 * Reuses soldier enemies. Obtain shows a soldier, turns its updates on and places it. Recycle
 * clears dieable, hides it, freezes it, removes its modifiers and handlers, detaches it and takes
 * it off the scene's enemy list.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Soldier;

import org.andengine.util.adt.pool.GenericPool;

public class SoldierPool extends GenericPool<Soldier> {

    @Override
    protected Soldier onAllocatePoolItem() {
        return new Soldier(0, 0, ResourcesManager.getInstance().region_soldier,
                ResourcesManager.getVBOM());
    }

    /**
     * Unlike the tank and moto pools, this obtain neither resets blood nor sets dieable; it leaves
     * the soldier's values as they are.
     */
    public synchronized Soldier obtainPoolItem(float x, float y) {
        Soldier soldier = super.obtainPoolItem();
        soldier.setVisible(true);
        soldier.setIgnoreUpdate(false);
        soldier.setPosition(x, y);
        return soldier;
    }

    @Override
    protected void onHandleRecycleItem(Soldier pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setDieable(false);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
        // Because of this detach, every soldier taken from the pool needs to be attached to the
        // scene again before it can show.
        pItem.detachSelf();
        GameManager.getInstance().getGameScene().removeEnemyFromList(pItem);
    }
}
