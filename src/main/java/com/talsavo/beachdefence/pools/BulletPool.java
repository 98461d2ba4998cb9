/*
 * Reuses muzzle-flash bullets that use the gun-fire region, so bullets are not created anew for
 * each shot. obtainPoolItem and onHandleRecycleItem mirror each other in visibility and update
 * state.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Bullet;

import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends GenericPool<Bullet> {

    @Override
    protected Bullet onAllocatePoolItem() {
        return new Bullet(0, 0, ResourcesManager.getInstance().region_gun_fire,
                ResourcesManager.getVBOM());
    }

    /**
     * The position is set last, after updates are turned on, so the first frame of a reused bullet
     * draws it at the new point.
     */
    public synchronized Bullet obtainPoolItem(float x, float y) {
        Bullet bullet = super.obtainPoolItem();
        bullet.setVisible(true);
        bullet.setIgnoreUpdate(false);
        bullet.setPosition(x, y);
        return bullet;
    }

    @Override
    protected void onHandleRecycleItem(Bullet pItem) {
        // Clearing the modifiers and handlers stops any animation or timer still running from the
        // bullet's last use when it comes back out.
        super.onHandleRecycleItem(pItem);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
    }
}
