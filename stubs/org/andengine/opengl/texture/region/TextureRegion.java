// Stand-in for AndEngine's TextureRegion: position and size in a texture (no UVs).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, boolean pRotated) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void updateUV() {
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mX;
	}

	@Override
	public float getTextureY() {
		return mY;
	}
}
