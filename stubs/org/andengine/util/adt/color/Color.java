// Stand-in for AndEngine's Color: an immutable RGB colour with channels from 0 to 1 (alpha is ignored).
package org.andengine.util.adt.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	/**
	 * Unlike AndEngine's Color, which is mutable through setters and stores alpha, these fields
	 * are final and no alpha is kept.
	 */
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}
}
