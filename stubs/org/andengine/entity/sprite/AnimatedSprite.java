// Stand-in for AndEngine's AnimatedSprite (no GL): steps through tiles as update time passes.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	/**
	 * Only the finish callback here; AndEngine's listener also has started, frame-changed and
	 * loop-finished ones.
	 */
	public interface IAnimationListener {
		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * pLastTileIndex is ignored, and the frames run from pFirstTileIndex for the array's length;
	 * AndEngine uses both indices.
	 */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLoop, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, pLoop, pAnimationListener);
	}

	private void animate(long[] pFrameDurations, int pFirstTileIndex, boolean pLoop, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mAnimationDuration = 0;
		for (long frameDuration : pFrameDurations) {
			mAnimationDuration += frameDuration;
		}
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationSeconds += pSecondsElapsed;
			long millis = (long) (mAnimationSeconds * 1000);
			if (!mLoop && millis >= mAnimationDuration) {
				// Ends on the last frame and tells the listener once.
				stopAnimation(mFirstTileIndex + mFrameDurations.length - 1);
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationFinished(this);
				}
			} else {
				millis %= mAnimationDuration;
				int frame = 0;
				while (millis >= mFrameDurations[frame]) {
					millis -= mFrameDurations[frame++];
				}
				setCurrentTileIndex(mFirstTileIndex + frame);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
