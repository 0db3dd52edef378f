/*
 * A scene platform that becomes active while the current level is marked completed, and draws an
 * extra circle overlay only while active. On collision it flags a Player as inside the portal when
 * the mob is contained and the portal is active.
 */
package com.syvalin.bounce.products.sceneplatforms;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.products.ExtraPlatform;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.utils.B2d;
import com.syvalin.bounce.world.Mob;
import com.syvalin.bounce.world.ScenePlatform;

public class Portal extends ScenePlatform implements ExtraPlatform
{

    private boolean active;
    private TextureRegion circle;

    public Portal( float x, float y, float width, float height )
    {
        super( x, y, width, height );
        setOrigin();
        setName( "PP" );
        initialize();
    }

    private void initialize()
    {
        setTexture( Assets.getTexture( "portal" ) );
        circle = B2d.tr( Assets.getTexture( "portal_circle" ) );
    }

    @Override
    public void update( float delta )
    {
        super.update( delta );

        // Re-checked on every update, so active mirrors Pref.isCurrentLevelCompleted and turns off
        // again if that flag clears.
        if ( !active && Pref.isCurrentLevelCompleted() ) {
            active = true;
        }
        else if ( active && !Pref.isCurrentLevelCompleted() ) {
            active = false;
        }
    }

    @Override
    public void draw( Batch batch, float parentAlpha )
    {
        super.draw( batch, parentAlpha );
        if ( active ) batch.draw( circle, x, y, width, height );

    }

    @Override
    public void afterCollide( Mob mob, Collision.Side side )
    {
        if ( contains( mob ) && active ) {
            // The cast assumes any mob reaching this branch is a Player.
            Player p = (Player) mob;
            // The flag is set only once and is not set again while it stays set.
            if ( !p.isInsidePortal() ) {
                p.setInsidePortal();
            }
        }
    }

}
