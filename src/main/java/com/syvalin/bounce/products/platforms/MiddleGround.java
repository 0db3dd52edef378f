/*
 * Builds a square tiled platform of the given edge size at x, y under a camera, textured with the
 * same shared "platform" image that Ground uses.
 */
package com.syvalin.bounce.products.platforms;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.TiledPlatform;

public class MiddleGround extends TiledPlatform
{
    public MiddleGround( int tileCol, int tileRow, float x, float y, float size, OrthographicCamera camera )
    {
        super( tileCol, tileRow, size, size );
        setCamera( camera );
        setPosition( x, y );
        setOrigin();
        initialize();
        setName( "PMG" );
    }

    public void initialize()
    {
        // Wraps the texture in a new region for each instance; Assets.load must have run
        // beforehand.
        setTexture( new TextureRegion( Assets.getTexture( "platform" ) ) );
    }

}
