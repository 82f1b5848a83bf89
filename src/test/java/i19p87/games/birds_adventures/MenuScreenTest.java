/*
 * Exercises the menu screen by tapping its buttons and checking both the widgets and the values
 * saved in GamePreferences. It covers the character and background arrows, the sound toggle, the
 * best-score dialog and the rate button. Tests rely on the values a fresh launch starts with:
 * character bird_horned_green, background background_city shown as City, and sound off.
 */
package i19p87.games.birds_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import i19p87.games.birds_adventures.utils.GamePreferences;

import org.junit.Test;

import java.util.Map;

public class MenuScreenTest extends LauncherTest {

    @Test
    public void characterArrowsChangeTheCharacterForTheNextMenuAndRun() {
        GamePreferences preferences = new GamePreferences();
        tap("mButtonNextCharacter");
        String next = get(shown(), "mCurrentCharacter");

        // The next arrow must move away from the starting character and save the new one at once.
        assertNotEquals("bird_horned_green", next);
        assertEquals(next, preferences.getCurrentCharacter());
        Map<String, ?> characters = get(shown(), "mCharactersList");
        // assertSame requires the very drawable held in the characters map for that key, not an
        // equal copy.
        assertSame(characters.get(next), ((Image) get(shown(), "mImageCharacter")).getDrawable());

        tap("mButtonPreviousCharacter");
        assertEquals("bird_horned_green", preferences.getCurrentCharacter());

        tap("mButtonNextCharacter");
        tap("mButtonPlay");
        // The run's bird must use the atlas frame named after the chosen character with the _01
        // suffix.
        Animation<TextureAtlas.AtlasRegion> flight = get(get(shown(), "mBird"), "mAnimation");
        assertEquals(next + "_01", flight.getKeyFrame(0).name);

        // Back must bring up a menu that still shows the chosen character.
        screen.pressKey(KeyEvent.KEYCODE_BACK);
        assertEquals(next, get(shown(), "mCurrentCharacter"));
    }

    @Test
    public void backgroundArrowsChangeTheNameShownAndSaveIt() {
        Label name = get(shown(), "mLabelBackground");
        assertEquals("City", name.getText().toString());

        tap("mButtonNextBackground");
        String next = get(shown(), "mCurrentBackground");
        // The saved key and the shown name differ in form: background_city is shown as City.
        assertNotEquals("background_city", next);
        assertEquals(next, new GamePreferences().getCurrentBackground());
        assertNotEquals("City", name.getText().toString());

        tap("mButtonPreviousBackground");
        assertEquals("City", name.getText().toString());
        assertEquals("background_city", new GamePreferences().getCurrentBackground());
    }

    @Test
    public void soundButtonTogglesTheSoundAndSavesIt() {
        Button sound = get(shown(), "mButtonSound");

        tap(sound);
        // The first tap turns sound on from its off start, and the second turns it back off.
        assertTrue(new GamePreferences().getSoundStatus());
        assertTrue(sound.isChecked());

        tap(sound);
        assertFalse(new GamePreferences().getSoundStatus());
        assertFalse(sound.isChecked());
    }

    @Test
    public void scoreButtonShowsTheBestScoreUntilTheDialogIsTouched() {
        new GamePreferences().setBestScore(42);
        tap("mButtonPlay");
        // Playing and pressing back brings up a menu after 42 was stored, so its dialog can show
        // that value.
        screen.pressKey(KeyEvent.KEYCODE_BACK);

        tap("mButtonScore");
        Actor dialog = get(shown(), "mBestScoreDialog");
        assertTrue(dialog.isVisible());
        // Child 0 of the dialog is the Label that DialogBox adds.
        assertEquals("42", ((Label) ((Group) dialog).getChild(0)).getText().toString());

        tap(dialog);
        assertFalse(dialog.isVisible());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        tap("mButtonRate");

        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The opened address must equal the store link from the app's string resources.
        assertEquals(Uri.parse(launcher.getString(R.string.link_app_google_play)), intent.getData());
    }
}
