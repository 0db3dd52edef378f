/*
 * The start of the game on the device stand-in: launches MainActivity and plays frames until the
 * main menu is the current screen, printing each screen as it becomes current.
 * Run it with: mvn -q test -Dtest=Start
 */
package com.syvalin.bounce.device;

import com.badlogic.gdx.Screen;
import com.syvalin.bounce.experiments.TheGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Device device = Device.launch();
        Screen shown = null;
        for (int i = 0; i < 600 && (shown == null || shown != device.game().getScreen(TheGame.SCREEN_MAIN)); i++) {
            if (device.screen() != shown) {
                shown = device.screen();
                System.out.println("screen: " + shown.getClass().getSimpleName());
            }
            device.frame();
        }
    }
}
