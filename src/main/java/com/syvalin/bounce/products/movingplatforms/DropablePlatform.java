/*
 * Builds a platform that falls and fades once something drags it, then reappears at its origin. It
 * moves through three phases: idle, falling and spawning. Falling moves it down at a constant
 * speed while alpha drops. When alpha reaches 0 it jumps back to origin, stops, and fades in at
 * twice the rate. Player checks isFalling to avoid riding it during the fall.
 */
package com.syvalin.bounce.products.movingplatforms;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.MovingPlatform;

public class DropablePlatform extends MovingPlatform{

    private Sprite sprite;
    private float alpha, alphaDelta;
    private boolean falling, spawning;
    private float vel;


    public DropablePlatform(float x, float y, float width, float height) {
        super(x, y, width, height);
        setOrigin();
        setName("PD");
        initialize();
    }

    private void initialize(){
        alpha = 1;
        alphaDelta = 0.01f;
        // The fall speed is twice the height per unit of time, applied downward.
        vel = height * 2f;

        sprite = new Sprite(Assets.getTexture("dropable_platform"));
        sprite.setSize(width,height);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if(falling) {
            // The velocity is set only while it is zero, so the downward speed is applied once at
            // the start of each fall.
            if(getVelY() == 0) setVelY(-vel);
            if(alpha > 0) {
                // Alpha drops by 0.01 per update, clamped at 0, so a fall lasts about 100 updates;
                // the next update with alpha at 0 takes the reset branch.
                if ((alpha -= alphaDelta) < 0) alpha = 0;
            }
            else{
                falling = false;
                spawning = true;
                // The platform returns to its origin and stops, and fading in begins in this same
                // update.
                setPosition(origin.x,origin.y);
                setVelY(0);
            }
        }

        if(spawning)
        if(alpha < 1){
            // Fade-in steps by 0.02, about 50 updates, clamped at 1; the following update clears
            // spawning.
            if((alpha += alphaDelta*2f) > 1) alpha = 1;
        }
        else
            spawning = false;

        sprite.setAlpha(alpha);
        // The sprite follows the entity's position and alpha on each update, because draw uses
        // only the sprite.
        sprite.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.draw(batch);
    }

    @Override
    public void drag(Entity drag, float offset) {
        // A drag during a fall is ignored. A drag during fade-in snaps the platform opaque and
        // starts a new fall at once.
        if(!falling) {
            if(spawning){
                alpha = 1;
                spawning = false;
            }
            falling = true;
        }
    }

    public void setFalling(boolean falling){
        this.falling = falling;
    }

    public boolean isFalling(){
        return falling;
    }

    public void spawn(){
        spawning = true;
    }

    public boolean isSpawning(){
        return spawning;
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }
}
