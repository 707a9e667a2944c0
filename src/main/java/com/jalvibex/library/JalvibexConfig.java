/*
 * Holds the SDK settings as fields with fixed defaults and exposes them through getters. The only
 * setter is setWebViewSeen, so nothing in this class changes the other values. getVideoAttrs reads
 * none of these fields; it takes frame rate and scale from the core's RecordingConfig through the
 * JalvibexCore singleton.
 */
package com.jalvibex.library;

import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.events.JalvibexLogLevel;

/** The SDK settings: what is captured and how reports are made. Defaults until the server says otherwise. */
public class JalvibexConfig {
    private boolean accelerometerEnabled = true;
    private boolean anrEnabled = true;
    private long anrTimeout = 5000L;
    private boolean captureOnReport = true;
    private boolean captureScreenEnabled = true;
    private boolean crashReportEnabled = true;
    private boolean logsEnabled = true;
    private boolean ndkCrashEnabled = false;
    private boolean networkEnabled = true;
    private boolean networkCaptureEnabled = true;
    private boolean screenshotDetectionEnabled = true;
    private boolean captureUnknownContentTypes = false;
    private boolean overlayUpdateDisabled = false;
    /**
     * Starts false and is written only by setWebViewSeen, which JalvibexCore.markWebViewSeen calls
     * with true.
     */
    private boolean webViewSeen;
    /**
     * 64 * 1024 = 65536 bytes; JalvibexCore.getMaxBodySize returns this value.
     */
    private int maxBodySize = 64 * 1024;
    private int restartTimeoutSeconds = 60;
    private int maxFragmentGapSeconds = 2;
    private int videoDurationSeconds = 60;
    private String bundleId = "";
    /**
     * Automatic reports and other reports have separate severities: Critical for automatic ones,
     * Medium by default.
     */
    private IssueSeverity autoReportSeverity = IssueSeverity.Critical;
    private IssueSeverity defaultSeverity = IssueSeverity.Medium;
    private JalvibexLogLevel logLevel = JalvibexLogLevel.Verbose;
    /**
     * RecordingConfig.getVideoMode returns this field, and JalvibexCore.getVideoMode returns that
     * in turn, so all three agree.
     */
    private InternalVideoMode videoMode = InternalVideoMode.V3;

    public boolean isAccelerometerEnabled() { return accelerometerEnabled; }
    public boolean isAnrEnabled() { return anrEnabled; }
    public long getAnrTimeout() { return anrTimeout; }
    public boolean isCaptureOnReport() { return captureOnReport; }
    public boolean isCaptureScreenEnabled() { return captureScreenEnabled; }
    public boolean isCrashReportEnabled() { return crashReportEnabled; }
    public boolean isLogsEnabled() { return logsEnabled; }
    public boolean isNdkCrashEnabled() { return ndkCrashEnabled; }
    public boolean isNetworkEnabled() { return networkEnabled; }
    /**
     * Same field as isNetworkEnabled, so the two getters cannot disagree.
     */
    public boolean isNetworkMonitoringEnabled() { return networkEnabled; }
    /**
     * A separate flag from networkEnabled, so each one can be on while the other is off.
     */
    public boolean isNetworkCaptureEnabled() { return networkCaptureEnabled; }
    public boolean isScreenshotDetectionEnabled() { return screenshotDetectionEnabled; }
    public boolean shouldCaptureUnknownContentTypes() { return captureUnknownContentTypes; }
    public boolean isOverlayUpdateDisabled() { return overlayUpdateDisabled; }
    public void setWebViewSeen(boolean seen) { webViewSeen = seen; }
    public int getMaxBodySize() { return maxBodySize; }
    public int getRestartTimeoutSeconds() { return restartTimeoutSeconds; }
    public int getMaxFragmentGapSeconds() { return maxFragmentGapSeconds; }
    /** Length of the video a report carries, in seconds. */
    public int getVideoDurationSeconds() { return videoDurationSeconds; }
    public String getBundleId() { return bundleId; }
    public IssueSeverity getAutoReportSeverity() { return autoReportSeverity; }
    public IssueSeverity getDefaultSeverity() { return defaultSeverity; }
    public JalvibexLogLevel getLogLevel() { return logLevel; }
    public InternalVideoMode getVideoMode() { return videoMode; }

    /** Frame rate and scale of the recorded video, as the bundle manifest lists them. */
    public java.util.HashMap<String, Object> getVideoAttrs() {
        // A new map on each call, so callers may change it freely.
        java.util.HashMap<String, Object> attrs = new java.util.HashMap<>();
        // With RecordingConfig's constants this gives fps 2 (boxed as Integer) and scale 0.5
        // (boxed as Float).
        attrs.put("fps", JalvibexCore.getInstance().getRecordingConfig().getFps());
        attrs.put("scale", JalvibexCore.getInstance().getRecordingConfig().getScaleFactor());
        return attrs;
    }
}
