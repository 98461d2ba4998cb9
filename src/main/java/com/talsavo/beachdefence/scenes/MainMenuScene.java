/*
 * Builds the main menu: a background sprite, a menu child scene of five scaling sprite items, a
 * sound toggle and an exit confirmation dialog. onMenuItemClicked sends each click, by item ID, to
 * start a game, open help, open a web page or show the online leaderboard. The back key reads the
 * leaderboard flag: if it is set, the menu child scene is restored and the flag cleared, otherwise
 * the exit dialog opens. The flag is only cleared inside this class; setLeaderboardShowed is
 * public so it can be set from outside.
 */
package com.talsavo.beachdefence.scenes;

import android.content.Intent;
import android.net.Uri;

import com.talsavo.beachdefence.R;
import com.talsavo.beachdefence.managers.GameManager;
import com.talsavo.beachdefence.managers.ResourcesManager;
import com.talsavo.beachdefence.managers.SFXManager;
import com.talsavo.beachdefence.managers.SceneManager;
import com.talsavo.beachdefence.services.AdvertisingManager;
import com.talsavo.myengine.buttons.TwoSpriteButton;
import com.talsavo.myengine.dialog.CustomDialog;
import com.talsavo.myengine.services.LeaderboardManager;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------
    private MenuScene menuChildScene;
    /**
     * IDs are matched in the switch of onMenuItemClicked, so they only need to be distinct; 2 is
     * not used.
     */
    private final int MENU_PLAY = 0;
    private final int MENU_HOW_TO = 1;
    private final int MENU_HIGHSCORES = 3;
    private final int MENU_FACEBOOK = 4;
    private final int MENU_MORE_GAMES = 5;
    /**
     * Built in createScene, so the back key must not reach this scene before createScene has run.
     */
    private CustomDialog exitDialog;
    /**
     * While true, the back key returns to the menu items instead of asking to exit.
     */
    private boolean isLeaderboardShowed = false;

    // ---------------------------------------------
    // METHODS FROM SUPERCLASS
    // ---------------------------------------------

    @Override
    public void createScene() {
        // The background is attached first so it is drawn beneath the sound button added after it.
        createBackground();
        createMenuChildScene();
        createSoundButton();

        exitDialog = new CustomDialog("Exit Game", "Do you want to exit?", "No", "Yes",
                ResourcesManager.getActivity(), true) {
            @Override
            public void doYesMethod() {
                // Yes ends the whole process; the empty No handler leaves the menu as it was.
                System.exit(0);
            }

            @Override
            public void doNoMethod() {
            }
        };

    }

    @Override
    public void onBackKeyPressed() {
        if (isLeaderboardShowed)
            setMenuChildScene();
        else
            exitDialog.show();

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void unloadScene() {
        SceneManager.getInstance().unloadScene(this);
    }

    // ---------------------------------------------
    // FUNCTIONS
    // ---------------------------------------------

    private void createBackground() {
        attachChild(new Sprite(400, 240,
                ResourcesManager.getInstance().region_menu_background, ResourcesManager.getVBOM()));
    }

    private void createMenuChildScene() {
        // The menu lives in a child scene, drawn over this scene while it is set as child.
        menuChildScene = new MenuScene(ResourcesManager.getCamera());
        menuChildScene.setPosition(0, 0);

        // ScaleMenuItemDecorator takes the selected scale, then the unselected one: Play rests at
        // 1.2 and grows to 1.4 while touched, the others rest at 1.0 and grow to 1.2. Tile indices
        // 0 to 4 are independent of the item IDs: tile 4 is How-To, whose ID is 1.
        final IMenuItem item_menuPlay = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY,
                ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(0), ResourcesManager.getVBOM()),
                1.4f, 1.2f);

        final IMenuItem item_menuHighScores = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HIGHSCORES,
                ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(1), ResourcesManager.getVBOM()),
                1.2f, 1.0f);

        final IMenuItem item_menuFacebook = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_FACEBOOK,
                ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(2), ResourcesManager.getVBOM()),
                1.2f, 1.0f);

        final IMenuItem item_menuMoreGames = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MORE_GAMES,
                ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(3), ResourcesManager.getVBOM()),
                1.2f, 1.0f);

        final IMenuItem item_menuHowTo = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HOW_TO,
                ResourcesManager.getInstance().region_menu_buttons.getTextureRegion(4), ResourcesManager.getVBOM()),
                1.2f, 1.0f);


        menuChildScene.addMenuItem(item_menuPlay);
        menuChildScene.addMenuItem(item_menuHighScores);
        menuChildScene.addMenuItem(item_menuMoreGames);
        menuChildScene.addMenuItem(item_menuFacebook);
        menuChildScene.addMenuItem(item_menuHowTo);

        // Item positions are set after buildAnimations, which lays items out with the menu's own
        // animator; setting them earlier would be overwritten.
        menuChildScene.buildAnimations();
        // With the menu's background off, this scene's background sprite shows through.
        menuChildScene.setBackgroundEnabled(false);

        // Play sits at the centre point; the four small buttons share y 135 and are 170 apart,
        // from 145 through 315 and 485 to 655.
        item_menuPlay.setPosition(400, 240);
        item_menuHighScores.setPosition(315, 135);
        item_menuFacebook.setPosition(485, 135);
        item_menuMoreGames.setPosition(655, 135);
        item_menuHowTo.setPosition(145, 135);


        menuChildScene.setOnMenuItemClickListener(this);

        setChildScene(menuChildScene);
    }

    private void createSoundButton() {
        // The button starts in the state that matches the stored sound setting. Pressing mutes
        // music and sounds together, releasing unmutes both and plays the click sound.
        TwoSpriteButton btnSound = new TwoSpriteButton(720, 400, ResourcesManager.getInstance().region_menu_btnSound,
                SFXManager.getInstance().isSoundMuted(), ResourcesManager.getVBOM()) {
            @Override
            public void onPressed() {
                SFXManager.getInstance().setMusicMuted(true, true);
                SFXManager.getInstance().setSoundsMuted(true, true);
            }

            @Override
            public void onReleased() {
                if (SFXManager.getInstance().sound_press_button.isLoaded())
                    SFXManager.getInstance().sound_press_button.play();
                SFXManager.getInstance().setMusicMuted(false, true);
                SFXManager.getInstance().setSoundsMuted(false, true);
            }
        };
        attachChild(btnSound);
        registerTouchArea(btnSound);
    }

    // ---------------------------------------------
    // TOUCH EVENTS
    // ---------------------------------------------

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        // Every click plays the sound, including an ID the switch does not know.
        if (SFXManager.getInstance().sound_press_button.isLoaded())
            SFXManager.getInstance().sound_press_button.play();

        switch (pMenuItem.getID()) {
            case MENU_PLAY:

                // A new game starts from 0; Next carries the total from level to level.
                GameManager.getInstance().resetGame();
                SceneManager.getInstance().loadGameScene(1);
                return true;

            case MENU_HOW_TO:

                // Starts loading an ad now so that HelpScene's back key can show it when the
                // player leaves.
                AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());
                SceneManager.getInstance().loadHelpScene();
                return false;

            case MENU_FACEBOOK:

                redirectLink("https://www.facebook.com/SampleStudioGame");

                return true;

            case MENU_MORE_GAMES:
                redirectLink("https://play.google.com/store/apps/developer?id=SampleStudio");

                return true;

            case MENU_HIGHSCORES:

                // Not signed in: the delayed-post flag is set, sign-in starts, and no leaderboard
                // is shown on this click.
                if (!LeaderboardManager.getInstance().isSigned()) {
                    LeaderboardManager.getInstance().setIsDelayPosted(true);
                    ResourcesManager.getActivity().mHelper.beginUserInitiatedSignIn();
                    return true;
                }

                // A best score above 0 is submitted before the leaderboard opens; a score of 0 is
                // never submitted, and both branches open the same leaderboard.
                if (GameManager.getInstance().getMaxScore() > 0) {
                    ResourcesManager.getActivity().postSubmitScore(ResourcesManager.getActivity().getString(R.string.leaderboard_score), GameManager.getInstance().getMaxScore());
                    ResourcesManager.getActivity().postShowLeaderboard(ResourcesManager.getActivity().getString(R.string.leaderboard_score));
                } else
                    ResourcesManager.getActivity().postShowLeaderboard(ResourcesManager.getActivity().getString(R.string.leaderboard_score));

                return true;

            default:

                return false;

        }
    }

    /**
     * Called by the back key to put the menu items back and clear the leaderboard flag.
     */
    public void setMenuChildScene() {
        setLeaderboardShowed(false);
        setChildScene(menuChildScene);

    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, usually a browser, through the game
     * activity.
     */
    public void redirectLink(String url) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResourcesManager.getActivity().startActivity(browse);
    }

    public boolean isLeaderboardShowed() {
        return isLeaderboardShowed;
    }

    public void setLeaderboardShowed(boolean isLeaderboardShowed) {
        this.isLeaderboardShowed = isLeaderboardShowed;
    }
}
