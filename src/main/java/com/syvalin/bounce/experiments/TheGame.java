/*
 * Game entry point that opens on the splash screen and holds the string keys under which screens
 * are registered and switched to. Disposing releases the shared assets.
 */
package com.syvalin.bounce.experiments;

import com.syvalin.bounce.callback.Callbacks;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;

public class TheGame extends MainGame
{
    public static final String SCREEN_PLAY = "play";
    public static final String SCREEN_MAIN = "main";
    public static final String SCREEN_EDIT = "edit";
    public static final String SCREEN_INTERSTITIAL = "intrstl";

    public TheGame(Callbacks listener)
    {
        super(listener);
    }

    @Override
    public void create()
    {
        super.create();
        // The splash screen registers the screens named by these keys, so it has to be shown
        // first.
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose()
    {
        Assets.dispose();
    }

    @Override
    public void exit()
    {
        super.exit();
    }

}
