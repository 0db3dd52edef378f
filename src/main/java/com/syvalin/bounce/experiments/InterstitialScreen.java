/*
 * In-game promotional screen. It shows a background, a centred image that cycles through four
 * textures, and two buttons below it: "install" opens the URL constant through Gdx.net.openURI,
 * and "close" switches to the "main" screen. All views sit in one ViewGroup that uses the UI
 * camera. show routes input to that group, and renderContent advances the image timer before
 * drawing.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.TextButton;

public class InterstitialScreen extends GameScreen {
    private static final String URL = "https://play.google.com/store/apps/details?id=com.example.adventurejump";
    /**
     * maxFrameTime is the number of seconds each image stays up; frameTime collects frame deltas
     * toward it.
     */
    private float maxFrameTime = 0.75f, frameTime;
    private int frameIndex;
    private View image;
    private Array<Texture> images;
    private ViewGroup viewGroup;

    public InterstitialScreen(MainGame mainGame) {
        super(mainGame);
        // Must run before initialize, because initialize calls refreshImage, which reads
        // images.get(frameIndex).
        initializeImages();
        initialize();
    }

    private void initialize() {
        viewGroup = new ViewGroup();
        viewGroup.setCamera(mainGame.uiCamera);
        float uiW = mainGame.size.uiWidth, uiH = mainGame.size.uiHeight;
        // The image spans the full UI width at half that height; with uiWidth 480 it is 480 by
        // 240.
        float iW = uiW, iH = iW * 0.5f;
        // Derived from the UI width; with 480 a button is 168 wide and 58.8 high, with a 20.58
        // font and an 11.76 gap.
        float buttonW = uiW * 0.35f, bH = buttonW * 0.35f, fH = bH * 0.35f, buttonGap = bH * 0.2f;

        View background = new View();
        background.setImage(Assets.getTexture("i_bg"));
        background.setSize(uiW, uiH);
        image = new View();
        image.setSize(iW, iH);
        image.x = uiW / 2f - iW / 2f;
        image.y = uiH / 2f - iH / 2f;
        refreshImage();
        TextButton install = new TextButton("");
        install.setTextColor(Color.WHITE);
        install.setImage(Assets.getTexture("i_btn_p"));
        install.setSize(buttonW, bH);
        install.setFontHeight(fH);
        install.setText("install");
        // Placed just right of the image's centre line and one gap below its bottom edge; "close"
        // mirrors it on the left.
        install.setPosition(image.x + iW / 2f + buttonGap, image.y - buttonGap - bH);
        install.setTouchListener(new TouchListener() {
            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {
                Gdx.net.openURI(URL);
            }
        });

        TextButton ignore = new TextButton("");
        ignore.setTextColor(Color.WHITE);
        ignore.setImage(Assets.getTexture("i_btn_n"));
        ignore.setSize(buttonW, bH);
        ignore.setFontHeight(fH);
        ignore.setText("close");
        ignore.setPosition(image.x + iW / 2f - buttonGap - buttonW, image.y - buttonGap - bH);
        ignore.setTouchListener(new TouchListener() {
            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {
                mainGame.setScreen("main");
            }
        });
        viewGroup.addView(background);
        viewGroup.addView(image);
        viewGroup.addView(install);
        viewGroup.addView(ignore);
    }

    private void initializeImages() {
        images = new Array<>(4);
        images.add(Assets.getTexture("i_image"));
        images.add(Assets.getTexture("i_s_1"));
        images.add(Assets.getTexture("i_s_2"));
        images.add(Assets.getTexture("i_s_3"));
    }

    private void updateImage(float delta){
        // The check comes before adding delta, so the switch happens on the first frame after the
        // total reaches 0.75; the reset then gets this frame's delta added.
        if (frameTime >= maxFrameTime) {
            nextFrame();
            refreshImage();
            frameTime = 0f;
        }
        frameTime += delta;
    }

    private void nextFrame() {
        frameIndex++;
        // Wraps to the first image after the fourth.
        if (frameIndex >= images.size) frameIndex = 0;
    }

    private void refreshImage() {
        image.setImage(images.get(frameIndex));
    }

    @Override
    public void show() {
        // Routes touches to the view group so the buttons' listeners receive them.
        setInputProcessor(viewGroup.getViewInputProcessor());
        super.show();
    }

    @Override
    public void renderContent(float delta) {
        updateImage(delta);
        viewGroup.update(delta);
        // Clears to opaque red before the views are drawn.
        glClear(1f, 0f, 0f, 1f);
        renderUi();
        // The view group is drawn inside one begin/end pair of the shared batch.
        batch().begin();
        viewGroup.draw(batch(), delta);
        batch().end();
    }
}
