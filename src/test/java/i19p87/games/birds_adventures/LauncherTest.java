/*
 * Base class for the screen tests. Before each test it builds and starts AndroidLauncher under
 * Robolectric, wraps it in a 480x800 DeviceScreen and runs one frame so the first screen is up.
 * The helpers tap actors at their on-screen centres and read or write private fields by name.
 */
package i19p87.games.birds_adventures;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import device.DeviceScreen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Starts AndroidLauncher with the stand-in screen on at 480x800, as MainActivity leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTest {

    protected AndroidLauncher launcher;
    protected BirdAdventuresGame game;
    protected DeviceScreen screen;

    @Before
    public void startLauncher() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        game = (BirdAdventuresGame) launcher.getApplicationListener();
        screen = new DeviceScreen(launcher, 480, 800);
        screen.runFrames(1);
    }

    protected Screen shown() {
        return game.getScreen();
    }

    /**
     * Taps the middle of an actor where its stage lays it out.
     */
    protected void tap(Actor actor) {
        // The actor's middle goes from actor space to stage space, then to screen space. Screen
        // space has its origin at the top left, with Y growing downward.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        screen.tap(point.x, point.y);
    }

    protected void tap(String field) {
        tap((Actor) get(shown(), field));
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object object, String name) {
        try {
            return (T) field(object, name).get(object);
        } catch (ReflectiveOperationException e) {
            // Turns reflection failures into an AssertionError, so a missing or renamed field
            // fails the test. The tests then need not declare a checked exception.
            throw new AssertionError(e);
        }
    }

    protected static void set(Object object, String name, Object value) {
        try {
            field(object, name).set(object, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object object, String name) throws NoSuchFieldException {
        // Walks up the superclasses so that fields declared in a parent are found, such as
        // BaseScreen's mainStage or BaseActor's mAnimation. When names repeat, the nearest
        // declaration wins.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
