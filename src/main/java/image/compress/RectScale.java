/*
 * Mutable holder that groups a source and a destination RectF with scale and rotation values. The
 * constructor stores the RectF references, not copies.
 */
package image.compress;

import android.graphics.RectF;

public final class RectScale {
    public RectF srcRect;
    public RectF dstRect;
    public float scale;
    public float rotation;

    public RectScale(RectF srcRect, RectF dstRect, float scale, float rotation) {
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.scale = scale;
        this.rotation = rotation;
    }
}
