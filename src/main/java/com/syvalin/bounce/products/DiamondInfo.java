/*
 * Shows a diamond icon and a count in the HUD. The icon is a square of side bounds.height at the
 * bounds origin, and the text starts 1.5 heights to the right with a font 0.75 as tall. A height
 * of 40 gives a 40×40 icon and 30-high text at x + 60. updateInfo replaces the text.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.math.Rectangle;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.SubGroup;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.TextView;

public class DiamondInfo extends SubGroup {

    private ViewGroup viewGroup;
    private Rectangle bounds;
    private View icon;
    private TextView text;

    public DiamondInfo(ViewGroup vg, float x, float y, float width, float height){
        super(vg);
        viewGroup = vg;
        bounds = new Rectangle(x, y, width, height);
        initialize();
    }

    private void initialize(){
        icon = new View();
        icon.setImage(Assets.getTexture("diamond_item"));
        icon.set(bounds.x, bounds.y, bounds.height, bounds.height);
        add(icon);

        text = new TextView();
        // The cast means vg has to be a GamePlayUi.
        text.setColor(((GamePlayUi) viewGroup).hudTextColor);
        text.setFontHeight(bounds.height * 0.75F);
        text.setPosition(bounds.x + (bounds.height * 1.5F), bounds.y);
        add(text);
    }

    public void updateInfo(int amount){
        text.setText(Integer.toString(amount));
    }

}
