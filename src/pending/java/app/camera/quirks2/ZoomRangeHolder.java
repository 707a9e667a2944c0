/*
 * Stores the fpsRange of the FpsRangeSelector held in the given quirk set, read once at
 * construction, under the field name zoomRange.
 */
package app.camera.quirks2;

import android.util.Range;

import core.QuirkSet;

import app.camera.quirks.FpsRangeSelector;

public final class ZoomRangeHolder {
    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(QuirkSet quirkSet) {
        FpsRangeSelector fpsRangeSelector = (FpsRangeSelector)
                quirkSet.get(FpsRangeSelector.class);
        // Without that quirk the range stays null, so readers of zoomRange must handle null.
        if (fpsRangeSelector == null) {
            zoomRange = null;
        } else {
            zoomRange = fpsRangeSelector.fpsRange;
        }
    }
}
