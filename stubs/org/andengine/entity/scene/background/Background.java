// Stand-in for AndEngine's Background: a plain colour, stored only.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background implements IBackground {
	private final Color mColor;

	public Background(Color pColor) {
		mColor = pColor;
	}

	public Color getColor() {
		return mColor;
	}
}
