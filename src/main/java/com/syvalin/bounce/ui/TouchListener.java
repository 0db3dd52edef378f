package com.syvalin.bounce.ui;

/**
 * Listens for a tap on a GUI element
 */
public interface TouchListener {

    /**
     * Fired on a press inside the view. onTouchUp fires when that same pointer is released.
     */
    public void onTouchDown();

    public void onTouchUp();

}
