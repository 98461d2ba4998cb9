// Stand-in for AndEngine's TextureRegion: a size in a texture (no UVs).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;

	/**
	 * Ignores pRotated, for which AndEngine swaps width and height.
	 */
	public TextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, boolean pRotated) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
