/*
 * Shows a semi-transparent overlay when the player reaches the portal, with a title, the score and
 * two buttons on a 3 by 15 cell grid. The buttons use the same square layout as the game-over
 * overlay. Next level advances the saved current level, starts the new level through PlayLifecycle
 * and shows the parent GamePlayUi's HUD again. Menu hides the overlay and switches to the
 * "intrstl" screen. show fills in the score and hides the next-level button on the last level.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.SubGroup;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.Button;
import com.syvalin.bounce.ui.widget.TextView;

public class LevelCompletedView extends SubGroup {
	private MainGame main;
	private Button menuBtn;
	private Button nextLevelBtn;
	private TextView titleView;
	/**
	 * Kept as a field because show re-centres the score text against it every time.
	 */
	Rectangle screenBounds;
	private PlayLifecycle play;
	private TextView scoreView;
	public LevelCompletedView(ViewGroup parent,MainGame main, PlayLifecycle play) {
		super(parent);
		this.main = main;
		this.play = play;
		initButton();
	}
	
	private void initButton() {
		Cells ucell = new Cells(main.size.uiWidth, main.size.uiHeight, 3, 15);

		screenBounds = new Rectangle(0, 0, main.size.uiWidth, main.size.uiHeight);
		View bg = new View();
		bg.setImage(Assets.getTexture("black_trans_bg"));
		bg.set(screenBounds);
		add(bg);

		titleView = new TextView();
		titleView.setColor(Color.WHITE);
		titleView.setFontHeight(ucell.getCellHeight() * .5f);
		titleView.setText("level completed!");
		titleView.setCenterX(screenBounds);
		titleView.setY(ucell.getCellPosition(1, 9).y);
		add(titleView);
		
		scoreView = new TextView();
		scoreView.setColor(Color.WHITE);
		scoreView.setFontHeight(ucell.getCellHeight() * .4f);
		// The text is left empty here and filled on each show.
		scoreView.setY(ucell.getCellPosition(1, 8).y);
		add(scoreView);
		
		float bw, bh,x,y,d;
		Vector2 ul = ucell.getCellPosition(1, 5);
		x = ul.x;
		y = ul.y;
		bw = ucell.getCellWidth() / 2;
		bh = ucell.getCellWidth() / 2;
		d = bw * .1f;
		x = x - d;
		
		nextLevelBtn = new Button();
		nextLevelBtn.setSize(bw, bh);
		nextLevelBtn.setPosition(x + bw + d, y);
		nextLevelBtn.setImage(Assets.getTexture("btn_next_level"));
		nextLevelBtn.setImagePressed(Assets.getTexture("btn_next_level_pressed"));
		// The parent must be a GamePlayUi for the cast on touch up. The current level is advanced
		// before newLevel runs and before hideControlAndHud(false) reads it for the level label.
		nextLevelBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {
				hide();
				Pref.setCurrentLevel(Pref.getCurrentLevel() + 1);
				play.newLevel();
				((GamePlayUi)viewGroup).hideControlAndHud(false);
			}
			@Override
			public void onTouchDown() {
				AudioPlayer.playSound("click");
			}
		});
		add(nextLevelBtn);
		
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
		//no next level after the last one
		if(Pref.getCurrentLevel() >= Pref.MAX_LEVEL) {
			nextLevelBtn.setHidden(true);
		}
		scoreView.setText("score " + play.getScore());
		// Centring happens after the text is set, because the score text changes on each show.
		scoreView.setCenterX(screenBounds);
		AudioPlayer.playSound("powerup1");
	}
	
}
