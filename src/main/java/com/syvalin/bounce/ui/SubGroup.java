package com.syvalin.bounce.ui;

import com.badlogic.gdx.utils.Array;

/**
 * {@link SubGroup} contains {@link View}'s and is attached to a {@link ViewGroup}
 */
public class SubGroup {
    protected ViewGroup viewGroup;
    private Array<View> views;
    private boolean hidden;

    /**
     * Constructor. Note that the {@link ViewGroup} that is given is where this Subgroup will add it's Views.
     *
     * @param viewGroup a reference to the {@link ViewGroup}
     */
    public SubGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        views = new Array<View>();
        // Starts hidden, so views added before show() are hidden too.
        setHidden(true);
    }

    /**
     * Add subgroup views to the given {@link ViewGroup}'s views
     *
     * @param view the view being added
     */
    public void add(View view) {
        // A new view takes the subgroup's current state, so a view added while shown is visible at
        // once.
        view.setHidden(isHidden());
        views.add(view);
        viewGroup.addView(view);
    }

    /**
     * Enables the views and the subgroup
     */
    public void show() {
        for (View view : views)
            view.setHidden(false);
        setHidden(false);
    }

    /**
     * Disables the views and the subgroup
     */
    public void hide() {
        for (View view : views)
            view.setHidden(true);
        setHidden(true);
    }

    /**
     * Update method. All logic should be in methods called here.
     *
     * @param dt delta time
     */
    public void update(final float dt) {
    }

    /**
     * Sets this subgroup's hidden state.
     *
     * @param hidden disabled or not
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Getter for the hidden state
     *
     * @return the current hidden state
     */
    public boolean isHidden() {
        return hidden;
    }

    public Array<View> getViews() {
        return views;
    }

    public void clear() {
        // Removes only this subgroup's views from the shared group list, matched by identity.
        // Views added by others stay.
        viewGroup.getViews().removeAll(views, true);
        views.clear();
    }

}
