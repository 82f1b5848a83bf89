/*
 * Runs one play session in which the player keeps the bird clear of pairs of barriers; each pair
 * scores a point once it leaves the left edge, and any contact with a barrier, cap or the ground
 * ends the run. initialize reads preferences, builds two background and two ground pieces, places
 * the bird and spawns the first barrier pair. update then works each frame while the run lasts: it
 * checks collisions, counts and removes passed barriers, and spawns the next pair when the
 * previous top barrier comes near enough. gameOver is the single place that ends a run: it stops
 * update's work, shows the restart button and stores a new best score. Restarting or pressing back
 * swaps in a new screen instead of resetting this one.
 */
package i19p87.games.birds_adventures.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import i19p87.games.birds_adventures.BirdAdventuresGame;
import i19p87.games.birds_adventures.actors.Background;
import i19p87.games.birds_adventures.actors.Barrier;
import i19p87.games.birds_adventures.actors.BarrierCap;
import i19p87.games.birds_adventures.actors.BaseActor;
import i19p87.games.birds_adventures.actors.Bird;
import i19p87.games.birds_adventures.actors.Explosion;
import i19p87.games.birds_adventures.actors.Ground;
import i19p87.games.birds_adventures.interfaces.AdsListener;
import i19p87.games.birds_adventures.interfaces.DisplayAdsResultCallback;
import i19p87.games.birds_adventures.interfaces.PreferencesManager;
import i19p87.games.birds_adventures.objects.ResourceKey;
import i19p87.games.birds_adventures.objects.StringKey;
import i19p87.games.birds_adventures.utils.GamePreferences;
import i19p87.games.birds_adventures.utils.GameResources;

public class GameScreen extends BaseScreen
{
	/**
	 * Caps are 20 high and 100 wide, 20 wider than BARRIER_WIDTH, so createBarriers shifts each
	 * one 10 left to overhang its barrier by 10 on each side.
	 */
	private static final int BARRIER_CAP_HEIGHT = 20;
	private static final int BARRIER_CAP_WIDTH = 100;
	/**
	 * Horizontal space between the right edge of one barrier pair and the left edge of the next;
	 * it is also the extra distance added before the first pair.
	 */
	private static final float BARRIER_HORIZONTAL_GAP = 245f;
	/**
	 * Least height either barrier of a pair can get; createBarriers builds its random range so
	 * that both keep at least 40.
	 */
	private static final int BARRIER_MIN_HEIGHT = 40;
	/**
	 * Open height between the bottom barrier's top and the top barrier's bottom; the caps take 20
	 * from each side, leaving 165 for the bird.
	 */
	private static final int BARRIER_VERTICAL_GAP = 205;
	private static final int BARRIER_WIDTH = 80;
	private static final float BIRD_X_POSITION = 100f;
	/**
	 * Fully qualified class names passed to BaseActor.getList; update casts the barrier results to
	 * Barrier, so these strings must keep naming the imported classes if those classes move or are
	 * renamed.
	 */
	private static final String KEY_CLASS_BARRIER = "i19p87.games.birds_adventures.actors.Barrier";
	private static final String KEY_CLASS_BARRIER_CAP = "i19p87.games.birds_adventures.actors.BarrierCap";
	private static final String KEY_CLASS_GROUND = "i19p87.games.birds_adventures.actors.Ground";
	private String mBackgroundKey;
	private Bird mBird;
	private Button mButtonRestartGame;
	private String mCharacterKey;
	private int mDisplayHeight;
	/**
	 * Set only by gameOver and never cleared on this instance; a restart builds a new GameScreen
	 * instead.
	 */
	private boolean mGameOverStatus;
	/**
	 * Rounded ground height; the bird's start height, the bottom barrier's y and the floor of the
	 * random barrier range all build on it.
	 */
	private int mGroundHeight;
	private Label mLabelGameOver;
	private Label mLabelScore;
	private PreferencesManager mPreferencesManager;
	private GameResources mResourcesManager;
	private Texture mRestartTexture;
	private int mScore;
	private Sound mSoundGameOver;
	private Sound mSoundScore;
	/**
	 * Copied from preferences once; when false the three sounds are never loaded and stay null.
	 */
	private boolean mSoundStatus;
	private Sound mSoundTap;
	private BitmapFont mTitleFont;
	private final BirdAdventuresGame mGame;


