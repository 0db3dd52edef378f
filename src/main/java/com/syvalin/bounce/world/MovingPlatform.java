/*
 * A platform that moves by velocity and can travel to a point. travelTo starts a trip once,
 * deriving per-axis speeds from constantVelocity and the offset to the target. update checks for
 * arrival before moving, then snaps to the destination at rest. drag shifts another entity by this
 * frame's displacement so a rider moves with the platform.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.game.GameObject;
import com.syvalin.bounce.utils.B2d;

public class MovingPlatform extends Mob implements GameObject{
	private boolean drawAnimation, alwaysUpdated;
	public float time;
	public TextureRegion texture;
	public Animation<TextureRegion> animation;
	public Vector2 travelDestination, constantVelocity = new Vector2();
	public boolean traveling;

	public MovingPlatform() {
		super();
	}

	public MovingPlatform(float x, float y, float width, float height) {
		// this() runs Entity's no-argument constructor, so origin is captured with zero bounds
		// before the fields are set below.
		this();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setConstVel(float x, float y){
		constantVelocity.set(x,y);
	}

	public void setVel(){
		setVel(constantVelocity.x, constantVelocity.y);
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

	public void drag(Entity other, float delta)
	{
		other.x += getVelX()*delta;
		other.y += getVelY()*delta;
	}

	/**
	 * Example: constantVelocity (2,2) at (0,0) towards (10,5) makes velX 2*|10/5| = 4 and keeps
	 * velY 2, so both axes reach the target at 2.5 seconds.
	 */
	public void travelTo(Vector2 destination){
		if(!traveling) {
			traveling = true;
			setVel();
			// Calls while traveling are ignored; the destination vector is kept by reference.
			travelDestination = destination;
			float absVelX, absVelY;
			float tempX = travelDestination.x-x;
			float tempY = travelDestination.y-y;
			if((tempX!=0)&&(tempY!=0)) {
				if (Math.abs(tempX) > Math.abs(tempY)) {
					absVelX = velocity.x * Math.abs(tempX / tempY);
					setVelX(absVelX);
				} else {
					absVelY = velocity.y * Math.abs(tempY / tempX);
					setVelY(absVelY);
				}
			}
			// An axis with no offset does not move.
			if(tempX==0 && tempY!=0)
				setVelX(0);
			if(tempY==0 && tempX!=0)
				setVelY(0);
			// Speeds above are computed as magnitudes, so the sign is flipped for targets left of
			// or below the platform.
			if(tempX<0)
				setVelX(getVelX()*-1f);
			if(tempY<0)
				setVelY(getVelY()*-1f);
		}
	}

	@Override
	public void draw(Batch batch, float delta) {
		if(isDrawAnimation()) {
			batch.draw(animation.getKeyFrame(time, true), x, y, width, height);
		} else{
			batch.draw(texture, x, y, width, height);
		}
	}

	@Override
	public void update(float delta) {
		time+=delta;
		// Arrival is checked before move, so the crossing frame moves past the target and the next
		// update snaps back; an axis with zero velocity never ends the trip.
		if(traveling){
			if(velocity.x > 0) {
				if (x >= travelDestination.x) {
					traveling = false;
				}
			} else if(velocity.x < 0) {
				if (x <= travelDestination.x) {
					traveling = false;
				}
			}

			if(velocity.y > 0) {
				if (y >= travelDestination.y)
					traveling = false;
			} else if (velocity.y <0) {
				if (y <= travelDestination.y)
					traveling = false;
			}
			// Arrival on either axis ends the trip at the destination, at rest.
			if(!traveling) {
				// Goes through setPosition(Vector2), which MovingTiledPlatform overrides to keep
				// its cells aligned.
				setPosition(travelDestination);
				setZeroVel();
			}
		}
		move(delta);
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
