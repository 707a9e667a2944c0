/*
 * Detects screenshots and runs the Runnables in callbacks when one is seen, through a lazily
 * created singleton. On API 34 and above, when the capture-detection permission is granted, it
 * builds a ScreenCaptureListener that each attached activity registers with the system. Below 34
 * it instead watches the external images media store on a dedicated background thread and judges
 * each new entry by its path, age and header bytes. Both routes end in notifyScreenCaptured, which
 * runs the callbacks under the shared lock while enabled is true. On 34 and above without the
 * permission, neither route is set up.
 */
package app.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import androidx.activity.CommonHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.io.FilenameUtils;

import app.logging.JalvibexLogger;

public final class ScreenshotDetector {
    /**
     * Guards singleton creation in getInstance and the callback loop in notifyScreenCaptured.
     */
    public static final Object lock = new Object();
    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed detector.
     */
    public static volatile ScreenshotDetector instance = null;
    /**
     * Checked before callbacks run and before an activity registers; the constructor also passes
     * its value to the media observer once.
     */
    public volatile boolean enabled = true;

    @Nullable
    public ScreenCaptureListener screenCaptureCallback = null;
    @Nullable
    public HandlerScreenshotObserver screenshotObserver = null;
    /**
     * Run in index order by notifyScreenCaptured; null entries are skipped.
     */
    public final ArrayList<Runnable> callbacks = new ArrayList<>();
    /**
     * Weak, so holding the last attached activity does not keep it alive after it is destroyed.
     */
    public volatile WeakReference<Activity> activityRef = new WeakReference<>(null);

