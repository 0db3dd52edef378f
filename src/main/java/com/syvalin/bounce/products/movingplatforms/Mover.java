/*
 * Builds a tiled platform that shuttles along one axis between originPos and directionPos, which
 * is originPos plus distance. On each update, if no travel is in progress, the platform picks its
 * next target from its current direction and position, then the base update moves it. swapOrigin
 * exchanges the two endpoints, moves the platform to the new origin and sets values[1] to 1.
 * Subclasses change the speed and start behaviour by overriding initialize.
 */
package com.syvalin.bounce.products.movingplatforms;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Mob;
import com.syvalin.bounce.world.MovingTiledPlatform;

public class Mover extends MovingTiledPlatform {

    protected boolean horizontal;
    protected Vector2 directionPos, originPos;

    public Mover(float x, float y, float size,
                 float distance, OrthographicCamera camera, boolean horizontal){
        super(3, 1, size, size/2f);
        setPosition(x,y);
        setOrigin();
        // values[0] keeps the travel distance given to the constructor.
        values[0] = distance;
        setCamera(camera);
        // horizontal must be assigned before initialize, because initialize and the update methods
        // branch on it.
        this.horizontal = horizontal;
        initialize(x,y,size,distance);
        initializeTexture();
    }

    protected void initialize(float x, float y, float size, float distance){

        originPos = new Vector2(x,y);
        // For a size of 40 the speed is 1.4 × 40 × 1.1 = 61.6 along the chosen axis.
        float vel = 1.4f*size*1.1f;

        if(horizontal){
            setConstVel(vel, 0);
            directionPos = new Vector2(x+distance,y);
            setName("PMH");
        }
        else{
            setConstVel(0, vel);
            directionPos = new Vector2(x,y+distance);
            setName("PMV");
        }
    }

    public void swapOrigin(){
        // A copy is needed because originPos.set overwrites the value that directionPos must
        // receive.
        Vector2 aux = new Vector2(originPos);
        originPos.set(directionPos);
        directionPos.set(aux);
        setPosition(originPos);
        values[1] = 1;
    }

    protected void initializeTexture(){
        setTexture(Assets.getTexture("moving_platform"));
    }



    @Override
    public void update(float delta) {

        if(horizontal)
            updateHorizontal();
        else
            updateVertical();

        // The target is chosen before the base update, so a new trip starts moving in the same
        // frame it is picked.
        super.update(delta);
    }

    protected void updateVertical(){
        // When moving up and at or past the far end, the target becomes origin; every other case
        // targets directionPos.
        if(!traveling) {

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
        // When moving right and at or past the far end, the target becomes origin; every other
        // case targets directionPos.
        if(!traveling) {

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
    public boolean isAlwaysUpdated() {
        return true;
    }
}
