/*
 * A background sized to its texture that, on every update, is refitted around the world camera's
 * visible rectangle. Subclasses swap only the texture and name, by overriding initialize, which
 * the constructor calls.
 */
package com.syvalin.bounce.products.sceneplatforms;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.ScenePlatform;

public class SceneBackground1 extends ScenePlatform
{

    float viewportWidth; float viewportHeight;
    protected Vector2 cameraBottomLeft;
    protected Rectangle cameraBounds;
    protected MainGame mainGame;


    public SceneBackground1( MainGame game )
    {
        // Must be stored before initialize, because fit reads mainGame.worldCamera.
        mainGame = game;
        initialize();
    }


    protected void initialize()
    {
        setTexture( Assets.getTexture( "scene1" ) );
        setName( "SB1" );
        fit();
    }

    protected  void fit()
    {
        setSize( texture.getRegionWidth(), texture.getRegionHeight() );
        // The viewport size is cached once here, so later viewport changes are not seen by
        // matchPos.
        viewportWidth = mainGame.worldCamera.viewportWidth;
        viewportHeight = mainGame.worldCamera.viewportHeight;
        cameraBottomLeft = new Vector2();
        cameraBounds = new Rectangle();
        matchPos();
    }

    @Override
    public void update( float delta )
    {
        matchPos();
    }

    protected void matchPos()
    {
        // The camera position is its centre, so a camera at 400,240 with an 800 by 480 viewport
        // gives a bottom-left of 0,0.
        cameraBottomLeft.x = mainGame.worldCamera.position.x - ( viewportWidth /2 );
        cameraBottomLeft.y = mainGame.worldCamera.position.y - ( viewportHeight/2 );
        cameraBounds.set( cameraBottomLeft.x, cameraBottomLeft.y, viewportWidth, viewportHeight );
        fitOutside( cameraBounds );
    }


    @Override
    public boolean isAlwaysUpdated()
    {
        return true;
    }
}
