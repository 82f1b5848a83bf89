package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import i19p87.games.birds_adventures.objects.BackgroundKey;
import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * The background picture, as wide and as high as the screen, scrolling slowly left. Once off the
 * screen it moves on by two widths, behind the copy placed after it.
 */
public class Background extends BaseActor
{
	private static final float SPEED = 40f;


	public Background(String backgroundKey, float x, float y, Stage stage)
	{
		// Full screen height; the protected constructor sets the width to the screen width.
		this(getTextureKey(backgroundKey), Gdx.graphics.getHeight(), SPEED, x, y, stage);
	}

	protected Background(String textureKey, float height, float speed, float x, float y, Stage stage)
	{
		super(x, y, stage);

		setTexture(textureKey, Gdx.graphics.getWidth(), height);
		mVelocity.x = -speed;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		// The picture is off screen only once its right edge passes x=0. On a 480-wide screen, a
		// picture at x=-481 jumps to x=479, just after the copy that follows it.
		if (getX() + getWidth() < 0)
		{
			moveBy(2 * getWidth(), 0f);
		}
	}

	/**
	 * Any key not listed, including an unknown one, gives the city picture.
	 */
	private static String getTextureKey(String backgroundKey)
	{
		switch (backgroundKey)
		{
			case BackgroundKey.CEMETERY:
				return ResourceKey.BACKGROUND_CEMETERY;
			case BackgroundKey.FARM:
				return ResourceKey.BACKGROUND_FARM;
			case BackgroundKey.FOREST:
				return ResourceKey.BACKGROUND_FOREST;
			case BackgroundKey.JUNGLE:
				return ResourceKey.BACKGROUND_JUNGLE;
			case BackgroundKey.MOUNTAIN:
				return ResourceKey.BACKGROUND_MOUNTAIN;
			case BackgroundKey.VOLCANO:
				return ResourceKey.BACKGROUND_VOLCANO;
			default:
				return ResourceKey.BACKGROUND_CITY;
		}
	}
}
