/*
 * A serializable rectangle with final float edges, stored as left, top, right and bottom rather
 * than as origin and size.
 */
package model;

import java.io.Serializable;

/** A view's rectangle in a view-tree snapshot. */
public class Bounds implements Serializable {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
