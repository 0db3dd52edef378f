/*
 * Plays named sound effects from Assets, but only while the audio preference is on.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.audio.Music;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.resources.Assets;

public class AudioPlayer {
    public static final String JUMP_SFX = "jump", CLICK_SOUND = "click", POWERUP_1 = "powerup1", POWERUP_2 = "powerup2", LOW_3_T = "low3t", PEP_1 = "pep1", PEP_2 = "pep2";
    private static Music music_playing;
    public static final Music MENU_BGM = null, PLAY_BGM = null;

    public static void playSound(String soundName) {
        // The preference is read on every call, so toggling audio takes effect from the next
        // sound.
        if (Pref.isPlayAudio()) Assets.getSound(soundName).play();
    }

    public static void playMusic(Music music) {
    }
}
