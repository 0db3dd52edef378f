/*
 * The same camera-fitted background as SceneBackground1, using the "scene3" texture; its
 * initialize replaces the parent's and runs from the parent constructor.
 */
package com.syvalin.bounce.products.sceneplatforms;

import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;

public class SceneBackground3 extends SceneBackground1
{
    public SceneBackground3( MainGame game ) { super( game ); }

    protected void initialize()
    {
        setTexture( Assets.getTexture( "scene3" ) );
        setName( "SB3" );
        fit();
    }
}
