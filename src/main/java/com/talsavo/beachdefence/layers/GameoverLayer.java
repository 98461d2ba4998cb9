/*
 * Shows the game-over dialog as an overlay: a half-transparent black rectangle dims the whole
 * 800x480 view while a dialog sprite carrying the title, score, level label and menu button slides
 * down from above the screen. Showing the layer sets the level label from LevelManager and starts
 * the slide-in handler. Hiding it starts the slide-out handler, which asks SceneManager to hide
 * the layer only once the dialog is fully off screen. The total score text is exposed so other
 * code can fill it in.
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

public class GameoverLayer extends ManagedLayer{
	
	/**
	 * Built when the class is first used, so the dialog and font resources read by the constructor
	 * must already be loaded in ResourcesManager.
	 */
	private static final GameoverLayer INSTANCE = new GameoverLayer();
	
	private Sprite sprTitle,LayerBG;
	private Text txtTotalScore,txtLevel;
	
	 /**
	  * Each frame moves the dialog down by 3000 units per second, and Math.max stops it exactly at
	  * 240, the vertical centre. For example, a 0.02 s frame from y 300 gives max(240, 240) = 240,
	  * and the next frame unregisters the handler.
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
	 * Mirror of the slide-in: it moves up until the dialog's bottom edge reaches 480, just above
	 * the screen, and only then hands off to SceneManager.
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
	public static GameoverLayer getInstance(){
		return INSTANCE;
	}
	public GameoverLayer(){
		setDisableBack(true);
		Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480, ResourcesManager.getVBOM());
		fadableBGRect.setColor(0, 0, 0, 0.6f);
		attachChild(fadableBGRect);
		
		// starts just above the screen and slides in when shown
		LayerBG = new Sprite(400,ResourcesManager.getInstance().region_background_dialog.getHeight()/2+480,ResourcesManager.getInstance().region_background_dialog, ResourcesManager.getVBOM());
		
		attachChild(LayerBG);
		sprTitle = new Sprite(0,0,ResourcesManager.getInstance().region_txtGameover, ResourcesManager.getVBOM());
		sprTitle.setPosition(LayerBG.getWidth()/2,LayerBG.getHeight()/2+100);
		LayerBG.attachChild(sprTitle);
		txtTotalScore = new Text(LayerBG.getWidth()/2, LayerBG.getHeight()/2, ResourcesManager.transformerFont, "Total Score: ",20, ResourcesManager.getVBOM());
		// Placed 22 units above the dialog's top edge, with room for 10 characters, so "Level "
		// leaves four digits for the level number.
		txtLevel = new Text(LayerBG.getWidth()/2,LayerBG.getHeight()+22, ResourcesManager.transformerFont, "Level: ",10, ResourcesManager.getVBOM());
		txtLevel.setColor(Color.WHITE);
		txtLevel.setScale(1.2f);
		txtTotalScore.setColor(Color.BLACK);
		txtTotalScore.setScale(1.6f);
		
		LayerBG.attachChild(txtTotalScore);
		LayerBG.attachChild(txtLevel);
		// The slide-out handler is registered before the menu scene load is requested, so the
		// dialog animates away and is then hidden.
		ScaleClickedButton  btnMenu  = new ScaleClickedButton (LayerBG.getWidth()/2,LayerBG.getHeight()/2-90, ResourcesManager.getInstance().region_btnBackNext, ResourcesManager.getVBOM()){
			@Override 
			public void onClicked(){
				GameManager.getInstance().resetCamera();
				GameManager.getInstance().resetGameHUD();
				GameoverLayer.this.onHideLayer();
				SceneManager.getInstance().loadMenuScene(true,true);
			}
		};
		LayerBG.attachChild(btnMenu);
		registerTouchArea(btnMenu);
		this.setPosition(0, 0);
		this.setBackground(new Background(Color.BLUE));
	}
	@Override
	public void onLoadLayer(){
		// Touch-area binding keeps the press tied to the button while the finger moves off it.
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
	 * The layer never writes this text after construction, so callers must set the score before or
	 * while it is shown.
	 */
	public Text getTextTotalScore(){
		return txtTotalScore;
	}

}
