/*
 * Central table of asset locations and atlas region names used when loading fonts, sounds,
 * textures and text. Entries that hold a folder and an extension are file paths, while the entries
 * grouped under each atlas path are bare names with neither. GameScreen asks GameResources for
 * FONT_TITLE as a font, BUTTON_RESTART as a file and the three sound paths as sounds.
 */
package i19p87.games.birds_adventures.objects;

public class ResourceKey
{
	/**
	 * Given without a file extension, unlike the other file paths in this class.
	 */
	public static final String FILE_RESOURCES_STRINGS = "strings/strings";
	////////////////////////////////////////////
	// **********  FONT keys  ********** //
	///////////////////////////////////////////
	public static final String FONT_DEFAULT = "fonts/default_font.fnt";
	/**
	 * GameScreen uses this font for both its score label and its game-over label.
	 */
	public static final String FONT_TITLE = "fonts/title_font.fnt";
	////////////////////////////////////////////
	// **********  SOUND keys  ********** //
	///////////////////////////////////////////
	public static final String SOUND_BOOST = "sounds/boost.wav";
	/**
	 * GameScreen loads these sounds only when the sound preference is on: BOOST plays on each tap
	 * while playing, GAME_OVER plays once per run and SCORE plays for each counted barrier pair.
	 */
	public static final String SOUND_GAME_OVER = "sounds/game_over.wav";
	public static final String SOUND_SCORE = "sounds/score.wav";
	////////////////////////////////////////////
	// **********  MENU SCREEN ATLAS  ********** //
	////////////////////////////////////////////
	public static final String ATLAS_SCREEN_MENU = "textures/menu_screen.atlas";
	/**
	 * Play, rate and rating come as _up/_down pairs, matching the up and down drawables of a
	 * libGDX button style, while sound has on/off variants and previous/next are single images.
	 */
	public static final String BUTTON_SCREEN_MENU_PLAY_UP = "btn_play_up";
	public static final String BUTTON_SCREEN_MENU_PLAY_DOWN = "btn_play_down";
	public static final String BUTTON_SCREEN_MENU_RATE_UP = "btn_rate_up";
	public static final String BUTTON_SCREEN_MENU_RATE_DOWN = "btn_rate_down";
	public static final String BUTTON_SCREEN_MENU_RATING_UP = "btn_rating_up";
	public static final String BUTTON_SCREEN_MENU_RATING_DOWN = "btn_rating_down";
	public static final String BUTTON_SCREEN_MENU_SOUND_ON = "btn_sound_on";
	public static final String BUTTON_SCREEN_MENU_SOUND_OFF = "btn_sound_off";
	public static final String BUTTON_SCREEN_MENU_PREVIOUS = "btn_previous";
	public static final String BUTTON_SCREEN_MENU_NEXT = "btn_next";
	////////////////////////////////////////////
	// **********  MENU KEYS  ********** //
	////////////////////////////////////////////
	public static final String BACKGROUND_FARM = "textures/background_farm.png";
	/**
	 * Each path here equals "textures/" plus the matching BackgroundKey value plus ".png".
	 */
	public static final String BACKGROUND_CEMETERY = "textures/background_cemetery.png";
	public static final String BACKGROUND_CITY = "textures/background_city.png";
	public static final String BACKGROUND_FOREST = "textures/background_forest.png";
	public static final String BACKGROUND_JUNGLE = "textures/background_jungle.png";
	public static final String BACKGROUND_MOUNTAIN = "textures/background_mountain.png";
	public static final String BACKGROUND_VOLCANO = "textures/background_volcano.png";
	////////////////////////////////////////////
	// **********  ACTORS ATLAS  ********** //
	////////////////////////////////////////////
	public static final String ATLAS_ACTORS = "textures/actors_atlas.atlas";
	/**
	 * Two entries per CharacterKey value, formed by appending _01 and _02 to it, for all ten
	 * characters.
	 */
	public static final String ACTOR_BIRD_DRAGON_01 = "bird_dragon_01";
	public static final String ACTOR_BIRD_DRAGON_02 = "bird_dragon_02";
	public static final String ACTOR_BIRD_GENTLEMAN_01 = "bird_gentleman_01";
	public static final String ACTOR_BIRD_GENTLEMAN_02 = "bird_gentleman_02";
	public static final String ACTOR_BIRD_GHOST_01 = "bird_ghost_01";
	public static final String ACTOR_BIRD_GHOST_02 = "bird_ghost_02";
	public static final String ACTOR_BIRD_GREEN_01 = "bird_green_01";
	public static final String ACTOR_BIRD_GREEN_02 = "bird_green_02";
	public static final String ACTOR_BIRD_HORNED_GREEN_01 = "bird_horned_green_01";
	public static final String ACTOR_BIRD_HORNED_GREEN_02 = "bird_horned_green_02";
	public static final String ACTOR_BIRD_PINK_01 = "bird_pink_01";
	public static final String ACTOR_BIRD_PINK_02 = "bird_pink_02";
	public static final String ACTOR_BIRD_PLANE_01 = "bird_plane_01";
	public static final String ACTOR_BIRD_PLANE_02 = "bird_plane_02";
	public static final String ACTOR_BIRD_RED_01 = "bird_red_01";
	public static final String ACTOR_BIRD_RED_02 = "bird_red_02";
	public static final String ACTOR_BIRD_WHITE_01 = "bird_white_01";
	public static final String ACTOR_BIRD_WHITE_02 = "bird_white_02";
	public static final String ACTOR_BIRD_YELLOW_01 = "bird_yellow_01";
	public static final String ACTOR_BIRD_YELLOW_02 = "bird_yellow_02";
	////////////////////////////////////////////
	// **********  TEXTURES Keys  ********** //
	////////////////////////////////////////////
	public static final String BARRIER = "textures/barrier.png";
	public static final String BARRIER_CAP = "textures/barrier_cap.png";
	/**
	 * GameScreen.getRestartButton loads this as a standalone file rather than an atlas region and
	 * uses it as the button's only image.
	 */
	public static final String BUTTON_RESTART = "textures/btn_restart.png";
	public static final String DIALOG_BEST_SCORE = "textures/dialog_score.png";
	public static final String EXPLOSION = "textures/explosion.png";
	/**
	 * Only some backgrounds have their own ground texture; the rest fall back to
	 * GROUND_DEFAULT.
	 */
	public static final String GROUND_CEMETERY = "textures/ground_cemetery.png";
	public static final String GROUND_DEFAULT = "textures/ground_default.png";
	public static final String GROUND_FOREST = "textures/ground_forest.png";
	public static final String GROUND_JUNGLE = "textures/ground_jungle.png";
	public static final String GROUND_VOLCANO = "textures/ground_volcano.png";
}
