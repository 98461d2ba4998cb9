// Stand-in for AndEngine's BitmapTextureAtlas: a sized texture holding its sources (no GL, no pixels).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

import java.util.ArrayList;
import java.util.List;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<>();
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, BitmapTextureFormat pFormat,
			TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
		mSources.add(pSource);
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		mLoaded = true;
	}

	@Override
	public void unload() {
		mLoaded = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoaded;
	}
}
