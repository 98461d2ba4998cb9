/*
 * Keeps bombs for reuse. New ones are made at the origin with the bomb region; obtain shows one,
 * turns updates back on and places it; recycling hides it and removes every modifier and handler,
 * so a reused bomb starts idle.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Bomb;

import org.andengine.util.adt.pool.GenericPool;

public class BombPool extends GenericPool<Bomb> {
    @Override
    protected Bomb onAllocatePoolItem() {
        return new Bomb(0, 0, ResourcesManager.getInstance().region_bomb
                , ResourcesManager.getVBOM());
    }

    /**
     * The bomb is not attached here; the caller attaches it when it has no parent, as Tank.die
     * does.
     */
    public synchronized Bomb obtainPoolItem(float x, float y) {
        Bomb bomb = super.obtainPoolItem();
        bomb.setVisible(true);
        bomb.setIgnoreUpdate(false);
        bomb.setPosition(x, y);
        return bomb;
    }

    @Override
    protected void onHandleRecycleItem(Bomb pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
    }
}
