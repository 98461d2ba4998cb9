/*
 * Reuses enemy planes. Obtain makes one able to die, visible, updating and placed at height 327.
 * Recycle undoes each of those and also drops the plane from the scene's enemy plane list. The
 * plane is not detached here, so it stays in the scene graph, hidden and frozen.
 */
package com.talsavo.beachdefence.pools;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.objects.EnemyPlane;

import org.andengine.util.adt.pool.GenericPool;

public class EnemyPlanePool extends GenericPool<EnemyPlane> {

    @Override
    protected EnemyPlane onAllocatePoolItem() {
        return new EnemyPlane(0, ResourcesManager.getInstance().region_enemy_plane,
                ResourcesManager.getVBOM());
    }

    public synchronized EnemyPlane obtainPoolItem(float x) {
        EnemyPlane enemyPlane = super.obtainPoolItem();
        enemyPlane.setDieable(true);
        enemyPlane.setVisible(true);
        enemyPlane.setIgnoreUpdate(false);
        // Only x comes from the caller; every plane starts at the same y, 327.
        enemyPlane.setPosition(x, 327);
        return enemyPlane;
    }

    @Override
    protected void onHandleRecycleItem(EnemyPlane pItem) {
        super.onHandleRecycleItem(pItem);
        // The plane is taken out of the scene's list before it is hidden, so the scene stops
        // treating it as a live enemy.
        GameManager.getInstance().getGameScene().removeEnemyPlaneFromList(pItem);
        pItem.setDieable(false);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
    }
}
