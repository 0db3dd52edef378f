/*
 * Fade-in overlay: restart sets alpha to 1, so each draw with a negative step clears it toward 0.
 */
package com.syvalin.bounce.lifecycle.transition;

import com.syvalin.bounce.lifecycle.MainGame;

public class ShowEffect extends TransitionEffect
{
	public ShowEffect(MainGame mainGame, float alphaDelta)
	{
		super(mainGame, alphaDelta);
		restart();
	}

	public void restart()
	{
		curAlpha = 1;
		setAlpha(curAlpha);
	}
}
