// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: asset base path and regions from asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Accepts any path in this stub, while AndEngine rejects a path that is not empty and has
		// no trailing slash.
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX,
			int pY) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(),
				sAssetBasePath + pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, source.getTextureWidth(), source.getTextureHeight(), false);
	}
}
