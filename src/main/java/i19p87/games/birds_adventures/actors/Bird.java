package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * The player's character, flapping its two frames. It falls under gravity, a boost sends it up,
 * and it never leaves the top of the world bounds.
 */
public class Bird extends BaseActor
{
	private static final float BOOST_SPEED = 350f;
	private static final float FRAME_DURATION = 0.15f;
	private static final float GRAVITY = 1400f;


	public Bird(String characterKey, float x, float y, Stage stage)
	{
		super(x, y, stage);

		final TextureAtlas atlas = load(ResourceKey.ATLAS_ACTORS, TextureAtlas::new);
		final Animation<TextureRegion> animation = new Animation<>(FRAME_DURATION,
				atlas.findRegion(characterKey + "_01"), atlas.findRegion(characterKey + "_02"));
		// LOOP makes the two frames cycle; the default mode plays them only once.
		animation.setPlayMode(Animation.PlayMode.LOOP);
		setAnimation(animation);
	}

	@Override
	public void act(float delta)
	{
		// Gravity is applied before moving, so this frame's move already uses the new vertical
		// speed.
		mVelocity.y -= GRAVITY * delta;

		super.act(delta);

		final float top = sWorldBounds.y + sWorldBounds.height;
		// Only the top is clamped here; nothing in this class stops the bird falling below the
		// bounds.
		if (getY() + getHeight() > top)
		{
			setY(top - getHeight());
			// Zeroing the speed makes the bird start falling at once instead of pressing against
			// the top.
			mVelocity.y = 0f;
		}
	}

	public void boost()
	{
		// This replaces the vertical speed rather than adding to it, so a boost while falling fast
		// still climbs at 350.
		mVelocity.y = BOOST_SPEED;
	}
}
