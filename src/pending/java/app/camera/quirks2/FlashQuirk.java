/*
 * Flash helpers gated on whether DeviceQuirks reports a TorchQuirk, looked up once at
 * construction. withFlashOff is static and does not depend on the quirk. hasTorchRequest scans
 * requests only when the quirk is present and the caller enables the check.
 */
package app.camera.quirks2;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.o_2;

import camera2impl.Camera2Config;

import java.util.ArrayList;
import java.util.Iterator;

import quirks.DeviceQuirks;
import quirks.TorchQuirk;

public final class FlashQuirk {

    public final boolean flashSupported;

    public FlashQuirk() {
        flashSupported = DeviceQuirks.get(TorchQuirk.class) != null;
    }

    /** Copies the capture config and sets FLASH_MODE to off (0). */
    public static f_2 withFlashOff(f_2 captureConfig) {
        // A fresh builder receives the c field, every surface returned by a(), and b from the
        // input config. A new options set holding only FLASH_MODE is then passed to c.
        f_2.a_2 builder = new f_2.a_2();
        builder.c = captureConfig.c;
        Iterator it = captureConfig.a().iterator();
        while (it.hasNext()) {
            builder.a.add((DeferrableSurface) it.next());
        }
        builder.c(captureConfig.b);
        n_2 options = n_2.E();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        Integer flashOff = 0;
        options.H(Camera2Config.captureRequestOption(key), flashOff);
        builder.c(new Camera2Config(o_2.D(options)));
        return builder.d();
    }

    public final boolean hasTorchRequest(ArrayList captureRequests, boolean enabled) {
        if (!flashSupported || !enabled) {
            return false;
        }
        Iterator it = captureRequests.iterator();
        while (it.hasNext()) {
            // A request without FLASH_MODE gives null and is skipped rather than matched.
            Integer num = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
            // 2 is the torch flash mode
            if (num != null && num.intValue() == 2) {
                return true;
            }
        }
        return false;
    }
}
