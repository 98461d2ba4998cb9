// Stand-in for AndEngine's TiledSprite (no GL): a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getTextureRegion(0).getWidth(), pTiledTextureRegion.getTextureRegion(0).getHeight(),
				pTiledTextureRegion, pVertexBufferObjectManager, null);
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
		// The region is shared; like a draw would, point it at this sprite's tile.
		getTiledTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public int getTileCount() {
		return getTiledTextureRegion().getTileCount();
	}
}
