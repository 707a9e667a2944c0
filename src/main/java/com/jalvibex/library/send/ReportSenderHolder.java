package com.jalvibex.library.send;

import android.os.AsyncTask;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.resourcestore.SessionFileStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import app.jalvibex.upload.SendBundleTask;
import app.logging.JalvibexLogger;
import app.monitor.EventSink;

/**
 * Sends reports: each report is saved as a generation (its bundle info and the session sequence
 * whose video and screenshot it carries), then SendBundleTask assembles, creates the issue and
 * uploads. Generations left from earlier launches are sent on the next launch.
 */
public final class ReportSenderHolder {
    private static final String TAG = "ReportSenderHolder";
    private static final ReportSenderHolder INSTANCE = new ReportSenderHolder();

    private volatile ReportAttachmentsProvider attachmentsProvider;

    /** Sends what waits when the network comes back. */
    private final EventSink eventSink = (eventName, eventParam) -> {
        if ("network".equals(eventName) && eventParam != null && !"NotReachable".equals(eventParam.toString())) {
            flush();
        }
    };

    private final BundleSendListener listener = new BundleSendListener() {
        @Override
        public void onStateChanged(GenerationInfo generationInfo) {
            JalvibexLogger.logInfo(TAG, "Generation " + generationInfo.Generation + " is " + generationInfo.BundleState);
        }

        @Override
        public void onError(GenerationInfo generationInfo, SendBundleInfo sendBundleInfo, Throwable error) {
            JalvibexLogger.logError(TAG, "Failed to send generation " + generationInfo.Generation, error);
        }
    };

    private ReportSenderHolder() {
    }

    public static ReportSenderHolder get() {
        return INSTANCE;
    }

    public void setReportAttachmentsProvider(ReportAttachmentsProvider provider) {
        this.attachmentsProvider = provider;
    }

    public EventSink getEventSink() {
        return eventSink;
    }

    /** Saves a report with the video of the session sequence, then sends what waits. */
    public void sendWithVideo(SendBundleInfo sendBundleInfo, int sequenceId) {
        JalvibexCore core = JalvibexCore.getInstance();
        int generation = core.getResourceStore().nextGeneration(sequenceId);
        SessionFileStore store = core.getFileStore();
        store.saveBundleInfo(generation, sendBundleInfo);
        File screenshot = new File(core.getApplication().getFilesDir(), "jalvibex/screenshots/" + sequenceId + ".jpg");
        if (screenshot.exists()) {
            try {
                Files.copy(screenshot.toPath(), new File(core.getResourceStore().getGenerationPath(generation, StorageType.Internal),
                        com.jalvibex.library.resourcestore.ResourceStore.getScreenshotFileName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                JalvibexLogger.logError(TAG, "Failed to copy screenshot", e);
            }
        }
        flush();
    }

    /** The session sequence ends without a report: only what already waits is sent. */
    public void sendWithoutVideo(int sequenceId) {
        flush();
    }

    /** The app crashed at launch last time: the crash report goes out now, before the app goes on. */
    public void sendAppLaunchCrash(String appToken) {
        SendBundleTask task = newTask(appToken);
        if (task != null) {
            try {
                task.doInBackground();
            } catch (Exception e) {
                JalvibexLogger.logError(TAG, "Failed to send the launch crash", e);
            }
        }
    }

    /** Sends the reports earlier launches left. */
    public void sendPendingReports(String appToken, Long backgroundTimestamp) {
        start(appToken);
    }

    /** Sends every saved report. */
    public void flush() {
        start(JalvibexCore.getInstance().getAppToken());
    }

    /**
     * Sends run one after another on AsyncTask's serial executor, not on the SDK's I/O thread,
     * whose file closes they wait for; each lists the reports still saved when it runs, so a
     * report saved during a send goes out with the next one.
     */
    private synchronized void start(String appToken) {
        if (appToken == null || JalvibexCore.getInstance().shouldShutdown()) {
            return;
        }
        AsyncTask.execute(() -> {
            SendBundleTask task = newTask(appToken);
            if (task != null) {
                task.doInBackground();
            }
        });
    }

    private SendBundleTask newTask(String appToken) {
        JalvibexCore core = JalvibexCore.getInstance();
        if (appToken == null || core.shouldShutdown() || core.getFileStore() == null) {
            return null;
        }
        ArrayList<GenerationInfo> generations = new ArrayList<>();
        for (int generation : core.getFileStore().listGenerations()) {
            GenerationInfo info = new GenerationInfo(generation, StorageType.Internal);
            info.BundleState = GenerationInfo.State.FormBundle;
            generations.add(info);
        }
        if (generations.isEmpty()) {
            return null;
        }
        SendBundleTask task = new SendBundleTask(appToken, generations);
        task.setListener(listener);
        task.setAttachmentsProvider(attachmentsProvider);
        return task;
    }
}
