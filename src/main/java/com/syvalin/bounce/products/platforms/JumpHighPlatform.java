/*
 * Square tiled platform that boosts a jumping player who lands on its top: it replaces the
 * player's vertical velocity with a larger one derived from the player's constant jump speed.
 */
package com.syvalin.bounce.products.platforms;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.products.ExtraPlatform;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Mob;
import com.syvalin.bounce.world.TiledPlatform;

public class JumpHighPlatform extends TiledPlatform implements ExtraPlatform
{
    // scale up y velocity when jumping
    float forceScaleY = 1.5f;

    public JumpHighPlatform( int tileColumns, int tileRows,
                             float x, float y,
                             float size, OrthographicCamera camera )
    {
        super( tileColumns, tileRows, size, size );
        setCamera( camera );
        setPosition( x, y );
        setOrigin();
        initialize();
        setName( "PJH" );
    }

    public void initialize()
    {
        setTexture( Assets.getTexture( "jump_high_platform" ) );
    }


    @Override
    public void afterCollide( Mob mob, Collision.Side side ) {
        // Assumes every mob handed to this callback is a Player; any other Mob subtype throws
        // ClassCastException here.
        Player player = (Player) mob;
        // For example, a constVelY of 10 gives 15; the value is computed on every collision but
        // applied only for top hits while the player is jumping.
        float velocityYOnJump = player.constVelY * forceScaleY;
        if ( side == Collision.Side.TOP && player.isJump() ) {
            player.setVelY( velocityYOnJump );
        }
    }
}
