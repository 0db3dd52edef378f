/*
 * Builds a tiled platform from column and row counts plus a width and height, places it at x, y
 * under the given camera, and skins it with the shared "platform" texture.
 */
package com.syvalin.bounce.products.platforms;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.TiledPlatform;

public class Ground extends TiledPlatform
{

    public Ground( int tileCol, int tileRow,
                   float x, float y,
                   float width, float height, OrthographicCamera camera )
    {
        super( tileCol, tileRow, width, height );
        setPosition( x, y );
        setOrigin();
        setCamera( camera );
        initialize();
        setName( "PG" );
    }

    private void initialize()
    {
        // Needs Assets.load to have run first, because the texture map is null until then.
        setTexture( new TextureRegion( Assets.getTexture( "platform" ) ) );
    }
}
