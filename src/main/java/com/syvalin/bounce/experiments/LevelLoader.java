/*
 * Builds a GameWorld from a level file and writes one back, using libGDX Json over an array of
 * Entity records. importWorld reads the records and sizes the grid from the record named WA. It
 * then routes every record through adder, which picks a creator by the record's type and then its
 * name, and adds the result to the world. The tiled creators divide by tSize, the cell width set
 * while sizing the grid, so sizing has to run before any record is added. exportWorld writes to a
 * file under EXTERNAL_PATH, while importWorld(int) reads from the internal PATH.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.products.Char;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.products.items.DiamondItem;
import com.syvalin.bounce.products.items.GoldItem;
import com.syvalin.bounce.products.items.ShieldItem;
import com.syvalin.bounce.products.movingplatforms.ActivableMover;
import com.syvalin.bounce.products.movingplatforms.DropablePlatform;
import com.syvalin.bounce.products.movingplatforms.Mover;
import com.syvalin.bounce.products.movingplatforms.MovingDangerPlatform;
import com.syvalin.bounce.products.platforms.Ground;
import com.syvalin.bounce.products.platforms.JumpHighPlatform;
import com.syvalin.bounce.products.platforms.MiddleGround;
import com.syvalin.bounce.products.platforms.Thorn;
import com.syvalin.bounce.products.sceneplatforms.Portal;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground1;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground2;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground3;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground4;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.Types;

public class LevelLoader {

    public static final String LEVEL_NAME_PREFIX = "level";
    public static final String LEVEL_NAME_EXTENSION = ".lvl";
    public static final String PATH = "levels/";
    public static final String EXTERNAL_PATH = "/sdcard/bounce/levels/";
    public static final boolean EDIT_MODE = false;

    private MainGame mainGame;
    private GameWorld world;
    private Json json;
    /**
     * Cell width of the current grid, set by initWorld; it stays at the float default of 0 until a
     * WA record has been read.
     */
    private float tSize;

    public LevelLoader(MainGame mainGame, GameWorld world) {
        this.mainGame = mainGame;
        this.world = world;
        initJson();
    }

    private void initJson() {
        json = new Json();
        // With prototypes off, Json writes every field of each record instead of leaving out
        // fields equal to a freshly constructed object's values.
        json.setUsePrototypes(false);
        // Entity records carry the short class tag "e" instead of the full class name, and a
        // record read back needs that tag to come out as an Entity.
        json.addClassTag("e", Entity.class);
    }

    /**
     * Only the target world changes; the next import sizes the new world's grid from its own WA
     * record.
     */
    public void setWorld(GameWorld world) {
        this.world = world;
    }

    /**
     * Sizes the world grid from its attribute record, where values[0] and values[1] are cell width and
     * height. For example, width 800 with values[0] 40 gives 20 columns. tSize must be set before any
     * tiled creator runs, because they divide by it.
     */
    private void initWorld(Entity entity) {
        float w = entity.width;
        float h = entity.height;

        int cols = Math.round(w / entity.values[0]);
        int rows = Math.round(h / entity.values[1]);

        // tSize is read back from the grid, so it is whatever cell width cells reports for this
        // width and column count, not values[0] itself; with width 810 and values[0] 40, the 20.25
        // columns round to 20.
        world.cells.set(w,h,cols,rows);
        tSize = world.cells.getCellWidth();
    }

    private void initWorld(Array<Entity> array) {
        // Only the first record named WA sizes the grid, and any later ones are ignored; with no
        // WA record, the grid and tSize keep their previous values.
        for (Entity e: array)
            if (e.getName().equals("WA")) {
                initWorld(e);
                break;
            }

    }

    public void exportWorld() {
        exportWorld(1);
    }

    public void exportWorld(int level) {
        // The world attribute record goes first, then one record per entity in the world's entity
        // order; import finds WA by its name, not by its position.
        Array<Entity> arr = new Array<Entity>();

        arr.add(world.getWorldAttr());
        for (Entity a : world.getEntities())
            arr.add(a.getEntity());

        // Level 3 writes "level3.lvl" in EXTERNAL_PATH, replacing any existing file.
        FileHandle fileHandle = new FileHandle(EXTERNAL_PATH + LEVEL_NAME_PREFIX + level +
                LEVEL_NAME_EXTENSION);
        json.toJson(arr, fileHandle);
    }

    public void importWorld() {
        // With no argument, the import reads level 0, whereas exportWorld() writes level 1.
        importWorld(0);
    }

    public void importWorld(int level) {
        // Reads from the internal files, so level 2 resolves to "levels/level2.lvl"; files written
        // by exportWorld under EXTERNAL_PATH are not read by this overload.
        importWorld(Gdx.files.internal(PATH + LEVEL_NAME_PREFIX + level +
                LEVEL_NAME_EXTENSION));
    }

    public void importWorld(FileHandle fileHandle) {
        Array<Entity> list = json.fromJson(Array.class, fileHandle);
        // Sizing comes before the adder loop because the tiled creators need tSize.
        initWorld(list);

        for (Entity e: list)
            adder(e);

        // re-add the player so it ends up last in the actor list
        Char p = world.getPlayer();
        world.actors.removeValue(p, true);
        world.addActor(p);
        world.setPlayer(p);
    }

    public void adder(Entity e) {
        // A record whose type matches no case is dropped without error, and inside each case, a
        // name that the add method does not know is dropped the same way.
        switch (e.getType()) {
            case Types.ENTITY_ACTOR:
                addActor(e);
                break;
            case Types.ENTITY_PLATFORM:
                addPlatform(e);
                break;
            case Types.ENTITY_MOVINGPLATFORM:
                addMovingPlatform(e);
                break;
            case Types.ENTITY_TILEDPLATFORM:
                addTiledPlatform(e);
                break;
            case Types.ENTITY_MOVINGTILEDPLATFORM:
                addTiledMovingPlatform(e);
                break;
            case Types.ENTITY_ITEM:
                addItem(e);
                break;
            case Types.ENTITY_SCENEPLATFORM:
                addScenePlatform(e);
                break;
        }
    }

    //INSERTION
    private void addActor(Entity e) {
        // Only a CP record creates a player, which is both added as an actor and set as the
        // world's player; if a second CP record appears, the earlier actor is not removed here.
        if (e.getName().equals("CP")) {
            Player p = createPlayer(e);
            world.addActor(p);
            world.setPlayer(p);
        }
    }

    private void addItem(Entity e) {
        if (e.getName().equals("IG"))
            world.addItem(createGold(e));
        else if (e.getName().equals("ID"))
            world.addItem(createDiamond(e));
        else if (e.getName().equals("IS"))
            world.addItem(createShield(e));
    }

    private void addPlatform(Entity e) {
        if (e.getName().equals("PT"))
            world.addPlatform(createThorn(e));
    }

    /**
     * Both moving-danger names share one creator: PMDH passes true as the horizontal flag and PMDV
     * passes false.
     */
    private void addMovingPlatform(Entity e) {
        if (e.getName().equals("PD"))
            world.addMovingPlatform(createDropablePlatform(e));
        else if (e.getName().equals("PMDH"))
            world.addMovingPlatform(createMovingDanger(e, true));
        else if (e.getName().equals("PMDV"))
            world.addMovingPlatform(createMovingDanger(e, false));
    }

    /**
     * Tiled platforms are sized in whole cells from width and height, so they depend on tSize from
     * the WA record.
     */
    private void addTiledPlatform(Entity e) {
        if (e.getName().equals("PG"))
            world.addPlatform(createGround(e));
        else if (e.getName().equals("PJH"))
            world.addPlatform(createJumpHighPlatform(e));
        else if (e.getName().equals("PMG"))
            world.addPlatform(createMiddleGround(e));
    }

    /**
     * As with moving-danger platforms, the names ending in H pass horizontal true and those ending
     * in V pass false.
     */
    private void addTiledMovingPlatform(Entity e) {
        if (e.getName().equals("PMH"))
            world.addMovingPlatform(createMover(e, true));
        else if (e.getName().equals("PMV"))
            world.addMovingPlatform(createMover(e, false));
        else if (e.getName().equals("PAMH"))
            world.addMovingPlatform(createActivableMover(e, true));
        else if (e.getName().equals("PAMV"))
            world.addMovingPlatform(createActivableMover(e, false));
    }

    /**
     * Scene records only select which background or portal to build; the four backgrounds ignore
     * the record's geometry and take only mainGame.
     */
    private void addScenePlatform(Entity e) {
        if (e.getName().equals("SB1"))
            world.addBackScene(createSceneBg1(e));
        else if (e.getName().equals("PP"))
            world.addBackScene(createPortal(e));
        else if (e.getName().equals("SB2"))
            world.addBackScene(createSceneBg2(e));
        else if (e.getName().equals("SB3"))
            world.addBackScene(createSceneBg3(e));
        else if (e.getName().equals("SB4"))
            world.addBackScene(createSceneBg4(e));
    }

    //CONTRUCTORS

    private Player createPlayer(Entity e) {
        // Position comes from x and y, size from origin.
        return new Player(e.x, e.y, e.origin.width,
                e.origin.height, world);
    }

    private Ground createGround(Entity e) {
        // Cell counts round to the nearest whole cell: width 200 with tSize 40 gives 5, and width
        // 210 also gives 5 because 5.25 rounds down. The count from width is passed first and the
        // count from height second.
        int rows = Math.round(e.width / tSize);
        int cols = Math.round(e.height / tSize);
        // Ground gets tSize for both cell dimensions and the camera from mainGame, while
        // MiddleGround and JumpHighPlatform take world.getCamera().
        return new Ground(rows, cols, e.x, e.y, tSize, tSize,
                mainGame.worldCamera);
    }

    public MiddleGround createMiddleGround(Entity e) {
        int rows = Math.round(e.width / tSize);
        int cols = Math.round(e.height / tSize);
        return new MiddleGround(rows, cols, e.x, e.y,
                tSize, world.getCamera());
    }

    private Thorn createThorn(Entity e) {
        // values[0] is truncated to an int here.
        return new Thorn(e.origin.x, e.origin.y,
                e.origin.width, (int) e.values[0]);
    }

    private GoldItem createGold(Entity e) {
        return new GoldItem(e.x, e.y, e.width, e.height);
    }

    private DiamondItem createDiamond(Entity e) {
        return new DiamondItem(e.x, e.y, e.width, e.height);
    }

    private ShieldItem createShield(Entity e) {
        return new ShieldItem(e.x, e.y, e.width, e.height);
    }

    private SceneBackground1 createSceneBg1(Entity e) {
        return new SceneBackground1(mainGame);
    }

    private SceneBackground2 createSceneBg2(Entity e) {
        return new SceneBackground2(mainGame);
    }

    private SceneBackground3 createSceneBg3(Entity e) {
        return new SceneBackground3(mainGame);
    }

    private SceneBackground4 createSceneBg4(Entity e) {
        return new SceneBackground4(mainGame);
    }

    private MovingDangerPlatform createMovingDanger(Entity e, boolean horizontal) {
        // Geometry comes from origin, and values[0] is passed as a float, unlike Thorn, which
        // truncates it.
        MovingDangerPlatform m = new MovingDangerPlatform(e.origin.x, e.origin.y,
                e.origin.width, e.values[0], horizontal);
        // Only values[1] equal to 1 swaps the origin; any other value keeps the default.
        if (e.values[1] == 1) m.swapOrigin();
        return m;
    }

    private Mover createMover(Entity e, boolean horizontal) {
        // The width handed to Mover is a third of origin.width, so 120 becomes 40; values[1] equal
        // to 1 swaps the origin, as it does for moving-danger platforms.
        Mover mover = new Mover(e.origin.x, e.origin.y,
                e.origin.width / 3, e.values[0], world.getCamera(), horizontal);
        if (e.values[1] == 1) mover.swapOrigin();
        return mover;
    }

    private ActivableMover createActivableMover(Entity e, boolean horizontal) {
        // Built the same way as Mover, with a third of origin.width and the same swap rule on
        // values[1].
        ActivableMover mover = new ActivableMover(e.origin.x, e.origin.y,
                e.origin.width / 3, e.values[0], world.getCamera(), horizontal);
        if (e.values[1] == 1) mover.swapOrigin();
        return mover;
    }

    public DropablePlatform createDropablePlatform(Entity e) {
        // Dropable platforms, portals and items use x, y, width and height directly, while thorns
        // and movers read their geometry from origin.
        return new DropablePlatform(e.x, e.y, e.width, e.height);
    }

    public JumpHighPlatform createJumpHighPlatform(Entity e) {
        int rows = Math.round(e.width / tSize);
        int cols = Math.round(e.height / tSize);
        return new JumpHighPlatform(rows, cols, e.x,
                e.y, tSize, world.getCamera());
    }

    public Portal createPortal(Entity e) {
        return new Portal(e.x, e.y, e.width, e.height);
    }

}
