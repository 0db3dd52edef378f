/*
 * Models the player ball. Its movement constants scale with its size, and its health comes from
 * LevelMeasure. It keeps a score that items add to. An immunity timer blocks damage and swaps the
 * drawn image while it runs. Jump, bounce and death play sounds. Moving platforms are handled
 * specially: ActivableMover platforms are triggered from above, and a falling DropablePlatform is
 * not handed to the base collision.
 */
package com.syvalin.bounce.products.chars;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.products.AnimationSet;
import com.syvalin.bounce.products.Char;
import com.syvalin.bounce.products.Dangerous;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.LevelMeasure;
import com.syvalin.bounce.products.movingplatforms.ActivableMover;
import com.syvalin.bounce.products.movingplatforms.DropablePlatform;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.world.Entity;

public class Player extends Char {
    protected GameWorld gameWorld;
    private int score;
    private TextureRegion imuneEffect;
    private boolean imune;
    private boolean hitPortal;

    private float imuneTime;
    private float maxImuneTime;

    public Player(float x, float y, float width, float height, GameWorld gameWorld) {
        super(x,y,width, height);
        this.gameWorld = gameWorld;
        AnimationSet.player(this);
        setSize(this.width, this.height);
        fitTexture(0.91f);
        initializePlayer();
        setName("CP");
        // The player starts in a jump, so the jump sound also plays on construction.
        jump();
    }

    public boolean isInsidePortal(){
        return hitPortal;
    }

    public void setInsidePortal(){
        hitPortal = true;
    }

    public void respawn(){
        // Respawn puts the player back at origin with full health and starts a fresh jump.
        setPosition(origin.x, origin.y);
        // PLAYER_HEALTH is also the maximum set in initializePlayer.
        setHealthAmount(LevelMeasure.PLAYER_HEALTH);
        jump();
    }

    public void initializePlayer(){
        // For a width and height of 10, constVelX is 120, constVelY is 280 and gravity is 280 ×
        // 1.25 × 2 = 700.
        float factor = 2f;
        constVelX = width*6f * factor;
        constVelY = height*14f * factor;
        constantGravity = constVelY*1.25f * factor;

        imuneEffect = new TextureRegion(Assets.getTexture("ball_imune"));
        setMaxHealthAmount(LevelMeasure.PLAYER_HEALTH);
        maxImuneTime = LevelMeasure.MAX_IMUNE_TIME;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Horizontal slowdown runs after the base update. It depends on frames, not time: each
        // update multiplies velocity by 0.85, so 100 becomes 85 and then 72.25.
        decreaseXMovement(delta);
        updateImune(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // While immune, only the imuneEffect region is drawn, using the same bounds, origin, scale
        // and rotation as the normal drawing.
        if(!imune) super.draw(batch, parentAlpha);
        else
            batch.draw(imuneEffect, drawingState.x, drawingState.y,
                    originX, originY, drawingState.width,
                    drawingState.height, scaleX, scaleY, rotation);
    }

    @Override
    protected void collideDangerousPlatform(Dangerous node, Collision.Side side) {
        super.collideDangerousPlatform(node, side);
    }

    @Override
    protected void collidesMovingPlatform(Entity node) {
        // Landing on top of an ActivableMover starts it moving and still falls through to the base
        // collision. A DropablePlatform that is already falling returns early, so the player is
        // not handled as resting on it.
        if(node instanceof ActivableMover){
            if(Collision.check(this, node) == Collision.Side.TOP)
                ((ActivableMover)node).activate();
        }
        else if(node instanceof DropablePlatform)
            if(((DropablePlatform)node).isFalling())
                return;
        super.collidesMovingPlatform(node);
    }

    @Override
    public void jump() {
        super.jump();
        AudioPlayer.playSound("jump");
    }

    @Override
    public void bounce() {
        super.bounce();
        AudioPlayer.playSound("jump");
    }

    @Override
    public void die() {
        super.die();
        AudioPlayer.playSound("pep1");
    }

    public void decreaseXMovement(float delta){
        if(getVelX() != 0) setVelX(getVelX() * 0.85f);
    }

    public void setScore(int score){
        this.score = score;
    }

    public void addScore(int points){
        this.score += points;
    }

    public int getScore(){
        return score;
    }

    public boolean isImune(){
        return imune;
    }

    public void startImune(){
        imune = true;
        imuneTime = 0;
    }

    public void updateImune(float delta){
        if(imune){
            // The timer counts up until it exceeds maxImuneTime, and that update turns immunity
            // off; startImune resets the time to 0, so a second shield restarts the full duration.
            if(imuneTime <= maxImuneTime)
                imuneTime += delta;
            else
                imune = false;
        }
    }

    @Override
    public void injures(float value) {
        // All damage is ignored while immunity lasts.
        if(imune) return;
        super.injures(value);
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }
}
