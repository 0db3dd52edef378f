package com.syvalin.bounce.game;

import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.world.Entity;

/**
 * Implemented by objects that react to contact with entities, given singly, in one array or in
 * several arrays.
 */
public interface Collidable {
  void collides(Array<? extends Entity>... arrays);

  void collides(Entity entity);

  void collides(Array<? extends Entity> entities);
}
