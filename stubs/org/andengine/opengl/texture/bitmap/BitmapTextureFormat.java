// Stand-in for AndEngine's BitmapTextureFormat: the pixel formats, only passed around.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
