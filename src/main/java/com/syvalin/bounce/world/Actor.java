/*
 * Drives an animated character as a state machine over Activity values. A start method resets
 * animation time, zeroes velocity, picks the activity's animation from the map filled by
 * setAnimation and starts activityTimer. Each update then advances the clocks and calls the
 * matching on* hook while the timer runs. Once the timer stops, it restarts idle, facing the last
 * horizontal direction. Finally it applies velocity through Mob.move(delta). isActivityJustStarted
 * stays true until the end of the next update after a start, which lets hooks set launch
 * velocities once.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ArrayMap;
import com.syvalin.bounce.game.GameObject;
import com.syvalin.bounce.utils.DelayTime;

public class Actor extends Mob implements GameObject {

    /**
     * Every activity comes in a right and a left form; update turns the suffix into a Direction
     * before calling the matching hook.
     */
    public enum Activity {
        IDLE_RIGHT, IDLE_LEFT, MOVE_RIGHT, MOVE_LEFT, JUMP_RIGHT, JUMP_LEFT, FALL_RIGHT, FALL_LEFT,
        ATTACK_RIGHT, ATTACK_LEFT, HURT_RIGHT, HURT_LEFT, DIE_RIGHT, DIE_LEFT
    }

    // Data
    public Activity activity;
    /**
     * Key-frame time for draw; both startActivity overloads zero it, so the new animation plays
     * from its first frame.
     */
    public float animTimeState;
    /**
     * While this timer reports running, update calls the current activity's hook; otherwise it
     * falls back to idle.
     */
    public DelayTime activityTimer;
    public Animation<TextureRegion> anim; // should only be altered through changeAnim methods.

    // Animation map
    private ArrayMap<Activity, Animation> animMap;

    // Physics values
    public float constantGravity;
    public float constVelX, constVelY; // Velocities applied when a move or jump activity starts.

    /**
     * Set by changeActivity and cleared at the end of the next update, so onMove and onJump can
     * apply launch velocities only once per start.
     */
    protected boolean isActivityJustStarted;
    /**
     * Time spent in the current activity, zeroed by changeActivity and read through
     * getActivityTime.
     */
    private float activityTime;
    private boolean alwaysUpdated;

    public Actor() {
        activityTimer = new DelayTime();
        animMap = new ArrayMap<>();
        // Starts idle facing right, matching Mob's default horizontalDirection; if no IDLE_RIGHT
        // animation has been added yet, anim is null here.
        startActivity(Activity.IDLE_RIGHT);
    }

    /***************************************************************************************************
     * Drawing
     **************************************************************************************************/
    @Override
    public void draw(Batch batch, float delta) {
        // Looping key frame: once animTimeState passes the animation's total length, frames wrap
        // back to the start.
        TextureRegion tex = anim.getKeyFrame(animTimeState, true);
        batch.draw(tex, x, y, width, height);
    }

    /***************************************************************************************************
     * Update
     **************************************************************************************************/

    @Override
    public void update(float delta) {
        // All clocks advance before dispatch, so a hook sees times that already include this
        // frame.
        activityTime += delta;
        animTimeState += delta;
        activityTimer.step(delta);
        // Looks up the animation on every update, so replacing an activity's entry with
        // setAnimation takes effect without restarting the activity.
        changeAnim(activity);
        if (activityTimer.isRunning()) {
            switch (activity) {
                case IDLE_RIGHT:
                    onIdle(Direction.RIGHT, delta);
                    break;
                case IDLE_LEFT:
                    onIdle(Direction.LEFT, delta);
                    break;
                case MOVE_RIGHT:
                    onMove(Direction.RIGHT, delta);
                    break;
                case MOVE_LEFT:
                    onMove(Direction.LEFT, delta);
                    break;
                case JUMP_RIGHT:
                    onJump(Direction.RIGHT, delta);
                    break;
                case JUMP_LEFT:
                    onJump(Direction.LEFT, delta);
                    break;
                case FALL_RIGHT:
                    onFall(Direction.RIGHT, delta);
                    break;
                case FALL_LEFT:
                    onFall(Direction.LEFT, delta);
                    break;
                case ATTACK_RIGHT:
                    onAttack(Direction.RIGHT, delta);
                    break;
                case ATTACK_LEFT:
                    onAttack(Direction.LEFT, delta);
                    break;
                case HURT_RIGHT:
                    onHurt(Direction.RIGHT, delta);
                    break;
                case HURT_LEFT:
                    onHurt(Direction.LEFT, delta);
                    break;
                case DIE_RIGHT:
                    onDie(Direction.RIGHT, delta);
                    break;
                case DIE_LEFT:
                    onDie(Direction.LEFT, delta);
                    break;
            }
        } else {
            // The timer has stopped, so idle is restarted in the current facing; this also zeroes
            // velocity through changeActivity.
            defaultIdle();
        }
        // Velocity set by the hook is applied after dispatch, scaled by delta.
        move(delta);
        // When defaultIdle started idle during this same update, the flag is cleared here too, so
        // onIdle never sees it true.
        if (isActivityJustStarted) isActivityJustStarted = false;
    }

    @Override
    public boolean isAlwaysUpdated() {
        return alwaysUpdated;
    }

    @Override
    public void setAlwaysUpdated(boolean updated) {
        alwaysUpdated = updated;
    }

    /***************************************************************************************************
     * Quick methods for default state activates
     **************************************************************************************************/
    private void defaultIdle() {
        // The facing is set by Mob.setVelX and survives setZeroVel, so an actor that last moved
        // left idles facing left.
        if (isHorizontalDirection(Direction.RIGHT))
            startActivity(Activity.IDLE_RIGHT);
        else
            startActivity(Activity.IDLE_LEFT);
    }

    public boolean isActivity(Activity ac) {
        return activity == ac;
    }

    public boolean isHorizontalDirection(Direction direction) {
        return horizontalDirection == direction;
    }

    /***************************************************************************************************
     * Changing anims/activities
     **************************************************************************************************/

    protected void changeAnim(Animation<TextureRegion> anim) {
        if (this.anim == anim) return;
        this.anim = anim;
    }

    protected void changeAnim(Activity a) {
        // ArrayMap.get returns null for a missing key, so an activity without an added animation
        // leaves anim null.
        changeAnim(getAnimation(a));
    }

    protected void changeActivity(Activity a) {
        // Velocity is zeroed on every start, because onMove and onJump set velocity only on the
        // first update; without it, a previous move or jump would carry over into the next
        // activity.
        activityTime = 0f;
        isActivityJustStarted = true;
        setZeroVel(); // VERY IMPORTANT
        if (activity != a) {
            activity = a;
        }
        changeAnim(a);
    }

    public float getActivityTime() {
        return activityTime;
    }

    /***************************************************************************************************
     * Adding anims: feed an activity and animation's frame duration (speed) and produce an Animation and put it in an ArrayMap.
     **************************************************************************************************/

    public void setAnimation(Actor.Activity a, float frameDuration, TextureRegion... tr) {
        setAnimation(a, new Animation(frameDuration, tr));
    }

    public void setAnimation(Actor.Activity a, Animation anim) {
        animMap.put(a, anim);
    }

    public Animation<TextureRegion> getAnimation(Activity a) {
        return animMap.get(a);
    }

    /***************************************************************************************************
     * Activity start methods - MUST START BY ZEROING THE ANIM TIMESTATE AND THEN CHANGING ACTIVITY
     **************************************************************************************************/
    public void startActivity(Activity ac, float delay) {
        // The reset happens even when the same activity is restarted, so its animation always
        // replays from the beginning.
        animTimeState = 0f;
        changeActivity(ac);
        // The hook runs only while this timer is running; after that, update switches to idle.
        activityTimer.start(delay);
    }

    public void startActivity(Actor.Activity a) {
        animTimeState = 0f;
        changeActivity(a);
        // Uses startIndefinite instead of a delay; the other overload passes its delay to start.
        activityTimer.startIndefinite();
    }

    /***************************************************************************************************
     * Activities
     **************************************************************************************************/

    protected void onIdle(Direction dir, float delta) {
        // Holds the actor still on every frame, so any velocity set elsewhere is cancelled before
        // move.
        setZeroVel();
    }

    protected void onMove(Direction dir, float delta) {
        if (isActivityJustStarted) {
            // Example: constVelX 3 with MOVE_LEFT gives velX -3, and setVelX also turns
            // horizontalDirection to LEFT.
            if (dir == Direction.RIGHT) setVelX(+constVelX);
            else setVelX(-constVelX);
        }
    }

    protected void onJump(Direction dir, float delta) {
        if (isActivityJustStarted) {
            // Example with constVelY 10, constantGravity 20 and delta 0.1: first update 10 - 2 =
            // 8, then times 0.99 gives 7.92.
            setVelY(constVelY);
        }
        // Apply gravity on top of constant velocity.
        setVelY(getVelY() - constantGravity * delta); // + slows down and - speeds up falling rate.
        // Apply air resistance
        setVelY(getVelY() * (1 - delta * .1f));
    }

    protected void onFall(Direction dir, float delta) {
        // Same gravity and drag as onJump but without a launch; starting from zero after
        // changeActivity, gravity 20 and delta 0.1 give -2, then -1.98.
        setVelY(getVelY() - constantGravity * delta);
        setVelY(getVelY() * (1 - delta * .1f));
    }

    /**
     * Empty hooks for subclasses; here the actor only moves with whatever velocity is set, which
     * is zero right after the start.
     */
    protected void onAttack(Direction dir, float delta) {

    }

    protected void onHurt(Direction dir, float delta) {

    }

    protected void onDie(Direction dir, float delta) {

    }

}
