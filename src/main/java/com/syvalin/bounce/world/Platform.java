/*
 * A stationary drawable object. update only advances the animation clock. draw renders either the
 * looping animation frame for that time or a static texture across the bounds, chosen by
 * drawAnimation.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.game.GameObject;
import com.syvalin.bounce.utils.B2d;

public class Platform extends Entity implements GameObject {
	private boolean drawAnimation, alwaysUpdated;
	protected float time;
	protected TextureRegion texture;
	protected Animation<TextureRegion> animation;

	public Platform() {
		super();
	}

	public Platform(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/**
	 * The Texture is wrapped into a TextureRegion by B2d.tr before it is stored.
	 */
	public Platform(float x, float y, float width, float height, Texture tex) {
		super(x, y, width, height);
		setTexture(tex);
	}

	public void setAnimation(Animation anim) {
		animation = anim;
	}

	public void setTexture(Texture tex) {
		setTexture(B2d.tr(tex));
	}

	public void setTexture(TextureRegion tex) {
		texture = tex;
	}

	public void setDrawAnimation(boolean drawAnimation) {
		this.drawAnimation = drawAnimation;
	}

	public boolean isDrawAnimation() {
		return drawAnimation;
	}

	@Override
	public void draw(Batch batch, float delta) {
		// With drawAnimation set, an animation must have been given; otherwise the texture is
		// drawn, so one of the two must be set before drawing.
		if(isDrawAnimation()) {
			batch.draw(animation.getKeyFrame(time, true), x, y, width, height);
		} else{
			batch.draw(texture, x, y, width, height);
		}
	}

	@Override
	public void update(float delta) {
		time+=delta;
	}

	@Override
	public boolean isAlwaysUpdated() {
		return alwaysUpdated;
	}

	@Override
	public void setAlwaysUpdated(boolean updated) {
		alwaysUpdated = updated;
	}
}
