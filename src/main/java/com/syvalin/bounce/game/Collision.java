/*
 * Static geometry helpers for axis-aligned entity rectangles: check decides on which side of an
 * entity a mob is touching, using the overlap rectangle from overlapShape and the two centres.
 * Results go through static scratch vectors and one shared rectangle, which each call overwrites.
 */
package com.syvalin.bounce.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.Mob;

public class Collision {
    private static final Vector2 Vec2a = new Vector2();
    private static final Vector2 Vec2b = new Vector2();
    private static final Rectangle rectangleResult = new Rectangle();

    public static Side check(Mob mob, Entity entity) {
        Side thisSide = Side.NONE;

        if (mob.overlaps(entity)) {
            Vector2 mobCenter = mob.getCenter(Vec2a);
            Vector2 entityCenter = entity.getCenter(Vec2b);
            Rectangle overlap = overlapShape(mob, entity);

            // The narrower overlap axis is the contact axis; e.g. mob (0,5,10,10) on entity
            // (0,0,10,8) overlaps 10 wide and 3 high with the mob centre above, so TOP. Equal
            // width and height give NONE.
            if (mobCenter.y > entityCenter.y && overlap.width > overlap.height) {
                thisSide = Side.TOP;
            } else if (mobCenter.x > entityCenter.x && overlap.width < overlap.height) {
                thisSide = Side.RIGHT;
            } else if (mobCenter.y < entityCenter.y && overlap.width > overlap.height) {
                thisSide = Side.BOTTOM;
            } else if (mobCenter.x < entityCenter.x && overlap.width < overlap.height) {
                thisSide = Side.LEFT;
            }
        }

        return thisSide;
    }

    static Rectangle overlapShape(Rectangle rec1, Rectangle rec2) {
        if (rec1.overlaps(rec2)) {
            Rectangle left = rec1.x < rec2.x ? rec1 : rec2;
            Rectangle bottom = rec1.y < rec2.y ? rec1 : rec2;
            Rectangle right = rec1.x >= rec2.x ? rec1 : rec2;
            Rectangle top = rec1.y >= rec2.y ? rec1 : rec2;

            // When the left rectangle reaches past the right one's far edge, the overlap is the
            // right one's full width; otherwise it runs from the right one's x to the left one's
            // far edge.
            if (left.x + left.width > right.x + right.width) {
                rectangleResult.width = right.width;
            } else {
                rectangleResult.width = left.width - (right.x - left.x);
            }

            if (bottom.y + bottom.height > top.y + top.height) {
                rectangleResult.height = top.height;
            } else {
                rectangleResult.height = bottom.height - (top.y - bottom.y);
            }
        }

        return rectangleResult;
    }

    /**
     * True when the x spans strictly intersect, so the two can meet by moving vertically.
     */
    static boolean inVerticalDirection(Entity e1, Entity e2) {
        return rightX(e1) > e2.x && e1.x < rightX(e2);
    }

    static boolean inHorizontalDirection(Entity e1, Entity e2) {
        return topY(e1) > e2.y && e1.y < topY(e2);
    }

    static float topY(Entity entity) {
        return entity.y + entity.height;
    }

    static float rightX(Entity entity) {
        return entity.x + entity.width;
    }

    public enum Side {
        TOP, RIGHT, BOTTOM, LEFT, NONE
    }
}
