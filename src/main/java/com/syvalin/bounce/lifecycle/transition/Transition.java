package com.syvalin.bounce.lifecycle.transition;

/**
 ** 过渡
 *
 *	SHOW : 淡入渲染
 *	HIDE : 淡出渲染
 */

public enum Transition
{
	/**
	 * SHOW reveals the new screen; HIDE covers the current one, then switches screens.
	 */
	SHOW, HIDE
}
