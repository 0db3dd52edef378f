/*
 * Keeps the game's entities in one list per kind and runs them each frame through draw and update.
 * Entities enter through the add methods. getEntities merges all the lists into one reusable
 * array.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.game.GameObject;

public class World implements GameObject {

    /**
     * Filled only by getEntities, not by the add methods, so it stays empty until that is first
     * called.
     */
    public Array<Entity> allEntities;
    public Array<Actor> actors;
    public Array<Platform> platforms;
    public Array<MovingPlatform> movingPlatforms;
    public Array<Item> items;
    public Array<ScenePlatform> backScene;
    public Array<ScenePlatform> frontScene;

    public World() {
        actors = new Array<>();
        platforms = new Array<>();
        movingPlatforms = new Array<>();
        backScene = new Array<>();
        frontScene = new Array<>();
        items = new Array<>();
        allEntities = new Array<>();
    }

    @Override
    public void draw(Batch batch, float dt) {
        // Draw order sets the layering: the back scene first, then actors, items and platforms,
        // and the front scene last so it is painted over everything else.
        for (ScenePlatform platform : backScene) platform.draw(batch, dt);
        for (Actor actor : actors) actor.draw(batch, dt);
        for (Item item : items) item.draw(batch, dt);
        for (MovingPlatform platform : movingPlatforms) platform.draw(batch, dt);
        for (Platform platform : platforms) platform.draw(batch, dt);
        for (ScenePlatform platform : frontScene) platform.draw(batch, dt);
    }

    @Override
    public void update(float dt) {
        for (Actor actor : actors) actor.update(dt);
        for (Item item : items) item.update(dt);
        for (MovingPlatform movingPlatform : movingPlatforms) movingPlatform.update(dt);
        for (Platform platform : platforms) platform.update(dt);
        // Scene platforms are updated after actors, items and both kinds of platform.
        for (ScenePlatform platform : backScene) platform.update(dt);
        for (ScenePlatform platform : frontScene) platform.update(dt);
    }

    public void addActor(Actor actor) {
        actors.add(actor);
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public void addMovingPlatform(MovingPlatform movingPlatform) {
        movingPlatforms.add(movingPlatform);
    }

    public void addPlatform(Platform platform) {
        platforms.add(platform);
    }

    public void addBackScene(ScenePlatform scenePlatform) {
        backScene.add(scenePlatform);
    }

    public void addFrontScene(ScenePlatform scenePlatform) {
        frontScene.add(scenePlatform);
    }

    public Array<Entity> getEntities() {
        // The same array is cleared and refilled on every call, so a result kept by a caller
        // changes the next time getEntities is called.
        allEntities.clear();
        // Entities come out grouped by kind in this order; an entity added to two lists appears
        // twice.
        allEntities.addAll(actors);
        allEntities.addAll(platforms);
        allEntities.addAll(movingPlatforms);
        allEntities.addAll(items);
        allEntities.addAll(backScene);
        allEntities.addAll(frontScene);
        return allEntities;
    }

    @Override
    public void setAlwaysUpdated(boolean alwaysUpdated) {
    }

    @Override
    public boolean isAlwaysUpdated() {
        return false;
    }
}
