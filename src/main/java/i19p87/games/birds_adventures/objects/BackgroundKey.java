/*
 * String keys naming the seven background themes. GameScreen passes the saved background key to
 * both Background and Ground, so one key picks both the backdrop and its ground.
 */
package i19p87.games.birds_adventures.objects;

public class BackgroundKey
{
	public static final String CEMETERY = "background_cemetery";
	public static final String CITY = "background_city";
	public static final String FARM = "background_farm";
	public static final String FOREST = "background_forest";
	public static final String JUNGLE = "background_jungle";
	public static final String MOUNTAIN = "background_mountain";
	public static final String VOLCANO = "background_volcano";
}
