/*
 * Holds, as one eagerly built instance, the activity, engine, camera and vertex buffer manager
 * given to setup, and loads every texture region, font and saved sound setting the game reads
 * through its public fields. setup must run before any loader, and before SFXManager is first
 * touched, because both read the activity and engine stored here. loadAllResources runs in a fixed
 * order: preferences first, which push volume and mute state into SFXManager, then two fonts, then
 * dialog, menu and game textures. Each region gets its own atlas sized to its image and uploaded
 * at once. The null checks make repeat calls skip anything already built.
 */
package com.talsavo.beachdefence.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.talsavo.beachdefence.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * Class helper for loading any Textures, Fonts or other Resources that
 * are needed for the game
 * 
 */
public class ResourcesManager
{
	// Resources necessary for Splash Scene
	public ITextureRegion region_splash;
	// Resources for Menu Scene
	public ITextureRegion region_menu_background;
	/**
	 * Cut from buttons.png as 1 column by 5 rows, so the five tiles are stacked vertically.
	 */
	public ITiledTextureRegion region_menu_buttons;
	/**
	 * Cut as 2 columns by 1 row, giving two tiles side by side.
	 */
	public ITiledTextureRegion region_menu_btnSound;
	// Resources shared between game scenes
	public ITiledTextureRegion region_dialog_buttons;
	// Resources for Game Scene
	public ITextureRegion region_help;
	public ITextureRegion region_game_background;
	public ITextureRegion region_background_dialog;
	public ITextureRegion region_game_pausingLayer;
	public ITextureRegion region_btnPause;
	public ITextureRegion region_txtGameover;
	public ITextureRegion region_txtLevelCompleted;
	public ITextureRegion region_txtPause;

	public ITextureRegion region_dais;
	public ITextureRegion region_btnBullet;
	public ITextureRegion region_btnRocket;
	public ITiledTextureRegion region_tank;
	public ITiledTextureRegion region_enemy_plane;
	public ITiledTextureRegion region_moto;
	public ITextureRegion region_redBlood;
	public ITextureRegion region_greenBlood;
	public ITextureRegion region_soldierBlood;
	public ITextureRegion region_screenBlood;
	public ITiledTextureRegion region_soldier;
	/**
	 * Assigned only in loadData, so it and getSharedPreference stay null until loadAllResources
	 * has run; SFXManager's preference writes go through it.
	 */
	private SharedPreferences pref;

	/**
	 * Keys in the GameSettings preferences file; loadData reads them with defaults of 1.0f for
	 * volumes and false for mute flags, and SFXManager writes back under the same keys.
	 */
	public static final String SOUNDS_VOLUME_PREFS = "Sound";
	public static final String MUSICS_VOLUME_PREFS = "Music";
	public static final String SOUNDS_MUTED = "Sound_Muted";
	public static final String MUSIC_MUTED = "Music_Muted";
	public static final String SHARED_PREFS_MAIN = "GameSettings";
	/**
	 * Static, so a font built once survives further loadAllResources calls; loadFonts builds each
	 * only while it is null.
	 */
	public static Font mainFont;
	public static Font transformerFont;

	public ITextureRegion region_ship;

	public ITiledTextureRegion region_smoke;
	public ITiledTextureRegion region_bonus_plane;
	public ITextureRegion region_cross_view;
	public ITextureRegion region_game_gun;

	public ITiledTextureRegion region_bonus;

	public ITextureRegion region_gun_fire;

	public ITextureRegion region_sprRocket;
	public ITextureRegion region_rocket;
	public ITiledTextureRegion region_bomb;

	public ITiledTextureRegion region_btnBackNext;

	// ---------------------------------------------
	// INSTANCE
	// ---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * The instance is created when the class loads, so this never returns null, but its fields
	 * stay null until setup and the loaders run.
	 */
	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private float FontTextureWidth = 0;
	private float FontTextureHeight = 0;
	/**
	 * Number of lines the measured character string is notionally wrapped into when sizing a font
	 * atlas; getFont recomputes it on every call.
	 */
	private int FontTextureRows;

