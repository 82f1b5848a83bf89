/*
 * Builds and drives the main menu. initialize loads fonts and the menu atlas, builds key-to-name
 * and key-to-image maps for backgrounds and characters, and creates buttons that all share one
 * click listener. It then reads the saved choices and lays everything out in the table. Clicks
 * only change the current-key and sound fields and write them through the preferences manager;
 * update then copies those fields into the background label, character image and sound button.
 * initialize must run before update, which reads widgets and maps that start null, and the
 * best-score dialog is built lazily from the positions of buttons already laid out.
 */
package i19p87.games.birds_adventures.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import i19p87.games.birds_adventures.BirdAdventuresGame;
import i19p87.games.birds_adventures.actors.DialogBox;
import i19p87.games.birds_adventures.interfaces.AppRateListener;
import i19p87.games.birds_adventures.interfaces.PreferencesManager;
import i19p87.games.birds_adventures.objects.BackgroundKey;
import i19p87.games.birds_adventures.objects.CharacterKey;
import i19p87.games.birds_adventures.objects.ResourceKey;
import i19p87.games.birds_adventures.objects.StringKey;
import i19p87.games.birds_adventures.utils.GamePreferences;
import i19p87.games.birds_adventures.utils.GameResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuScreen extends BaseScreen
{
	/**
	 * Height of the best-score dialog; the pad constants below are only used for spacing in
	 * fillScreenTable.
	 */
	private static final float DIALOG_HEIGHT = 100;
	private static final float SMALL_PAD = 5;
	private static final float AVERAGE_PAD = 50;
	private static final float LARGE_PAD = 80;
	
	private final BirdAdventuresGame mGame;
	
	private Label mLabelBackground;
	private Image mImageCharacter;
	private Button mButtonPlay;
	private Button mButtonPreviousCharacter;
	private Button mButtonNextCharacter;
	private Button mButtonPreviousBackground;
	private Button mButtonNextBackground;
	private Button mButtonScore;
	private Button mButtonRate;
	private Button mButtonSound;
	private DialogBox mBestScoreDialog;
	
	private TextureAtlas mTextureAtlas;
	private GameResources mResourcesManager;
	private PreferencesManager mPreferencesManager;
	private BitmapFont mFontDefault;
	private BitmapFont mFontTitle;
	
	private int mBestScore;
	private boolean mCurrentSoundStatus;
	/**
	 * True while the best-score dialog is shown; it starts false and is flipped on every toggle.
	 */
	private boolean mDialogScoreStatus;
	private String mCurrentBackground;
	private String mCurrentCharacter;
	/**
	 * Keys are background or character key strings. Cycling follows HashMap iteration order, not
	 * the order the entries were put in.
	 */
	private HashMap<String, String> mBackgroundsList;
	private HashMap<String, TextureRegionDrawable> mCharactersList;
	
	public MenuScreen(BirdAdventuresGame game)
	{
		mGame = game;
		mDialogScoreStatus = false;
	}
	
	@Override
	public void update(float delta)
	{
		// Values come from the maps built in initialize, so the current keys must be among the map
		// keys for a name and an image to show.
		mLabelBackground.setText(mBackgroundsList.get(mCurrentBackground));
		mImageCharacter.setDrawable(mCharactersList.get(mCurrentCharacter));
		mButtonSound.setChecked(mCurrentSoundStatus);
	}
	
	@Override
	public void initialize()
	{
		// Initialize instances.
		mResourcesManager = new GameResources();
		mPreferencesManager = new GamePreferences();
		
		// Load fonts.
		loadFonts();
		
		// Load texture atlas.
		mTextureAtlas = mResourcesManager.getTextureAtlas(ResourceKey.ATLAS_SCREEN_MENU);
		
		// Create backgrounds and characters lists.
		createBackgroundsList();
		// Must follow the atlas load, because each character image is a region looked up in
		// mTextureAtlas.
		createCharactersList();
		
		// Initialize and set up the widgets.
		mImageCharacter = new Image();
		mButtonPlay = getButton(ResourceKey.BUTTON_SCREEN_MENU_PLAY_UP, ResourceKey.BUTTON_SCREEN_MENU_PLAY_DOWN);
		// A null down texture leaves the style without a pressed image, so these arrows look the
		// same while held.
		mButtonPreviousCharacter = getButton(ResourceKey.BUTTON_SCREEN_MENU_PREVIOUS, null);
		mButtonNextCharacter = getButton(ResourceKey.BUTTON_SCREEN_MENU_NEXT, null);
		mButtonPreviousBackground = getButton(ResourceKey.BUTTON_SCREEN_MENU_PREVIOUS, null);
		mButtonNextBackground = getButton(ResourceKey.BUTTON_SCREEN_MENU_NEXT, null);
		mButtonScore = getButton(ResourceKey.BUTTON_SCREEN_MENU_RATING_UP, ResourceKey.BUTTON_SCREEN_MENU_RATING_DOWN);
		mButtonRate = getButton(ResourceKey.BUTTON_SCREEN_MENU_RATE_UP, ResourceKey.BUTTON_SCREEN_MENU_RATE_DOWN);
		mButtonSound = getSoundButton();
		
		// Set up listeners.
		ClickListener listener = new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				Actor actor = event.getListenerActor();
				
				if(actor == mButtonPlay)
					mGame.setActiveScreen(new GameScreen(mGame));
				else if(actor == mButtonSound)
					changeSoundStatus();
				else if(actor == mButtonScore)
					changeBestScoreDialogVisible();
				else if(actor == mButtonRate)
					rateGame();
				else if(actor == mButtonPreviousCharacter)
				{
					// The new key is stored in the field for update to show and is saved right
					// away so the choice persists.
					mCurrentCharacter = changeParameter(mCurrentCharacter, mCharactersList, false);
					mPreferencesManager.setCurrentCharacter(mCurrentCharacter);
				}
				else if(actor == mButtonNextCharacter)
				{
					mCurrentCharacter = changeParameter(mCurrentCharacter, mCharactersList, true);
					mPreferencesManager.setCurrentCharacter(mCurrentCharacter);
				}
				else if(actor == mButtonPreviousBackground)
				{
					mCurrentBackground = changeParameter(mCurrentBackground, mBackgroundsList, false);
					mPreferencesManager.setCurrentBackground(mCurrentBackground);
				}
				else if(actor == mButtonNextBackground)
				{
					mCurrentBackground = changeParameter(mCurrentBackground, mBackgroundsList, true);
					mPreferencesManager.setCurrentBackground(mCurrentBackground);
				}
			}
		};
		mButtonPlay.addListener(listener);
		mButtonPreviousCharacter.addListener(listener);
		mButtonNextCharacter.addListener(listener);
		mButtonPreviousBackground.addListener(listener);
		mButtonNextBackground.addListener(listener);
		mButtonScore.addListener(listener);
		mButtonRate.addListener(listener);
		mButtonSound.addListener(listener);
		
		// Created after loadFonts because the style needs mFontDefault; it stays empty until
		// update sets the background name.
		mLabelBackground = createBackgroundNameLabel();
		
		// Load and apply data from the preferences.
		loadAndApplyPreferences();
		
		// Fill the screen table with widgets.
		fillScreenTable(createGameNameLabel(),
				mButtonPlay,
				mButtonPreviousCharacter, mImageCharacter, mButtonNextCharacter,
				mButtonPreviousBackground, mLabelBackground, mButtonNextBackground,
				mButtonSound, mButtonScore, mButtonRate);
	}
	
	@Override
	public void dispose()
	{
		// The fonts and atlas taken from GameResources are released here, before the base screen's
		// own cleanup.
		mFontDefault.dispose();
		mFontTitle.dispose();
		mTextureAtlas.dispose();
		super.dispose();
	}
	
	@Override
	public boolean keyUp(int keycode)
	{
		// The back key ends the whole process instead of moving to another screen, and the key
		// counts as handled.
		if(keycode == Input.Keys.BACK)
		{
			System.exit(0);
			return true;
		}
		else
			return false;
	}
	
	private void changeBestScoreDialogVisible()
	{
		// Built on first use. The first call creates it and flips the status from false to true,
		// so it shows.
		if(mBestScoreDialog == null)
			createBestScoreDialog();
		
		mDialogScoreStatus = !mDialogScoreStatus;
		mBestScoreDialog.setVisible(mDialogScoreStatus);
	}
	
	/**
	 * Moves one step through the map's keys and wraps at both ends. With keys [a, b, c], going up
	 * from c gives index 3 > 2, so a; going down from a gives -1, so c. A value not in the map has
	 * index -1, so up gives the first key and down gives index -2, which is below 0, so the last
	 * key.
	 */
	private String changeParameter(final String value,
			HashMap<String, ?> hashMap, boolean up)
	{
		// The key set is copied into a list so a position can be taken with indexOf and get.
		List<String> list = new ArrayList<String>();
		list.addAll(hashMap.keySet());
		
		int index = list.indexOf(value);
		int lastIndex = list.size() - 1;
		index += up ? 1 : -1;
		
		if(index < 0)
			return list.get(lastIndex);
		else if(index > lastIndex)
			return list.get(0);
		else
			return list.get(index);
	}
	
	private void changeSoundStatus()
	{
		// Only the field and the saved value change here; update applies the new status to the
		// button's checked state.
		mCurrentSoundStatus = !mCurrentSoundStatus;
		mPreferencesManager.setSoundStatus(mCurrentSoundStatus);
	}
	
	private Label createBackgroundNameLabel()
	{
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = mFontDefault;
		
		return new Label("", labelStyle);
	}
	
	private void createBackgroundsList()
	{
		mBackgroundsList = new HashMap<String, String>();
		// Each background key maps to its display text, which update puts in the label.
		mBackgroundsList.put(BackgroundKey.CEMETERY, mResourcesManager.getTextString(BackgroundKey.CEMETERY));
		mBackgroundsList.put(BackgroundKey.CITY, mResourcesManager.getTextString(BackgroundKey.CITY));
		mBackgroundsList.put(BackgroundKey.FARM, mResourcesManager.getTextString(BackgroundKey.FARM));
		mBackgroundsList.put(BackgroundKey.FOREST, mResourcesManager.getTextString(BackgroundKey.FOREST));
		mBackgroundsList.put(BackgroundKey.JUNGLE, mResourcesManager.getTextString(BackgroundKey.JUNGLE));
		mBackgroundsList.put(BackgroundKey.MOUNTAIN, mResourcesManager.getTextString(BackgroundKey.MOUNTAIN));
		mBackgroundsList.put(BackgroundKey.VOLCANO, mResourcesManager.getTextString(BackgroundKey.VOLCANO));
	}
	
	private void createBestScoreDialog()
	{
		// The dialog sits just above the sound button and spans from its left edge to the right
		// edge of the rate button. For example, sound at x=50 and rate at x=400 with width 80 give
		// width 430. These are positions after layout, which is why the dialog is not built in
		// initialize.
		float x = mButtonSound.getX();
		float y = mButtonSound.getY() + mButtonSound.getHeight();
		float height = DIALOG_HEIGHT;
		float width = mButtonRate.getX() + mButtonRate.getWidth() - x;
		
		// The score text is fixed when the dialog is built, from the mBestScore value loaded out
		// of the preferences.
		mBestScoreDialog = new DialogBox(x, y, width, height, uIStage, Integer.toString(mBestScore), mFontTitle);
		mBestScoreDialog.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// A touch anywhere on the open dialog toggles it again and hides it; returning
				// true consumes the touch.
				changeBestScoreDialogVisible();
				return true;
			}
		});
	}
	
	private void createCharactersList()
	{
		mCharactersList = new HashMap<String, TextureRegionDrawable>();
		mCharactersList.put(CharacterKey.DRAGON, getTextureFromAtlas(CharacterKey.DRAGON, mTextureAtlas));
		mCharactersList.put(CharacterKey.GENTLEMAN, getTextureFromAtlas(CharacterKey.GENTLEMAN, mTextureAtlas));
		mCharactersList.put(CharacterKey.GHOST, getTextureFromAtlas(CharacterKey.GHOST, mTextureAtlas));
		mCharactersList.put(CharacterKey.GREEN, getTextureFromAtlas(CharacterKey.GREEN, mTextureAtlas));
		mCharactersList.put(CharacterKey.HORNED_GREEN, getTextureFromAtlas(CharacterKey.HORNED_GREEN, mTextureAtlas));
		mCharactersList.put(CharacterKey.PINK, getTextureFromAtlas(CharacterKey.PINK, mTextureAtlas));
		mCharactersList.put(CharacterKey.PLANE, getTextureFromAtlas(CharacterKey.PLANE, mTextureAtlas));
		mCharactersList.put(CharacterKey.RED, getTextureFromAtlas(CharacterKey.RED, mTextureAtlas));
		mCharactersList.put(CharacterKey.WHITE, getTextureFromAtlas(CharacterKey.WHITE, mTextureAtlas));
		mCharactersList.put(CharacterKey.YELLOW, getTextureFromAtlas(CharacterKey.YELLOW, mTextureAtlas));
	}
	
	private Label createGameNameLabel()
	{
		String name = mResourcesManager.getTextString(StringKey.STRING_GAME_NAME);
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = mFontTitle;
		
		return new Label(name, labelStyle);
	}
	
	/**
	 * Lays out five rows in three columns: the title and the play button each span all three, then
	 * the character selector, the background selector, and the sound, score and rate buttons. Row
	 * pads set the vertical gaps between them.
	 */
	private void fillScreenTable(Label labelName,
			Button buttonPlay,
			Button buttonPreviousCharacter, Image imageCharacter, Button buttonNextCharacter,
			Button buttonPreviousBackground, Label labelBackground, Button buttonNextBackground,
			Button buttonSound, Button buttonScore, Button buttonRate)
	{
		uITable
			.add(labelName).colspan(3).center();
		uITable
			.row()
			.padTop(AVERAGE_PAD)
			.padBottom(AVERAGE_PAD);
		uITable
			.add(buttonPlay).colspan(3).center();
		uITable
			.row()
			.padBottom(SMALL_PAD);
		uITable
			.add(buttonPreviousCharacter).left();
		uITable
			.add(imageCharacter).center();
		uITable
			.add(buttonNextCharacter).right();
		uITable
			.row()
			.padTop(AVERAGE_PAD);
		uITable
			.add(buttonPreviousBackground).left();
		uITable
			.add(labelBackground).center();
		uITable
			.add(buttonNextBackground).right();
		uITable
			.row()
			.padTop(LARGE_PAD);
		uITable
			.add(buttonSound).left()
			.padLeft(AVERAGE_PAD).padRight(AVERAGE_PAD);
		uITable
			.add(buttonScore).center()
			.padLeft(AVERAGE_PAD).padRight(AVERAGE_PAD);
		uITable
			.add(buttonRate).right()
			.padLeft(AVERAGE_PAD).padRight(AVERAGE_PAD);
	}
	
	private Button getButton(final String upTextureName, final String downTextureName)
	{
		ButtonStyle buttonStyle = new ButtonStyle();
		// The found region is wrapped in a new TextureRegion before it becomes the up drawable.
		buttonStyle.up = new TextureRegionDrawable(new TextureRegion(mTextureAtlas.findRegion(upTextureName)));
		if(downTextureName != null)
			buttonStyle.down = new TextureRegionDrawable(new TextureRegion(mTextureAtlas.findRegion(downTextureName)));
		
		return new Button(buttonStyle);
	}
	
	private Button getSoundButton()
	{
		ButtonStyle buttonStyle = new ButtonStyle();
		// The checked image shows sound on and the up image shows sound off. update forces the
		// checked state to mCurrentSoundStatus, so the icon follows the stored status and not the
		// button's own toggle.
		buttonStyle.checked = getTextureFromAtlas(ResourceKey.BUTTON_SCREEN_MENU_SOUND_ON, mTextureAtlas);
		buttonStyle.up = getTextureFromAtlas(ResourceKey.BUTTON_SCREEN_MENU_SOUND_OFF, mTextureAtlas);
		
		return new Button(buttonStyle);
	}
	
	private TextureRegionDrawable getTextureFromAtlas(final String regionName, TextureAtlas textureAtlas)
	{
		return new TextureRegionDrawable(textureAtlas.findRegion(regionName));
	}
	
	private void loadAndApplyPreferences()
	{
		mBestScore = mPreferencesManager.getBestScore();
		mCurrentSoundStatus = mPreferencesManager.getSoundStatus();
		
		String background = mPreferencesManager.getCurrentBackground();
		// A missing or empty saved value falls back to the city background, and that default is
		// written back to the preferences.
		if(background == null || background.isEmpty())
		{
			mCurrentBackground = BackgroundKey.CITY;
			mPreferencesManager.setCurrentBackground(BackgroundKey.CITY);
		}
		else
			mCurrentBackground = background;
		
		String character = mPreferencesManager.getCurrentCharacter();
		// Same fallback for the character, with horned green as the default.
		if(character == null || character.isEmpty())
		{
			mCurrentCharacter = CharacterKey.HORNED_GREEN;
			mPreferencesManager.setCurrentCharacter(CharacterKey.HORNED_GREEN);
		}
		else
			mCurrentCharacter = character;
	}
	
	private void loadFonts()
	{
		mFontDefault = mResourcesManager.getFont(ResourceKey.FONT_DEFAULT);
		mFontTitle = mResourcesManager.getFont(ResourceKey.FONT_TITLE);
	}
	
	private void rateGame()
	{
		// The listener may be absent, in which case the rate button does nothing.
		AppRateListener appRate = mGame.getAppRateListener();
		if(appRate != null)
			appRate.rateApp();
	}
}
