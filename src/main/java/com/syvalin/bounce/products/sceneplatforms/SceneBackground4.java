/*
 * The same camera-fitted background as SceneBackground1, using the "scene4" texture; its
 * initialize replaces the parent's and runs from the parent constructor.
 */
package com.syvalin.bounce.products.sceneplatforms;

import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;

public class SceneBackground4 extends SceneBackground1
{
    public SceneBackground4( MainGame game ) { super( game ); }

    protected void initialize()
    {
        setTexture( Assets.getTexture( "scene4" ) );
        setName( "SB4" );
        fit();
    }
}
