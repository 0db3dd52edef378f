/*
 * The same camera-fitted background as SceneBackground1, using the "scene2" texture; its
 * initialize replaces the parent's and runs from the parent constructor.
 */
package com.syvalin.bounce.products.sceneplatforms;

import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;

public class SceneBackground2 extends SceneBackground1
{
    public SceneBackground2( MainGame game ) { super( game ); }

    protected void initialize()
    {
        setTexture( Assets.getTexture( "scene2" ) );
        setName( "SB2" );
        fit();
    }
}
