/*
 * Draws a Button with a TextView centered over it. The text position is recomputed by initialize,
 * which setText and setFontHeight call, and by the setPosition override; the size setters only
 * delegate, so the label stays where it was after a resize.
 */
package com.syvalin.bounce.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A button with text in it. That's about it... so un-stylish...
 */
public class TextButton extends Button {

    private TextView textView;
    private float padding;


    public TextButton(String text) {


        // At construction the bounds are all zero, so initialize centers the text on the origin
        // until a position is set.
        textView = new TextView(text);

        initialize();

    }

    public void initialize() {
        textView.x = x + (width / 2f - textView.width / 2f);
        textView.y = y + (height / 2f - textView.height / 2f);

    }

    public void setText(String text) {
        textView.setText(text);

        initialize();


    }

    public void setTextColor(Color col) {
        textView.setColor(col);
    }

    public void setFontHeight(float height) {
        textView.setFontHeight(height);
        initialize();

    }

    @Override
    public Rectangle setPosition(float x, float y) {
        // Uses the same centering as initialize but with the new coordinates, because x and y
        // change only in the super call after it; for example width 200, text width 80 and x 50
        // give text x 110.
        textView.x = width / 2f - textView.width / 2f + x;
        textView.y = height / 2f - textView.height / 2f + y;
        return super.setPosition(x, y);
    }

    @Override
    public Rectangle setPosition(Vector2 position) {

        setPosition(position.x, position.y);
        return super.setPosition(position);
    }

    @Override
    public Rectangle setSize(float w, float h) {
        return super.setSize(w, h);
    }

    @Override
    public Rectangle setWidth(float width) {
        return super.setWidth(width);
    }

    @Override
    public Rectangle setHeight(float height) {
        return super.setHeight(height);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
    }

    @Override
    public void draw(Batch batch, float dt) {
        super.draw(batch, dt);
        textView.draw(batch, dt);
    }
}
