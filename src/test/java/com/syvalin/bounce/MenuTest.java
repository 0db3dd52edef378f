/*
 * Drives the main menu through taps on its views, picked by their index in the private viewGroup,
 * and reads the results from the menu's text views, SharedPreferences and Pref. Covered here are
 * the level arrows and their limits, the audio toggle and its persistence across a relaunch,
 * quitting and back, the social link, and Pref's progress and best-score rules. Sound playback is
 * counted through Robolectric's shadow of the SoundPool that libGDX's audio keeps.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.experiments.TheGame;
import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.ui.widget.Toggle;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

public class MenuTest extends GameTest {
    // MenuScreen's views in the order it adds them.
    private static final int LEVEL_UP = 4, LEVEL_DOWN = 5, AUDIO = 7, QUIT = 8, SOCIAL = 9;

    private GameScreen menu() {
        return screen(TheGame.SCREEN_MAIN);
    }

    private String levelLabel() {
        return text(get(menu(), "levelTextView"));
    }

    private String scoreLabel() {
        return text(get(menu(), "hsTextView"));
    }

    @Test
    public void arrowsPickALevelBetweenOneAndTheProgress() {
        // Three levels are unlocked, so the menu opens on level 3, which has no score; a score is
        // seeded for level 2 so the next step shows it.
        unlock(3);
        prefs().edit().putInt("score_level_2", 500).commit();
        startToMenu();
        assertEquals("level 3", levelLabel());
        assertEquals("high score: 0", scoreLabel());

        // Each arrow press also writes current_level, as checked just below.
        tap(menu(), "viewGroup", LEVEL_DOWN);
        assertEquals("level 2", levelLabel());
        assertEquals("high score: 500", scoreLabel());
        assertEquals(2, prefs().getInt("current_level", 0));
        // From level 2 the first press gives 1 and the second stays on 1, so 1 is the floor.
        tap(menu(), "viewGroup", LEVEL_DOWN);
        tap(menu(), "viewGroup", LEVEL_DOWN);
        assertEquals("level 1", levelLabel());

        // From 1, three presses give 2, then 3, and then stay on 3, because the top is the
        // unlocked progress.
        for (int i = 0; i < 3; i++) tap(menu(), "viewGroup", LEVEL_UP);
        assertEquals("level 3", levelLabel());
        assertEquals(3, prefs().getInt("current_level", 0));
    }

    @Test
    public void audioToggleIsPersistedAndSilencesSounds() {
        startToMenu();
        assertTrue(Pref.isPlayAudio());
        AudioPlayer.playSound(AudioPlayer.JUMP_SFX);
        assertTrue(playbacks() > 0);

        // Turning audio off writes play_audio as false, and a sound played afterwards adds nothing
        // to the count.
        tap(menu(), "viewGroup", AUDIO);
        assertFalse(prefs().getBoolean("play_audio", true));
        int played = playbacks();
        AudioPlayer.playSound(AudioPlayer.JUMP_SFX);
        assertEquals(played, playbacks());

        // A fresh launch reads the stored setting, so the toggle starts inactive; tapping it turns
        // audio back on.
        startToMenu();
        assertFalse(((Toggle) get(menu(), "viewGroup", AUDIO)).isActive());
        tap(menu(), "viewGroup", AUDIO);
        assertTrue(Pref.isPlayAudio());
        AudioPlayer.playSound(AudioPlayer.JUMP_SFX);
        assertTrue(playbacks() > 0);
    }

    /**
     * Both fields are private, one in the libGDX audio object and one in the Robolectric shadow,
     * so they are read by reflection.
     */
    private int playbacks() {
        SoundPool pool = get(Gdx.audio, "soundPool");
        ShadowSoundPool shadow = Shadow.extract(pool);
        return ((List<?>) get(shadow, "playedSounds")).size();
    }

    @Test
    public void quitAndBackOnTheMenuFinishTheActivity() {
        startToMenu();
        tap(menu(), "viewGroup", QUIT);
        assertTrue(device.activity.isFinishing());

        startToMenu();
        play();
        // Back on the play screen leaves the activity running; only back on the menu finishes it.
        device.back();
        assertFalse(device.activity.isFinishing());
        device.game().setScreen(TheGame.SCREEN_MAIN);
        device.untilScreen(TheGame.SCREEN_MAIN);
        device.back();
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void socialButtonOpensItsPage() {
        startToMenu();
        // Without an activity that handles the view intent, none would be recorded as started.
        browser();
        tap(menu(), "viewGroup", SOCIAL);
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://social.example/page", intent.getDataString());
    }

    /** Registers an activity that views web pages, as a browser would. */
    static void browser() {
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void progressStopsAtAGapAndScoresOnlyRise() {
        startToMenu();
        // With level 1 open from launch and 2 and 4 unlocked, the progress stops at 2 because 3 is
        // missing. One increment then reads 4.
        Pref.unlockLevel(2);
        Pref.unlockLevel(4);
        assertEquals(2, Pref.getLevelProgress());
        Pref.incrementLevelProgress();
        assertEquals(4, Pref.getLevelProgress());

        // A lower score leaves the stored 300 in place, and a higher one replaces it.
        Pref.putScore(5, 300);
        Pref.putScore(5, 200);
        assertEquals(300, Pref.getScore(5));
        Pref.putScore(5, 400);
        assertEquals(400, Pref.getScore(5));
    }
}
