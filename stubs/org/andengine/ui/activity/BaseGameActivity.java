// Stand-in for AndEngine's BaseGameActivity: builds the Engine, shows a plain view and updates the engine on the main looper.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

import java.io.IOException;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private static final long STEP_MILLIS = 16;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastStep;
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			// Posted before the update so that an onPause during the update cancels it.
			mHandler.postDelayed(this, STEP_MILLIS);
			long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastStep) / 1000f;
			mLastStep = now;
			mEngine.onUpdate(seconds);
		}
	};

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new RenderSurfaceView(this, mEngine));
		// All three steps run at once inside onCreate; AndEngine starts them only after the GL
		// surface is created.
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(this::onSceneCreated);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void onSceneCreated(Scene pScene) {
		mEngine.setScene(pScene);
		try {
			// The finish callback does nothing here; in AndEngine it leads on to onGameCreated.
			onPopulateScene(pScene, () -> {
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastStep = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(mStep);
		mHandler.postDelayed(mStep, STEP_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mStep);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
