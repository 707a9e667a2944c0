/*
 * Looks up the device's CameraSizeQuirk once, at construction; the field is null when the device
 * has none. The class also exposes a shared static b_2 object built with false and a fixed 320x240
 * default size.
 */
package app.camera.quirks2;

import android.util.Size;

import quirks.CameraSizeQuirk;
import quirks.DeviceQuirks;

public final class CameraSizeHolder {

    public static final androidx.camera.core.impl.utils.b_2 lock =
            new androidx.camera.core.impl.utils.b_2(false);

    public static final Size defaultSize = new Size(320, 240);

    public final CameraSizeQuirk quirk;

    public CameraSizeHolder() {
        quirk = DeviceQuirks.get(CameraSizeQuirk.class);
    }
}
