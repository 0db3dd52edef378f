package com.syvalin.bounce.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.syvalin.bounce.ui.View;

/**
 * A line of text drawn with libGDX's built-in font. Width and height follow the text at the font
 * height set, so callers can place and centre it right after setText or setFontHeight.
 */
public class TextView extends View {

    private static BitmapFont font;
    private static final GlyphLayout layout = new GlyphLayout();

    private String text = "";
    private Color color = new Color(Color.WHITE);
    private float scale = 1f;

    public TextView() {
        this("");
    }

    public TextView(String text) {
        if (font == null) font = new BitmapFont();
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        measure();
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    /**
     * The height of the capital letters, in the units of the camera the text is drawn with.
     */
    public void setFontHeight(float height) {
        scale = height / font.getData().capHeight * font.getData().scaleY;
        measure();
    }

    private void measure() {
        font.getData().setScale(scale);
        layout.setText(font, text);
        width = layout.width;
        height = layout.height;
    }

    @Override
    public void draw(Batch batch, float dt) {
        font.getData().setScale(scale);
        font.setColor(color);
        // BitmapFont draws down from the top of the capitals.
        font.draw(batch, text, x, y + height);
    }
}
