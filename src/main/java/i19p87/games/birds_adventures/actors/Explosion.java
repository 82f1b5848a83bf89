/*
 * Plays an explosion once: one row of the texture is cut into six equal frames shown 0.08 seconds
 * each. After the last frame the actor removes itself from its stage.
 */
package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * An explosion played once, then removed. Its texture is a row of FRAMES square frames.
 */
public class Explosion extends BaseActor
{
	private static final int FRAMES = 6;
	private static final float FRAME_DURATION = 0.08f;


	public Explosion(float x, float y, Stage stage)
	{
		super(x, y, stage);

		final Texture texture = load(ResourceKey.EXPLOSION, Texture::new);
		// split returns rows of regions, and only row 0 is used. A 600-pixel-wide texture gives
		// 100-pixel frames.
		final TextureRegion[] frames = TextureRegion.split(texture, texture.getWidth() / FRAMES, texture.getHeight())[0];
		setAnimation(new Animation<>(FRAME_DURATION, frames));
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		// Checked after super.act, so the elapsed time includes this frame. In the default NORMAL
		// play mode the animation counts as finished once 6 × 0.08 = 0.48 seconds have passed.
		if (isAnimationFinished())
		{
			remove();
		}
	}
}
