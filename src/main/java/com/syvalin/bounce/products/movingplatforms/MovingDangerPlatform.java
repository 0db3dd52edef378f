/*
 * Builds a square hazard platform that shuttles along one axis between originPos and originPos
 * plus distance. Its endpoint choice and swapOrigin behave like Mover's, but it extends
 * MovingPlatform and moves at 1.1 times its size. As a Dangerous it carries an injure value, 1 by
 * default, that setInjureValue can change.
 */
package com.syvalin.bounce.products.movingplatforms;

import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.products.Dangerous;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Mob;
import com.syvalin.bounce.world.MovingPlatform;

public class MovingDangerPlatform extends MovingPlatform implements Dangerous {

    protected boolean horizontal;
    protected Vector2 directionPos, originPos;
    /**
     * This initializer runs after the superclass constructor; initialize does not read the injure
     * value, so the order has no effect.
     */
    private float injureValue = 1;

    public MovingDangerPlatform(float x, float y, float size,
                 float distance, boolean horizontal){
        super(x, y, size, size);
        setOrigin();
        values[0] = distance;
        // The axis flag is set before initialize, which reads it to choose the velocity, the far
        // endpoint and the name.
        this.horizontal = horizontal;
        initialize(x,y,size,distance);
        initializeTexture();
    }

    protected void initialize(float x, float y, float size, float distance){

        originPos = new Vector2(x,y);
        // For a size of 40 the speed is 44, the same speed an activated ActivableMover of that
        // size reaches.
        float vel = 1.1f*size;

        if(horizontal){
            setConstVel(vel, 0);
            directionPos = new Vector2(x+distance,y);
            setName("PMDH");
        }
        else{
            setConstVel(0, vel);
            directionPos = new Vector2(x,y+distance);
            setName("PMDV");
        }
    }

    public void swapOrigin(){
        // The old origin is copied first, because originPos.set overwrites it before directionPos
        // takes it.
        Vector2 aux = new Vector2(originPos);
        originPos.set(directionPos);
        directionPos.set(aux);
        setPosition(originPos);
        values[1] = 1;
    }

    protected void initializeTexture(){
        setTexture(Assets.getTexture("moving_danger_platform"));
    }



    @Override
    public void update(float delta) {

        // Picking a target before the base update lets a finished trip turn around without losing
        // a frame.
        if(horizontal)
            updateHorizontal();
        else
            updateVertical();

        super.update(delta);
    }

    protected void updateVertical(){
        if(!traveling) {

            // When moving up and at or past the far end, the target becomes origin; every other
            // case targets directionPos.
            if (verticalDirection == Mob.Direction.UP)
                if (y >= directionPos.y) {
                    travelTo(originPos);
                }
                else travelTo(directionPos);
            else if (verticalDirection == Mob.Direction.DOWN)
                if (y <= originPos.y) {
                    travelTo(directionPos);
                }
                else travelTo(directionPos);
            else
                travelTo(directionPos);
        }
    }

    protected void updateHorizontal(){
        if(!traveling) {

            // When moving right and at or past the far end, the target becomes origin; every other
            // case targets directionPos.
            if (horizontalDirection == Mob.Direction.RIGHT)
                if (x >= directionPos.x) {
                    travelTo(originPos);
                }
                else travelTo(directionPos);
            else if(horizontalDirection == Mob.Direction.LEFT)
                if (x <= originPos.x) {
                    travelTo(directionPos);
                }
                else travelTo(directionPos);
            else
                travelTo(directionPos);
        }
    }

    @Override
    public void setInjureValue(float value) {
        injureValue = value;
    }

    @Override
    public float getInjureValue() {
        return injureValue;
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }
}