	/**
	 * String measured as a single line by updateTextBounds to size the font atlas; the Font itself
	 * is built without this list.
	 */
	private static String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";
	/**
	 * Adds 4% to both atlas dimensions so glyphs that overrun their measured bounds still fit.
	 */
	private static float FONT_TEXTURE_PADDING_RATIO = 1.04f;
	private BitmapTextureAtlas splashTextureAtlas;

	private Engine engine;
	private GameActivity activity;
	private BoundCamera camera;
	private VertexBufferObjectManager vbom;

	/**
	 * Shared scratch rectangle overwritten by each updateTextBounds call and read by getFont
	 * straight afterwards.
	 */
	private Rect mTextBounds = new Rect();
	private Paint mPaint;

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public static void setup(GameActivity pActivity, Engine pEngine,
			BoundCamera camera, VertexBufferObjectManager vbom)
	{
		// Stores the references on the singleton; every loader and SFXManager's constructor read
		// them, so this call must come first.
		ResourcesManager.getInstance().activity = pActivity;
		ResourcesManager.getInstance().engine = pEngine;
		ResourcesManager.getInstance().camera = camera;
		ResourcesManager.getInstance().vbom = vbom;
	}

	public static Engine getEngine()
	{
		return getInstance().engine;
	}

	public static GameActivity getActivity()
	{
		return getInstance().activity;
	}

	public static BoundCamera getCamera()
	{
		return getInstance().camera;
	}

	public static VertexBufferObjectManager getVBOM()
	{
		return getInstance().vbom;
	}

	public SharedPreferences getSharedPreference()
	{
		return this.pref;
	}

	// ---------------------------------------------
	// LOAD SPLASH RESOURCES
	// ---------------------------------------------

	public void loadSplashTextures()
	{
		// The base path is a static factory setting, and getLimitableTR and getLimitableTTR read
		// it later, so each load group resets it before building regions.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(),
				367, 225, TextureOptions.BILINEAR);
		region_splash = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashTextureAtlas, activity,
						"splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Only valid after loadSplashTextures, since the atlas field is set to null here and is not
	 * rebuilt until the next load.
	 */
	public void unloadSplashTextures()
	{
		splashTextureAtlas.unload();
		splashTextureAtlas = null;
		region_splash = null;
	}

	// ---------------------------------------------
	// LOAD ALL GAME RESOURCES
	// ---------------------------------------------

	public void loadAllResources()
	{
		// load data
		loadData();
		// load fonts
		loadFonts();
		// load shared textures
		loadSharedTextures();
		// load menu resources
		loadMenuTextures();
		// load game resources
		loadGameTextures();
	}

	/**
	 * Volumes are stored before the mute flags, so setSoundsMuted(false, false) hands the
	 * just-read volume to the sound manager; for example a stored Sound of 0.5 and Sound_Muted
	 * false give a master volume of 0.5, while Sound_Muted true gives 0. The false argument stops
	 * the value just read from being written straight back.
	 */
	private void loadData()
	{
		// getInstance().activity is the same object as this.activity, since this class has a
		// single instance.
		pref = getInstance().activity.getSharedPreferences(SHARED_PREFS_MAIN,
				Context.MODE_PRIVATE);

		// set sound data
		SFXManager.getInstance().setCurrentSoundVolume(
				pref.getFloat(SOUNDS_VOLUME_PREFS, 1.0f));
		SFXManager.getInstance().setCurrentMusicVolume(
				pref.getFloat(MUSICS_VOLUME_PREFS, 1.0f));
		// mute if necessary
		SFXManager.getInstance().setSoundsMuted(
				pref.getBoolean(SOUNDS_MUTED, false), false);
		SFXManager.getInstance().setMusicMuted(
				pref.getBoolean(MUSIC_MUTED, false), false);

		// set max score data
		GameManager.getInstance().initMaxScore();

	}

