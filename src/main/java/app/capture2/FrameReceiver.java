/*
 * Contract by which a capture engine hands each captured frame to its consumer.
 */
package app.capture2;

import com.jalvibex.library.util.DeviceInfoProvider;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.capture.DiskState;
import app.capture.PlaneLayout;

/** Takes the frames a capture engine produced. */
public interface FrameReceiver {
    /**
     * Takes the pixels with their plane layout and state; it may throw IOException, which callers
     * must catch.
     */
    void onFrame(ByteBuffer frame, PlaneLayout planeLayout, DiskState diskState, long frameTimestampMs,
            boolean forceBlack, int frameOrientation, DeviceInfoProvider.ScreenSize screenSize) throws IOException;
}
