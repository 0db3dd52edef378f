package com.syvalin.bounce;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvalin.bounce.device.Device;
import com.syvalin.bounce.experiments.PlayScreen;
import com.syvalin.bounce.experiments.TheGame;
import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.products.GamePlayUi;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.world.Entity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Runs the game from MainActivity's start on the device stand-in and touches it as a player
 * would, on the 480x800 surface.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Device device;

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    /** Unlocks levels 1 to last before the launch, so the menu opens on the highest unlocked. */
    protected static void unlock(int last) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 1; i <= last; i++) editor.putBoolean("level_" + i, true);
        editor.commit();
    }

    protected void startToMenu() {
        device = Device.launch();
        device.untilScreen(TheGame.SCREEN_MAIN);
    }

    protected GameScreen screen(String name) {
        return device.game().getScreen(name);
    }

    /** Presses and releases the middle of a view; UI units equal surface pixels here. */
    protected void tap(View view) {
        device.tap(view.x + view.width / 2f, Device.HEIGHT - (view.y + view.height / 2f));
    }

    protected void tap(Object owner, String viewField) {
        tap((View) get(owner, viewField));
    }

    protected static String text(Object textView) {
        return (String) get(textView, "text");
    }

    /** From the menu, presses "play" and waits for the play screen. */
    protected PlayScreen play() {
        tap(screen(TheGame.SCREEN_MAIN), "viewGroup", 1);
        device.untilScreen(TheGame.SCREEN_PLAY);
        return (PlayScreen) screen(TheGame.SCREEN_PLAY);
    }

    protected void tap(Object owner, String groupField, int index) {
        tap((View) get(owner, groupField, index));
    }

    /** A view of a ViewGroup the game keeps in a private field. */
    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String groupField, int index) {
        return (T) ((ViewGroup) get(owner, groupField)).getViews().get(index);
    }

    protected GameWorld world() {
        return (GameWorld) ((PlayScreen) screen(TheGame.SCREEN_PLAY)).getWorld();
    }

    protected Player player() {
        return (Player) world().getPlayer();
    }

    protected GamePlayUi ui() {
        return (GamePlayUi) get(screen(TheGame.SCREEN_PLAY), "gamePlayUi");
    }

    /** The first entity of a type, failing the test when there is none. */
    protected static <T> T first(Iterable<? extends Entity> entities, Class<T> type) {
        for (Entity e : entities) if (type.isInstance(e)) return type.cast(e);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Reads a field the game keeps private, walking up the class hierarchy. */
    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
