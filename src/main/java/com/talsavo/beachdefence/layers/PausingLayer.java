/*
 * Builds and animates the pause dialog shown over the game: a dimming rectangle, plus a dialog
 * sprite holding a title and two buttons. onLoadLayer builds the nodes once. onShowLayer registers
 * an engine update handler that slides the dialog down from above the screen. onHideLayer
 * registers another handler that slides it back up and then asks SceneManager to hide the layer.
 * The resume button reaches that slide-out through GameManager.resumeGame, while the menu button
 * calls it directly before loading the menu scene.
 */
package com.talsavo.beachdefence.layers;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.myengine.buttons.ScaleClickedButton;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class PausingLayer extends ManagedLayer {
	/**
	 * Single shared instance returned by getInstance; GameManager.pauseGame shows this same
	 * object.
	 */
	private static final PausingLayer INSTANCE = new PausingLayer();
	private Sprite LayerBG;
	private Sprite sprTitle;

	public static PausingLayer getInstance() {
		return INSTANCE;
	}

	public PausingLayer() {

	}

	public void onLoadLayer() {
		// Builds the nodes only while mHasLoaded is false, so repeated loads don't attach
		// duplicate children or register duplicate touch areas.
		if (!mHasLoaded) {
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);

			// Centred at (400,240) and sized 800x480, so it covers the whole screen in 80% opaque
			// black to dim the game underneath.
			final Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480,
					ResourcesManager.getVBOM());
			fadableBGRect.setColor(0, 0, 0, 0.8f);
			attachChild(fadableBGRect);

			// The sprite's centre starts half its height above y=480, which puts the whole dialog
			// just off the top of the screen; the slide-in handler moves it down from here.
			LayerBG = new Sprite(400, 480
					+ ResourcesManager.getInstance().region_background_dialog
							.getHeight() / 2f,
					ResourcesManager.getInstance().region_background_dialog,
					ResourcesManager.getVBOM());
			attachChild(LayerBG);

			sprTitle = new Sprite(0, 0,
					ResourcesManager.getInstance().region_txtPause,
					ResourcesManager.getVBOM());
			sprTitle.setPosition(LayerBG.getWidth() / 2f - 5,
					LayerBG.getHeight() / 2f + 80);
			LayerBG.attachChild(sprTitle);

			ScaleClickedButton btnMenu = new ScaleClickedButton(
					LayerBG.getWidth() / 2f + 140,
					LayerBG.getHeight() / 2f - 90,
					ResourcesManager.getInstance().region_dialog_buttons
							.getTextureRegion(0), ResourcesManager.getVBOM()) {

				public void onClicked() {
					// The isLoaded check covers only the play call; the camera reset, HUD clear,
					// slide-out and menu load always run.
					if (SFXManager.getInstance().sound_press_button
							.isLoaded())
						SFXManager.getInstance().sound_press_button
								.play();
						GameManager.getInstance().resetCamera();
						GameManager.getInstance().resetGameHUD();
						// Starts the slide-out, whose last step calls SceneManager.hideLayer,
						// while the menu scene loads.
						onHideLayer();
						SceneManager.getInstance().loadMenuScene(true, true);
				}

			};

			ScaleClickedButton btnResume = new ScaleClickedButton(
					LayerBG.getWidth() / 2f - 140,
					LayerBG.getHeight() / 2f - 90,
					ResourcesManager.getInstance().region_dialog_buttons
							.getTextureRegion(1), ResourcesManager.getVBOM()) {

				public void onClicked() {
					if (SFXManager.getInstance().sound_press_button
							.isLoaded())
						SFXManager.getInstance().sound_press_button
								.play();
				// Goes through SceneManager's current layer, which is this layer while paused, so
				// resuming runs the same slide-out as the menu button.
				GameManager.getInstance().resumeGame();

				}
			};

			LayerBG.attachChild(btnMenu);
			LayerBG.attachChild(btnResume);

			// The buttons are children of LayerBG, but they only receive touches once registered
			// here on the layer.
			registerTouchArea(btnResume);
			registerTouchArea(btnMenu);

			setPosition(0, 0);
			setBackground(new Background(Color.BLUE));
		}
	}

	/**
	 * Moves the dialog down at 3000 units per second, clamped at y=240, the screen centre; at 60
	 * fps each frame moves about 50 units. Once the dialog is centred, the next update unregisters
	 * this handler.
	 */
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			if (LayerBG.getY() > 240)
				LayerBG.setY(Math.max(LayerBG.getY() - 3000
						* pSecondsElapsed, 240));
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
			}
		}

		@Override
		public void reset() {

		}
	};

	/**
	 * Moves the dialog up at the same speed until it is back at 480 + height/2, so the next
	 * slide-in starts exactly where this one ends. It then unregisters itself and hides the layer.
	 */
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			if (LayerBG.getY() < 480 + LayerBG.getHeight() / 2f)
				LayerBG.setY(Math.min(LayerBG.getY() + 3000
						* pSecondsElapsed, 480 + LayerBG.getHeight() / 2f));
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}

		@Override
		public void reset() {
		}
	};

	@Override
	public void onUnloadLayer() {
	}

	@Override
	public void onHideLayer() {
		ResourcesManager.getEngine()
				.registerUpdateHandler(mSlideOutUpdateHandler);
	}

	@Override
	public void onShowLayer() {
		ResourcesManager.getEngine()
				.registerUpdateHandler(mSlideInUpdateHandler);
	}

}
