// Stand-in for AndEngine's FontManager: no GL, only passed around.
package org.andengine.opengl.font;

public class FontManager {
}
