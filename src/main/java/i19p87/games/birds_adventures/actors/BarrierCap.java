package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.scenes.scene2d.Stage;

import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * The cap at the open end of a barrier, moving with it.
 */
public class BarrierCap extends BaseActor
{
	public BarrierCap(float x, float y, float width, float height, Stage stage)
	{
		super(x, y, stage);

		setTexture(ResourceKey.BARRIER_CAP, width, height);
		// Barrier.SPEED keeps the cap level with its barrier's open end.
		mVelocity.x = -Barrier.SPEED;
	}
}
