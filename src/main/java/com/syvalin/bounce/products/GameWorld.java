/*
 * Holds the level's entities in the lists inherited from World and runs them each frame, limited
 * to what the camera sees. update first computes the camera rectangle from worldCamera, then
 * updates each non-expired entity that is in view or always updated. The non-actor entities
 * updated this way go into visibleEntities, which Collidable actors test against at the end of the
 * same update. Entities found expired are gathered in expireds until recoverEntity clears their
 * flag. setCamera must run before update, because the camera bounds read worldCamera.
 */
package com.syvalin.bounce.products;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.game.Collidable;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.world.Actor;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.Item;
import com.syvalin.bounce.world.MovingPlatform;
import com.syvalin.bounce.world.Platform;
import com.syvalin.bounce.world.ScenePlatform;
import com.syvalin.bounce.world.Types;
import com.syvalin.bounce.world.World;

public class GameWorld extends World {

	private Char player;
	private CameraActor camAct;
	public Cells cells;
	//a temporary state for overlap test
	private Entity tmpState = new Entity();

	/**
	 * Camera used to find the visible area of the world.
	 */
	private OrthographicCamera worldCamera;
	/**
	 * Area of the world currently covered by the camera.
	 */
	private Entity cameraBound = new Entity();
	/*please recover them in level*/
	private Array<Entity> expireds;
	
	/**
	 * Rebuilt on every update; it holds the items, platforms and scene pieces updated that frame,
	 * and no actors.
	 */
	Array<Entity> visibleEntities;

	
	public GameWorld() {
		cells = new Cells();
		expireds = new Array<Entity>();
		visibleEntities = new Array<Entity>();
	}

	public GameWorld(OrthographicCamera cam) {
		this();
	this.setCamera(cam);
	}

	public void setCamera(OrthographicCamera cam)
	{
		this.worldCamera = cam;
	}
	
	public void setPlayer(Char p) {
		player = p;
	}

	public void setCameraActor(CameraActor ca){
		this.camAct = ca;
	}

	public Char getPlayer() {
		return player;
	}

	
	public Cells getCells() {
		return cells;
	}

	public OrthographicCamera getCamera() {
		return worldCamera;
	}

	public Entity getWorldAttr() {
		// The entity spans the whole grid and carries the cell width and height in values[0] and values[1].
		Entity e = new Entity(0, 0, cells.getWidth(), cells.getHeight());
		e.values[0] = cells.getCellWidth();
		e.values[1] = cells.getCellHeight();
		e.setType(Types.ENTITY_ATTR);
		e.setName(Names.WORLD_ATTR);
		return e;
	}

	
	/**
	 * Draws only the entities that are in view and not expired.
	 */
	@Override
	public void draw(Batch batch, float dt) {
		
			// Draw order runs from back scene to front scene, so later groups appear over earlier
			// ones. Culling uses the camera bounds from the latest update.
			for(ScenePlatform s : backScene) {
				if(!inCamera(s))
					continue;
				if(s.isExpired())
					continue;
				s.draw(batch, dt);
			}
			for(Platform p : platforms) {
				if(!inCamera(p))
					continue;
				if(p.isExpired())
					continue;
				p.draw(batch, dt);
			}

			for(MovingPlatform p : movingPlatforms) {
				if(!inCamera(p))
					continue;
				if(p.isExpired())
					continue;
				p.draw(batch, dt);
			}

			for(Item p : items) {
				if(!inCamera(p))
					continue;
				if(p.isExpired())
					continue;
				p.draw(batch, dt);
			}

			for(Actor a : actors) {
				if(!inCamera(a))
					continue;
				if(a.isExpired())
					continue;
				a.draw(batch, dt);
			}

			for(ScenePlatform p : frontScene) {
				if(!inCamera(p))
					continue;
				if(p.isExpired())
					continue;
				p.draw( batch, dt);
			}
	}

