/*
 * Stand-in for the device GPU's EGL entry point, on the test class path only: Android's own class
 * reaches native EGL code that Robolectric does not have. getEGL() answers with a plain EGL10 that
 * reports one matching config and no current context, enough for libGDX's checks.
 */
package javax.microedition.khronos.egl;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new EGL10() {
        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return null;
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            return true;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig) {
            numConfig[0] = 1;
            return true;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            return false;
        }

        @Override
        public EGLContext eglGetCurrentContext() {
            return null;
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    };

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
