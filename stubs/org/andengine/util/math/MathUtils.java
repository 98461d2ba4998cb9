// Stand-in for AndEngine's MathUtils: the random helpers.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {
	private static final Random RANDOM = new Random();

	/** 0 to pRange - 1. */
	public static int random(int pRange) {
		return RANDOM.nextInt(pRange);
	}

	/** pMin to pMax, both included. */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
