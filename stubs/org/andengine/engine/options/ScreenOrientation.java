// Stand-in for AndEngine's ScreenOrientation (stored only).
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
