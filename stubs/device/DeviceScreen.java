package device;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a phone's screen and GPU under Robolectric, which has neither. It gives a libGDX
 * AndroidApplication a GL that draws nothing, a surface of the given size, frames about 1/60 s apart,
 * and taps and key presses on its view.
 */
public class DeviceScreen {

    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    private final AndroidGraphics mGraphics;
    private final GL10 mGl10;
    private int mLastGlId;

    /**
     * Turns the screen on; libGDX creates the game here.
     */
    public DeviceScreen(AndroidApplication application, int width, int height) {
        mGraphics = (AndroidGraphics) application.getGraphics();
        mGl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> answer(method, args));
        mGraphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> answer(method, args)));
        mGraphics.onSurfaceCreated(mGl10, null);
        mGraphics.onSurfaceChanged(mGl10, width, height);
    }

    public void runFrames(int count) {
        for (int i = 0; i < count; i++) {
            LockSupport.parkNanos(FRAME_NANOS);
            mGraphics.onDrawFrame(mGl10);
        }
    }

    /**
     * Touches the screen at (x, y), y counted from the top, and lifts the finger; the game sees
     * both at the next frame.
     */
    public void tap(float x, float y) {
        View view = mGraphics.getView();
        long time = System.currentTimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        runFrames(1);
    }

    public void pressKey(int keyCode) {
        View view = mGraphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        runFrames(1);
    }

    /**
     * A GL that draws nothing: new ids for new objects, shaders and programs that compile and link,
     * OpenGL ES 2.0 as its version, and nothing otherwise.
     */
    private Object answer(Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) {
            return ++mLastGlId;
        }
        // Unlike a real GL, every shader compiles and every program links, whatever the source.
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
            ((IntBuffer) args[2]).put(0, 1);
        }
        if (type == String.class) {
            return name.equals("glGetString") && (int) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        return type == boolean.class ? false : null;
    }
}
