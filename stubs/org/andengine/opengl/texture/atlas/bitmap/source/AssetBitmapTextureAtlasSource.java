// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an asset image, of which only the size is read.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mWidth;
	private final int mHeight;

	private AssetBitmapTextureAtlasSource(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public static AssetBitmapTextureAtlasSource create(AssetManager pAssetManager, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// AndEngine's version only logs this failure and goes on; here it throws.
			throw new IllegalArgumentException("Cannot open image " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Cannot decode image " + pAssetPath);
		}
		return new AssetBitmapTextureAtlasSource(options.outWidth, options.outHeight);
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}
}
