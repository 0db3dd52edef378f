/*
 * Fills an actor's per-activity animation slots. player loads its textures through Assets and
 * B2d.tr and gives the one front frame to every idle, move, jump, fall and attack slot. It gives a
 * four-frame pop sequence to hurt and a single gone frame to die. setForAll puts one shared
 * Animation into all fourteen left and right slots it lists. Neither method keeps state, so
 * calling either again overwrites earlier assignments.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.utils.B2d;
import com.syvalin.bounce.world.Actor;

public final class AnimationSet {


    public static void player(Player player){

        // Timing shared by every single-frame slot; hurt has its own 0.05 because it is the only
        // slot here with several frames.
        float framesPerSec = 0.02F;

        final TextureRegion frontBall = B2d.tr(Assets.getTexture("ball"));
        // Frame order is the pop order. Char.hurtOnce reads the HURT_RIGHT duration, so the frame
        // count and the 0.05 timing set how long the hurt state lasts.
        final TextureRegion[] hurtBall = new TextureRegion[]{
                B2d.tr(Assets.getTexture("ball_pop_1")),
                B2d.tr(Assets.getTexture("ball_pop_2")),
                B2d.tr(Assets.getTexture("ball_pop_3")),
                B2d.tr(Assets.getTexture("ball_pop_4"))
        };

        final TextureRegion goneBall = B2d.tr(Assets.getTexture("ball_gone"));

        player.setAnimation(Actor.Activity.IDLE_RIGHT, framesPerSec, frontBall);
        player.setAnimation(Actor.Activity.IDLE_LEFT, framesPerSec, frontBall);

        player.setAnimation(Actor.Activity.MOVE_RIGHT, framesPerSec, frontBall);
        player.setAnimation(Actor.Activity.MOVE_LEFT, framesPerSec, frontBall);

        player.setAnimation(Actor.Activity.JUMP_RIGHT, framesPerSec, frontBall);
        player.setAnimation(Actor.Activity.JUMP_LEFT, framesPerSec, frontBall);

        player.setAnimation(Actor.Activity.FALL_RIGHT, framesPerSec, frontBall);
        player.setAnimation(Actor.Activity.FALL_LEFT, framesPerSec, frontBall);

        player.setAnimation(Actor.Activity.ATTACK_RIGHT, framesPerSec, frontBall);
        player.setAnimation(Actor.Activity.ATTACK_LEFT, framesPerSec, frontBall);

        player.setAnimation(Actor.Activity.HURT_RIGHT, 0.05F, hurtBall);
        // Reuses the HURT_RIGHT object itself, so this must follow the line above, and both
        // directions play and time identically.
        player.setAnimation(Actor.Activity.HURT_LEFT, player.getAnimation(Actor.Activity.HURT_RIGHT));

        player.setAnimation(Actor.Activity.DIE_RIGHT, framesPerSec, goneBall);
        player.setAnimation(Actor.Activity.DIE_LEFT, framesPerSec, goneBall);


    }

    /**
     * Every slot ends up holding the same instance, so attackOnce and hurtOnce in Char take their
     * durations from this one animation.
     */
    public static void setForAll(Actor actor, Animation animation){
        actor.setAnimation(Actor.Activity.IDLE_LEFT, animation);
        actor.setAnimation(Actor.Activity.IDLE_RIGHT, animation);

        actor.setAnimation(Actor.Activity.MOVE_LEFT, animation);
        actor.setAnimation(Actor.Activity.MOVE_RIGHT, animation);

        actor.setAnimation(Actor.Activity.JUMP_LEFT, animation);
        actor.setAnimation(Actor.Activity.JUMP_RIGHT, animation);

        actor.setAnimation(Actor.Activity.FALL_LEFT, animation);
        actor.setAnimation(Actor.Activity.FALL_RIGHT, animation);

        actor.setAnimation(Actor.Activity.HURT_LEFT, animation);
        actor.setAnimation(Actor.Activity.HURT_RIGHT, animation);

        actor.setAnimation(Actor.Activity.DIE_LEFT, animation);
        actor.setAnimation(Actor.Activity.DIE_RIGHT, animation);

        actor.setAnimation(Actor.Activity.ATTACK_LEFT, animation);
        actor.setAnimation(Actor.Activity.ATTACK_RIGHT, animation);

    }

}
