/*
 * Models a uniform grid of cells placed from an absolute origin, converting column and row indices
 * to positions and classifying cells as corner, border or inner. Sizes come either from a total
 * extent split by the counts (set) or from a cell size multiplied by the counts (set2). Position
 * lookups reuse one Vector2 and one Entity, so each call overwrites the previous result. Edge
 * classification can be precomputed by initEdgeStatusCache, which has to run again after a resize.
 */
package com.syvalin.bounce.game;

import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.world.Entity;

public class Cells
{
  private float cellWidth;
  private float cellHeight;
  private float height;
  private float width;
  private int colsAmount;
  private int rowsAmount;
  private Vector2 cellPosition = new Vector2();
  private Vector2 absolutePosition = new Vector2();
  /**
   * Indexed [col][row]; null until initEdgeStatusCache runs.
   */
  private Edges[][] edgeStatusCacheMap;
  private Entity cellEntity = new Entity();

  public enum Edges
  {
    TOP_LEFT,
    TOP,
    TOP_RIGHT,
    LEFT,
    RIGHT,
    BOTTOM_LEFT,
    BOTTOM,
    BOTTOM_RIGHT,
    NONE
  }

  public Cells()
  {
  }

  public Cells(float width, float height, int colsAmount, int rowsAmount)
  {
    this();
    set(width, height, colsAmount, rowsAmount);
  }

  public void set(float width, float height, int colsAmount, int rowsAmount)
  {
    this.width = width;
    this.height = height;
    this.colsAmount = colsAmount;
    this.rowsAmount = rowsAmount;
    // Counts are promoted to float, so a zero count yields an infinite or NaN cell size rather
    // than an exception.
    cellWidth = width / colsAmount;
    cellHeight = height / rowsAmount;
    cellEntity.setSize(cellWidth, cellHeight);
  }

  /**
   * Set cell size and rows and cols.
   * Also calculate total width and height
   */
  public void set2(float cellWidth, float cellHeight, int colsAmount, int rowsAmount)
  {
    this.colsAmount = colsAmount;
    this.rowsAmount = rowsAmount;
    this.cellWidth = cellWidth;
    this.cellHeight = cellHeight;
    width = colsAmount * cellWidth;
    height = rowsAmount * cellHeight;
    cellEntity.setSize(cellWidth, cellHeight);
  }

  public void setAbsolutePosition(float x, float y)
  {
    absolutePosition.set(x, y);
  }

  /**
   * Return real position
   */
  public Vector2 getCellPosition(int collN, int rowN)
  {
    // y grows with the row index, matching edgeStatus treating the last row as the top.
    float x = absolutePosition.x + cellWidth * collN;
    float y = absolutePosition.y + cellHeight * rowN;
    return cellPosition.set(x, y);
  }

  /**
   * Returns the shared cell entity, moved to this cell's position
   */
  public Entity getCellEntity(int collN, int rowN)
  {
    cellEntity.setPosition(getCellPosition(collN, rowN));
    return cellEntity;
  }

  public float getWidth()
  {
    return width;
  }

  public float getHeight()
  {
    return height;
  }

  public float getCellWidth()
  {
    return cellWidth;
  }

  public float getCellHeight()
  {
    return cellHeight;
  }

  public int getCollsAmount()
  {
    return colsAmount;
  }

  public int getRowsAmount()
  {
    return rowsAmount;
  }

  public Edges edgeStatus(int col, int row)
  {
    Edges status = Edges.NONE;

    // Corner checks come first, so in a single-column grid column 0 gets the left-side labels;
    // e.g. in a 3x3 grid (1,2) is TOP, (0,1) is LEFT and (1,1) is NONE.
    if(col == 0 && row == rowsAmount - 1)
    {
      status = Edges.TOP_LEFT;
    } else if(col > 0 && col < colsAmount - 1 && row == rowsAmount - 1)
    {
      status = Edges.TOP;
    } else if(col == colsAmount - 1 && row == rowsAmount - 1)
    {
      status = Edges.TOP_RIGHT;
    } else if(col == 0 && row > 0 && row < rowsAmount - 1)
    {
      status = Edges.LEFT;
    } else if(col == colsAmount - 1 && row > 0 && row < rowsAmount - 1)
    {
      status = Edges.RIGHT;
    } else if(col == 0 && row == 0)
    {
      status = Edges.BOTTOM_LEFT;
    } else if(col > 0 && col < colsAmount - 1 && row == 0)
    {
      status = Edges.BOTTOM;
    } else if(col == colsAmount - 1 && row == 0)
    {
      status = Edges.BOTTOM_RIGHT;
    }
    return status;
  }

  public void initEdgeStatusCache()
  {
    // The cache reflects the counts at the time of this call.
    edgeStatusCacheMap = new Edges[colsAmount][rowsAmount];
    for(int col = 0; col < colsAmount; col++)
    {
      for(int row = 0; row < rowsAmount; row++)
      {
        edgeStatusCacheMap[col][row] = edgeStatus(col, row);
      }
    }
  }

  public Edges edgeStatusCache(int col, int row)
  {
    // Throws NullPointerException before initEdgeStatusCache has run and
    // ArrayIndexOutOfBoundsException for indices outside the cached grid.
    return edgeStatusCacheMap[col][row];
  }
}
