/*
 * Shows a splash image for a delay, then on the first frame after the delay loads preferences and
 * assets, registers the game's other screens and switches to the main menu. The splash texture is
 * created when the screen is built and disposed when it is hidden.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.utils.DelayTime;

public class SplashScreen extends GameScreen
{
    private boolean loaded = false;
    private TextureRegion image = new TextureRegion(new Texture(Gdx.files
            .internal("texture/ui/splash.png")));
    private Rectangle imageBounds;
    private DelayTime delayTime;

    public SplashScreen(MainGame game)
    {
        super(game);

        // The image is a square with the shorter UI side, placed by fitInside within the UI area;
        // e.g. 800x480 gives a 480x480 square at x=160, y=0.
        float dim = Math.min(mainGame.size.uiWidth, mainGame.size.uiHeight);
        imageBounds = new Rectangle(0, 0, dim, dim);
        imageBounds.fitInside(new Rectangle(0, 0, mainGame.size.uiWidth, mainGame.size.uiHeight));
        delayTime = new DelayTime();
    }

    @Override
    public void renderContent(float delta)
    {
        // Steps by a fixed 0.016 rather than delta, so the delay advances per frame, not with real
        // elapsed time.
        delayTime.step(0.016f);
        if(!delayTime.isRunning() && !transitioning)
        {
            // loaded stops the loading and the screen switch from running again on later frames.
            if(!loaded)
            {
                loading();
                loaded = true;

                // SCREEN_MAIN only exists once loading() has registered it just above.
                switchScreen(TheGame.SCREEN_MAIN); // Change screen
            }
        }

        glClear(0, 0, 0, 1);
        renderUi();
        batch().begin();
        batch().draw(image, imageBounds.x, imageBounds.y, imageBounds.width, imageBounds.height);
        batch().end();
    }

    @Override
    public void resize(int width, int height)
    {
        super.resize(width, height);
    }

    @Override
    public void show()
    {
        super.show();
        delayTime.start(0);
    }

    @Override
    public void hide()
    {
        image.getTexture().dispose();
    }

    public void loading()
    {
        Pref.init();
        if(!Pref.isLevelAvailable(1)) Pref.unlockLevel(1);
        Assets.load();

        // Screens
        mainGame.addScreen(TheGame.SCREEN_MAIN, new MenuScreen(mainGame));
        mainGame.addScreen(TheGame.SCREEN_PLAY, new PlayScreen(mainGame));
        mainGame.addScreen(TheGame.SCREEN_EDIT, new WorldEditorScreen(mainGame));
        mainGame.addScreen(TheGame.SCREEN_INTERSTITIAL, new InterstitialScreen(mainGame));
    }

}
