/*
 * Represents a rectangular GUI element: the inherited Rectangle fields give its bounds, and draw
 * stretches its image over them. ViewInputProcessor sets the touched flag and pointer id and calls
 * touchDown and touchUp, which forward to an optional TouchListener. ViewGroup reads the hidden
 * flag to skip drawing, updating and touch handling.
 */
package com.syvalin.bounce.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.bounce.game.GameObject;
import com.syvalin.bounce.utils.B2d;

/**
 * {@link View} is used to represent a GUI element
 */
public class View extends Rectangle implements GameObject {


    private boolean touched, hidden;
    private int touchId;
    protected TextureRegion image;
    private String name;
    protected TouchListener touchListener;

    public void setImage(TextureRegion image) {
        this.image = image;

    }

    public void setImage(Texture texture) {
        setImage(B2d.tr(texture));
    }

    @Override
    public void draw(Batch batch, float dt) {
        // The image must be set before the first draw; it is stretched to fill the current width
        // and height.
        batch.draw(image, x, y, width, height);

    }

    public void setTouchId(int id) {
        touchId = id;
    }

    public void setTouched(boolean t) {
        touched = t;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getTouchId() {
        return touchId;
    }

    public boolean isTouched() {
        return touched;
    }

    public String getName() {
        // A view with no name reports an empty string instead of null.
        if (name == null) return "";
        return name;
    }

    protected void touchUp() {
        if (touchListener != null) touchListener.onTouchUp();
    }

    protected void touchDown() {
        if (touchListener != null) touchListener.onTouchDown();
    }


    @Override
    public boolean isAlwaysUpdated() {
        return false;
    }

    @Override
    public void setAlwaysUpdated(boolean alwaysUpdated) {

    }

    @Override
    public void update(float dt) {

    }

    /**
     * Centers horizontally over r; for example r.x 100, r.width 200 and width 50 give x = 100 +
     * 100 - 25 = 175.
     */
    public void setCenterX(Rectangle r) {
        x = r.x + r.width / 2f - this.width / 2f;
    }

    public void setCenterY(Rectangle r) {
        y = r.y + r.height / 2f - this.height / 2f;
    }


}
