// Stand-in for AndEngine's BitmapTextureAtlas: a sized texture (no GL, no pixels).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, BitmapTextureFormat pFormat,
			TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * No-op here; AndEngine's atlas keeps the source to draw at pX, pY.
	 */
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * No-op; AndEngine loads through the TextureManager.
	 */
	public void load() {
	}

	public void unload() {
	}
}
