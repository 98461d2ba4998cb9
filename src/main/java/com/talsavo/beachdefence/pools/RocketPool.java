/*
 * Pool of rockets with the rocket region. A recycled rocket is hidden, frozen and stripped of its
 * modifiers and handlers, so a flight that was cut short cannot carry on when the rocket is
 * obtained again.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Rocket;

import org.andengine.util.adt.pool.GenericPool;

public class RocketPool extends GenericPool<Rocket> {
    @Override
    protected Rocket onAllocatePoolItem() {
        return new Rocket(0, 0, ResourcesManager.getInstance().region_rocket
                , ResourcesManager.getVBOM());
    }

    /**
     * Obtain only shows, resumes and places the rocket; the caller starts its motion and attaches
     * it when needed.
     */
    public synchronized Rocket obtainPoolItem(float x, float y) {
        Rocket rocket = super.obtainPoolItem();
        rocket.setVisible(true);
        rocket.setIgnoreUpdate(false);
        rocket.setPosition(x, y);
        return rocket;
    }

    @Override
    protected void onHandleRecycleItem(Rocket pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
    }
}
