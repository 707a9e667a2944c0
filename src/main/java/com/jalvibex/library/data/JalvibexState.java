/*
 * Holds volatile flags and timestamps shared between threads without locks: when a dialog last
 * closed, when the app came to the foreground or regained window focus, and whether a report is
 * running or the SDK is active. Each update is a single field write, so readers see the latest
 * value, but no two fields change together.
 */
package com.jalvibex.library.data;

/** Timestamps of dialog closes, window focus and foreground changes, read by the capture triggers. */
public class JalvibexState {
    private volatile long lastCloseDialogTimestamp;
    private volatile long closeNotOnlyDialogTimestamp;
    private volatile long lastAppGoToForegroundTimestamp;
    private volatile long lastAppWindowFocusedTimestamp;
    private volatile boolean appWindowHasFocus;
    private volatile boolean reportInProgress;
    private volatile boolean active = true;
    private volatile NotOnlyDialogClosedListener notOnlyDialogClosedListener;

    public long getLastCloseDialogTimestamp() { return lastCloseDialogTimestamp; }
    public void updateCloseDialogTimestamp() { lastCloseDialogTimestamp = System.currentTimeMillis(); }
    public long getCloseNotOnlyDialogTimestamp() { return closeNotOnlyDialogTimestamp; }
    public void updateCloseNotOnlyDialogTimestamp() {
        closeNotOnlyDialogTimestamp = System.currentTimeMillis();
        // Read into a local once, so a listener cleared by another thread between the check and
        // the call is not called through a null reference.
        NotOnlyDialogClosedListener listener = notOnlyDialogClosedListener;
        if (listener != null) {
            listener.onNotOnlyDialogClosed();
        }
    }
    public void setNotOnlyDialogClosedListener(NotOnlyDialogClosedListener listener) { notOnlyDialogClosedListener = listener; }
    public long getLastAppGoToForegroundTimestamp() { return lastAppGoToForegroundTimestamp; }
    public void setLastAppGoToForegroundTimestamp(long timestamp) { lastAppGoToForegroundTimestamp = timestamp; }
    public long getLastAppWindowFocusedTimestamp() { return lastAppWindowFocusedTimestamp; }

    public void setAppWindowHasFocus(boolean hasFocus) {
        // The focus time is stamped only on a change from unfocused to focused; repeated true
        // calls keep the first time.
        if (hasFocus && !appWindowHasFocus) {
            lastAppWindowFocusedTimestamp = System.currentTimeMillis();
        }
        appWindowHasFocus = hasFocus;
    }

    public boolean isReportInProgress() { return reportInProgress; }
    public void setReportInProgress(boolean inProgress) { reportInProgress = inProgress; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
