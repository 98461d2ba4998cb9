/*
 * Reuses motorbike enemies. Obtain restores the blood and makes the bike able to die, visible and
 * updating at the given point. Recycle turns all of that off, then detaches the bike and removes
 * it from the scene's enemy list. The caller therefore has to reattach it after each obtain.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.Moto;

import org.andengine.util.adt.pool.GenericPool;

public class MotoPool extends GenericPool<Moto> {

    @Override
    protected Moto onAllocatePoolItem() {
        return new Moto(0, 0, ResourcesManager.getInstance().region_moto,
                ResourcesManager.getVBOM());
    }

    public synchronized Moto obtainPoolItem(float x, float y) {
        Moto moto = super.obtainPoolItem();
        // The blood is reset first so a reused bike does not come back with the low or zero health
        // it had when it was destroyed.
        moto.resetBlood();
        moto.setDieable(true);
        moto.setVisible(true);
        moto.setIgnoreUpdate(false);
        moto.setPosition(x, y);
        return moto;
    }

    @Override
    protected void onHandleRecycleItem(Moto pItem) {
        super.onHandleRecycleItem(pItem);
        pItem.setDieable(false);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
        // The detach happens after the handlers are cleared, so nothing still registered can act
        // on a bike that has already left the scene.
        pItem.detachSelf();
        GameManager.getInstance().getGameScene().removeEnemyFromList(pItem);
    }
}
