/*
 * Shows a full-screen semi-transparent overlay with a "Game Over" title and two buttons, laid out
 * on a 3 by 15 cell grid over the UI size. Replay hides the overlay, restarts the level through
 * PlayLifecycle, and shows the HUD again through the parent GamePlayUi. Menu hides the overlay and
 * switches to the "intrstl" screen. Both buttons play a click when pressed, and showing the
 * overlay plays its own sound.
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

public class GameOverView extends SubGroup {

	private PlayLifecycle play;
	private MainGame main;
	private Button replayBtn;
	private Button menuBtn;
	private TextView titleView;
	public GameOverView (ViewGroup parent, MainGame main, PlayLifecycle play) {
		super(parent);
		this.main = main;
		this.play = play;
		initButton();
	}

	private void initButton() {
		Cells ucell = new Cells(main.size.uiWidth, main.size.uiHeight, 3, 15);

		Rectangle bound = new Rectangle(0, 0, main.size.uiWidth, main.size.uiHeight);
		View bg = new View();
		bg.setImage(Assets.getTexture("black_trans_bg"));
		bg.set(bound);
		add(bg);

		titleView = new TextView();
		titleView.setColor(Color.WHITE);
		titleView.setFontHeight(ucell.getCellHeight() /2);
		titleView.setText("Game Over");
		titleView.setCenterX(bound);
		titleView.setY(ucell.getCellPosition(1, 8).y);
		add(titleView);

		
		// The buttons are squares half a cell wide, anchored at cell (1,5). With cell width 200
		// and ul.x 200, bw is 100 and d is 10, so x becomes 190. Menu then spans 190 to 290 and
		// replay starts at 300, leaving a gap of d between them.
		float bw, bh,x,y,d;
		Vector2 ul = ucell.getCellPosition(1, 5);
		x = ul.x;
		y = ul.y;
		bw = ucell.getCellWidth() / 2;
		// Height is taken from the cell width, not the cell height, so the button stays square.
		bh = ucell.getCellWidth() / 2;
		d = bw * .1f;
		x = x - d;
		
		replayBtn = new Button();
		replayBtn.setSize(bw, bh);
		replayBtn.setPosition(x + bw + d, y);
		replayBtn.setImage(Assets.getTexture("btn_replay"));
		replayBtn.setImagePressed(Assets.getTexture("btn_replay_pressed"));
		// The parent ViewGroup is cast to GamePlayUi, so this overlay must be built with a
		// GamePlayUi parent or a touch up throws ClassCastException.
		replayBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {
				hide();
				play.restartLevel();
				((GamePlayUi)viewGroup).hideControlAndHud(false);
			}
			@Override
			public void onTouchDown() {
				AudioPlayer.playSound("click");
			}
			});
		add(replayBtn);
		
		menuBtn = new Button();
		menuBtn.setSize(bw, bh);
		menuBtn.setPosition(x, y);
		menuBtn.setImage(Assets.getTexture("btn_menu"));
		menuBtn.setImagePressed(Assets.getTexture("btn_menu_pressed"));
		menuBtn.setTouchListener(new TouchListener(){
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
	
	@Override
	public void show() {
		super.show();
		AudioPlayer.playSound("low3t");
	}
	

}
