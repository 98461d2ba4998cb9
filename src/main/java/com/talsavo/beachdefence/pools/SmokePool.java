/*
 * Pool of smoke sprites. Obtaining one shows it and turns updates on at a point; recycling hides
 * it, turns updates off and clears its modifiers and handlers. The smoke stays attached to its
 * parent between uses.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Smoke;

import org.andengine.util.adt.pool.GenericPool;

public class SmokePool extends GenericPool<Smoke> {
    @Override
    protected Smoke onAllocatePoolItem() {
        return new Smoke(0, 0, ResourcesManager.getInstance().region_smoke
                , ResourcesManager.getVBOM());
    }

    /**
     * Synchronized like the other pools, so two threads cannot take the same smoke item at once.
     */
    public synchronized Smoke obtainPoolItem(float x, float y) {
        Smoke smoke = super.obtainPoolItem();
        smoke.setVisible(true);
        smoke.setIgnoreUpdate(false);
        smoke.setPosition(x, y);
        return smoke;
    }

    @Override
    protected void onHandleRecycleItem(Smoke pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
    }
}