	/**
	 * The 36 and 27 sizes are passed to getFont, which measures DEFAULT_CHARS at that size to
	 * choose each atlas size.
	 */
	private void loadFonts()
	{
		if (mainFont == null)
		{
			mainFont = getFont(Typeface.createFromAsset(activity.getAssets(),
					"fonts/utmcookies.ttf"), 36, true);
			// Uploads the font's atlas; fonts are built and loaded once per process because the
			// fields are static.
			mainFont.load();
		}

		if (transformerFont == null)
		{
			transformerFont = getFont(
					Typeface.createFromAsset(activity.getAssets(),
							"fonts/transformer.ttf"), 27, true);
			transformerFont.load();
		}
	}

	// ---------------------------------------------
	// LOAD SHARED TEXTURES
	// ---------------------------------------------

	private void loadSharedTextures()
	{
		// Dialog buttons come from gfx/ and are built here, before menu and game textures, because
		// both menu and game scenes use them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		if (region_dialog_buttons == null)
		{
			// Cut as 1 column by 2 rows, one tile above the other.
			region_dialog_buttons = getLimitableTTR("dialog_buttons.png", 1, 2,
					TextureOptions.BILINEAR);
		}
	}

	// ---------------------------------------------
	// LOAD MENU TEXTURES
	// ---------------------------------------------

	private void loadMenuTextures()
	{
		// Reset so the background.png below resolves in gfx/menu/, a different file from the game
		// background of the same name.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		if (region_menu_background == null)
		{
			region_menu_background = getLimitableTR("background.png",
					TextureOptions.BILINEAR);
		}

		if (region_menu_btnSound == null)
		{
			region_menu_btnSound = getLimitableTTR("btn_sound.png", 2, 1,
					TextureOptions.BILINEAR);
		}

		if (region_menu_buttons == null)
		{
			region_menu_buttons = getLimitableTTR("buttons.png", 1, 5,
					TextureOptions.BILINEAR);
		}
	}

	// ---------------------------------------------
	// LOAD GAME TEXTURES
	// ---------------------------------------------

