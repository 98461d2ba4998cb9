// Stand-in for AndEngine's MusicManager: only the master volume.
package org.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return mMasterVolume;
	}
}
