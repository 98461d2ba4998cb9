// Stand-in for AndEngine's MoveModifier: moves an entity linearly from one point to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mFromY, mToX, mToY;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		super(pDuration);
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setPosition(mFromX + (mToX - mFromX) * pPercentage, mFromY + (mToY - mFromY) * pPercentage);
	}
}