	private void loadGameTextures()
	{
		// Every region in this method resolves against gfx/game/, and getLimitableTR reads the
		// path at each call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		if (region_game_background == null)
		{
			region_game_background = getLimitableTR("background.png",
					TextureOptions.BILINEAR);
		}

		if (region_background_dialog == null)
		{
			region_background_dialog = getLimitableTR("background_dialog.png",
					TextureOptions.BILINEAR);
		}

		if (region_game_pausingLayer == null)
		{
			region_game_pausingLayer = getLimitableTR("pausing_layer.png",
					TextureOptions.BILINEAR);
		}

		if (region_game_gun == null)
		{
			region_game_gun = getLimitableTR("gun.png", TextureOptions.BILINEAR);
		}

		if (region_cross_view == null)
		{
			region_cross_view = getLimitableTR("cross_view.png",
					TextureOptions.BILINEAR);
		}

		if (region_btnBullet == null)
		{
			region_btnBullet = getLimitableTR("btn_bullet.png",
					TextureOptions.BILINEAR);
		}

		if (region_btnRocket == null)
		{
			region_btnRocket = getLimitableTR("btn_rocket.png",
					TextureOptions.BILINEAR);
		}

		if (region_btnPause == null)
		{
			region_btnPause = getLimitableTR("btn_pause.png",
					TextureOptions.BILINEAR);
		}

		if (region_sprRocket == null)
		{
			region_sprRocket = getLimitableTR("spr_rocket.png",
					TextureOptions.BILINEAR);
		}

		if (region_gun_fire == null)
		{
			region_gun_fire = getLimitableTR("gun_fire.png",
					TextureOptions.BILINEAR);
		}

		if (region_rocket == null)
		{
			region_rocket = getLimitableTR("rocket.png",
					TextureOptions.BILINEAR);
		}

		if (region_ship == null)
		{
			region_ship = getLimitableTR("ship.png", TextureOptions.BILINEAR);
		}

		if (region_redBlood == null)
		{
			region_redBlood = getLimitableTR("blood_red.png",
					TextureOptions.BILINEAR);
		}

		if (region_greenBlood == null)
		{
			region_greenBlood = getLimitableTR("blood_green.png",
					TextureOptions.BILINEAR);
		}
		if (region_soldierBlood == null)
		{
			region_soldierBlood = getLimitableTR("blood_soldier.png",
					TextureOptions.BILINEAR);
		}
		if (region_screenBlood == null)
		{
			region_screenBlood = getLimitableTR("blood_screen.png",
					TextureOptions.BILINEAR);
		}

		if (region_txtGameover == null)
		{
			region_txtGameover = getLimitableTR("gameover.png",
					TextureOptions.BILINEAR);
		}

		if (region_txtLevelCompleted == null)
		{
			region_txtLevelCompleted = getLimitableTR("level_completed.png",
					TextureOptions.BILINEAR);
		}

		if (region_txtPause == null)
		{
			region_txtPause = getLimitableTR("pause.png", TextureOptions.BILINEAR);
		}

		if (region_dais == null)
		{
			region_dais = getLimitableTR("dais.png", TextureOptions.BILINEAR);
		}

		if (region_help == null)
		{
			region_help = getLimitableTR("how_to.png", TextureOptions.BILINEAR);
		}

		if (region_btnBackNext == null)
		{
			region_btnBackNext = getLimitableTTR("btn_back_next.png", 2, 1,
					TextureOptions.BILINEAR);
		}
		
		// A 1 by 1 grid gives a tiled region with one tile covering the whole image.
		if(region_tank == null)
		{
			region_tank = getLimitableTTR("tank.png", 1, 1,
					TextureOptions.BILINEAR);
		}
		
		if(region_enemy_plane == null)
		{
			region_enemy_plane = getLimitableTTR("enemy_plane.png", 1, 1,
					TextureOptions.BILINEAR);
		}
		
		if(region_moto == null)
		{
			region_moto = getLimitableTTR("moto.png", 1, 1,
					TextureOptions.BILINEAR);
		}
		
		if(region_soldier == null)
		{
			// Ten frames in a 5 by 2 grid, indexed row by row: index = row * 5 + column.
			region_soldier = getLimitableTTR("soldier.png", 5, 2,
					TextureOptions.BILINEAR);
		}
		
		if(region_bonus_plane == null)
		{
			region_bonus_plane = getLimitableTTR("bonus_plane.png", 1, 1,
					TextureOptions.BILINEAR);
		}
		
		if(region_smoke == null)
		{
			// Three frames side by side.
			region_smoke = getLimitableTTR("smoke.png", 3, 1,
					TextureOptions.BILINEAR);
		}
		
		if(region_bomb == null)
		{
			// Four frames side by side.
			region_bomb = getLimitableTTR("bomb.png", 4, 1,
					TextureOptions.BILINEAR);
		}
		
		if(region_bonus == null)
		{
			region_bonus = getLimitableTTR("bonus.png", 2, 1,
					TextureOptions.BILINEAR);
		}
	}

	/**
	 * Util Methods
	 * 
	 * @param pSize
	 *            font size
	 * @param pAntiAlias
	 *            antialias?
	 * @return Font
	 */

	public Font getFont(Typeface pTypeface, float pSize, boolean pAntiAlias)
	{
		return getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
	}

