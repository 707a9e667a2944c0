/*
 * Does the same lookup as PreviewQuirkHolder: it fetches the device PreviewQuirk once, and the
 * result may be null.
 */
package app.camera.quirks2;

import quirks.DeviceQuirks;
import quirks.PreviewQuirk;

public final class QuirkHolder {

    public final PreviewQuirk quirk;

    public QuirkHolder() {
        quirk = DeviceQuirks.get(PreviewQuirk.class);
    }
}
