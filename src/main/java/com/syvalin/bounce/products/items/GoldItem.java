/*
 * Defines a bobbing gold pickup that adds LevelMeasure.IG_VAL to the player's score on contact,
 * then expires and plays a sound.
 */
package com.syvalin.bounce.products.items;

import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.products.ExtraPlatform;
import com.syvalin.bounce.products.LevelMeasure;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Item;
import com.syvalin.bounce.world.Mob;

public class GoldItem extends Item implements ExtraPlatform{

    public GoldItem(float x, float y, float width, float height) {
        super(x, y, width, height);
        setTexture(Assets.getTexture("gold_item"));
        // With a height of 32, the item bobs over a range of 4 at a speed of 16.
        setBounceRange(height / 8f);
        setBounceVel(height / 2f);
        setName("IG");
        setValue(LevelMeasure.IG_VAL);
    }

    @Override
    public void afterCollide(Mob mob, Collision.Side side) {
        ((Player)mob).addScore(getValue());
        setExpired(true);
        AudioPlayer.playSound("powerup2");
    }
}
