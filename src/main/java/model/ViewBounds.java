package model;

/** Bounds given by origin and size. */
public class ViewBounds extends Bounds {
    public ViewBounds(float x, float y, float width, float height) {
        super(x, y, x + width, y + height);
    }
}
