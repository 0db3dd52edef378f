/*
 * Draws a platform as a grid of tiles held in a Cells object, and skips each tile whose cell lies
 * outside the camera's view. Each visible tile uses the texture registered for its cached edge
 * status, or the platform's base texture if none is registered. setPosition moves the grid along
 * with the platform. setCamera must be called before the first draw, because the culling test
 * reads the camera.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ArrayMap;
import com.syvalin.bounce.game.Cells;

//handle camera culling and draws cals itself
public class TiledPlatform extends Platform {

    protected Cells cells;
    private Entity cameraBound;
    private OrthographicCamera camera;
    private ArrayMap<Cells.Edges, TextureRegion> edgeTextures;
    //fix for gaps
    private final float magic = 1.001f;
    private float tileDrawWidth, tileDrawHeight;
    private TextureRegion edgeTexture;

    public TiledPlatform(int colls, int rows, float width, float height) {
        cells = new Cells();
        cells.set2(width, height, colls, rows);
        setSize(cells.getWidth(), cells.getHeight());
        cameraBound = new Entity();
        edgeTextures = new ArrayMap<>();
        // Places the grid at the platform's inherited x and y at construction time; setPosition
        // keeps the two in step afterwards.
        cells.setAbsolutePosition(x, y);
        // Edge statuses are cached once here, and draw reads them through edgeStatusCache, so
        // this must run before the first draw.
        cells.initEdgeStatusCache();
        // Each tile is drawn 0.1% larger than its cell, so neighbouring tiles overlap slightly; a
        // 32 by 32 cell is drawn at 32.032 by 32.032.
        tileDrawWidth = cells.getCellWidth() * magic;
        tileDrawHeight = cells.getCellHeight() * magic;
    }

    @Override
    public Rectangle setPosition(float x, float y) {
        Rectangle position = super.setPosition(x, y);
        cells.setAbsolutePosition(x, y);
        return position;
    }

    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    public void setEdgeTexture(Cells.Edges edgeType, TextureRegion textureRegion) {
        edgeTextures.put(edgeType, textureRegion);
    }

    @Override
    public void draw(Batch batch, float dt) {
        // Adds the elapsed time to the inherited time field before drawing.
        time += dt;
        //cycle colls and rows cells
        for (int i = 0; i < cells.getCollsAmount(); i++) {
            for (int j = 0; j < cells.getRowsAmount(); j++) {
                //check if current cell is in camera view
                Entity cellEntity = cells.getCellEntity(i, j);
                if (inCamera(cellEntity)) {
                    Vector2 cellPosition = cells.getCellPosition(i, j);
                    Cells.Edges cache = cells.edgeStatusCache(i, j);
                    // An edge status with no registered texture gives null here, so the tile falls
                    // back to the base texture below.
                    TextureRegion border = edgeTextures.get(cache);
                    edgeTexture = border;
                    if (border != null) batch.draw(border, cellPosition.x, cellPosition.y, tileDrawWidth, tileDrawHeight);
                    else batch.draw(texture, cellPosition.x, cellPosition.y, tileDrawWidth, tileDrawHeight);
                }
            }
        }
    }

    public boolean inCamera(Entity cellEntity) {
        float width = camera.viewportWidth;
        float height = camera.viewportHeight;
        // Turns the centred camera position into the lower-left corner of its view; a camera at
        // (100, 50) with a 40 by 30 viewport covers x 80 to 120 and y 35 to 65.
        float cx = camera.position.x - width / 2;
        float cy = camera.position.y - height / 2;
        // cameraBound is reused for every cell test, so no rectangle is allocated per cell.
        cameraBound.set(cx, cy, width, height);
        return cameraBound.overlaps(cellEntity);
    }

    public Cells getCells() {
        return cells;
    }
}
