/*
 * Draws the pressed image while the view is touched, falling back to the normal image when none is
 * set.
 */
package com.syvalin.bounce.ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.utils.B2d;

/**
 * A traditional button.
 * Not stylish.
 */
public class Button extends View {

    private TextureRegion imagePressed;

    public void setImagePressed(TextureRegion image) {
        imagePressed = image;
    }

    public void setImagePressed(Texture texture) {
        setImagePressed(B2d.tr(texture));
    }

    @Override
    public void draw(Batch batch, float dt) {
        // The touched flag comes from ViewInputProcessor, so the image switches as soon as a
        // finger lands and switches back on release.
        if (isTouched() && imagePressed != null) {
            batch.draw(imagePressed, x, y, width, height);
            return;
        }
        batch.draw(image, x, y, width, height);
    }

}
