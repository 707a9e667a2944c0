/*
 * Only bitmap-backed frames (format -1) are timed; the last five arrival uptimes sit in
 * frameTimestamps, and lastWarningTime limits the warning to once per five seconds.
 */
package app.vision.imageutil;

import android.os.SystemClock;

import app.vision.common.InputImage;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Check if the image streaming format received is the most efficient. A warning message will be
 * printed if not good.
 */
@KeepForSdk
public final class StreamingFormatChecker {
    public static final GmsLogger LOGGER = new GmsLogger("StreamingFormatChecker", "");
    /**
     * At most five elapsedRealtime values, oldest first.
     */
    public final LinkedList frameTimestamps = new LinkedList();
    public long lastWarningTime = -1L;

    @KeepForSdk
    public final void checkFrame(InputImage frame) {
        if (frame.format != -1) {
            return;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the intervals.
        long uptime = SystemClock.elapsedRealtime();
        this.frameTimestamps.add(Long.valueOf(uptime));
        if (this.frameTimestamps.size() > 5) {
            frameTimestamps.removeFirst();
        }
        // Fires when five bitmap frames arrive within five seconds: timestamps 1000, 1500, 2000,
        // 2500, 3000 give 3000 - 1000 = 2000, below 5000.
        if (frameTimestamps.size() == 5 && uptime - ((Long) Preconditions.checkNotNull((Long) frameTimestamps.peekFirst())).longValue() < 5000L) {
            long end = this.lastWarningTime;
            // -1 means no warning has been logged yet; after one, another needs at least five
            // seconds to pass.
            if (end == -1L || uptime - end >= TimeUnit.SECONDS.toMillis(5L)) {
                this.lastWarningTime = uptime;
                LOGGER.w("StreamingFormatChecker", "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
            }
        }
    }
}
