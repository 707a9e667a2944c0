/*
 * Decides whether a batch of capture requests asks for an auto-exposure mode that fires the flash,
 * but only on devices where DeviceQuirks reports an AeFlashQuirk. The quirk is looked up once, at
 * construction.
 */
package app.camera.quirks2;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Iterator;

import quirks.AeFlashQuirk;
import quirks.DeviceQuirks;

public final class AeFlashChecker {

    public final boolean aeSupported;

    public AeFlashChecker() {
        aeSupported = DeviceQuirks.get(AeFlashQuirk.class) != null;
    }

    public final boolean containsAutoFlash(ArrayList captureRequests, boolean checked) {
        // Returns false without touching the list when the quirk is absent or the caller passes
        // false.
        if (!aeSupported || !checked) {
            return false;
        }
        Iterator it = captureRequests.iterator();
        while (it.hasNext()) {
            Integer num = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE);
            // 2 and 3 are the AE modes that fire the flash (auto and always)
            if (num.intValue() == 2 || num.intValue() == 3) {
                return true;
            }
        }
        return false;
    }
}
