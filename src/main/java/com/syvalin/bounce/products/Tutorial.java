/*
 * Draws the control-button image at fixed bounds and fades it out on each update until it hides
 * itself.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.View;

public class Tutorial extends View {

    private float alpha;
    private float alphaDelta;
    private Sprite sprite;

    public Tutorial(float x, float y, float width, float height){
        set(x,y,width,height);
        sprite = new Sprite(Assets.getTexture("game_control_button"));
        sprite.setBounds(x,y,width,height);
        alpha = 1;
        // The fade step is applied once per update, not scaled by delta, so a full fade takes 1 /
        // 0.0025 = 400 updates whatever the frame rate.
        alphaDelta = 0.0025f;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if(!isHidden()) {
            if(alpha > 0) alpha -= alphaDelta;
            // Hiding happens only once alpha goes below zero; setHidden(true) then sets alpha to
            // exactly 0.
            if(alpha < 0) setHidden(true);
            sprite.setAlpha(alpha);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        sprite.draw(batch);
    }

    @Override
    public void setHidden(boolean hidden) {
        // Showing the tutorial again resets it to fully opaque, so the fade restarts from the
        // beginning.
        if(!hidden) alpha = 1f;
        else alpha = 0f;
        super.setHidden(hidden);
    }
}
