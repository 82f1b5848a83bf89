/*
 * Provides the shared base for the game's actors. The constructor places the actor and adds it to
 * the given stage. act advances the animation clock and moves the actor by velocity times delta.
 * draw paints the current key frame stretched to the actor's size, then draws any children.
 * Textures and atlases come through a static cache keyed by file name, which is emptied whenever
 * Gdx.app changes. Overlap checks use axis-aligned rectangles built from position and size, and
 * sWorldBounds is static state that subclasses read.
 */
package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Function;

/**
 * An actor that adds itself to its stage, draws its animation and moves at its velocity.
 */
public class BaseActor extends Group
{
	/**
	 * Files loaded for the application that runs now; each application has a GL context of its own.
	 */
	private static final HashMap<String, Object> sLoadedFiles = new HashMap<>();
	/**
	 * The application the cache was filled for, compared by identity in load.
	 */
	private static Application sLoadingApplication;
	/**
	 * Has its origin at 0,0 and is set by setWorldBounds. All actors share this one rectangle, so
	 * the last call wins.
	 */
	protected static final Rectangle sWorldBounds = new Rectangle();
	private Animation<TextureRegion> mAnimation;
	private float mElapsedTime;
	protected final Vector2 mVelocity = new Vector2();


	public BaseActor(float x, float y, Stage stage)
	{
		super();

		setPosition(x, y);
		// The actor joins the stage here, so callers must not add it again.
		stage.addActor(this);
	}

	/**
	 * The actors of the stage whose class has the given fully qualified name.
	 */
	public static ArrayList<BaseActor> getList(Stage stage, String className)
	{
		final ArrayList<BaseActor> list = new ArrayList<>();

		for (final Actor actor : stage.getActors())
		{
			// Compares the exact runtime class name, so subclasses do not match: asking for
			// Background does not return Ground actors. Only top-level actors of the stage are
			// checked, not children of groups.
			if (actor.getClass().getName().equals(className))
			{
				list.add((BaseActor) actor);
			}
		}

		return list;
	}

	public static void setWorldBounds(float width, float height)
	{
		sWorldBounds.set(0f, 0f, width, height);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T load(String fileName, Function<FileHandle, T> loader)
	{
		// A different Gdx.app brings its own GL context, and textures from the old one cannot be
		// used there.
		if (sLoadingApplication != Gdx.app)
		{
			sLoadedFiles.clear();
			sLoadingApplication = Gdx.app;
		}

		// The file is loaded only on the first request for its name; later calls return that same
		// object. The cast to T is unchecked, so a file name must always be loaded with the same
		// loader type.
		return (T) sLoadedFiles.computeIfAbsent(fileName, name -> loader.apply(Gdx.files.internal(name)));
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		mElapsedTime += delta;
		// Velocity is in pixels a second. With mVelocity.x at -200 and a delta of 0.016, the actor
		// moves 3.2 pixels left.
		moveBy(mVelocity.x * delta, mVelocity.y * delta);
	}

	public void centerAtActor(BaseActor other)
	{
		// For example, a 20-wide actor centred on a 100-wide actor at x 40 lands at 40 + (100 -
		// 20) / 2 = 80.
		setPosition(other.getX() + (other.getWidth() - getWidth()) / 2,
				other.getY() + (other.getHeight() - getHeight()) / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (mAnimation != null)
		{
			batch.draw(mAnimation.getKeyFrame(mElapsedTime), getX(), getY(), getWidth(), getHeight());
		}

		super.draw(batch, parentAlpha);
	}

	public boolean isAnimationFinished()
	{
		// Requires setAnimation to have been called first.
		return mAnimation.isAnimationFinished(mElapsedTime);
	}

	public boolean overlaps(BaseActor other)
	{
		return getBounds().overlaps(other.getBounds());
	}

	/**
	 * Moves this actor out of the other along the shorter side of their overlap.
	 */
	public void preventOverlap(BaseActor other)
	{
		final Rectangle overlap = new Rectangle();

		if (Intersector.intersectRectangles(getBounds(), other.getBounds(), overlap))
		{
			// Example: this actor is at 0,0, the other at 40,10, both 50x50. The overlap is 10
			// wide and 40 high. This actor's centre x is 25, which is below 65, so it moves 10
			// left to x -10. Equal sides take the vertical branch.
			if (overlap.width < overlap.height)
			{
				final boolean isLeft = getX() + getWidth() / 2 < other.getX() + other.getWidth() / 2;
				moveBy(isLeft ? -overlap.width : overlap.width, 0f);
			}
			else
			{
				final boolean isBelow = getY() + getHeight() / 2 < other.getY() + other.getHeight() / 2;
				moveBy(0f, isBelow ? -overlap.height : overlap.height);
			}
		}
	}

	/**
	 * Sets the animation and sizes the actor to its first frame.
	 */
	protected void setAnimation(Animation<TextureRegion> animation)
	{
		mAnimation = animation;
		mElapsedTime = 0f;

		// The size set here is replaced right after by setTexture when it is the caller.
		final TextureRegion frame = animation.getKeyFrame(0f);
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	protected void setTexture(String fileName, float width, float height)
	{
		// Actors that use the same file share one Texture through the cache.
		final Texture texture = load(fileName, Texture::new);
		setAnimation(new Animation<>(1f, new TextureRegion(texture)));
		setSize(width, height);
	}

	private Rectangle getBounds()
	{
		// Returns a new rectangle on each call, so callers may keep or change it.
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}
}
