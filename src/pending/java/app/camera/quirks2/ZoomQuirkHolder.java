/*
 * Fetches the ZoomQuirk from the given quirk set once, at construction; the field is null when the
 * set has none.
 */
package app.camera.quirks2;

import core.QuirkSet;

import quirks.ZoomQuirk;

public final class ZoomQuirkHolder {
    public final ZoomQuirk zoomQuirk;

    public ZoomQuirkHolder(QuirkSet quirkSet) {
        zoomQuirk = (ZoomQuirk) quirkSet.get(ZoomQuirk.class);
    }
}
