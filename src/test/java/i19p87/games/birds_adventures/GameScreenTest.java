/*
 * Drives the game screen through the real launcher with simulated taps, key presses and frames. It
 * checks bird control, scoring, game over, saving of the best score, restarts, and the overlap and
 * ground helpers. Private fields of the shown screen are read and written by name, so renaming
 * those fields breaks these tests. runUntilGameOver allows at most 240 frames and fails if the
 * game has not ended by then.
 */
package i19p87.games.birds_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.InterstitialAd;

import i19p87.games.birds_adventures.actors.Barrier;
import i19p87.games.birds_adventures.actors.BaseActor;
import i19p87.games.birds_adventures.actors.Bird;
import i19p87.games.birds_adventures.actors.Explosion;
import i19p87.games.birds_adventures.actors.Ground;
import i19p87.games.birds_adventures.objects.BackgroundKey;
import i19p87.games.birds_adventures.objects.ResourceKey;
import i19p87.games.birds_adventures.screens.GameScreen;
import i19p87.games.birds_adventures.screens.MenuScreen;
import i19p87.games.birds_adventures.utils.GamePreferences;

import org.junit.Test;

import java.util.List;

public class GameScreenTest extends LauncherTest {

    @Test
    public void playOpensAGameWithABirdAndBarriers() {
        tap("mButtonPlay");

        assertTrue(shown() instanceof GameScreen);
        assertEquals(1, actors(Bird.class).size());
        assertEquals(2, actors(Barrier.class).size());
    }

    @Test
    public void tapBoostsTheBird() {
        tap("mButtonPlay");
        // Twenty frames let gravity pull the bird down first, so a higher Y afterwards can only
        // come from the tap.
        screen.runFrames(20);
        Actor bird = get(shown(), "mBird");
        float fallingFrom = bird.getY();

        screen.tap(240, 400);
        screen.runFrames(2);

        assertTrue(bird.getY() > fallingFrom);
    }

    @Test
    public void birdLeftAloneHitsTheGroundAndOnlyABetterScoreIsSaved() {
        // The stored best is 5 and the run score is forced to 7, so the first game over must raise
        // the best to 7. The later run, forced to 2, must leave it at 7.
        GamePreferences preferences = new GamePreferences();
        preferences.setBestScore(5);
        tap("mButtonPlay");
        set(shown(), "mScore", 7);

        runUntilGameOver();

        assertEquals(1, actors(Explosion.class).size());
        assertTrue(actors(Bird.class).isEmpty());
        assertTrue(((Actor) get(shown(), "mLabelGameOver")).isVisible());
        assertTrue(((Actor) get(shown(), "mButtonRestartGame")).isVisible());
        assertEquals(7, preferences.getBestScore());

        tap("mButtonRestartGame");
        set(shown(), "mScore", 2);
        runUntilGameOver();

        assertEquals(7, preferences.getBestScore());
    }

    @Test
    public void barrierPairLeavingTheScreenScoresOnceAndTheNextPairSpawns() {
        tap("mButtonPlay");
        List<BaseActor> firstPair = actors(Barrier.class);
        // isConsider marks the upper barrier of the pair, the one that scores and spawns the next
        // pair.
        Barrier upper = (Barrier) (((Barrier) firstPair.get(0)).isConsider() ? firstPair.get(0) : firstPair.get(1));
        // Moves the pair so the upper barrier's right edge sits at x 5, just short of the left
        // edge of the screen. A few frames of leftward motion then take it fully off screen.
        float shift = 5 - (upper.getX() + upper.getWidth());
        for (BaseActor actor : firstPair) {
            actor.moveBy(shift, 0);
        }

        screen.runFrames(15);

        assertEquals("1", ((Label) get(shown(), "mLabelScore")).getText().toString());
        List<BaseActor> barriers = actors(Barrier.class);
        // removeAll returns false only when no barrier of the first pair is still on the stage.
        assertFalse(barriers.removeAll(firstPair));
        // The new upper barrier must start to the right of x 0.
        assertTrue(barriers.stream().anyMatch(barrier -> ((Barrier) barrier).isConsider() && barrier.getX() > 0));
    }

    @Test
    public void backDuringARunReturnsToTheMenu() {
        tap("mButtonPlay");

        screen.pressKey(KeyEvent.KEYCODE_BACK);

        assertTrue(shown() instanceof MenuScreen);
    }

    @Test
    public void restartAfterTheAdBuildsOneNewRun() {
        tap("mButtonPlay");
        Screen run = shown();
        runUntilGameOver();
        // The number of managed textures after the first run. An equal count after the restart
        // means the new run created no extra managed textures.
        int textures = Texture.getNumManagedTextures();

        tap("mButtonRestartGame");
        Screen restarted = shown();
        // Idling the main looper runs the tasks posted on the Android main thread before the next
        // frame renders.
        shadowOf(Looper.getMainLooper()).idle();
        screen.runFrames(1);

        assertTrue(restarted instanceof GameScreen);
        assertNotSame(run, restarted);
        // The shown screen must stay the same after that frame, so the restart built exactly one
        // new run.
        assertSame(restarted, shown());
        assertTrue(((InterstitialAd) get(launcher, "mInterstitialAd")).isLoaded());
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void overlappingActorsArePushedOutAlongTheShorterSide() {
        Stage stage = new Stage();
        BaseActor actor = sized(new BaseActor(0, 0, stage));
        BaseActor right = sized(new BaseActor(40, 10, stage));
        BaseActor above = sized(new BaseActor(-5, 45, stage));

        assertTrue(actor.overlaps(right));
        // The overlap with right is 10 wide and 40 high, so the actor moves 10 left to x -10.
        actor.preventOverlap(right);
        assertEquals(-10, actor.getX(), 0.001);
        assertFalse(actor.overlaps(right));

        assertTrue(actor.overlaps(above));
        // The actor is now at -10,0 and above is at -5,45. The overlap is 45 wide and 5 high, and
        // the actor's centre is lower, so it moves 5 down to y -5.
        actor.preventOverlap(above);
        assertEquals(-5, actor.getY(), 0.001);
        assertFalse(actor.overlaps(above));
    }

    @Test
    public void groundOfABackgroundWithoutItsOwnIsTheDefault() {
        Stage stage = new Stage();

        // CITY has no ground of its own, so the default ground is expected, while FOREST maps to
        // its own ground.
        assertEquals(ResourceKey.GROUND_DEFAULT, texture(new Ground(BackgroundKey.CITY, 0, 0, stage)));
        assertEquals(ResourceKey.GROUND_FOREST, texture(new Ground(BackgroundKey.FOREST, 0, 0, stage)));
    }

    private Stage mainStage() {
        return get(shown(), "mainStage");
    }

    private List<BaseActor> actors(Class<?> type) {
        return BaseActor.getList(mainStage(), type.getName());
    }

    private void runUntilGameOver() {
        for (int frame = 0; frame < 240 && !(boolean) get(shown(), "mGameOverStatus"); frame++) {
            screen.runFrames(1);
        }
        assertTrue(get(shown(), "mGameOverStatus"));
    }

    private static BaseActor sized(BaseActor actor) {
        actor.setSize(50, 50);
        return actor;
    }

    private static String texture(Ground ground) {
        Animation<TextureRegion> animation = get(ground, "mAnimation");
        // The file path equals the resource key, because BaseActor loads each key as an internal
        // file path.
        return ((FileTextureData) animation.getKeyFrame(0).getTexture().getTextureData()).getFileHandle().path();
    }
}
