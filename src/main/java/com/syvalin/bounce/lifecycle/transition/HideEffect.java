/*
 * Fade-to-black overlay: restart sets alpha to 0, so each draw with a positive step darkens it
 * toward 1.
 */
package com.syvalin.bounce.lifecycle.transition;

import com.syvalin.bounce.lifecycle.MainGame;

public class HideEffect extends TransitionEffect
{
	public HideEffect(MainGame mainGame, float alphaDelta)
	{
		super(mainGame, alphaDelta);
		restart();
	}

	public void restart()
	{
		curAlpha = 0f;
		setAlpha(curAlpha);
	}
}
