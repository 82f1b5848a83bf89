package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.scenes.scene2d.Stage;

import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * One barrier of a pair, moving left. The upper one is considered: it scores once off the screen
 * and spawns the next pair.
 */
public class Barrier extends BaseActor
{
	/**
	 * Scroll speed of the barriers and the ground, in pixels a second.
	 */
	public static final float SPEED = 200f;
	/**
	 * Only the upper barrier of a pair sets this, so a pair scores and spawns once rather than
	 * twice.
	 */
	private final boolean mConsider;
	private boolean mNextBarrierStatus;


	public Barrier(float x, float y, float width, float height, Stage stage, boolean isConsider)
	{
		super(x, y, stage);

		mConsider = isConsider;
		// False until the next pair has been spawned from this barrier.
		mNextBarrierStatus = false;

		setTexture(ResourceKey.BARRIER, width, height);
		// Negative, so barriers move left at SPEED pixels a second.
		mVelocity.x = -SPEED;
	}

	public boolean isConsider()
	{
		return mConsider;
	}

	/**
	 * Whether this barrier has spawned its next pair.
	 */
	public boolean getNextBarrierStatus()
	{
		return mNextBarrierStatus;
	}

	public void setNextBarrierStatus(boolean nextBarrierStatus)
	{
		mNextBarrierStatus = nextBarrierStatus;
	}
}
