/*
 * Static helpers: an in-place random shuffle, and the centre-on-shape test that enemies and Gun
 * use for targeting and blasts.
 */
package com.talsavo.myengine;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.util.math.MathUtils;

public class FunctionsLib {

	/** Fisher-Yates shuffle, in place. */
	public static void shuffleArray(int[] pArray) {
		for (int i = pArray.length - 1; i > 0; i--) {
			// MathUtils.random includes i, so an element may stay where it is.
			int j = MathUtils.random(0, i);
			int tmp = pArray[i];
			pArray[i] = pArray[j];
			pArray[j] = tmp;
		}
	}

	/** True when the centre of pEntity, in scene coordinates, lies on pFace. */
	public static boolean checkCenterPointOnFace(Shape pFace, IEntity pEntity) {
		float[] center = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		return pFace.contains(center[0], center[1]);
	}
}
