/*
 * Draws a scene platform as a grid of tiles, skips cells outside the camera's view, and picks each
 * tile's texture from its edge status, with the base texture as the fallback. It asks Cells for
 * the edge status on every draw instead of reading a cache. Tiles are drawn at exactly the cell
 * size. setCamera must be called before the first draw.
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
public class TiledScenePlatform extends ScenePlatform {

    private Cells cells;
    private TextureRegion textureRegion;
    private Entity cameraBound;
    private OrthographicCamera camera;
    private ArrayMap<Cells.Edges, TextureRegion> edgeTexture;

    public TiledScenePlatform(int colls, int rows, float width, float height) {
        cells = new Cells();
        cells.set2(width, height, colls, rows);
        setSize(cells.getWidth(), cells.getHeight());
        cameraBound = new Entity();
        edgeTexture = new ArrayMap<>();
        // Uses the inherited x and y at construction; setPosition moves the grid with the platform
        // later.
        cells.setAbsolutePosition(x, y);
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
        edgeTexture.put(edgeType, textureRegion);
    }

    @Override
    public void draw(Batch batch, float dt) {
        //cycle colls and rows cells
        for (int i = 0; i < cells.getCollsAmount(); i++) {
            for (int j = 0; j < cells.getRowsAmount(); j++) {
                //check if current cell is in camera view
                Entity cellEntity = cells.getCellEntity(i, j);
                if (inCamera(cellEntity)) {
                    Vector2 cellPosition = cells.getCellPosition(i, j);
                    // The edge status is computed again for each visible cell on every frame.
                    Cells.Edges cache = cells.edgeStatus(i, j);
                    TextureRegion border = edgeTexture.get(cache);
                    textureRegion = border;
                    // An unregistered edge status gives a null border, so the tile is drawn with
                    // the base texture.
                    if (border != null) batch.draw(border, cellPosition.x, cellPosition.y, cells.getCellWidth(), cells.getCellHeight());
                    else batch.draw(texture, cellPosition.x, cellPosition.y, cells.getCellWidth(), cells.getCellHeight());
                }
            }
        }
    }

    public boolean inCamera(Entity cellEntity) {
        float width = camera.viewportWidth;
        float height = camera.viewportHeight;
        // Converts the centred camera position to the lower-left corner of the view rectangle that
        // each cell is tested against.
        float cx = camera.position.x - width / 2;
        float cy = camera.position.y - height / 2;
        cameraBound.set(cx, cy, width, height);
        return cameraBound.overlaps(cellEntity);
    }

    public Cells getCells() {
        return cells;
    }

}
