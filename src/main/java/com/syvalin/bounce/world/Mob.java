/*
 * An Entity with a velocity and a remembered facing. A nonzero velocity component updates
 * horizontalDirection or verticalDirection. A zero component keeps the old facing, and setZeroVel
 * never changes it, so the last direction of motion survives a stop.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.math.Vector2;

public class Mob extends Entity {

    public enum Direction {
        LEFT, RIGHT, UP, DOWN
    }

    public final Vector2 velocity = new Vector2();
    public Direction horizontalDirection, verticalDirection;

    public Mob() {
        horizontalDirection = Direction.RIGHT;
        verticalDirection = Direction.DOWN;
    }

    /**
     * Unscaled: adds the whole velocity per call, unlike move(delta), which adds velocity times
     * delta.
     */
    public void move() {
        x += velocity.x;
        y += velocity.y;
    }

    public void move(float delta) {
        x += velocity.x * delta;
        y += velocity.y * delta;
    }

    public void setVel(float x, float y) {
        setVelX(x);
        setVelY(y);
    }

    public void setVelX(float velX) {
        velocity.x = velX;
        if (velX > 0) {
            if (horizontalDirection != Direction.RIGHT)
                horizontalDirection = Direction.RIGHT;
        } else if (velX < 0) {
            if (horizontalDirection != Direction.LEFT)
                horizontalDirection = Direction.LEFT;
        }
    }

    public void setVelY(float velY) {
        velocity.y = velY;
        if (velY > 0) {
            if (verticalDirection != Direction.UP)
                verticalDirection = Direction.UP;
        } else if (velY < 0) {
            if (verticalDirection != Direction.DOWN)
                verticalDirection = Direction.DOWN;
        }
    }

    public void setZeroVel() {
        if (velocity.x != 0f) velocity.x = 0f;
        if (velocity.y != 0f) velocity.y = 0f;
    }

    public float getVelX() {
        return velocity.x;
    }

    public float getVelY() {
        return velocity.y;
    }
}
