/*
 * Runs the app's launch path under Robolectric. MainActivity shows the stubbed consent form and
 * the test answers Agree. The launcher activity that MainActivity asked for is then started with
 * that same intent and given a simulated screen for 180 frames, after which the current libGDX
 * screen is printed.
 */
package i19p87.games.birds_adventures;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Game;

import device.DeviceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game as Android and the user would: mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("Launching MainActivity");
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog consentForm = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Consent form shown: " + shadowOf(consentForm).getMessage() + "; answering Agree");
        consentForm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever is queued on the main looper, so work posted after the click is done
        // before the started intent is read below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        System.out.println("MainActivity asked for " + intent.getComponent().getShortClassName()
                + " and is finishing: " + mainActivity.isFinishing());

        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
        System.out.println("AndroidLauncher started; turning the screen on at 480x800");
        DeviceScreen screen = new DeviceScreen(launcher, 480, 800);

        // 180 frames at about 1/60 s each make roughly the 3 seconds that the message below
        // reports.
        screen.runFrames(180);
        Game game = (Game) launcher.getApplicationListener();
        System.out.println("Screen shown after 3 seconds: " + game.getScreen().getClass().getSimpleName());
    }
}
