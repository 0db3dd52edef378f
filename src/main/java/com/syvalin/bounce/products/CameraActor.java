/*
 * Follows the player with a dead-zone camera. This Mob moves at constant speed only when the
 * player leaves a box around it, is clamped to the world's cell grid, and then writes its position
 * into the shared OrthographicCamera. The constructor takes the player and camera from GameWorld,
 * fills speeds and ranges in initialize and runs one update; restart re-centres on the player and
 * recomputes the bounds. It also kills the player once the camera centre sits more than
 * fallToDeath above the player's y.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.world.Mob;

public class CameraActor extends Mob {

    protected MainGame mainGame;
    protected GameWorld gameWorld;
    protected Char player;
    protected OrthographicCamera camera;
    /**
     * Speed for the dead-zone moves: the player's constVelX and half its constVelY, set in
     * initialize.
     */
    protected Vector2 constVel;
    protected float centerX;
    protected float centerY;
    protected float maxHorizontalRange;
    protected float maxVerticalRange;

    /**
     * Camera y minus player y past which playerFall kills the player.
     */
    protected float fallToDeath;

    protected float mostLeftX;
    protected float mostRightX;
    protected float mostBottomY;
    protected float mostTopY;

    /**
     * setCamera must precede initialize, which reads camera.viewportHeight; the first update,
     * about one 60 Hz frame, clamps and pushes the position to the camera.
     */
    public CameraActor(MainGame mainGame, GameWorld gameW) {
        this.mainGame = mainGame;
        gameWorld = gameW;
        player = gameWorld.getPlayer();
        setCamera(gameWorld.getCamera());

        initialize();
        update(0.016F);

    }

    /**
     * Only swaps the reference; speeds, ranges and fallToDeath keep the values derived from the
     * earlier player until initialize runs again.
     */
    public void setPlayer(Char playerActor){
        player = playerActor;
    }

    public void restart(){
        setPosition(player.getCenter(new Vector2()));
        initWorldBounds();
        update(0.016F);
    }

    public void initialize() {
        setConstVel(player.constVelX, (player.constVelY * 0.5F));
        setPosition(player.getCenter(new Vector2()));
        maxHorizontalRange = player.width;
        maxVerticalRange = (mainGame.size.worldHeight / 4F);
        centerX = 0;
        centerY = maxVerticalRange;
        // Example: viewport height 10 and player height 1 give 5 + 2 = 7, so the player dies once
        // it is more than 7 below the camera centre.
        fallToDeath = (camera.viewportHeight / 2F) + player.height * 2;
        initWorldBounds();
    }

    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    public void setConstVel(Vector2 vel) {
        constVel = vel;
    }

    public void setConstVel(float velX, float velY) {
        setConstVel(new Vector2(velX, velY));
    }

    public void setCenterPlayer() {
        x = player.x + centerX;
        y = player.y + centerY;
    }

    public boolean isHorizontalDirection(Direction direction) {
        return (horizontalDirection == direction);
    }
    public boolean isVerticalDirection(Direction direction) {
        return (verticalDirection == direction);
    }

    public boolean isMoveLeft() { return (getVelX() != 0F && isHorizontalDirection(Direction.LEFT)); }
    public boolean isMoveRight() { return (getVelX() != 0F && isHorizontalDirection(Direction.RIGHT)); }
    public boolean isMoveUp() { return (getVelY() != 0F && isVerticalDirection(Direction.UP)); }
    public boolean isMoveDown() { return (getVelY() != 0F && isVerticalDirection(Direction.DOWN)); }

    public boolean isStop() { return (getVelX() == 0F && getVelY() == 0F); }
    public boolean isStopX() { return (getVelX() == 0F); }
    public boolean isStopY() { return (getVelY() == 0F); }


    /**
     * Order: move, then clamp to the grid, then the velocity for the next step from the dead zone
     * with the clamped position copied into the camera, then the fall check against the clamped y.
     */
    public void update(float delta) {
        move(delta);
        cameraInBounds();
        updateCameraMovement();
        playerFall();

    }

    public void updateCameraMovement() {
        // Returning here also skips adjustPosition, so the camera image freezes at death while
        // move still advances x and y on the last velocity.
        if (player.isDead()) {
            return;
        }
        if (player.getVelX() != 0F){
            setVelX(player.getVelX());
        }
        // The copied velocity is only a start value, since the dead-zone checks below may replace
        // it with constVel or zero; falls are followed at 40%, so player -10 gives -4.
        if (player.getVelY() > 0F) {
            setVelY(player.getVelY());
        } else if (player.getVelY() < 0F) {
            setVelY(player.getVelY() * 0.4F);
        }

        //Horizontal:
        if (isStopX()) {
            // From rest, the camera moves only when an edge of the player leaves x ±
            // maxHorizontalRange. With x 10, range 1 and a player of width 1 at 10.5, the right
            // edge 11.5 passes 11, so the camera moves right.
            if (!isMoveRight() && player.x + (player.width) > x + maxHorizontalRange) {
                moveRight();
            } else if (!isMoveLeft() && player.x < x - maxHorizontalRange) {
                moveLeft();
            }
        } else {
            // While moving, the camera stops once the same edge that started the move is back
            // inside the band.
            if (isMoveLeft()) {
                if (player.x > x - maxHorizontalRange) {
                    stopX();
                }
            } else if (isMoveRight()) {
                if (player.x + player.width < x + maxHorizontalRange) {
                    stopX();
                }
            }
        }

        //Vertical:
        if (isStopY()) {
            if (player.y + player.height > y + maxVerticalRange) {
                moveUp();
            } else if (player.y < y - maxVerticalRange) {
                moveDown();
            }
        } else {
            if (isMoveDown()) {
                if (player.y > y - maxVerticalRange) {
                    stopY();
                }
            } else if (isMoveUp()) {
                if (player.y + player.height < y + maxVerticalRange) {
                    stopY();
                }
            }
        }

        adjustPosition();
    }

    protected void cameraInBounds() {
        // Keeps the viewport's half-size inside the grid: with width 20, mostLeftX 0 and x 5, x
        // becomes 10. If the world is narrower than the viewport, the left or bottom edge wins
        // because of the else-if.
        if (x - (camera.viewportWidth / 2F) < mostLeftX) {
            x = mostLeftX + (camera.viewportWidth / 2F);
        } else if (x + (camera.viewportWidth / 2F) > mostRightX) {
            x = mostRightX - (camera.viewportWidth / 2F);
        }

        if (y - (camera.viewportHeight / 2F) < mostBottomY) {
            y = mostBottomY + (camera.viewportHeight / 2F);
        } else if (y + (camera.viewportHeight / 2F) > mostTopY) {
            y = mostTopY - (camera.viewportHeight / 2F);
        }
    }

    protected void playerFall(){
        // The isDead test makes this fire once, not on every frame of the fall.
        if ((y - player.y > fallToDeath) && !player.isDead()){
            player.die();
        }
    }

    protected void initWorldBounds(){
        // Left and bottom come from cell (0, 0); right and top add one cell size to the last
        // column's x and the last row's y.
        mostLeftX = gameWorld.cells.getCellPosition(0, 0).x;
        mostRightX = gameWorld.cells.getCellPosition((gameWorld.cells.getCollsAmount() - 1), 0).x + gameWorld.cells.getCellWidth();
        mostBottomY = gameWorld.cells.getCellPosition(0, 0).y;
        mostTopY = gameWorld.cells.getCellPosition(0, (gameWorld.cells.getRowsAmount() - 1)).y + gameWorld.cells.getCellHeight();
    }

    public void adjustPosition() {
        camera.position.x = x;
        camera.position.y = y;
    }

    public void moveLeft() {
        setVelX(-constVel.x);
    }
    public void moveRight() {
        setVelX(constVel.x);
    }
    public void moveUp() {
        setVelY(constVel.y);
    }
    public void moveDown() {
        setVelY(-constVel.y);
    }
    public void stop() { setZeroVel(); }
    public void stopX() { setVelX(0F); }
    public void stopY() { setVelY(0F); }


}
