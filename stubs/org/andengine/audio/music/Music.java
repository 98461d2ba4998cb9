// Stand-in for AndEngine's Music: a playing flag; nothing is decoded or heard.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() {
		// Never reset here; the real Music stops playing when a non-looping track ends.
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
