package com.syvalin.bounce.game;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Contract for objects that update with a time step, draw into a batch and carry an always-updated
 * flag.
 */
public interface GameObject {
  void update(float deltaTime);

  void draw(Batch batch, float deltaTime);

  boolean isAlwaysUpdated();

  void setAlwaysUpdated(boolean b);

}
