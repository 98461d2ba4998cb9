/*
 * Shows a dimmed full-screen overlay with the current level number before play begins, and any
 * touch-down on it hides the overlay and starts the game scene. The constructor builds everything.
 * onShowLayer refreshes the level text from LevelManager, and onHideLayer hides the layer and then
 * starts the scene.
 */
package com.talsavo.beachdefence.layers;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.LevelManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class StartingLayer extends ManagedLayer {
	private static final StartingLayer INSTANCE = new StartingLayer();
	private Text TitleText;

	public static StartingLayer getInstance() {
		return INSTANCE;
	}

	public StartingLayer() {
		// Centred on the layer's origin, so with the layer placed at (400,240) it covers the whole
		// 800x480 screen and catches every touch.
		Rectangle fadableBGRect = new Rectangle(0, 0, 800, 480,
				ResourcesManager.getVBOM()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Reacts only on action-down, so one tap starts the game once rather than
					// again on move or up events.
					onHideLayer();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		fadableBGRect.setColor(0, 0, 0, 0.6f);
		attachChild(fadableBGRect);

		registerTouchArea(fadableBGRect);

		// Capacity is 10 characters: "Level " uses 6, leaving room for up to four digits.
		TitleText = new Text(0, 0, ResourcesManager.mainFont,
				"Level 10", 10, ResourcesManager.getVBOM());
		// Places the text at the middle of the 800x480 rectangle it is attached to.
		TitleText.setPosition(400, 240);
		fadableBGRect.attachChild(TitleText);

		setPosition(400, 240);

	}

	@Override
	public void onLoadLayer() {
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	@Override
	public void onUnloadLayer() {

	}

	@Override
	public void onHideLayer() {
		SceneManager.getInstance().hideLayer();
		GameManager.getInstance().getGameScene().start();
	}

	@Override
	public void onShowLayer() {
		// Reads the level at show time, so LevelManager.setLevel has to run before this layer is
		// shown.
		TitleText.setText("Level " + LevelManager.getInstance().getCurrentLevel());
	}

	public Text getTextLevel() {
		return TitleText;
	}
}
