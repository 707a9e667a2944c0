/*
 * Captures two flags at construction: whether the passed quirk set contains CameraFlagQuirk, and
 * whether the device-wide DeviceQuirks reports a DeviceFlagQuirk.
 */
package app.camera.quirks2;

import core.QuirkSet;

import quirks.CameraFlagQuirk;
import quirks.DeviceFlagQuirk;
import quirks.DeviceQuirks;

public final class QuirkFlags {

    public final boolean hasFlagA;
    public final boolean hasFlagB;

    public QuirkFlags(QuirkSet quirkSet) {
        hasFlagA = quirkSet.contains(CameraFlagQuirk.class);

        hasFlagB = DeviceQuirks.get(DeviceFlagQuirk.class) != null;
    }
}
