/*
 * Gives a game character health, attacks and platform physics on top of Actor's activity state
 * machine. Each action picks the LEFT or RIGHT activity from horizontalDirection. collides(Array)
 * is the per-frame entry: it resets onTopStatus, resolves each overlapping entity by its kind, and
 * drops a walking or idle character into a fall when nothing supported it. Landing on a top while
 * falling starts a jump, and descending onto a top in a jump calls bounce, so characters keep
 * bouncing. Damage goes through injures, which starts a timed hurt; update calls die once health
 * is zero and the hurt has ended.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.game.Collidable;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.game.Injurable;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.world.Actor;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.Item;
import com.syvalin.bounce.world.Mob;
import com.syvalin.bounce.world.MovingPlatform;
import com.syvalin.bounce.world.Platform;
import com.syvalin.bounce.world.ScenePlatform;

public class Char extends Actor implements Injurable, Collidable {

    protected float healthAmount;
    protected float maxHealthAmount;
    protected float attackValue;

    /**
     * Texture-shaped rectangle used for drawing. It is null until fitTexture runs, so fitTexture
     * has to come before update or any collision, since both call updateDrawingState.
     */
    protected Rectangle drawingState;
    /**
     * Whether the last platform resolved was touched on its top; each collidesPlatform overwrites
     * it, so the collides loops sample it after every entity.
     */
    protected boolean onTopStatus;

    public int originX, originY;
    public float rotation;
    public int scaleX, scaleY;
    public TextureRegion tr;

    /**
     * Set after the first hit, so one attackOnce damages only one actor once; attackOnce clears
     * it.
     */
    protected boolean attackHit;

    /**
     * maxHealthAmount is still 0 here, so setHealthAmount does not cap. With attackValue 1, one
     * hit from a default character empties default health.
     */
    public Char(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
        setOrigin();
        setHealthAmount(1);
        attackValue = 1F;
    }

    /**
     * Needs IDLE_RIGHT set first. fitInside scales the texture rectangle into this body keeping
     * its aspect ratio, and the body then becomes that size times scale. For example, a 2×2 body
     * and a 64×32 texture give a 2×1 drawing, and with scale 0.8 the body becomes 1.6×0.8 while
     * the drawing stays 2×1.
     */
    public void fitTexture(float scale){
        TextureRegion tReg = getAnimation(Activity.IDLE_RIGHT).getKeyFrame(0);
        drawingState = new Rectangle(x, y, tReg.getRegionWidth(), tReg.getRegionHeight());
        drawingState.fitInside(this);
        width = drawingState.width * scale;
        height = drawingState.height * scale;
        originX = 0;
        originY = 0;
        scaleX = 1;
        scaleY = 1;
        rotation = 0F;

    }

    public Rectangle getDrawingState(){
        return drawingState;
    }

    /**
     * Centres the drawing on the body: body x 0 and width 1.6 with drawing width 2 give
     * drawingState.x = 0 + 0.8 − 1 = −0.2.
     */
    public void updateDrawingState(){
        drawingState.x = x + ((width / 2F) - (drawingState.width / 2F));
        drawingState.y = y + ((height / 2F) - (drawingState.height / 2F));
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        updateDrawingState();

        // Zero health waits while the hurt activity runs, so the pop frames play before die
        // starts.
        if (healthAmount == 0 && !isHurt() && !isDead()) {
            die();
        }

        tr = anim.getKeyFrame(animTimeState, true);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Hidden only when health is zero and the character is neither hurt nor dead.
        if (isDead() || isHurt() || healthAmount != 0F) {
            batch.draw(tr, drawingState.x, drawingState.y, originX, originY, drawingState.width, drawingState.height, scaleX, scaleY, rotation);
        }
    }

    @Override
    protected void onDie(Direction direction, float deltaToDeleteActor) {
    }

    public void stop() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.IDLE_RIGHT);
        } else {
            startActivity(Activity.IDLE_LEFT);
        }
    }

    public void moveRight() {
        startActivity(Activity.MOVE_RIGHT);
    }

    public void moveLeft() {
        startActivity(Activity.MOVE_LEFT);
    }

    public void jump() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.JUMP_RIGHT);
        } else {
            startActivity(Activity.JUMP_LEFT);
        }
    }

    public void bounce() {
        setVelX(0F);
        setVelY(constVelY);
    }

    public void fall() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.FALL_RIGHT);
        } else {
            startActivity(Activity.FALL_LEFT);
        }
    }

    public void attack() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.ATTACK_RIGHT);
        } else {
            startActivity(Activity.ATTACK_LEFT);
        }
    }

    /**
     * Turns to face attackSide, clears attackHit and runs the attack for the ATTACK_RIGHT duration
     * in either direction.
     */
    public void attackOnce(Direction attackSide) {
        attackHit = false;
        if (horizontalDirection != attackSide){
            horizontalDirection = attackSide;
        }
        float duration = getAnimation(Activity.ATTACK_RIGHT).getAnimationDuration();
        if (attackSide == Direction.RIGHT) {
            startActivity(Activity.ATTACK_RIGHT, duration);
        } else if (attackSide == Direction.LEFT) {
            startActivity(Activity.ATTACK_LEFT, duration);
        }
    }
    public void attackOnce() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            attackOnce(Direction.RIGHT);
        } else {
            attackOnce(Direction.LEFT);
        }

    }

    public void hurt() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.HURT_RIGHT);
        } else {
            startActivity(Activity.HURT_LEFT);
        }
    }

    public void hurtOnce() {
        float duration = getAnimation(Activity.HURT_RIGHT).getAnimationDuration();
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.HURT_RIGHT, duration);
        } else {
            startActivity(Activity.HURT_LEFT, duration);
        }
    }

    public void die() {
        if (isHorizontalDirection(Direction.RIGHT)) {
            startActivity(Activity.DIE_RIGHT);
        } else {
            startActivity(Activity.DIE_LEFT);
        }
    }

    public boolean isStop() {
        return (isActivity(Activity.IDLE_RIGHT) || isActivity(Activity.IDLE_LEFT));
    }

    public boolean isMoveRight() {
        return isActivity(Activity.MOVE_RIGHT);
    }

    public boolean isMoveLeft() {
        return isActivity(Activity.MOVE_LEFT);
    }
    public boolean isMoving(){
        return isMoveRight() || isMoveLeft();
    }
    public boolean isJump() {
        return (isActivity(Activity.JUMP_RIGHT) || isActivity(Activity.JUMP_LEFT));
    }

    public boolean isFall() {
        return (isActivity(Activity.FALL_RIGHT) || isActivity(Activity.FALL_LEFT));
    }

    public boolean isAttack() {
        return (isActivity(Activity.ATTACK_RIGHT) || isActivity(Activity.ATTACK_LEFT));
    }

    public boolean isHurt() {
        return (isActivity(Activity.HURT_RIGHT) || isActivity(Activity.HURT_LEFT));
    }

    public boolean isDead() {
        return (isActivity(Activity.DIE_RIGHT) || isActivity(Activity.DIE_LEFT));
    }

    public boolean isRight() {
        return isHorizontalDirection(Direction.RIGHT);
    }

    public boolean isLeft() {
        return isHorizontalDirection(Direction.LEFT);
    }

    public boolean onTop(){
        return onTopStatus;
    }

    /**
     * tolerance is 0.1% of height. Tops are snapped so the feet sit that far inside the platform,
     * and the contact is still found on the next pass.
     */
    protected void collidesPlatform(Entity entity){

        float tolerance = (height * 0.001F);
        Collision.Side side;
        boolean CONTACT_EQUAL_TOP;
        side = Collision.check(this, entity);

        if (isMoveRight()){
            if (side == Collision.Side.LEFT){
                // Side pushes apply only when the platform top is more than 2 × tolerance above
                // the feet. With height 1, tolerance is 0.001 and resting feet sit 0.001 below the
                // top, under the 0.002 limit, so a resting character is not shoved off by the
                // edge.
                if (entity.y + entity.height - y > 2F * tolerance){
                    x = entity.x - width;
                }
            }

        } else if (isMoveLeft()){
            if (side == Collision.Side.RIGHT){
                if (entity.y + entity.height - y > 2F * tolerance){
                    x = entity.x + entity.width;
                }
            }

        } else if (isJump()){
            // Rising into a platform's underside puts the character just below it and starts a
            // fall; descending onto a top snaps onto it and bounces.
            if (getVelY() > 0){
                if (side == Collision.Side.BOTTOM){
                    y = entity.y - height;
                    fall();
                }
            } else {
                if (side == Collision.Side.TOP){
                    y = entity.y + entity.height - tolerance;
                    bounce();
                }
            }

            // A wall touched in the air removes horizontal speed and puts the body flush against
            // that side.
            if (getVelX() != 0F){
                if (side == Collision.Side.RIGHT){
                    setVelX(0F);
                    x = entity.x + entity.width;
                } else if (side == Collision.Side.LEFT){
                    setVelX(0F);
                    x = entity.x - width;
                }
            }

        } else if (isFall()){
            // Landing: stop sets idle for the facing direction, then jump starts the next bounce
            // from the snapped height.
            if (side == Collision.Side.TOP) {
                stop();
                y = entity.y + entity.height - tolerance;
                jump();
            }

            if (getVelX() != 0F){
                if (side == Collision.Side.RIGHT){
                    setVelX(0F);
                    x  = entity.x + entity.width;
                } else if (side == Collision.Side.LEFT){
                    setVelX(0F);
                    x = entity.x - width;
                }
            }

        }

        // Whatever the activity, a top contact re-snaps y, and onTopStatus records only this
        // platform's side.
        CONTACT_EQUAL_TOP = side == Collision.Side.TOP;
        if (CONTACT_EQUAL_TOP){
            if (y != entity.y + entity.height - tolerance) {
                y = entity.y + entity.height - tolerance;
            }
        }

        if (onTopStatus != CONTACT_EQUAL_TOP){
            onTopStatus = CONTACT_EQUAL_TOP;
        }

        // Damage and the ExtraPlatform hook run after positioning, and the hook receives the
        // resolved side.
        if (entity instanceof Dangerous){
            collideDangerousPlatform((Dangerous) entity, side);
        }

        if (entity instanceof ExtraPlatform){
            ((ExtraPlatform) entity).afterCollide(this, side);
        }

        updateDrawingState();

    }

    protected void collideDangerousPlatform(Dangerous dangerous, Collision.Side sideCollided){
        // A running hurt acts as invulnerability, since injures itself starts hurtOnce.
        if (!isHurt() && !isDead() && healthAmount != 0F){
            injures(dangerous.getInjureValue());
        }
    }

    protected void collidesMovingPlatform(Entity entity){
        collidesPlatform(entity);
    }

    protected void collidesActor(Entity entity){
        Collision.Side side = Collision.check(this, entity);
        if (entity instanceof Char && side != Collision.Side.NONE){

            Char actor = (Char) entity;

            // Only an attacker that has not yet hit during this attack can hurt a target that is
            // grounded and not already hurt or dead.
            if (isAttack() && !attackHit && !actor.isHurt() && !actor.isDead() && !actor.isFall() && !actor.isJump()){
                // The target must be in front: facing right needs side LEFT, which in
                // collidesPlatform is the contact that places the other body to the right.
                if ((isRight() && side == Collision.Side.LEFT || isLeft() && side == Collision.Side.RIGHT)){
                    actor.hurtOnce();
                    actor.injures(attackValue);
                    attackHit = true;
                }
            }
        }
    }

    protected void collidesItem(Entity entity){
        if (entity instanceof ExtraPlatform){
            ((ExtraPlatform) entity).afterCollide(this, null);
        }
    }

    protected void collidesScenePlatform(Entity entity){
        if (entity instanceof ExtraPlatform){
            ((ExtraPlatform) entity).afterCollide(this, null);
        }
    }

    public void collides(Entity entity){

        if (entity == this || this.equals(entity) || isDead()){
            return;
        }
        if (!overlaps(entity)){
            return;
        }

        boolean ITS_PLAYER = this instanceof Player;

        // Branch order decides the handler when an entity matches several types: platform before
        // moving platform, actor before item, and items reach only a Player.
        if (entity instanceof Platform){
            collidesPlatform(entity);
         } else if (entity instanceof MovingPlatform){
            collidesMovingPlatform(entity);
        } else if (entity instanceof Actor){
            collidesActor(entity);
        } else if (ITS_PLAYER && entity instanceof Item){
                collidesItem(entity);
        } else if (entity instanceof ScenePlatform){
            collidesScenePlatform(entity);
        }

    }

    public void collides(Array<? extends Entity> entities){
        // no_collides_top remembers any top contact during the loop, because each platform
        // overwrites onTopStatus; jumping or falling characters are left as they are.
        boolean no_collides_top = true;
        onTopStatus = false;
        for (int i=0; i < entities.size; i++){
            collides(entities.get(i));
            if (no_collides_top){
                if (onTop()){
                    no_collides_top = false;
                }
            }
        }
        if (isMoving() || isStop()){
            if (no_collides_top){
                fall();
            }
        }

    }

    /**
     * Works like the single-array form across several lists, so support from any list counts.
     * Calling that form once per list would let a later list trigger a fall despite support in an
     * earlier one. Inside, the index x shadows the position field.
     */
    public void collides(Array<? extends Entity>... entities){
        boolean no_collides_top = true;
        onTopStatus = false;
        for (int i=0; i < entities.length; i++){
            Array<? extends Entity> arr = entities[i];
            for (int x=0; x < arr.size; x++){
                collides(arr.get(x));
                if (no_collides_top){
                    if (onTop()){
                        no_collides_top = false;
                    }
                }
            }
        }
        if (isMoving() || isStop()){
            if (no_collides_top){
                fall();
            }
        }
    }

    @Override
    public void injures(float healthAmount) {
        if (isDead()){
            return;
        }
        this.healthAmount -= healthAmount;
        if (this.healthAmount < 0F){
            this.healthAmount = 0F;
        }
        hurtOnce();

    }

    @Override
    public void setHealthAmount(float amount){
        healthAmount = amount;
        if (maxHealthAmount > 0F && healthAmount >= maxHealthAmount){
            healthAmount = maxHealthAmount;
        }
    }

    @Override
    public void setMaxHealthAmount(float amount){
        maxHealthAmount = amount;
    }

    @Override
    public float getHealthAmount(){
        return healthAmount;
    }
}
