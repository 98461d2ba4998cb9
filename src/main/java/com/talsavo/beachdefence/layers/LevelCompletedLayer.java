/*
 * Shows the level-completed dialog over a dimmed screen, with the same slide-in and slide-out
 * mechanics as the game-over dialog but different content. The dialog sprite starts above the
 * screen and holds a title, left-aligned accuracy, bonus and total score lines, a level label and
 * a next-level button. Showing the layer fills the level label from LevelManager and starts the
 * downward slide. Pressing the button resets the camera and HUD, starts the upward slide, and
 * requests the game scene for the following level. SceneManager hides the layer once the slide-out
 * ends.
 */
package com.talsavo.beachdefence.layers;

import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.LevelManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.myengine.buttons.ScaleClickedButton;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LevelCompletedLayer extends ManagedLayer{
	
	/**
	 * Created eagerly, so the constructor's texture regions and transformerFont must be loaded
	 * before this class is first used.
	 */
	private static final LevelCompletedLayer INSTANCE = new LevelCompletedLayer();
	
	private Sprite sprTitle,LayerBG;
	private Text txtAccuracy,txtTotalScore,txtBonus,txtLevel;
	
	 /**
	  * Moves the dialog down at 3000 units per second, clamped at 240 so it stops centred. It
	  * unregisters itself on the first frame that finds it already there.
	  */
	 IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
			
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if(LayerBG.getY()>240)
				LayerBG.setY(Math.max(LayerBG.getY()-3000*pSecondsElapsed, 240));
			else 
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
		}
	};
	/**
	 * Moves the dialog back up until its bottom edge sits at 480, then unregisters itself and asks
	 * SceneManager to hide the layer.
	 */
	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {
		
		@Override
		public void reset() {
			
		}
		
		@Override
		public void onUpdate(float pSecondsElapsed) {
			if(LayerBG.getY()<LayerBG.getHeight()/2+480)
				LayerBG.setY(Math.min(LayerBG.getY()+3000*pSecondsElapsed, LayerBG.getHeight()/2+480));
			else {
				ResourcesManager.getEngine().unregisterUpdateHandler(this);
				
				SceneManager.getInstance().hideLayer();
			}
		}
	};
	public static LevelCompletedLayer getInstance(){
		return INSTANCE;
	}
	public LevelCompletedLayer(){
		setDisableBack(true);
		Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480, ResourcesManager.getVBOM());
		fadableBGRect.setColor(0, 0, 0, 0.6f);
		attachChild(fadableBGRect);
		
		// starts just above the screen and slides in when shown
		LayerBG = new Sprite(400,480+ResourcesManager.getInstance().region_background_dialog.getHeight()/2,ResourcesManager.getInstance().region_background_dialog, ResourcesManager.getVBOM());
		
		attachChild(LayerBG);
		sprTitle = new Sprite(0,0,ResourcesManager.getInstance().region_txtLevelCompleted, ResourcesManager.getVBOM());
		sprTitle.setPosition(LayerBG.getWidth()/2,LayerBG.getHeight()/2+100);
		LayerBG.attachChild(sprTitle);
		// Capacities are 25, 15 and 20 characters for the accuracy, bonus and total score lines.
		// Text set later must fit, including the label prefix.
		txtAccuracy = new Text(30,LayerBG.getHeight()/2+40, ResourcesManager.transformerFont, "Accuracy: ",25, ResourcesManager.getVBOM());
		txtBonus = new Text(30,LayerBG.getHeight()/2, ResourcesManager.transformerFont, "Bonus: ",15, ResourcesManager.getVBOM());
		txtTotalScore = new Text(30,LayerBG.getHeight()/2-40, ResourcesManager.transformerFont, "Total Score: ",20, ResourcesManager.getVBOM());
		txtLevel = new Text(LayerBG.getWidth()/2,LayerBG.getHeight()+22, ResourcesManager.transformerFont, "Level: ",10, ResourcesManager.getVBOM());
		txtLevel.setColor(Color.WHITE);
		txtLevel.setScale(1.2f);
		
		// An anchor x of 0 makes x = 30 the left edge of each line, so the three lines start flush
		// however long their text grows.
		txtAccuracy.setAnchorCenterX(0);
		txtBonus.setAnchorCenterX(0);
		txtTotalScore.setAnchorCenterX(0);
		txtAccuracy.setColor(Color.BLACK);
		txtBonus.setColor(Color.BLACK);
		txtTotalScore.setColor(Color.BLACK);
		
		LayerBG.attachChild(txtAccuracy);
		LayerBG.attachChild(txtBonus);
		LayerBG.attachChild(txtTotalScore);
		LayerBG.attachChild(txtLevel);
		
		// Uses tile 1 of the tiled back/next region, while the game-over dialog passes the whole
		// tiled region.
		ScaleClickedButton btnNextLevel = new ScaleClickedButton(LayerBG.getWidth()/2,LayerBG.getHeight()/2-90, ResourcesManager.getInstance().region_btnBackNext.getTextureRegion(1), ResourcesManager.getVBOM()){
			@Override 
			public void onClicked(){
				GameManager.getInstance().resetCamera();
				GameManager.getInstance().resetGameHUD();
				LevelCompletedLayer.this.onHideLayer();
				// The next level is the current level plus one, so finishing level 3 loads level
				// 4.
				SceneManager.getInstance().loadGameScene(LevelManager.getInstance().getCurrentLevel()+1);
			}
		};
		LayerBG.attachChild(btnNextLevel);
		registerTouchArea(btnNextLevel);
		
		this.setPosition(0, 0);
		this.setBackground(new Background(Color.BLUE));
	}
	@Override
	public void onLoadLayer(){
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	@Override
	public void onHideLayer(){
		ResourcesManager.getEngine().registerUpdateHandler(mSlideOutUpdateHandler);
	}
	@Override
	public void onShowLayer(){
		txtLevel.setText("Level "+LevelManager.getInstance().getCurrentLevel());
		ResourcesManager.getEngine().registerUpdateHandler(mSlideInUpdateHandler);
	}
	@Override
	public void onUnloadLayer() {
		
	}
	/**
	 * These getters let the caller fill in accuracy, bonus and score. The layer only ever writes
	 * the level label itself.
	 */
	public Text getTextAccuracy(){
		return txtAccuracy;
	}
	public Text getTextBonus(){
		return txtBonus;
	}
	public Text getTextTotalScore(){
		return txtTotalScore;
	}

}
