package com.talsavo.beachdefence.managers;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager
{
	/**
	 * Created when the class is first touched, which runs the constructor below.
	 * ResourcesManager.setup must have run by then, because the constructor reads getActivity().
	 */
	private static final SFXManager INSTANCE = new SFXManager();

	// ---------------------------------------------
	// SOUNDS VARIABLES
	// ---------------------------------------------

	public Sound sound_fire_bullet;
	public Sound sound_miss;
	public Sound sound_press_button;
	public Sound sound_soldier_die;
	public Sound sound_fire_rocket;

	public Music music_boom;
	public Music music_bum;

	public float currentPlayMusicVolume;
	public float currentPlaySoundVolume;

	public static final float MAX_MUSIC_VOLUME = 1.0f;
	public static final float MAX_SOUND_VOLUME = 1.0f;

	private boolean mSoundsMuted;
	private boolean mMusicMuted;

	// ---------------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------------

	public static SFXManager getInstance()
	{
		return INSTANCE;
	}

	public boolean isSoundMuted()
	{
		// Reads the shared instance rather than this object.
		return getInstance().mSoundsMuted;
	}

	// readonly
	public boolean isMusicMuted()
	{
		return getInstance().mMusicMuted;
	}

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public SFXManager()
	{
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");

		// All assets load inside one try, so an IOException leaves the failing asset and every
		// asset after it null. The error is only logged.
		try
		{
			sound_fire_bullet = SoundFactory.createSoundFromAsset(ResourcesManager.getActivity().getSoundManager(), ResourcesManager
					.getActivity(), "fire_bullet.mp3");
			sound_press_button = SoundFactory.createSoundFromAsset(
					ResourcesManager.getActivity().getSoundManager(), ResourcesManager
							.getActivity(), "press_button.wav");
			sound_miss = SoundFactory.createSoundFromAsset(
					ResourcesManager.getActivity().getSoundManager(), ResourcesManager
							.getActivity(), "miss.ogg");
			sound_soldier_die =  SoundFactory.createSoundFromAsset(
					ResourcesManager.getActivity().getSoundManager(), ResourcesManager
							.getActivity(), "soldier_die.mp3");
			sound_fire_rocket =  SoundFactory.createSoundFromAsset(
					ResourcesManager.getActivity().getSoundManager(), ResourcesManager
							.getActivity(), "fire_rocket.mp3");
			music_boom = MusicFactory.createMusicFromAsset(ResourcesManager
					.getActivity().getMusicManager(), ResourcesManager.getActivity(), "boom.mp3");
			music_bum = MusicFactory.createMusicFromAsset(ResourcesManager
					.getActivity().getMusicManager(), ResourcesManager.getActivity(), "bum.wav");
		}
		catch (final IOException e)
		{
			Debug.e(e);
		}
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	/**
	 * always write information to prefs
	 * 
	 * @param mVolume
	 */
	public void setSoundsVolumeWithPref(float mVolume)
	{
		// Requires ResourcesManager.loadAllResources to have run, since the preference object is
		// set there. apply() writes to disk in the background.
		SFXManager.getInstance().currentPlaySoundVolume = mVolume;
		ResourcesManager.getActivity().getSoundManager()
				.setMasterVolume(isSoundMuted() ? 0 : mVolume);
		ResourcesManager
				.getInstance()
				.getSharedPreference()
				.edit()
				.putFloat(ResourcesManager.SOUNDS_VOLUME_PREFS, mVolume)
				.apply();
	}

	/**
	 * always write information to prefs
	 * 
	 * @param mVolume
	 */
	public void setMusicsVolumeWithPref(float mVolume)
	{
		SFXManager.getInstance().currentPlayMusicVolume = mVolume;
		ResourcesManager.getActivity().getMusicManager()
				.setMasterVolume(isMusicMuted() ? 0 : mVolume);
		ResourcesManager
				.getInstance()
				.getSharedPreference()
				.edit()
				.putFloat(ResourcesManager.MUSICS_VOLUME_PREFS, mVolume)
				.apply();
	}

	/**
	 * write muted data to Pref if writePref is set
	 * 
	 * @param isMuted
	 * @param writePref
	 */
	public void setSoundsMuted(boolean isMuted, boolean writePref)
	{
		// Muting only zeroes the master volume and keeps currentPlaySoundVolume, so unmuting
		// restores the last volume. Pass writePref false when the value was just read from
		// preferences, so it is not written back.
		SFXManager.getInstance().mSoundsMuted = isMuted;
		if (isMuted)
			ResourcesManager.getActivity().getSoundManager().setMasterVolume(0);
		else
			ResourcesManager.getActivity().getSoundManager()
					.setMasterVolume(currentPlaySoundVolume);

		// write prefs
		if (writePref)
			ResourcesManager
					.getInstance()
					.getSharedPreference()
					.edit()
					.putBoolean(ResourcesManager.SOUNDS_MUTED, isMuted)
					.apply();
	}

	/**
	 * write muted data to Pref if writePref is set
	 * 
	 * @param isMuted
	 * @param writePref
	 */
	public void setMusicMuted(boolean isMuted, boolean writePref)
	{
		SFXManager.getInstance().mMusicMuted = isMuted;
		if (isMuted)
			ResourcesManager.getActivity().getMusicManager().setMasterVolume(0);
		else
			ResourcesManager.getActivity().getMusicManager()
					.setMasterVolume(currentPlayMusicVolume);

		// write prefs
		if (writePref)
			ResourcesManager
					.getInstance()
					.getSharedPreference()
					.edit()
					.putBoolean(ResourcesManager.MUSIC_MUTED, isMuted)
					.apply();
	}

	/**
	 * just like setSound volume without writing to pref, use when this class
	 * get data from pref
	 * 
	 * @param mVolume
	 */
	public void setCurrentSoundVolume(float mVolume)
	{
		// Stores the volume only. It reaches the sound manager when setSoundsMuted(false) runs, or
		// setSoundsVolumeWithPref while sounds are not muted.
		SFXManager.getInstance().currentPlaySoundVolume = mVolume;
	}

	/**
	 * just like setMusic volume without writing to pref, use when this class
	 * get data from pref
	 * 
	 * @param mVolume
	 */
	public void setCurrentMusicVolume(float mVolume)
	{
		SFXManager.getInstance().currentPlayMusicVolume = mVolume;
	}
}
