/*
 * Static helpers that wrap textures as regions and cut a sheet into tiles.
 */
package com.syvalin.bounce.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Used to simplify java syntax
 */
public class B2d {

    public static TextureRegion tr(Texture texture) {
        return new TextureRegion(texture);
    }

    public static TextureRegion[] tileSheet(Texture sheet, int columns, int rows) {
        // Tile size uses integer division: a 256x128 sheet with 4 columns and 2 rows gives 64x64
        // tiles. They are flattened row by row, so tiles[5] is row 1, column 1.
        TextureRegion[][] temp = TextureRegion.split(sheet,
                sheet.getWidth() / columns, sheet.getHeight() / rows);
        TextureRegion[] tiles = new TextureRegion[columns * rows];
        int index = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                tiles[index++] = temp[i][j];
            }
        }
        return tiles;
    }
}
