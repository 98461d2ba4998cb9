// Stand-in for AndEngine's GenericPool: hands out recycled items before allocating new ones.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
	private final List<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized T obtainPoolItem() {
		return mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
	}

	/**
	 * AndEngine's GenericPool throws IllegalArgumentException when asked to recycle null, while
	 * this stub has no null check and stores it.
	 */
	public synchronized void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
