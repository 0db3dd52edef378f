package com.syvalin.bounce.game;

/**
 * Contract for objects with a health amount, a maximum and a way to take damage.
 */
public interface Injurable
{
  float getHealthAmount();

  void setHealthAmount(float healthAmount);

  void setMaxHealthAmount(float maxHealthAmount);

  void injures(float amount);
}
