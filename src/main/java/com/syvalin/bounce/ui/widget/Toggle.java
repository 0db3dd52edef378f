/*
 * Flips between an active and an inactive image on each touch-up. It installs its own listener as
 * the inherited touchListener and redirects setTouchListener to a separate field, so a caller's
 * listener runs after the flip instead of replacing it.
 */
package com.syvalin.bounce.ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.utils.B2d;

public class Toggle extends View {

    private boolean active;
    protected TouchListener localTouchListener;

    protected TextureRegion imageActive, imageNonactive;

    public Toggle() {
        initListener();
    }

    private void initListener() {
        touchListener = new TouchListener() {
            @Override
            public void onTouchUp() {
                // The flag flips before the caller's onTouchUp runs, so that listener already
                // reads the new state through isActive.
                active = !active;
                if (active) setImage(imageActive);
                else setImage(imageNonactive);
                if (localTouchListener != null) localTouchListener.onTouchUp();
            }

            @Override
            public void onTouchDown() {
                if (localTouchListener != null) localTouchListener.onTouchDown();
            }
        };
    }

    public void setImageActive(TextureRegion region) {
        imageActive = region;
    }

    public void setImageActive(Texture texture) {
        setImageActive(B2d.tr(texture));
    }

    public void setImageNonactive(TextureRegion region) {
        imageNonactive = region;
    }

    public void setImageNonactive(Texture texture) {
        setImageNonactive(B2d.tr(texture));
    }

    @Override
    public void update(float dt) {
        // Picks the first image lazily during update, so the images can be set after construction;
        // setActive changes only the flag, and the image follows at the next touch-up.
        if (image == null) {
            if (active) setImage(imageActive);
            else setImage(imageNonactive);
        }
        super.update(dt);
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setTouchListener(TouchListener listener) {
        localTouchListener = listener;
    }
}
