// Stand-in for AndEngine's ScreenOrientation (ignored).
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