	/**
	 * Measures the characters on one line, then reshapes that strip into a roughly square block.
	 * Example: bounds 2000 wide and 50 high give sqrt(40) ≈ 6.32, rounded to 6 rows, so the atlas
	 * is 2000 / 6 * 1.04 ≈ 346 wide and 50 * 6 * 1.04 = 312 high. The sizes are written to
	 * instance fields, so concurrent calls would share them.
	 */
	public Font getFont(Typeface pTypeface, float pSize, boolean pAntiAlias,
			String pCharsToUse)
	{
		updateTextBounds(pTypeface, pSize, pAntiAlias, pCharsToUse);

		// Subtracts left and top again from the measured width and height; with a negative top, as
		// text above the baseline gives, the height grows.
		FontTextureWidth = mTextBounds.width() - mTextBounds.left;
		FontTextureHeight = mTextBounds.height() - mTextBounds.top;

		// Math.round on a double returns a long, hence the int cast.
		FontTextureRows = (int) Math.round(Math.sqrt(FontTextureWidth
				/ FontTextureHeight));

		FontTextureWidth = FontTextureWidth / FontTextureRows
				* FONT_TEXTURE_PADDING_RATIO;
		FontTextureHeight = FontTextureHeight * FontTextureRows
				* FONT_TEXTURE_PADDING_RATIO;

		// The atlas uses 32-bit RGBA with bilinear filtering, and the glyphs are drawn white.
		return new Font(engine.getFontManager(),
				new BitmapTextureAtlas(engine.getTextureManager(),
						(int) FontTextureWidth, (int) FontTextureHeight,
						BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR),
				pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
	}

	/**
	 * Builds a new Paint on each call and writes the bounds of the whole string into mTextBounds.
	 */
	private void updateTextBounds(Typeface pTypeface, float pSize,
			boolean pAntiAlias, String pCharacterAsString)
	{
		mPaint = new Paint();
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.getTextBounds(pCharacterAsString, 0,
				pCharacterAsString.length(), mTextBounds);
	}

	/**
	 * Builds an atlas exactly the size of the image at the current asset base path, with one
	 * region covering all of it; an 800 by 480 PNG gives an 800 by 480 atlas and a region at 0,0
	 * of that size. The atlas is uploaded before returning, so the region can be drawn at once.
	 */
	private TextureRegion getLimitableTR(String pTextureRegionPath,
			TextureOptions pTextureOptions)
	{
		IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(
				activity.getAssets(),
				BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()
						+ pTextureRegionPath);

		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(),
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

		TextureRegion textureRegion = new TextureRegion(bitmapTextureAtlas,
				0.0f, 0.0f, bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), false);

		bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
		bitmapTextureAtlas.load();

		return textureRegion;
	}

	/**
	 * Splits one image into a pColumns by pRows grid of equal tiles in its own atlas. Tile sizes
	 * use integer division, so leftover pixels at the right or bottom edge belong to no tile.
	 * Example: soldier.png at 500 by 200 with 5 by 2 gives 100 by 100 tiles; row 1, column 2 is
	 * index 7 at x 200, y 100.
	 */
	private TiledTextureRegion getLimitableTTR(String pTiledTextureRegionPath,
			int pColumns, int pRows, TextureOptions pTextureOptions)
	{
		IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(
				activity.getAssets(),
				BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()
						+ pTiledTextureRegionPath);

		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(),
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

		// One slot per tile; row * pColumns + column gives each pair a distinct index, so the
		// loops fill every slot exactly once.
		ITextureRegion[] textureRegions = new ITextureRegion[pColumns * pRows];

		int tileWidth = bitmapTextureAtlas.getWidth() / pColumns;
		int tileHeight = bitmapTextureAtlas.getHeight() / pRows;

		int tileIndex;
		int x;
		int y;

		for (int tileColumn = 0; tileColumn < pColumns; tileColumn++)
		{
			for (int tileRow = 0; tileRow < pRows; tileRow++)
			{
				// The outer loop runs over columns, but the index is row-major, so frames run left
				// to right along a row before moving to the next row.
				tileIndex = tileRow * pColumns + tileColumn;

				x = tileColumn * tileWidth;
				y = tileRow * tileHeight;

				textureRegions[tileIndex] = new TextureRegion(bitmapTextureAtlas,
						x, y, tileWidth, tileHeight, false);
			}
		}

		TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(
				bitmapTextureAtlas, false, textureRegions);

		// The image is placed at 0,0 after the tile regions are defined, then the atlas is
		// uploaded.
		bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
		bitmapTextureAtlas.load();

		return tiledTextureRegion;
	}
}
