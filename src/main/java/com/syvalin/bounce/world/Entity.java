/*
 * An axis-aligned rectangle that carries world-object data: a numeric type code chosen from the
 * runtime subclass, a name, an expired flag, four floats and a copy of its bounds. getEntity makes
 * a plain Entity snapshot of those fields.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.math.Rectangle;

public class Entity extends Rectangle {
	private int type;
	private String name;
	protected boolean expired;
	public Rectangle origin;
	public float[] values;

	public Entity() {
		initialize();
	}

	public Entity(float x, float y, float w, float h) {
		super(x, y, w, h);
		initialize();
	}

	/**
	 * Runs inside this constructor, but instanceof tests the final runtime class, so a subclass
	 * gets its code before its own constructor body runs. The nested tests let MovingTiledPlatform
	 * and TiledPlatform win over their parent kinds.
	 */
	private void initialize() {
		// Numeric type code by entity class
		if (this instanceof Actor)
			setType(Types.ENTITY_ACTOR);
		else if (this instanceof Platform) {
			if (this instanceof TiledPlatform)
				setType(Types.ENTITY_TILEDPLATFORM);
			else
				setType(Types.ENTITY_PLATFORM);
		} else if (this instanceof MovingPlatform) {
			if (this instanceof MovingTiledPlatform)
				setType(Types.ENTITY_MOVINGTILEDPLATFORM);
			else
				setType(Types.ENTITY_MOVINGPLATFORM);
		} else if (this instanceof Item)
			setType(Types.ENTITY_ITEM);
		else if (this instanceof ScenePlatform)
			setType(Types.ENTITY_SCENEPLATFORM);
		setName("entity");
		values = new float[4];
		setOrigin();
	}

	public void setOrigin() {
		if(origin==null)
			origin = new Rectangle();
		// Copies the current bounds; with the no-argument constructor these are all zero.
		origin.set(this);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public Entity getEntity() {
		Entity e = new Entity(x, y, width, height);
		e.name = name;
		e.type = type;
		// The same array is shared, so writes through either entity's values are seen by both.
		e.values = values;
		e.expired = expired;
		e.origin.set(origin);
		return e;
	}

	public boolean isExpired() {
		return expired;
	}

}
