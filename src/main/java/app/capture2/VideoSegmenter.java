/*
 * Splits a recording into timed fragments. startScheduling schedules updateSegment(true) once, to
 * run immediately and then every fragmentSeconds on the shared executor. Each update first closes
 * the current fragment by writing its elapsed time into controller.videoInfoItems. With true it
 * then opens a new fragment path, opens the event store for it and registers a new VideoInfoItem;
 * with false it only sets the event store's maximum timestamp. Both methods synchronize on the
 * segmenter, so a scheduled run cannot interleave with a direct call.
 */
package app.capture2;

import files.FileHelper;
import app.logging.JalvibexLogger;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.VideoInfoItem;

import java.io.File;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class VideoSegmenter {
    public final VideoRecorder controller;
    public ScheduledFuture<?> scheduledTask;
    public String currentPath;

    public VideoSegmenter(VideoRecorder controller) {
        this.controller = controller;
    }

    public final synchronized void startScheduling() {
        if (scheduledTask == null) {
            // scheduleAtFixedRate throws IllegalArgumentException when the interval is zero or
            // negative, and that exception is not caught here.
            long intervalSeconds = JalvibexCore.getInstance().getRecordingConfig().getFragmentSeconds();
            scheduledTask = JalvibexCore.getInstance().getScheduledExecutor().scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            updateSegment(true);
                        }
                    },
                    0,
                    intervalSeconds,
                    TimeUnit.SECONDS
            );
        }
    }

    public final synchronized void updateSegment(boolean web) {
        try {
            // Does nothing until startScheduling has run, so early direct calls are ignored.
            if (scheduledTask == null) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            // True when no fragment has started yet; it is passed to openAll so the first fragment
            // is marked as such.
            boolean previousTime = controller.lastVideoStartMs == -1;

            if (!previousTime) {
                // For example, a fragment that started at 10,000 ms and is closed at 25,000 ms
                // gets a DurationMs of 15,000.
                long duration = currentTime - controller.lastVideoStartMs;
                VideoInfoItem entry = controller.videoInfoItems.get(currentPath);
                if (entry == null) {
                    JalvibexLogger.logWarning("c", "Didn't find VideoInfoItem for path [" + currentPath + "] in updateVideoInfoItem() method. durationMs = " + duration);
                } else {
                    entry.DurationMs = duration;
                }

                controller.videoInfoItems.put(currentPath, entry);
                JalvibexCore.getInstance().setRecordingRequested(false);
            }

            JalvibexCore core = JalvibexCore.getInstance();

            if (web) {
                String suffix = core.getRecordingConfig().fragmentSuffix();
                String newPath = core.getFileStore().fragmentPath(currentTime, suffix, true);
                core.getEventStore().openAll(newPath, currentTime, previousTime);

                VideoInfoItem newItem = new VideoInfoItem(currentTime, false, core.getRecordingConfig().getOrientation(), core.getDiskMemoryLevel());
                controller.videoInfoItems.put(newPath, newItem);

                FileHelper.prepareFile(new File(newPath));
                // The start time and path are updated last, so the next call measures and closes
                // this new fragment.
                controller.lastVideoStartMs = currentTime;
                currentPath = newPath;
            } else {
                core.getEventStore().setMaxTimestamp(currentTime);
            }
        } catch (Exception | OutOfMemoryError error) {
            // Catching everything keeps the periodic task alive, since scheduleAtFixedRate stops
            // later runs once one run throws.
            JalvibexLogger.logError("c", "switchEventsFragments() failed", error);
        }
    }
}
