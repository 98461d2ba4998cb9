// Stand-in for AndEngine's Sound: loaded once created; nothing is decoded or heard.
package org.andengine.audio.sound;

public class Sound {
	public boolean isLoaded() {
		// Always true; AndEngine's Sound is loaded only once SoundPool reports it.
		return true;
	}

	public void play() {
	}
}
