/*
 * Keys for text lookups; GameScreen passes GAME_OVER to getTextString for its game-over label.
 */
package i19p87.games.birds_adventures.objects;

public class StringKey
{
	////////////////////////////////
	// **********  STRINGS ********** //
	////////////////////////////////
	public static final String STRING_GAME_NAME = "game_name";
	public static final String GAME_OVER = "game_over";
}
