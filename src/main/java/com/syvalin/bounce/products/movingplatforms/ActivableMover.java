/*
 * Builds a Mover that stays still until activate is called. Until then, update skips all movement.
 * Activation applies the stored speed, sends the platform toward its far end, and from then on the
 * Mover back-and-forth logic runs. Repeated activate calls do nothing.
 */
package com.syvalin.bounce.products.movingplatforms;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class ActivableMover extends Mover{

    /**
     * active and tmpVel have no initializers on purpose: initialize runs inside the Mover
     * constructor, and an initializer here would overwrite what it set.
     */
    protected boolean active;
    protected Vector2 tmpVel;


    public ActivableMover(float x, float y, float size, float distance,
                          OrthographicCamera camera, boolean horizontal) {
        super(x, y, size, distance, camera, horizontal);
    }

    @Override
    protected void initialize(float x, float y, float size, float distance) {
        originPos = new Vector2(x,y);
        // The speed is stored but not applied yet. For a size of 40 it is 44 along the platform's
        // axis, while a plain Mover moves at 61.6.
        setAutoVel(tmpVel = new Vector2(), size*1.1f);
        if(horizontal){
            directionPos = new Vector2(x+distance,y);
            setName("PAMH");
        }
        else{
            directionPos = new Vector2(x,y+distance);
            setName("PAMV");
        }
    }

    public void activate(){
        if(!active){
            setConstVel(tmpVel.x, tmpVel.y);
            travelTo(directionPos);
            active = true;
        }
    }

    protected void setAutoVel(Vector2 vec, float vel){
        if(horizontal){
            vec.x = vel;
            vec.y = 0;
        }
        else{
            vec.x = 0;
            vec.y = vel;
        }
    }

    @Override
    public void update(float delta) {
        // Before activation, no update reaches Mover or its base at all, so the platform neither
        // picks a target nor moves.
        if(active)
            super.update(delta);
    }

}
