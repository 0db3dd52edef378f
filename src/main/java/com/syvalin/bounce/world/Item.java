/*
 * An object with an integer value that is drawn bobbing vertically around its rectangle. update
 * advances the animation clock and moves bounceStateY by bounceVel, reversing when the drawn y
 * leaves the band y ± bounceRange. It then sets drawX and drawY, which draw uses for a looping
 * animation frame or a static texture.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.game.GameObject;
import com.syvalin.bounce.utils.B2d;

public class Item extends Entity implements GameObject {
    protected int value;
    protected boolean drawAnimation;
    /**
     * Render position, derived from x, y and bounceStateY; it stays at zero until the first
     * update.
     */
    protected float drawX, drawY;
    protected float bounceRange;
    protected float bounceStateY;
    protected float bounceVel;
    protected Animation<TextureRegion> animation;
    protected TextureRegion texture;
    private float time;
    private boolean alwaysUpdated;

    public Item() {
        super();
    }

    public Item(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Item(float x, float y, float width, float height, Texture tex) {
        super(x, y, width, height);
        setTexture(tex);
    }

    public void setAnimation(Animation anim) {
        this.animation = anim;
    }

    public void setTexture(Texture tex) {
        setTexture(B2d.tr(tex));
    }

    public void setTexture(TextureRegion tex) {
        this.texture = tex;
    }

    public void setDrawAnimation(boolean drawAnimation) {
        this.drawAnimation = drawAnimation;
    }

    public void setBounceRange(float bounceRange) {
        this.bounceRange = bounceRange;
    }

    public void setBounceVel(float bounceVel) {
        this.bounceVel = bounceVel;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public float getBounceRange() {
        return bounceRange;
    }

    public int getValue() {
        return value;
    }

    public boolean isDrawAnimation() {
        return drawAnimation;
    }

    @Override
    public void draw(Batch batch, float delta) {
        if (isDrawAnimation()) {
            batch.draw(animation.getKeyFrame(time, true), drawX, drawY, width, height);
        } else {
            batch.draw(texture, drawX, drawY, width, height);
        }
    }

    @Override
    public void update(float delta) {
        time += delta;
        if (bounceVel != 0) {
            float range1 = y + bounceRange;
            float range2 = y - bounceRange;
            // Example with y 10, range 2, vel 4, delta 0.5: drawY goes 12, then 14; next update 14
            // > 12, so vel flips to -4 and drawY becomes 12.
            if (drawY > range1 && bounceVel > 0) {
                drawY = range1;
                bounceVel = -bounceVel;
            } else if (drawY < range2 && bounceVel < 0) {
                drawY = range2;
                bounceVel = -bounceVel;
            }
        }
        bounceStateY += bounceVel * delta;
        drawX = x;
        // Replaces the clamp assigned above, so the reversal alone bounds the bob, and the peak
        // can exceed the band by one step.
        drawY = y + bounceStateY;
    }

    @Override
    public boolean isAlwaysUpdated() {
        return alwaysUpdated;
    }

    @Override
    public void setAlwaysUpdated(boolean updated) {
        alwaysUpdated = updated;
    }
}