    public ScreenshotDetector() {
        boolean callbackOk = false;

        // API 34+ with permission: use the system screen capture callback
        if (isCaptureDetectionAllowed(com.jalvibex.library.JalvibexCore.getInstance().getApplication()) && Build.VERSION.SDK_INT >= 34) {
            if (screenCaptureCallback == null) {
                screenCaptureCallback = new ScreenCaptureListener(this);
            }
            callbackOk = true;
        }
        // Older releases: watch the media store for new screenshot images
        if (!callbackOk && Build.VERSION.SDK_INT < 34 && screenshotObserver == null) {
            Application application = com.jalvibex.library.JalvibexCore.getInstance().getApplication();
            // A ContentObserver built with this handler receives onChange on this thread, so media
            // queries and file reads stay off the main thread.
            HandlerThread observerThread = new HandlerThread("BGSScreenshotObserverThread");
            observerThread.start();
            Handler handler = new Handler(observerThread.getLooper());
            screenshotObserver = new HandlerScreenshotObserver(this, handler, application);
            // Registration happens only if enabled is true and the media read permission is
            // granted.
            screenshotObserver.setObserving(enabled);
        }
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two racing threads from both constructing one.
     */
    @Nonnull
    public static ScreenshotDetector getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ScreenshotDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only on API 34 and above with a non-null application holding
     * DETECT_SCREEN_CAPTURE; a check result of 0 is PERMISSION_GRANTED.
     */
    public static boolean isCaptureDetectionAllowed(@Nullable Application application) {
        if (Build.VERSION.SDK_INT < 34) {
            return false;
        } else if (application == null || androidx.core.content.ContextCompat.checkSelfPermission(application, "android.permission.DETECT_SCREEN_CAPTURE") != 0) {
            return false;
        }
        return true;
    }

    /**
     * Static so both the listener and the media observer can call it. Does nothing while disabled;
     * otherwise each Runnable runs under the lock, and an exception from one is logged so the ones
     * after it still run.
     */
    public static void notifyScreenCaptured(ScreenshotDetector screenshotDetector) {
        if (screenshotDetector.enabled) {
            synchronized (lock) {
                for (int i = 0; i < screenshotDetector.callbacks.size(); i++) {
                    Runnable runnable = screenshotDetector.callbacks.get(i);
                    if (runnable != null) {
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            JalvibexLogger.logError("e", "Failed to execute screen capture callback", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the activity even when it is null or detection is disabled, then registers the system
     * callback only when the API 34 route exists and the permission still holds. The main executor
     * makes the callback, and so every Runnable, run on the UI thread.
     */
    @SuppressLint("MissingPermission")
    public final void attachToActivity(@Nullable Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (activity != null && enabled) {
            if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= 34 && isCaptureDetectionAllowed(activity.getApplication()) && enabled) {
                try {
                    activity.registerScreenCaptureCallback(activity.getMainExecutor(), screenCaptureCallback);
                } catch (Exception e) {
                    JalvibexLogger.logError("e", "Failed to register screen capture callback", e);
                }
            }
        }
    }

    /**
     * A null activity is ignored. activityRef is cleared only when it still names this activity,
     * so detaching an older activity after a newer one attached keeps the newer reference.
     * Unregistering is tried whenever the API 34 route exists, and any failure is logged.
     */
    @SuppressLint("MissingPermission")
    public final void detachFromActivity(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity == activityRef.get()) {
            activityRef = new WeakReference<>(null);
        }

        if (Build.VERSION.SDK_INT >= 34 && screenCaptureCallback != null && isCaptureDetectionAllowed(activity.getApplication())) {
            try {
                activity.unregisterScreenCaptureCallback(screenCaptureCallback);
            } catch (Exception e) {
                JalvibexLogger.logError("e", "Failed to unregister screen capture callback", e);
            }
        }
    }

    /**
     * Media store observer used below API 34. lastPath makes a path reported twice in a row get
     * checked only once. After a failed query, skipNext makes the next readable change be recorded
     * but not checked. registered tracks whether the content resolver currently holds this
     * observer.
     */
    public abstract static class ScreenshotObserver extends ContentObserver {
        public final Context context;
        public String lastPath;
        public boolean skipNext = false;
        public boolean active = true;
        public boolean registered = false;

        public ScreenshotObserver(Application appContext, Handler handler) {
            super(handler);
            this.context = appContext;
        }

        @Override
        public final boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            // setObserving(false) clears this flag before unregistering, so events still arriving
            // meanwhile are dropped.
            if (!active) {
                return;
            }
            boolean isScreenshot = false;
            // From API 29 the path is rebuilt from the display name and relative path; older
            // releases read the absolute DATA column.
            if (Build.VERSION.SDK_INT >= 29) {
                String screenshotFileName;
                try {
                    String[] projection = new String[]{"_display_name", "relative_path"};
                    try (Cursor query = this.context.getContentResolver().query(uri, projection, null, null, null)) {
                        // moveToLast takes the final row if the query returns more than one.
                        if (query != null && query.moveToLast()) {

                            String fileName = query.getString(query.getColumnIndex("_display_name"));
                            String filePath = query.getString(query.getColumnIndex("relative_path"));
                            screenshotFileName = FilenameUtils.concat(filePath, fileName);
                            // FilenameUtils.concat returns null for paths it cannot normalise, so
                            // the parts are then joined with the platform separator.
                            if (screenshotFileName == null) {
                                screenshotFileName = filePath + File.separator + fileName;
                            }
                            // Example: two notifications for Pictures/Screenshots/a.png run the
                            // file check once, because the second finds the same lastPath.
                            if (!this.skipNext && (lastPath == null || !lastPath.equals(screenshotFileName))) {
                                isScreenshot = isScreenshotFile(screenshotFileName);
                            }
                            // lastPath and skipNext are updated even when the check was skipped,
                            // so only one change after a failure is passed over.
                            lastPath = screenshotFileName;
                            skipNext = false;
                        }
                    }
                } catch (Throwable th) {
                    // Any failure, including errors that are not exceptions, marks the next change
                    // to be skipped.
                    skipNext = true;
                }
            } else {
                try {
                    try (Cursor query2 = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                        if (query2 != null && query2.moveToLast()) {
                            String screenshotFileName = query2.getString(query2.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            if (!this.skipNext && (lastPath == null || !lastPath.equals(screenshotFileName))) {
                                isScreenshot = isScreenshotFile(screenshotFileName);
                            }
                            lastPath = screenshotFileName;
                            skipNext = false;
                        }
                    }
                } catch (Throwable e) {
                    skipNext = true;
                }
            }

            if (isScreenshot) {
                // Reports through the owning detector, reached by casting to the subclass that
                // holds it.
                notifyScreenCaptured(((HandlerScreenshotObserver) this).detector);
            }
        }

        /**
         * Accepts only paths containing screenshot, ignoring case. A missing file passes if its
         * path also contains .pending or screenshots/screenshot. An existing file must have been
         * modified within the last 5000 ms, then passes on .pending, or on a PNG or JPEG header
         * when it holds at least 4 bytes.
         */
        public static boolean isScreenshotFile(@Nullable String filePath) {
            if (filePath == null) {
                return false;
            }
            String lowerFilePath = filePath.toLowerCase();

            if (lowerFilePath.contains("screenshot")) {
                File screenshotFile = new File(filePath);
                if (!screenshotFile.exists()) {
                    if (lowerFilePath.contains(".pending")) {
                        return true;
                    }
                    // Example: Pictures/Screenshots/Screenshot_1.png lowercases to contain
                    // screenshots/screenshot, so it passes without any file on disk.
                    return lowerFilePath.contains("screenshots/screenshot");
                }
                // Example: a file last modified 6000 ms ago is rejected; one modified 2000 ms ago
                // goes on to the next checks.
                if (screenshotFile.lastModified() < System.currentTimeMillis() - 5000) {
                    return false;
                } else if (lowerFilePath.contains(".pending")) {
                    return true;
                }
                // Fewer than 4 bytes cannot hold the compared signatures, so such a file is
                // rejected before any read; past here headerSize is always 4.
                if (screenshotFile.length() < 4) {
                    return false;
                }

                try {
                    long length = screenshotFile.length();
                    int headerSize = (int) Math.min(length, 4);
                    byte[] header = new byte[headerSize];
                    if (length > 0) {
                        try (FileInputStream stream = new FileInputStream(screenshotFile)) {
                            // A short read discards the header so partial bytes are never
                            // compared.
                            if (stream.read(header, 0, headerSize) != headerSize) {
                                header = null;
                            }
                        }
                    }

                    if (header == null) {
                        return false;
                    }
                    if (header[0] == -119 && header[1] == 80 && header[2] == 78 && header[3] == 71) {
                        // PNG magic number
                        return true;
                    }
                    // Only three bytes are compared here, so the fourth header byte does not
                    // matter for this match.
                    if (header[0] == -1 && header[1] == -40 && header[2] == -1) {
                        // JPEG magic number
                        return true;
                    }
                } catch (Exception e) {
                    // Read errors are logged and fall through to the final false.
                    CommonHelpers.logWarning("Failed to read file header from possible screenshot file: ", filePath, "e", e);
                }
            }
            return false;
        }

        /**
         * Sets active first, then registers or unregisters with the content resolver. The
         * registered flag stops repeated calls from registering twice or unregistering an observer
         * that was never added. Registration covers EXTERNAL_CONTENT_URI and its descendants, so
         * changes to single image uris reach onChange.
         */
        public final void setObserving(boolean observing) {
            this.active = observing;

            if (observing) {
                if (!registered) {
                    try {
                        // API 33 uses the media images permission, older releases external storage
                        if (context == null || !(Build.VERSION.SDK_INT == 33
                                ? androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0
                                : androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
                            // Without the read permission, or without a context, it returns
                            // unregistered; registered stays false, so a later call with observing
                            // true tries again.
                            return;
                        }
                        ContentResolver contentResolver = context.getContentResolver();
                        if (contentResolver != null) {
                            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
                            registered = true;
                        }
                    } catch (Exception e) {
                        JalvibexLogger.logError("e", "Failed to register content observer", e);
                    }
                }
            } else if (registered) {
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver != null) {
                        contentResolver.unregisterContentObserver(this);
                        // registered is cleared only after a successful unregister, so a failed
                        // attempt can be repeated.
                        registered = false;
                    }
                } catch (Exception e) {
                    JalvibexLogger.logError("e", "Failed to unregister content observer", e);
                }
            }
        }
    }
}