	// =========================================================== //
	// ****************************  GENERAL ********************** //
	// =========================================================== //
	public GameScreen(final BirdAdventuresGame game)
	{
		// Only stores the game; all screen content in this class is built in initialize.
		super();

		mGame = game;
	}

	/**
	 * Order matters: preferences must be read before the sounds, background, ground and bird use
	 * them, and mGroundHeight must be set before the bird is placed and createBarriers runs, since
	 * both read it.
	 */
	@Override
	public void initialize()
	{
		mResourcesManager = new GameResources();
		mPreferencesManager = new GamePreferences();

		mDisplayHeight = Gdx.graphics.getHeight();
		mScore = 0;
		mGameOverStatus = false;

		//retrieve preferences data
		loadPreferences();

		//represents game UI
		createLabels();

		//load and initialize sounds
		if (mSoundStatus)
		{
			loadSounds();
		}

		//creates background
		final Background background1 = new Background(mBackgroundKey, 0f, 0f, mainStage);
		// The second copy starts at the first one's right edge, so the two lie side by side and
		// cover twice the image width.
		final Background background2 =
				new Background(mBackgroundKey, background1.getX() + background1.getWidth(), 0f, mainStage);

		//creates ground texture
		final Ground ground1 = new Ground(mBackgroundKey, 0f, 0f, mainStage);
		final Ground ground2 = new Ground(mBackgroundKey, ground1.getX() + ground1.getWidth(), 0f, mainStage);

		//ground height used for placing the bird and the barriers
		mGroundHeight = Math.round(ground1.getHeight());

		//our character
		mBird = new Bird(mCharacterKey, BIRD_X_POSITION, (mDisplayHeight - mGroundHeight) / 3 * 2, mainStage);
		// The bird starts at (H - g) / 3 * 2 with the integer division done first: for an 800-high
		// screen and 100-high ground, 700 / 3 = 233, and times 2 gives y 466. It then gets one
		// boost at once.
		mBird.boost();

		//Play Phase
		final float barrierDistance = mDisplayHeight + BARRIER_HORIZONTAL_GAP;
		// The first pair starts at the display height plus 245, e.g. 800 + 245 = 1045; update
		// spawns every later pair.
		createBarriers(barrierDistance);

		//set constant value for entire game
		BaseActor.setWorldBounds(Gdx.graphics.getWidth(), mDisplayHeight);

		// The button must exist before update runs, because update sets its visibility every frame
		// while playing.
		mButtonRestartGame = getRestartButton();
		mButtonRestartGame.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (event.getListenerActor() == mButtonRestartGame)
				{
					restartGame();
				}
			}
		});

		//LabelScore
		uITable.add(mLabelScore);
		uITable.row();
		// The score sits in its own top row, and the game-over label and restart button share the
		// remaining height through expandY.
		uITable.add(mLabelGameOver).expandY();
		uITable.row();
		uITable.add(mButtonRestartGame).expandY();
	}

	@Override
	public void update(float delta)
	{
		// All work is skipped once the run has ended, so barriers stop scoring and spawning and
		// the game-over widgets stay as gameOver left them.
		if (!mGameOverStatus)
		{
			//When playing
			mLabelScore.setText(Integer.toString(mScore));
			// Hidden each frame while playing; gameOver shows them, and they stay shown because
			// this block no longer runs afterwards.
			mLabelGameOver.setVisible(false);
			mButtonRestartGame.setVisible(false);

			//checking collision between bird and barriers.
			for (final BaseActor barrier : BaseActor.getList(mainStage, KEY_CLASS_BARRIER))
			{
				if (mBird.overlaps(barrier))
				{
					mBird.preventOverlap(barrier);
					// Several overlaps in one frame can call gameOver more than once; only the first
					// ends the run.
					gameOver();
				}

				// Right edge of the barrier; a value below 0 means it has fully left the screen on
				// the left.
				float barrierThreshold = barrier.getX() + barrier.getWidth();

				if (barrierThreshold < 0)
				{
					// Only the top barrier of a pair is created with the consider flag, so a pair
					// scores once even though both halves are removed here. The game-over check
					// matters because a collision earlier in this same loop may already have ended
					// the run.
					if ((((Barrier) barrier).isConsider()) && (!mGameOverStatus))
					{
						mScore++;

						//play score sound
						if (mSoundStatus)
						{
							if (mSoundScore != null)
							{
								mSoundScore.play();
							}
						}
					}

					mLabelScore.setText(Integer.toString(mScore));
					barrier.remove();
				}

				// Only the top barrier spawns the next pair, and the flag makes it do so once:
				// with an 800-high screen, a right edge at 790 places the next pair at 790 + 245 =
				// 1035.
				if (!((Barrier) barrier).getNextBarrierStatus() && (((Barrier) barrier).isConsider()))
				{
					if (barrierThreshold < mDisplayHeight)
					{
						/*
						 distance between the end of the old barrier and the new barrier added to the scene
						 */
						float nextBarrierX = barrierThreshold + BARRIER_HORIZONTAL_GAP;

						createBarriers(nextBarrierX);

						((Barrier) barrier).setNextBarrierStatus(true);
					}
				}
			}

			//checking collision between bird and barriers caps
			for (final BaseActor barrierCap : BaseActor.getList(mainStage, KEY_CLASS_BARRIER_CAP))
			{
				if (mBird.overlaps(barrierCap))
				{
					mBird.preventOverlap(barrierCap);
					gameOver();
				}

				// Caps never score; they are only dropped once their right edge is past the left
				// side.
				if ((barrierCap.getX() + barrierCap.getWidth() < 0))
				{
					barrierCap.remove();
				}
			}

			//checking collision between bird and ground
			for (final BaseActor ground : BaseActor.getList(mainStage, KEY_CLASS_GROUND))
			{
				// Ground pieces are never removed here, only tested for contact.
				if (mBird.overlaps(ground))
				{
					mBird.preventOverlap(ground);
					gameOver();
				}
			}
		}
	}

	@Override
	public void dispose()
	{
		// Title font and restart texture were loaded in createLabels and getRestartButton, so they
		// exist whenever initialize ran.
		mTitleFont.dispose();
		mRestartTexture.dispose();

		//sounds are only loaded when sound is enabled
		if (mSoundGameOver != null)
		{
			mSoundGameOver.dispose();
		}
		if (mSoundTap != null)
		{
			mSoundTap.dispose();
		}
		if (mSoundScore != null)
		{
			mSoundScore.dispose();
		}

		super.dispose();
	}

	// =========================================================== //
	// ****************************  GAME  ************************ //
	// =========================================================== //
	private void createBarriers(float barrierDistance)
	{
		// The top barrier's bottom-edge y comes from an inclusive range that keeps 40 for that
		// barrier above it, and 40 plus the 205 gap below it. With height 800 and ground 100, y
		// lies in [345, 760]; y = 500 gives a 300-high top barrier and an 800 - 300 - 100 - 205 =
		// 195-high bottom barrier from 100 to 295, leaving exactly 205 open.
		final int barrier1YPosition =
				MathUtils.random(mGroundHeight + BARRIER_MIN_HEIGHT + BARRIER_VERTICAL_GAP,
						mDisplayHeight - BARRIER_MIN_HEIGHT);
		final int barrier1Height = mDisplayHeight - barrier1YPosition;

		final int barrier2Height = mDisplayHeight - barrier1Height - mGroundHeight - BARRIER_VERTICAL_GAP;
		final int barrier2YPosition = mGroundHeight;

		//barrier
		final Barrier barrier1 = new Barrier(barrierDistance, barrier1YPosition, BARRIER_WIDTH, barrier1Height, mainStage, true);
		// The bottom barrier shares the top one's x and stands on the ground; false marks it as
		// not counted for score or spawning.
		final Barrier barrier2 = new Barrier(barrier1.getX(), barrier2YPosition, BARRIER_WIDTH, barrier2Height, mainStage, false);

		//barrier caps
		//horizontal offset centering the caps over the barriers
		float xBarrier1CapPadding = (BARRIER_CAP_WIDTH - BARRIER_WIDTH) / 2;
		//barrier1 cap sits right below the top barrier
		float yBarrier1CapPadding = BARRIER_CAP_HEIGHT;
		// (100 - 80) / 2 = 10 shifts both caps left. The top cap hangs 20 below the top barrier
		// and the bottom cap sits on the bottom barrier, narrowing the 205 gap to 165.
		final BarrierCap barrier1Cap = new BarrierCap((barrier1.getX() - xBarrier1CapPadding),
				(barrier1.getY() - yBarrier1CapPadding),
				BARRIER_CAP_WIDTH,
				BARRIER_CAP_HEIGHT,
				mainStage);

		//barrier2 cap
		final BarrierCap barrier2Cap = new BarrierCap((barrier2.getX() - xBarrier1CapPadding),
				(barrier2.getY() + barrier2.getHeight()),
				BARRIER_CAP_WIDTH,
				BARRIER_CAP_HEIGHT,
				mainStage);
	}

	/**
	 * Both labels share the title font; the score label starts empty and update fills it every
	 * frame while playing.
	 */
	private void createLabels()
	{
		mTitleFont = mResourcesManager.getFont(ResourceKey.FONT_TITLE);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = mTitleFont;

		//Label GAME OVER
		final String gameOverText = mResourcesManager.getTextString(StringKey.GAME_OVER);

		mLabelGameOver = new Label(gameOverText, labelStyle);

		//Label SCORE
		mLabelScore = new Label("", labelStyle);
	}

	private void gameOver()
	{
		if (mGameOverStatus)
		{
			return;
		}

		mGameOverStatus = true;

		// The explosion is centered on the bird before the bird leaves the stage. The score is
		// saved here because this is the only point where a run's final score is fixed: no later
		// branch can raise it.
		final Explosion explosion = new Explosion(0f, 0f, mainStage);
		explosion.centerAtActor(mBird);

		mBird.remove();

		mLabelGameOver.setVisible(true);
		mButtonRestartGame.setVisible(true);

		saveScore();

		if (mSoundStatus)
		{
			if (mSoundGameOver != null)
			{
				mSoundGameOver.play();
			}
		}
	}

	private Button getRestartButton()
	{
		// Only an up drawable is set, so the button shows the same image whether pressed or not.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();

		// Kept in a field, so dispose releases it with the screen.
		mRestartTexture = new Texture(mResourcesManager.getFile(ResourceKey.BUTTON_RESTART));
		TextureRegion upTextureRegion = new TextureRegion(mRestartTexture);
		buttonStyle.up = new TextureRegionDrawable(upTextureRegion);

		return new Button(buttonStyle);
	}

	// =========================================================== //
	// ****************************  Data  ************************ //
	// =========================================================== //
	private void loadPreferences()
	{
		mBackgroundKey = mPreferencesManager.getCurrentBackground();
		mCharacterKey = mPreferencesManager.getCurrentCharacter();
		mSoundStatus = mPreferencesManager.getSoundStatus();
	}

	private void loadSounds()
	{
		// Called only when sound is on; otherwise these stay null, which is why every play and
		// dispose call checks for null first.
		mSoundGameOver = mResourcesManager.getSound(ResourceKey.SOUND_GAME_OVER);
		mSoundScore = mResourcesManager.getSound(ResourceKey.SOUND_SCORE);
		mSoundTap = mResourcesManager.getSound(ResourceKey.SOUND_BOOST);
	}

	private void restartGame()
	{
		// With an ad listener, the new screen is created only inside the callback, whatever
		// isAdVisible says; without one it is created at once. A fresh GameScreen replaces this
		// one rather than resetting its fields.
		final AdsListener listener = mGame.getAdsListener();

		if (listener != null)
		{
			listener.showPopUpAd(new DisplayAdsResultCallback()
			{
				@Override
				public void onResult(boolean isAdVisible)
				{
					mGame.setActiveScreen(new GameScreen(mGame));
				}
			});
		}
		else
		{
			mGame.setActiveScreen(new GameScreen(mGame));
		}
	}

	private void saveScore()
	{
		// Strictly greater only: a score equal to the saved best writes nothing.
		int bestScore = mPreferencesManager.getBestScore();

		if (bestScore < mScore)
		{
			mPreferencesManager.setBestScore(mScore);
		}
	}

	// =========================================================== //
	// ****************************  Android Key Handlers  ************************ //
	// =========================================================== //
	@Override
	public boolean keyUp(int keycode)
	{
		//Back or Escape returns to the menu
		if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE))
		{
			// Back or Escape leaves for a new MenuScreen at any time, even mid-run, without saving
			// the score; returning true reports the key as handled.
			mGame.setActiveScreen(new MenuScreen(mGame));

			return true;
		}

		return false;
	}

	// =========================================================== //
	// ****************************  Input Handler  ***************** //
	// =========================================================== //
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// Taps boost the bird only while the run lasts; after game over the method returns false,
		// so the touch is reported as not handled here.
		if (!mGameOverStatus)
		{
			//play bird tap sound
			if (mSoundStatus)
			{
				if (mSoundTap != null)
				{
					mSoundTap.play();
				}
			}

			mBird.boost();

			return true;
		}

		return false;
	}
}