	@Override
	public void update(float dt) {
			// Bounds must be refreshed first, because every inCamera test below reads them.
			updateCameraBounds();
			visibleEntities.clear();

			for(Item p : items) {
				if((inCamera(p) || p.isAlwaysUpdated()) && !p.isExpired())
				{
					p.update(dt);
					visibleEntities.add(p);
				}
				// This check runs after update, so an entity that expires during its own update is
				// caught in the same frame. An entity that stays expired is added again on each
				// update until recoverEntity clears the list.
				if(p.isExpired()) {
					expireds.add(p);
				}
			}

			for(MovingPlatform p : movingPlatforms) {
				if((inCamera(p) || p.isAlwaysUpdated()) && !p.isExpired())
				{
					// The platform's position is copied before it moves. Actors found on TOP of
					// that old position are then dragged along with the move.
					tmpState.set(p);
					p.update(dt);
					visibleEntities.add(p);
					
					for(Actor a: actors){
						switch(Collision.check(a, tmpState)){
						case TOP :  
							p.drag(a, dt);
							break;
						}
					}
				}
				if(p.isExpired()) {
					expireds.add(p);
				}
			}

			for(Platform p : platforms) {
				if((inCamera(p) || p.isAlwaysUpdated()) && !p.isExpired())
				{
					p.update(dt);
					visibleEntities.add(p);
				}
				if(p.isExpired()) {
					expireds.add(p);
				}
			}

			for(ScenePlatform p : backScene) {
				if((inCamera(p) || p.isAlwaysUpdated()) && !p.isExpired())
				{
					p.update(dt);
					visibleEntities.add(p);
				}
				if(p.isExpired()) {
					expireds.add(p);
				}
			}

			for(ScenePlatform p : frontScene) {
				if((inCamera(p) || p.isAlwaysUpdated()) && !p.isExpired())
				{
					p.update(dt);
					visibleEntities.add(p);
				}
				if(p.isExpired()) {
					expireds.add(p);
				}
			}

			// Actors run last, because they collide against visibleEntities, which the loops above
			// have just filled.
			for(Actor a : actors){
				if((inCamera(a) || a.isAlwaysUpdated()) && !a.isExpired())
				{
					a.update(dt);
					if(a instanceof Collidable)
					{
						Collidable ca = (Collidable)a;
						ca.collides(visibleEntities);
					}
				}
				if(a.isExpired()) {
					expireds.add(a);
				}
			}

	}

	/**
	 * The camera position is the viewport centre. An 800 by 480 viewport at (400,240) gives bounds
	 * (0,0,800,480).
	 */
	public void updateCameraBounds() {
		float x,y,w,h;
		w = worldCamera.viewportWidth;
		h = worldCamera.viewportHeight;
		x = worldCamera.position.x - w / 2;
		y = worldCamera.position.y - h / 2;
		cameraBound.set(x, y, w, h);
	}

	public boolean inCamera(Entity e) {
		return cameraBound.overlaps(e);
	}

	/**
	 * Only the first matching type is removed, by identity. A scene platform is removed from both
	 * scene lists. allEntities and expireds are left as they are.
	 */
	public void remove(Entity entity) {
		if(entity instanceof Actor) {
			actors.removeValue((Actor) entity, true);
		}
		else if(entity instanceof Item) {
			items.removeValue((Item) entity, true);
		}
		else if(entity instanceof Platform) {
			platforms.removeValue((Platform) entity, true);
		}
		else if(entity instanceof MovingPlatform) {
			movingPlatforms.removeValue((MovingPlatform) entity, true);
		}
		else if(entity instanceof ScenePlatform) {
			backScene.removeValue((ScenePlatform) entity, true);
			frontScene.removeValue((ScenePlatform) entity, true);
		}
	}
	
	/**
	 * Only clears the expired flag; entities taken out by remove or clear are not added back.
	 */
	public void recoverEntity() {
		if(expireds.size > 0) {
			for(Entity e : expireds)
				e.setExpired(false);
			expireds.clear();
		}
	}

	public void updateCameraActor(float dt) {
		// The camera actor is optional; without one this does nothing.
		if(camAct != null)
			camAct.update(dt);
	}


	/** Clears out all entities. */
	public void clear () {
		actors.clear();
		items.clear();
		platforms.clear();
		movingPlatforms.clear();
		backScene.clear();
		frontScene.clear();
		allEntities.clear();
		// Bookkeeping lists are emptied too, so no old entity is recovered or counted as visible
		// after a clear.
		expireds.clear();
		visibleEntities.clear();
	}

}
