/*
 * A moving platform made of a grid of equal cells, each drawn with the inherited texture. The
 * Cells grid sets the platform's size. The setPosition overrides keep the grid at the platform's
 * position, and update re-aligns it after each move. draw skips cells whose rectangles miss the
 * camera viewport.
 */
package com.syvalin.bounce.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ArrayMap;
import com.syvalin.bounce.game.Cells;

public class MovingTiledPlatform extends MovingPlatform {
	private Cells cells;
	private TextureRegion textureRegion;
	private ArrayMap<Cells.Edges, TextureRegion> edgeTexture;
	private OrthographicCamera camera;
	private Entity cameraBound;

	public MovingTiledPlatform(int collsAmount, int rowsAmount, float cellWidth, float cellHeight) {
		super();
		cells = new Cells();
		cells.set2(cellWidth, cellHeight, collsAmount, rowsAmount);
		setSize(cells.getWidth(), cells.getHeight());
		cameraBound = new Entity();
		edgeTexture = new ArrayMap<Cells.Edges, TextureRegion>();
		// x and y are still zero here, so the grid starts at the origin until a position is set.
		cells.setAbsolutePosition(x, y);
	}

	@Override
	public Rectangle setPosition(float x, float y) {
		Rectangle rec = super.setPosition(x, y);
		cells.setAbsolutePosition(x, y);
		return rec;
	}

	@Override
	public Rectangle setPosition(Vector2 pos) {
		Rectangle rec = super.setPosition(pos.x, pos.y);
		cells.setAbsolutePosition(pos.x, pos.y);
		return rec;
	}

	public void setCamera(OrthographicCamera cam) {
		this.camera = cam;
	}

	public void setEdgeTexture(Cells.Edges e, TextureRegion tr) {
		edgeTexture.put(e, tr);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// move changes x and y directly without setPosition, so the grid must be re-aligned after
		// every update.
		cells.setAbsolutePosition(x, y);
	}

	@Override
	public void draw(Batch batch, float delta) {
		for(int c = 0; c < cells.getCollsAmount(); c++) {
			for(int r = 0; r < cells.getRowsAmount(); r++) {
				// Needs setCamera to have been called first, since inCamera reads the camera.
				if(inCamera(cells.getCellEntity(c,r))) {
					Vector2 vec = cells.getCellPosition(c, r);
					batch.draw(texture, vec.x, vec.y, cells.getCellWidth(), cells.getCellHeight());
				}
			}
		}
	}

    public boolean inCamera(Entity e) {
        float vpWidth = camera.viewportWidth;
        float vpHeight = camera.viewportHeight;
        // The camera position is the viewport centre; for example, centre (400,240) with an
        // 800×480 viewport gives lower-left corner (0,0).
        float vpX = camera.position.x - (vpWidth/2f);
        float vpY = camera.position.y - (vpHeight/2f);
        // One Entity is reset on each call instead of creating a new one per cell.
        cameraBound.set(vpX, vpY, vpWidth, vpHeight);
        return cameraBound.overlaps(e);
    }

	public Cells getCells() {
		return cells;
	}
}
