/*
 * Level editor screen: each show builds a fresh world with a fixed grid and an editor that takes
 * input. Each frame updates the editor, draws the world over a background, draws the editor UI,
 * then centres the world camera on the editor cursor.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.bounce.lifecycle.GameScreen;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.resources.Assets;

public class WorldEditorScreen extends GameScreen
{
  private GameWorld gameWorld;
  private WorldEditor worldEditor;
  private Rectangle worldBounds;
  private Texture editorBg;

  public WorldEditorScreen(MainGame game)
  {
    super(game);
  }

  public void initialize()
  {
    gameWorld = new GameWorld(mainGame.worldCamera);
    // Cells are a seventh of worldSize on a 50x50 grid; worldSize 14 gives 2-unit cells and a
    // 100x100 grid.
    float size = mainGame.size.worldSize/7;
    gameWorld.cells.set2(size, size, 50, 50);
    worldEditor = new WorldEditor(mainGame, gameWorld);
    setInputProcessor(worldEditor.getViewInputProcessor());

    worldBounds = new Rectangle();
    // The background covers the grid from cell (0,0) across its full width and height.
    worldBounds.setPosition(gameWorld.getCells().getCellPosition(0, 0));
    worldBounds.setSize(gameWorld.getCells().getWidth(), gameWorld.getCells().getHeight());
    editorBg = Assets.getTexture("white_trans_bg");
  }

  @Override
  public void show()
  {
    initialize();
    super.show();
  }

  @Override
  public void renderContent(float delta)
  {
    worldEditor.update(delta);
    gameWorld.update(0);
    glClear(0, 0, 0, 1);
    renderWorld();
    batch().begin();
    drawBg(batch());
    gameWorld.draw(batch(), 0);
    worldEditor.drawCursor(batch());
    batch().end();

    renderUi();

    batch().begin();
    worldEditor.draw(batch(), delta);
    batch().end();

    // The camera moves after drawing, so it follows the cursor from the next frame on.
    mainGame.worldCamera.position.x = worldEditor.cursor.x;
    mainGame.worldCamera.position.y = worldEditor.cursor.y;

  }

  private void drawBg(Batch batch)
  {
    batch.draw(editorBg, worldBounds.x, worldBounds.y, worldBounds.width, worldBounds.height);
  }

  @Override
  public void hide()
  {
  }
}
