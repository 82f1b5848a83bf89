package javax.microedition.khronos.egl;

/**
 * Stand-in for the phone's EGLContext, which Robolectric lacks. getEGL() answers as a device with
 * one config: 8-bit red, green and blue, 16-bit depth. Compiled ahead of android-all, it takes the
 * place of Android's class on the JVM; device.DeviceScreen gives libGDX its GL.
 */
public abstract class EGLContext {

    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLConfig CONFIG = new EGLConfig() {
    };
    private static final EGLContext CONTEXT = new EGLContext() {
    };

    private static final EGL10 EGL = new EGL10() {
        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize,
                                       int[] numConfig) {
            if (configs != null && configSize > 0) {
                configs[0] = CONFIG;
            }
            // Always reports one config, whatever the attributes ask for; a real device reports
            // only the configs that match.
            numConfig[0] = 1;
            return true;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            switch (attribute) {
                case EGL_RED_SIZE:
                case EGL_GREEN_SIZE:
                case EGL_BLUE_SIZE:
                    value[0] = 8;
                    break;
                case EGL_DEPTH_SIZE:
                    value[0] = 16;
                    break;
                default:
                    value[0] = 0;
            }
            return true;
        }

        @Override
        public EGLContext eglGetCurrentContext() {
            return CONTEXT;
        }

        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return DISPLAY;
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            return true;
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    };

    public static EGL getEGL() {
        return EGL;
    }
}
