package app.threading;

import com.jalvibex.library.JalvibexCore;

import app.capture2.FrameReceiver;

import java.util.concurrent.TimeUnit;

/** Base of the frame sources: the receiver frames go to, and the pacing of frames. */
public abstract class ThreadUtils {
    /** The recorder's frame receiver (VideoRecorder.FrameCallback). */
    public final FrameReceiver receiver;
    /** Bytes per pixel of the frames this source produces. */
    public final int bytesPerPixelHint;

    protected ThreadUtils(FrameReceiver receiver, int bytesPerPixelHint) {
        this.receiver = receiver;
        this.bytesPerPixelHint = bytesPerPixelHint;
    }

    /** Milliseconds until the next frame is due, given when the last one was taken (null: none yet). */
    public static long nextFrameDelay(Long lastFrameTimestamp) {
        long interval = JalvibexCore.getInstance().getRecordingConfig().frameInterval(TimeUnit.MILLISECONDS);
        if (lastFrameTimestamp == null) {
            return interval;
        }
        return Math.max(0L, lastFrameTimestamp + interval - System.currentTimeMillis());
    }

    public static long getFrameDelay(Long lastFrameTimestamp) {
        return nextFrameDelay(lastFrameTimestamp);
    }
}
