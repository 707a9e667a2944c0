/*
 * Looks up the device's PreviewQuirk once, at construction; the field is null when the device
 * reports none.
 */
package app.camera.quirks2;

import quirks.DeviceQuirks;
import quirks.PreviewQuirk;

public final class PreviewQuirkHolder {

    public final PreviewQuirk previewQuirk;

    public PreviewQuirkHolder() {
        previewQuirk = DeviceQuirks.get(PreviewQuirk.class);
    }
}
