// Stand-in for AndEngine's TiledTextureRegion: tiles of one texture; the whole region measures as its current tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mRegions;
	private int mCurrentTileIndex;

	public TiledTextureRegion(ITexture pTexture, boolean pPerformSameTextureSanityCheck,
			ITextureRegion... pTextureRegions) {
		// The texture and the check flag are ignored in this stub, while AndEngine can check that
		// all tiles share the texture.
		mRegions = pTextureRegions;
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mRegions[pTileIndex];
	}

	@Override
	public int getTileCount() {
		return mRegions.length;
	}

	@Override
	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public float getWidth() {
		return mRegions[mCurrentTileIndex].getWidth();
	}

	@Override
	public float getHeight() {
		return mRegions[mCurrentTileIndex].getHeight();
	}
}
