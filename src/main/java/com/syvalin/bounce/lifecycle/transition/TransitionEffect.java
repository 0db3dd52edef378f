/*
 * Black sprite the size of the UI that moves its alpha by a fixed step on every draw; subclasses
 * pick the starting alpha in restart. Each instance loads its own texture.
 */
package com.syvalin.bounce.lifecycle.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.syvalin.bounce.lifecycle.MainGame;

public class TransitionEffect extends Sprite
{
	protected float curAlpha;
	protected float alphaDelta;

	public TransitionEffect(MainGame mainGame, float alphaDelta)
	{
		super();
		setTexture(new Texture(Gdx.files.internal("texture/ui/black.png")));
		setSize(mainGame.size.uiWidth, mainGame.size.uiHeight);
		setAlphaDelta(alphaDelta);
	}

	public void setAlphaDelta(float alphaDelta)
	{
		this.alphaDelta = alphaDelta;
	}

	public void restart()
	{

	}

	@Override
	public void draw(Batch batch)
	{
		// The result is clamped to [0, 1], so alpha stops at either end: 0.992 + 0.032 becomes 1.
		if(curAlpha >= 0 && curAlpha <= 1)
		{
			curAlpha += alphaDelta;
			if(curAlpha < 0)
				curAlpha = 0f;
			if(curAlpha > 1)
				curAlpha = 1f;
			setAlpha(curAlpha);
		}
		super.draw(batch);
	}
}
