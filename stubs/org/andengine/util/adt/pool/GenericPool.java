// Stand-in for AndEngine's GenericPool: hands out recycled items before allocating new ones.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
	private final List<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(T pItem) {
	}

	protected void onHandleObtainItem(T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}

	public synchronized int getAvailableItemCount() {
		return mAvailableItems.size();
	}
}
