/*
 * Changes only which coordinate is written; the timing, the hooks and the placement at start all
 * come from SlideXEntity.
 */
package com.talsavo.myengine.modifiedEntity;

import org.andengine.entity.IEntity;

/** SlideXEntity along y. */
public class SlideYEntity extends SlideXEntity {

	public SlideYEntity(float pDuration, float pFrom, float pTo, IEntity pEntity, boolean pPlaceAtStart) {
		super(pDuration, pFrom, pTo, pEntity, pPlaceAtStart);
	}

	@Override
	protected void setValue(float pValue) {
		mEntity.setY(pValue);
	}
}
