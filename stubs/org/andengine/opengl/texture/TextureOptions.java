// Stand-in for AndEngine's TextureOptions: the filtering presets, only passed around.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR
}
