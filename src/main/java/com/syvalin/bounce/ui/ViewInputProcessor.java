/*
 * Turns libGDX touch events into view presses: touchDown maps the screen point into UI camera
 * space and marks each matching view with the pointer that pressed it, and touchUp releases views
 * by that pointer id. It shares its view list by reference with the owning ViewGroup, and every
 * handler returns false, so the event is reported as unhandled.
 */
package com.syvalin.bounce.ui;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Handles the input from the desired {@link View}s
 */
public class ViewInputProcessor implements InputProcessor {

    // Array of views that need to know it was touched/released
    protected Array<View> views;
    private Vector3 uiCoordinate;
    private OrthographicCamera uiCamera;

    public ViewInputProcessor() {

        uiCoordinate = new Vector3();
    }

    public void setViews(Array<View> views) {
        this.views = views;
    }

    public void setUiCamera(OrthographicCamera camera) {
        uiCamera = camera;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Reuses one vector for each touch; unproject converts screen pixels, whose y grows
        // downward, into the camera's world units.
        uiCoordinate = uiCamera.unproject(uiCoordinate.set(screenX, screenY, 0));
        float x = uiCoordinate.x;
        float y = uiCoordinate.y;

        // Every visible, untouched view containing the point is pressed, so overlapping views each
        // receive the same touch.
        for (View v : views) {
            if (v.isHidden()) continue;
            if (v.isTouched()) continue;
            if (!v.contains(x, y)) continue;
            v.setTouched(true);
            v.setTouchId(pointer);
            v.touchDown();
        }


        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // Release ignores where the pointer lifted: a view pressed by pointer 0 is released by
        // pointer 0's touchUp even off its bounds, and its touchUp still fires.
        for (View v : views) {
            if (v.isHidden()) continue;
            if (!v.isTouched()) continue;
            if (v.getTouchId() != pointer) continue;
            v.setTouched(false);
            v.touchUp();
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // Not used
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Not used
        return false;
    }

}
