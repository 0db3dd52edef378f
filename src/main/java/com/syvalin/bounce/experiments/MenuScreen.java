/*
 * Builds the main menu once, in the constructor, as a ViewGroup drawn with the UI camera. It holds
 * a background scaled to cover the screen, a play button, high-score and level labels with arrows,
 * the title and three grid-placed buttons. The level field is shared by show, the arrow listeners
 * and updateLevelView, and each change to it is written to Pref as the current level, which the
 * play screen loads. show picks the level and refreshes the labels before installing the input
 * processor, and renderContent updates the views and then draws them. Touch-down plays a click,
 * and each button's action runs on touch-up.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.Button;
import com.syvalin.bounce.ui.widget.TextButton;
import com.syvalin.bounce.ui.widget.TextView;
import com.syvalin.bounce.ui.widget.Toggle;

public class MenuScreen extends GameScreen {

    private ViewGroup viewGroup;
    private View gameTitle;
    private Cells cells;
    private TextView levelTextView;
    private TextView hsTextView;
    private static final String LVL_STR = "level ";
    private static final String HS_STR = "high score: ";
    private int level;


    public MenuScreen(MainGame mainGame) {
        super(mainGame);
        initNew();
    }

    public void initNew() {
        // A 10-by-10 grid over the UI area, used only to place the three grid-placed buttons and
        // to derive their padding.
        cells = new Cells(mainGame.size.uiWidth, mainGame.size.uiHeight, 10, 10);
        viewGroup = new ViewGroup();
        viewGroup.setCamera(mainGame.uiCamera);

        //BACKGROUND
        {
            Texture bgTexture = Assets.getTexture("main_menu_bg");
            Rectangle uiRect = new Rectangle(0, 0, mainGame.size.uiWidth, mainGame.size.uiHeight);
            Rectangle bgRect = new Rectangle(0, 0, bgTexture.getWidth(), bgTexture.getHeight());
            // fitOutside scales the texture rectangle, keeping its aspect ratio, until it covers
            // the whole UI area, and centers it there, so any overflow falls past the screen edges
            // instead of leaving empty bars.
            bgRect.fitOutside(uiRect);

            View bg = new View();
            bg.setImage(bgTexture);
            bg.set(bgRect);
            viewGroup.addView(bg);
        }

        //BUTTONS ======================================================================
        float btnHeight = mainGame.size.uiSize * 0.10f;
        // Button sizes scale with uiSize: with uiSize 720, the play button is 72 high and 144 wide
        // with a font 25.2 high.
        float btnWidth = btnHeight * 2;
        float btnFontHeight = btnHeight * 0.35f;
        Rectangle uiRect = new Rectangle(0, 0, mainGame.size.uiWidth, mainGame.size.uiHeight);
        Rectangle buttonRect = new Rectangle(0, 0, btnWidth, btnHeight);
        // setCenter moves the rectangle so its center is the UI center, and it returns the same
        // rectangle, so the reassignment keeps that object.
        buttonRect = buttonRect.setCenter(uiRect.getCenter(new Vector2()));
        float btnLevel;

        //PLAY BUTTON
        {
            TextButton textButton = new TextButton("");
            textButton.set(buttonRect);
            textButton.setFontHeight(btnFontHeight);
            textButton.setText("play");
            textButton.setTextColor(Color.WHITE);
            textButton.setImage(Assets.getTexture("btn_bg_dark"));
            textButton.setImagePressed(Assets.getTexture("btn_bg_light"));
            textButton.setTouchListener(new TouchListener() {
                @Override
                public void onTouchUp() {
                    switchScreen("play");
                }

                @Override
                public void onTouchDown() {
                    AudioPlayer.playSound("click");
                }
            });
            viewGroup.addView(textButton);

            //HIGH SCORE ===============================================================
            hsTextView = new TextView();
            hsTextView.setColor(Color.WHITE);
            hsTextView.setFontHeight(btnHeight * 0.3f);
            // level is still 0 at construction, so these labels read level 0 until show calls
            // updateLevelView.
            hsTextView.setText(HS_STR + Pref.getScore(level));
            hsTextView.setCenterX(uiRect);
            // The high-score label sits one button height below the play button's y, and the level
            // label sits two heights below, since btnWidth is twice btnHeight.
            hsTextView.setY(textButton.y - btnHeight);
            viewGroup.addView(hsTextView);

            //LEVEL NUMBER ============================================================
            levelTextView = new TextView();
            levelTextView.setColor(Color.WHITE);
            levelTextView.setFontHeight(btnHeight * 0.4f);
            levelTextView.setText(LVL_STR + level);
            levelTextView.setCenterX(uiRect);
            levelTextView.setY(textButton.y - btnWidth);
            viewGroup.addView(levelTextView);

            // The arrow size comes from the level label's measured height, so it follows that
            // label's font height; a label 30 high gives arrows 37.5 square.
            btnLevel = levelTextView.height * 1.25f;

            //LEVEL UP
            {
                Button button = new Button();
                button.setSize(btnLevel, btnLevel);
                // The up arrow starts one arrow width past the label's right edge. Its position is
                // fixed here from the label's width with its first text, so later text changes do
                // not move it.
                button.setPosition(levelTextView.x + levelTextView.width + btnLevel, levelTextView.y);
                button.setCenterY(levelTextView);
                button.setImage(Assets.getTexture("btn_next_dark"));
                button.setImagePressed(Assets.getTexture("btn_next_light"));
                button.setTouchListener(new TouchListener() {
                    @Override
                    public void onTouchUp() {
                        // incrementLevel may leave level unchanged, but the labels are refreshed
                        // either way.
                        incrementLevel();
                        updateLevelView();
                    }

                    @Override
                    public void onTouchDown() {
                        AudioPlayer.playSound("click");
                    }
                });
                viewGroup.addView(button);
            }

            //LEVEL DOWN
            {
                Button button = new Button();
                button.setSize(btnLevel, btnLevel);
                // The down arrow's left edge is two arrow widths left of the label, which leaves a
                // gap of one arrow width on that side, mirroring the up arrow.
                button.setPosition(levelTextView.x - btnLevel * 2, levelTextView.y);
                button.setCenterY(levelTextView);
                button.setImage(Assets.getTexture("btn_prev_dark"));
                button.setImagePressed(Assets.getTexture("btn_prev_light"));
                button.setTouchListener(new TouchListener() {
                    @Override
                    public void onTouchUp() {
                        decrementLevel();
                        updateLevelView();
                    }

                    @Override
                    public void onTouchDown() {
                        AudioPlayer.playSound("click");
                    }
                });
                viewGroup.addView(button);
            }
        }

        //TITLE ========================================================================
        {
            Texture tex = Assets.getTexture("game_title");
            // The title fills the band from the top of the play button to the top of the UI, 60%
            // of the width and centered horizontally. fitInside then scales the texture rectangle,
            // keeping its aspect ratio, to fit that band and centers it there.
            float topViewH = buttonRect.getY() + buttonRect.getHeight();
            float h = mainGame.size.uiHeight - topViewH;
            float w = mainGame.size.uiWidth * 0.6f;
            float x = (mainGame.size.uiWidth / 2.0f) - (w / 2.0f);
            float y = topViewH;
            Rectangle titleRect = new Rectangle(x, y, w, h);
            Rectangle rect = new Rectangle(0, 0, tex.getWidth(), tex.getHeight());
            rect.fitInside(titleRect);

            gameTitle = new View();
            gameTitle.setImage(tex);
            gameTitle.set(rect);
            viewGroup.addView(gameTitle);
        }

        //BOTTOM BUTTONS ===============================================================
        float padding = cells.getCellHeight() * 0.3f;
        float size = btnLevel * 1.75f;

        //AUDIO
        {
            final Toggle audio = new Toggle();
            audio.setImageActive(Assets.getTexture("sound_on_btn"));
            audio.setImageNonactive(Assets.getTexture("sound_off_btn"));
            Vector2 v = cells.getCellPosition(0, 9);
            audio.setPosition(v.x + padding, v.y + padding);
            audio.setSize(size, size);
            audio.setActive(Pref.isPlayAudio());
            audio.setTouchListener(new TouchListener() {
                @Override
                public void onTouchUp() {
                    // The stored setting is flipped and then read back, so the toggle's image
                    // follows the value Pref holds.
                    Pref.setPlayAudio(!Pref.isPlayAudio());
                    audio.setActive(Pref.isPlayAudio());
                }

                @Override
                public void onTouchDown() {
                    AudioPlayer.playSound("click");
                }
            });
            viewGroup.addView(audio);
        }

        //QUIT
        {
            Button button = new Button();
            button.setImage(Assets.getTexture("quit_btn"));
            button.setImagePressed(Assets.getTexture("quit_btn"));
            Vector2 v = cells.getCellPosition(0, 8);
            button.setPosition(v.x + padding, v.y + padding);
            button.setSize(size, size);
            button.setTouchListener(new TouchListener() {
                @Override
                public void onTouchUp() {
                    mainGame.exit();
                }

                @Override
                public void onTouchDown() {
                    AudioPlayer.playSound("click");
                }
            });
            viewGroup.addView(button);
        }

        //FB
        {
            Button button = new Button();
            button.setImage(Assets.getTexture("fb_ic"));
            button.setImagePressed(Assets.getTexture("fb_ic"));
            Vector2 v = cells.getCellPosition(9, 9);
            // For cell (9, 9) the horizontal padding is subtracted instead of added.
            button.setPosition(v.x - padding, v.y + padding);
            button.setSize(size, size);
            button.setTouchListener(new TouchListener() {
                @Override
                public void onTouchUp() {
                    // Opens a fixed web page through the platform's URI handler.
                    Gdx.net.openURI("http://social.example/page");
                }

                @Override
                public void onTouchDown() {
                    AudioPlayer.playSound("click");
                }
            });
            viewGroup.addView(button);
        }
    }

    @Override
    public void show() {
        // level is 0 until show first assigns it, so the first visit starts at
        // Pref.getLevelProgress and later visits use the stored current level. With progress 4,
        // level 4 shows the first time; if level 2 was then selected, level 2 shows on return.
        if (level == 0)
            level = Pref.getLevelProgress();
        else
            level = Pref.getCurrentLevel();

        // Writing the level back makes Pref's current level match what the menu displays.
        Pref.setCurrentLevel(level);
        updateLevelView();
        // The view group receives input only from here on, since the constructor does not install
        // it.
        setInputProcessor(viewGroup.getViewInputProcessor());
        AudioPlayer.playMusic(AudioPlayer.MENU_BGM);
        super.show();
    }

    @Override
    public void renderContent(float delta) {
        viewGroup.update(delta);

        //RENDER =================================
        glClear(0, 0, 0, 1);
        renderUi();
        batch().begin();
        viewGroup.draw(batch(), delta);
        batch().end();
    }

    private void updateLevelView() {
        // Both labels are rebuilt from level, so the high score shown belongs to the level shown.
        levelTextView.setText(LVL_STR + level);
        hsTextView.setText(HS_STR + Pref.getScore(level));
    }

    private void incrementLevel() {
        int lvlProgress = Pref.getLevelProgress();
        // The level can rise only while it is below Pref.getLevelProgress: with progress 3, level
        // 2 becomes 3 and level 3 stays 3.
        if (level < lvlProgress)
            Pref.setCurrentLevel(++level);
    }

    private void decrementLevel() {
        // The level never goes below 1, and each change is stored at once as Pref's current level,
        // so the play button loads it.
        if (level > 1)
            Pref.setCurrentLevel(--level);
    }
}
