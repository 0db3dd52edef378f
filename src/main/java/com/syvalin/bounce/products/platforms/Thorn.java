/*
 * A dangerous platform whose entity box is halved along one axis according to its rotation, while
 * drawing uses a separate full-size square centered on the entity and rotated by that angle; its
 * injury value defaults to 1.
 */
package com.syvalin.bounce.products.platforms;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.bounce.products.Dangerous;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Platform;

public class Thorn extends Platform implements Dangerous
{

    private float injureValue = 1f;
    private Rectangle drawingState;
    private int rotation;


    public Thorn( float x, float y, float size, int r )
    {
        this.x = x;
        this.y = y;
        this.width = size;
        this.height = size;
        setOrigin();
        rotation = r;
        // The rotation is also kept in the inherited values array at index 0.
        this.values[ 0 ] = r;
        setName( "PT" );
        initialize( size );
    }

    private void initialize( float size )
    {
        setTexture( Assets.getTexture( "thorn" ) );

        // Rotations 0, 180 and 360 keep full height and half width; any other value, such as 90,
        // swaps them, so size 32 at 90 gives 32 by 16.
        if ( rotation == 0 || rotation == 180 || rotation == 360 ) {
            setSize( size/2f, size );
        } else
            setSize( size, size/2f );

        drawingState = new Rectangle( 0, 0, size, size );
        // Centres the size-by-size drawing square on the centre computed from x, y, width and
        // height.
        drawingState.x = x + (width/2) - (drawingState.width/2);
        drawingState.y = y + (height/2) - (drawingState.height/2);
    }

    /**
     * Drawn separately from entity drawingState
     */
    @Override
    public void draw( Batch batch, float parentAlpha )
    {
        batch.draw(  texture,  // texture region
                     drawingState.x, drawingState.y,         // position
                     drawingState.width/2, drawingState.height/2,   // sprite origin
                     drawingState.width, drawingState.height,       // WH
                     1, 1,        // scale
                     rotation );  // rotate
    }


    @Override
    public void setInjureValue( float value )
    {
        injureValue = value;
    }

    @Override
    public float getInjureValue()
    {
        return injureValue;
    }
}
