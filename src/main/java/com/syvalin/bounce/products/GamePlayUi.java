/*
 * Runs the play-screen UI: the HUD (pause button, level and score text, diamond count), a tutorial
 * panel, and three overlays for pause, game over and level completed. Each update steers the
 * player from touch input, updates the overlays, refreshes the HUD, then checks for death or
 * portal entry. Either event moves PlayLifecycle out of PLAY, hides the HUD and shows the matching
 * overlay. Every transition is guarded by a PLAY check, so it fires once. The overlays call
 * hideControlAndHud(false) to bring the HUD back when they close.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.syvalin.bounce.experiments.AudioPlayer;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.Button;
import com.syvalin.bounce.ui.widget.TextView;

public class GamePlayUi extends ViewGroup {

	private MainGame main;
	private PlayLifecycle play;
	private Cells cells;
	public Color hudTextColor;
	private View hudBg;
	private TextView scoreText;
	private DiamondInfo remainingDiamondsView;
	private Tutorial tutorialView;
	private Button pause;
	private TextView levelText;

	private PauseView pauseView;
	private GameOverView gameOverView;
	private LevelCompletedView levelCompletedView;

	private Player player;
	private int remainingDiamonds;
	private int score;

	public GamePlayUi(MainGame main, PlayLifecycle play) {
		this.main = main;
		this.play = play;
		// The player from PlayLifecycle must be a Player, or this cast throws.
		this.player = (Player)(play.getPlayer());
		setCamera(main.uiCamera);
		cells = new Cells();
		cells.set(main.size.uiWidth, main.size.uiHeight, 20, 20);
		pauseView = new PauseView(this,main, this.play);
		gameOverView = new GameOverView(this,main, this.play);
		levelCompletedView = new LevelCompletedView(this,main, this.play);
		initGameButton();
		initializeHud();
	}
	
	public void playMode() {
		hideControlAndHud(false);
		pauseView.setHidden(true);
		gameOverView.setHidden(true);
		levelCompletedView.setHidden(true);
		// The tutorial is only ever switched on here, and only on level 1.
		if(Pref.getCurrentLevel() == 1 && tutorialView.isHidden()) 
			tutorialView.setHidden(false);  
		
	}
	
	
	public void setPlayer(Player player) {
		this.player =  player;
	}

	protected void initializeHud() {
		float bw,bh;
		hudTextColor = Color.GOLDENROD;

		// With uiSize 650, each HUD unit bw is 50.
		bw = bh = main.size.uiSize / 13f;

		pause = new Button();
		pause.setImage(Assets.getTexture("btn_pause"));
		pause.setImagePressed(Assets.getTexture("btn_pause_pressed"));
		// x is uiWidth minus 1.5 bw, so the button's right and top edges sit half a button in from
		// the top-right corner.
		pause.set(main.size.uiWidth - bw * 1.5f, main.size.uiHeight - bw * 1.5f, bw, bh);
		pause.setTouchListener(new TouchListener() {

			@Override
			public void onTouchUp() {
				pause();
			}

			@Override
			public void onTouchDown() {
				AudioPlayer.playSound("click");
			}
		});
		addView(pause);

		float b;
		// b is half a button. With bw 50, b is 25 and gap is 37.5, so the level line sits at
		// uiHeight-50, the score at uiHeight-87.5 and the diamonds at uiHeight-125. All three fall
		// inside the 150-square background at the top left.
		b = bw * .5f;

		float gap = b * 1.5f;

		float levelY = main.size.uiHeight - b - b;
		float scoreY = levelY -gap;
		float diamondY = scoreY - gap;

		float size = bw * 3;
		hudBg = new View();
		hudBg.setImage(Assets.getTexture("black_trans_bg"));
		hudBg.setSize(size, size);
		hudBg.setPosition(0, main.size.uiHeight - size);
		addView(hudBg);

		levelText = new TextView();
		levelText.setColor(hudTextColor);
		levelText.setFontHeight(b);
		levelText.setPosition(b, levelY);
		addView(levelText);
		scoreText = new TextView();
		scoreText.setColor(hudTextColor);
		scoreText.setFontHeight(b);
		scoreText.setPosition(b, scoreY);
		scoreText.setText(Integer.toString(0));
		addView(scoreText);
		remainingDiamondsView = new DiamondInfo(this,b, diamondY, bw, b);
	}

	public void initGameButton() {
		float size = main.size.uiSize;
		tutorialView = new Tutorial(0, 0, size, size);
		tutorialView.setHidden(true);
		addView(tutorialView);
	}

	/**
	 * Pausing only works from PLAY, so a repeated tap while already paused does nothing.
	 */
	public void pause() {
		if (play.getState() == PlayLifecycle.States.PLAY) {
			play.setState(PlayLifecycle.States.PAUSE);
			pauseView.show();
			hideControlAndHud(true);
		}
	}


	public void updatePlayerControl() {
		if(play.getState() != PlayLifecycle.States.PLAY)
			return; 
		if(Gdx.input.isTouched() && !player.isHurt() && !player.isDead()) {
			// Input y counts from the top of the screen, so touches in the top quarter are ignored
			// for steering.
			if(Gdx.input.getY() < Gdx.graphics.getHeight() / 4) {
				return ;
			}

			// Touches right of the centre set positive velocity and touches left of it set
			// negative velocity. On an 800-wide screen, x 500 gives +constVelX. A touch exactly at
			// 400 leaves the velocity unchanged.
			float around = Gdx.graphics.getWidth() / 2;
			if(Gdx.input.getX() > around) {
				player.setVelX(player.constVelX);
			}
			else if(Gdx.input.getX() < around) {
				player.setVelX( - player.constVelX);
			}
		}
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		if(play.getState() == PlayLifecycle.States.PLAY)
			updatePlayerControl();
		pauseView.update(dt);
		gameOverView.update(dt);
		levelCompletedView.update(dt);
		updateHud(dt);

		// Game over waits until the dead player's activity time passes 0.5. Switching to GAMEOVER
		// stops this block from running again on later frames.
		if(play.getState() == PlayLifecycle.States.PLAY && player.isDead() && player.getActivityTime() > 0.5f)  {
			play.setState(PlayLifecycle.States.GAMEOVER);
			hideControlAndHud(true);
			gameOverView.show();
		}

		if(play.getState() == PlayLifecycle.States.PLAY && player.isInsidePortal()) {
			play.setState(PlayLifecycle.States.COMPLETED);

			// Progress only advances when the next level is still locked, so replaying an earlier
			// level does not unlock extra levels.
			if(!Pref.isLevelAvailable(Pref.getCurrentLevel() + 1))
				Pref.incrementLevelProgress();

			Pref.putScore(Pref.getCurrentLevel(), play.getScore());
			hideControlAndHud(true);
			levelCompletedView.show();
		}
	}

	/**
	 * The last shown values are cached so the text views are only rebuilt on change. score starts
	 * at 0, matching the "0" set in initializeHud.
	 */
	private void updateHud(float dt) {
		if(score != player.getScore()) {
			score = player.getScore();
			scoreText.setText(Integer.toString(score));
		}

		if(remainingDiamonds != play.getRemainingDiamonds()){
			remainingDiamonds = play.getRemainingDiamonds();
			remainingDiamondsView.updateInfo(remainingDiamonds);
		}

	}

	/**
	 * true hides the pause button, HUD and diamond view, and false shows them. When showing, the
	 * level label is refreshed so it matches the current level after a level change.
	 */
	public void hideControlAndHud(boolean b) {
		pause.setHidden(b);
		hudBg.setHidden(b);
		levelText.setHidden(b);
		scoreText.setHidden(b);
		if(b == true)
			remainingDiamondsView.hide();
		else
			remainingDiamondsView.show();
		if(!b)
			levelText.setText("level " + Pref.getCurrentLevel());
	}
	
	

}
