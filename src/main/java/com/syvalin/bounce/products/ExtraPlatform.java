/*
 * Hook Char calls after contact; sideCollided is null for items and scene platforms.
 */
package com.syvalin.bounce.products;

import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.world.Mob;

public interface ExtraPlatform {

    void afterCollide(Mob mob, Collision.Side sideCollided);

}
