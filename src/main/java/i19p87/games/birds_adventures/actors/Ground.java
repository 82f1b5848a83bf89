package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import i19p87.games.birds_adventures.objects.BackgroundKey;
import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * The ground under the barriers, as wide as the screen, scrolling and wrapping like the background
 * but at the barriers' speed.
 */
public class Ground extends Background
{
	private static final int SCREEN_HEIGHT_PARTS = 8;


	public Ground(String backgroundKey, float x, float y, Stage stage)
	{
		// One eighth of the screen height, using integer division: 800 gives 100. Moving at
		// Barrier.SPEED keeps the ground in step with the barriers.
		super(getTextureKey(backgroundKey), Gdx.graphics.getHeight() / SCREEN_HEIGHT_PARTS, Barrier.SPEED, x, y, stage);
	}

	/**
	 * Backgrounds without a ground of their own get the default one.
	 */
	private static String getTextureKey(String backgroundKey)
	{
		// Only these four keys have a ground of their own. Every other key, including an unknown
		// one, gets GROUND_DEFAULT.
		switch (backgroundKey)
		{
			case BackgroundKey.CEMETERY:
				return ResourceKey.GROUND_CEMETERY;
			case BackgroundKey.FOREST:
				return ResourceKey.GROUND_FOREST;
			case BackgroundKey.JUNGLE:
				return ResourceKey.GROUND_JUNGLE;
			case BackgroundKey.VOLCANO:
				return ResourceKey.GROUND_VOLCANO;
			default:
				return ResourceKey.GROUND_DEFAULT;
		}
	}
}
