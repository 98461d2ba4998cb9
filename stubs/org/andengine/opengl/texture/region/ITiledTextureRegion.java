// Stand-in for AndEngine's ITiledTextureRegion: a list of tiles, one of them current.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	ITextureRegion getTextureRegion(int pTileIndex);

	int getTileCount();

	void setCurrentTileIndex(int pTileIndex);
}
