/*
 * Defines a bobbing shield pickup that grants the player temporary immunity instead of points,
 * then expires and plays a sound.
 */
package com.syvalin.bounce.products.items;

import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.products.ExtraPlatform;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Item;
import com.syvalin.bounce.world.Mob;

public class ShieldItem extends Item implements ExtraPlatform{

    public ShieldItem(float x, float y, float width, float height) {
        super(x, y, width, height);
        setTexture(Assets.getTexture("shield_item"));
        setBounceRange(height / 8f);
        setBounceVel(height / 2f);
        setName("IS");
        setValue(573);
    }

    @Override
    public void afterCollide(Mob mob, Collision.Side side) {
        ((Player)mob).startImune();
        setExpired(true);
        AudioPlayer.playSound("powerup2");
    }
}
