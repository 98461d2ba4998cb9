/*
 * Reuses ships and keeps the scene's ship list in step with them. Obtain adds the ship to the list
 * and recycle removes it, so while ships come only through this pool the list holds just the ones
 * in use. Recycled ships are hidden, frozen and stripped of their modifiers and handlers.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Ship;

import org.andengine.util.adt.pool.GenericPool;

public class ShipPool extends GenericPool<Ship> {
    @Override
    protected Ship onAllocatePoolItem() {
        return new Ship(0, ResourcesManager.getInstance().region_ship, ResourcesManager.getVBOM());
    }

    public synchronized Ship obtainPoolItem(float x) {
        Ship ship = super.obtainPoolItem();
        ship.setVisible(true);
        ship.setIgnoreUpdate(false);
        // Only x is set; y keeps whatever value the ship already had, which is 0 when it was newly
        // made.
        ship.setX(x);
        // The ship is added to the list on each obtain, so it must be recycled before it is
        // obtained again or it appears twice.
        GameManager.getInstance().getGameScene().addToListShip(ship);
        return ship;
    }

    @Override
    protected void onHandleRecycleItem(Ship pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
        GameManager.getInstance().getGameScene().removeShipFromList(pItem);
    }
}
