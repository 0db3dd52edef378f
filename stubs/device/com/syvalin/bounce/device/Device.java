/*
 * Stand-in for the device that runs the game: launches MainActivity under Robolectric (the Android
 * host), plays the GL thread's part on libGDX's graphics (surface created, surface changed to a
 * 480x800 portrait surface, one onDrawFrame per frame), and sends touches as MotionEvents to the
 * game's view and Back to the activity. Tests and the start (Start) use it.
 */
package com.syvalin.bounce.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.syvalin.bounce.MainActivity;
import com.syvalin.bounce.lifecycle.MainGame;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class Device {
    public static final int WIDTH = 480, HEIGHT = 800;

    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    private long downTime;

    private Device() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        // The GPU driver's GL10 only needs to name its version.
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    public static Device launch() {
        return new Device();
    }

    public MainGame game() {
        return (MainGame) Gdx.app.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    public void frame() {
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Plays frames until the named screen is current and its fade-in is over. */
    public void untilScreen(String name) {
        Screen target = null;
        for (int i = 0; i < 600 && (target == null || screen() != target); i++) {
            frame();
            target = game().getScreen(name);
        }
        if (screen() != target) throw new IllegalStateException("screen " + name + " not reached");
        frames(40);
    }

    /** Touches in surface pixels, y pointing down. */
    public void touchDown(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) {
        touchDown(x, y);
        frame();
        touchUp(x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
