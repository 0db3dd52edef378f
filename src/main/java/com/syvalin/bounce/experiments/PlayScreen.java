/*
 * Runs one level. show builds the gameplay UI, then newLevel loads Pref's current level through
 * LevelLoader into a GameWorld that a CameraActor follows. Each frame, renderContent advances the
 * world only in the PLAY state and draws the world and then the UI. It then moves the camera
 * actor, and finally update counts the caught diamonds to set the completed flag in Pref. setState
 * passes each state change to mainGame.listener as the matching level event.
 */
package com.syvalin.bounce.experiments;

import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.lifecycle.transition.Transition;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.products.CameraActor;
import com.syvalin.bounce.products.Char;
import com.syvalin.bounce.products.GamePlayUi;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.PlayLifecycle;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.products.items.DiamondItem;
import com.syvalin.bounce.ui.widget.TextView;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.World;

public class PlayScreen extends GameScreen implements PlayLifecycle {

    private GameWorld gameWorld;
    private GamePlayUi gamePlayUi;
    private CameraActor cameraActor;
    private Player player;
    private LevelLoader levelLoader;

    public TextView debug;
    private States state;
    private int remainingDiamonds;

    public PlayScreen(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void restartLevel() {
        // Restart reuses the loaded world instead of reading the file again, then resets the
        // player, the camera, the completed flag and the score.
        gameWorld.recoverEntity();
        player.respawn();
        cameraActor.restart();

        if (Pref.isCurrentLevelCompleted())
            Pref.setCurrentLevelCompleted(false);

        setScore(0);
        setState(States.PLAY);
        startTransition(Transition.SHOW);
    }

    @Override
    public void newLevel() {
        // Only the first call builds the world, loader and camera actor; later calls clear the
        // world, import into the same objects and point the camera actor at the new player.
        if (gameWorld != null) {
            gameWorld.clear();

            levelLoader.importWorld(Pref.getCurrentLevel());
            player = (Player) gameWorld.getPlayer();
            cameraActor.setPlayer(player);
            cameraActor.restart();

        } else {
            gameWorld = new GameWorld(mainGame.worldCamera);
            levelLoader = new LevelLoader(mainGame, gameWorld);
            levelLoader.importWorld(Pref.getCurrentLevel());
            player = (Player) gameWorld.getPlayer();

            cameraActor = new CameraActor(mainGame, gameWorld);
            gameWorld.setCameraActor(cameraActor);
        }

        // gamePlayUi must already exist here, which holds because show calls initUi before
        // newLevel.
        gamePlayUi.setPlayer(player);

        //PREF
        if (Pref.isCurrentLevelCompleted())
            Pref.setCurrentLevelCompleted(false);

        setState(States.PLAY);
        startTransition(Transition.SHOW);
    }

    @Override
    public void show() {
        initUi();
        newLevel();
        AudioPlayer.playMusic(AudioPlayer.PLAY_BGM);
        super.show();
    }

    @Override
    public void hide() {
        // Clearing on hide and resetting the flag make the next show start from a fresh import.
        if (gameWorld != null)
            gameWorld.clear();
        Pref.setCurrentLevelCompleted(false);
        super.hide();
    }


    @Override
    public void pause() {
        gamePlayUi.pause();
        super.pause();
    }

    @Override
    public void renderContent(float delta) {
        // The world advances by a fixed 0.016 per frame in PLAY and by 0 in any other state, so it
        // stays drawn but frozen, while the UI still gets the real delta.
        float update_delta = 0;
        if (getState() == States.PLAY)
            update_delta = 0.016f;

        gameWorld.update(update_delta);
        gamePlayUi.update(delta);

        //RENDER
        glClear(1, 1, 1, 1);
        renderWorld();
        batch().begin();
        gameWorld.draw(batch(), update_delta);
        batch().end();
        renderUi();
        batch().begin();
        gamePlayUi.draw(batch(), delta);
        batch().end();
        gameWorld.updateCameraActor(update_delta);

        update();
    }

    //LOGIC =============================================
    public void update() {
        // Once the level is marked completed, the count stops, so the flag is set only once until
        // it is reset.
        if (Pref.isCurrentLevelCompleted()) {
            return;
        }

        int diamonds = 0;
        int catched = 0;
        for (Entity e : gameWorld.items) {
            if (e instanceof DiamondItem) {
                diamonds += 1;
                if (e.isExpired())
                    catched += 1;
            }
        }

        // With 5 diamonds of which 3 are expired, 2 remain. A level with no diamonds counts as
        // completed on the first frame, because 0 equals 0.
        remainingDiamonds = diamonds - catched;

        if (catched == diamonds) {
            Pref.setCurrentLevelCompleted(true);
        }
    }

    //INPUT =============================================
    private void initUi() {
        // The UI is created once and reused; each show returns it to play mode and makes it the
        // input processor.
        if (gamePlayUi == null)
            gamePlayUi = new GamePlayUi(mainGame, this);
        gamePlayUi.playMode();
        setInputProcessor(gamePlayUi.getViewInputProcessor());
    }

    @Override
    public Char getPlayer() {
        return player;
    }

    @Override
    public World getWorld() {
        return gameWorld;
    }

    @Override
    public void setState(States state) {
        this.state = state;
        callListener(state);
    }

    @Override
    public States getState() {
        return state;
    }

    @Override
    public void setScore(int i) {
        player.setScore(i);
    }

    @Override
    public int getScore() {
        return player.getScore();
    }

    @Override
    public int getRemainingDiamonds() {
        return remainingDiamonds;
    }

    private void callListener(States state) {
        // A state without a case here causes no listener call.
        switch (state) {
            case PAUSE:
                mainGame.listener.onPauseLevel();
                break;
            case PLAY:
                mainGame.listener.onStartLevel();
                break;
            case GAMEOVER:
                mainGame.listener.onLevelFailed();
                break;
            case COMPLETED:
                mainGame.listener.onLevelCompleted();
                break;
        }
    }
}
