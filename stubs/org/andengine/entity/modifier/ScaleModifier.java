// Stand-in for AndEngine's ScaleModifier: scales an entity linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScale, mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setScale(mFromScale + (mToScale - mFromScale) * pPercentage);
	}
}
