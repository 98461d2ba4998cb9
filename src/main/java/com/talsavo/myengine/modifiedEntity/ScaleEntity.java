/*
 * Reuses SlideXEntity's timing, hooks and restart rules unchanged; it overrides only the value
 * setter and gives the start and finish points their own names.
 */
package com.talsavo.myengine.modifiedEntity;

import org.andengine.entity.IEntity;

/** The same linear run as SlideXEntity, on the entity's scale: startScale(), then onScaleFinish(). */
public class ScaleEntity extends SlideXEntity {

	public ScaleEntity(float pDuration, float pFrom, float pTo, IEntity pEntity, boolean pPlaceAtStart) {
		super(pDuration, pFrom, pTo, pEntity, pPlaceAtStart);
	}

	public void startScale() {
		slideOut();
	}

	@Override
	protected void setValue(float pValue) {
		// setScale(float) sets the x and y scale alike.
		mEntity.setScale(pValue);
	}

	@Override
	protected void onSlideOutFinished() {
		onScaleFinish();
	}

	protected void onScaleFinish() {
	}
}
