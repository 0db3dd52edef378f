/*
 * Holds an ordered list of child views and updates and draws only the ones not hidden. It shares
 * that same list with its own ViewInputProcessor, so views added later are hit-tested too.
 */
package com.syvalin.bounce.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

/**
 * {@link View} is used to represent a GUI element and other views to add
 */
public class ViewGroup extends View {

    private Array<View> views;
    private ViewInputProcessor viewInputProcessor;

    private OrthographicCamera uiCamera;

    public ViewGroup() {
        views = new Array<View>();
        initInputProcessor();
    }

    private void initInputProcessor() {
        viewInputProcessor = new ViewInputProcessor();
        viewInputProcessor.setViews(views);
        // The camera is still null here, so setCamera must be called before the processor receives
        // any touch, since touchDown unprojects through it.
        viewInputProcessor.setUiCamera(uiCamera);
    }

    public void addView(View view) {
        views.add(view);
    }

    public void setCamera(OrthographicCamera cam) {
        uiCamera = cam;
        viewInputProcessor.setUiCamera(uiCamera);
    }

    public ViewInputProcessor getViewInputProcessor() {
        return viewInputProcessor;
    }

    @Override
    public void update(float dt) {
        // Children run in insertion order; a hidden child is neither updated nor drawn.
        for (View v : views) {
            if (v.isHidden()) continue;
            v.update(dt);
        }
    }

    @Override
    public void draw(Batch batch, float dt) {
        for (View v : views) {
            if (v.isHidden()) continue;
            v.draw(batch, dt);
        }
    }

    public Array<View> getViews() {
        return views;
    }
}
