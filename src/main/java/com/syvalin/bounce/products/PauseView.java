/*
 * Shows a pause overlay made of a full-screen translucent backdrop, a "Pause" title and two image
 * buttons, all sized and placed from a grid laid over the UI area. The resume button sets the play
 * state to PLAY, hides the overlay and calls back into the parent group. The menu button hides the
 * overlay and switches the screen to "intrstl". Both buttons play a click sound on touch down, and
 * the screen change or resume happens on touch up.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.SubGroup;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.Button;
import com.syvalin.bounce.ui.widget.TextView;

public class PauseView extends SubGroup{

    private TextView titleView;
    private Button resumeBtn, menuBtn;

    private MainGame main;
    private PlayLifecycle play;

    public PauseView(ViewGroup parent, MainGame main, PlayLifecycle play) {
        super(parent);
        this.main = main;
        this.play = play;
        initButton();
    }

    private void initButton(){
        // The grid's cell width, cell height and cell positions supply every size and position
        // used below, so the layout scales with the UI dimensions.
        Cells grid = new Cells(main.size.uiWidth, main.size.uiHeight, 3,15);
        Rectangle rect = new Rectangle(0,0, main.size.uiWidth,
                main.size.uiHeight);

        View bg_shader = new View();
        bg_shader.setImage(Assets.getTexture("black_trans_bg"));
        bg_shader.set(rect);
        add(bg_shader);

        titleView = new TextView();
        titleView.setColor(Color.WHITE);
        titleView.setFontHeight(grid.getCellHeight()/2f);
        titleView.setText("Pause");
        titleView.setCenterX(rect);
        titleView.setY(grid.getCellPosition(1,8).y);
        add(titleView);

        // Both buttons are square, because height also comes from the cell width: a cell width of
        // 200 gives 100 by 100 buttons with a shift of 10.
        float width = grid.getCellWidth()/2f;
        float height = grid.getCellWidth()/2f;
        float shift = width*0.1f;
        Vector2 pos = grid.getCellPosition(1,5);
        // With pos.x = 200, width 100 and shift 10, the menu button spans 190 to 290 and the
        // resume button spans 300 to 400, leaving a gap equal to shift between them.
        float left = pos.x - shift;

        resumeBtn = new Button();
        resumeBtn.setSize(width,height);
        resumeBtn.setPosition(left+width+shift,pos.y);
        resumeBtn.setImage(Assets.getTexture("btn_play"));
        resumeBtn.setImagePressed(Assets.getTexture("btn_play_pressed"));
        resumeBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                // The play state is restored before the overlay hides, and the cast needs the
                // parent group to be a GamePlayUi or a ClassCastException is thrown after the
                // state has already changed.
                play.setState(PlayLifecycle.States.PLAY);
                hide();
                ((GamePlayUi)viewGroup).hideControlAndHud(false);
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }
        });
        add(resumeBtn);

        menuBtn = new Button();
        menuBtn.setSize(width,height);
        menuBtn.setPosition(left,pos.y);
        menuBtn.setImage(Assets.getTexture("btn_menu"));
        menuBtn.setImagePressed(Assets.getTexture("btn_menu_pressed"));
        menuBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                hide();
                main.setScreen("intrstl");
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }
        });
        add(menuBtn);

    }
}
