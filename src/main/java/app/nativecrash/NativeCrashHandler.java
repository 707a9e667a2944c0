/*
 * Uploads native crash reports left in the crash directory and prepares the file that the native
 * interceptor writes into. handleNativeCrashes first passes the non-empty files to
 * uploadCrashFiles, which sends each one as an error report and deletes it. It then reuses an
 * empty file or creates one, and when asked passes that file's path to startNdkInterception. The
 * interceptor class is loaded by reflection, so when it is missing only a warning is logged.
 */
package app.nativecrash;

import android.text.TextUtils;

import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.IssueType;
import com.jalvibex.library.data.SendBundleInfo;

import app.logging.JalvibexLogger;

import files.FileHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.reflect.PopupAndListHelpers;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public final class NativeCrashHandler {

    /**
     * Held while startNdkInterception assigns the interceptor instance and both method handles, so
     * all three are set together.
     */
    public static final Object lock = new Object();
    public static boolean ndkEnabled;
    public static Object ndkInterceptor;
    /**
     * Both handles are looked up here but are not invoked by this class.
     */
    public static Method ndkCrashedMethod;
    public static Method setJavaCodeFinishedMethod;

    // Creates the NDK crash interceptor by reflection and lets it write native crashes to the given file.
    public static void startNdkInterception(final String filePath) {
        try {
            // Throws ClassNotFoundException when the intercept library is absent; the catch below
            // turns that into a warning.
            Class<?> crashInterceptorClass = Class.forName("com.jalvibex.library.ndk.NativeCrashInterceptor");
            synchronized (lock) {
                ndkInterceptor = crashInterceptorClass.newInstance();
                Method initMethod = crashInterceptorClass.getMethod("initialize",
                        String.class, boolean.class);
                // Passes the target file path and the current logging switch.
                initMethod.invoke(ndkInterceptor, filePath, JalvibexLogger.enabled);

                ndkCrashedMethod = crashInterceptorClass.getMethod("ndkCrashed");
                setJavaCodeFinishedMethod = crashInterceptorClass.getMethod("setJavaCodeFinishedRecording");
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it is caught explicitly to
            // keep native linking failures from escaping.
            JalvibexLogger.logWarning("b", "Can't start NDK crashes interception. Is \"jalvibex-ndk-intercept\" library added to the app's dependency list?");
        }
    }

    /**
     * Returns true when at least one leftover crash file was uploaded; any exception is logged and
     * yields false. When setupNdk is false, the target file is still created or reused.
     */
    public static boolean handleNativeCrashes(boolean setupNdk) {
        try {
            String crashDir = JalvibexCore.getInstance().getFileStore().ndkCrashDir();
            // A file that has received crash data is non-empty, so it is uploaded here and never
            // reused as the next target; listFiles gives null for a missing directory.
            boolean wasNdkCrash = uploadCrashFiles(new File(crashDir).listFiles(new NonEmptyFileFilter()));

            // create empty file to intercept ndk crashes
            File[] files = new File(crashDir).listFiles(new EmptyFileFilter());

            String interceptFile;
            // No empty file is found, so a new one is created, named crashInfo_ followed by the
            // current epoch milliseconds.
            if (files == null || files.length == 0) {
                interceptFile = FilenameUtils.concat(crashDir, "crashInfo_" + System.currentTimeMillis());
                FileHelper.createFile(new File(interceptFile));
            } else {
                // listFiles order is unspecified, so when there are several empty files any one of
                // them may be reused.
                interceptFile = files[0].getPath();
            }
            if(setupNdk) {
                startNdkInterception(interceptFile);
            }
            return wasNdkCrash;
        } catch (Exception e) {
            JalvibexLogger.logError("b", "NativeCrashHandler failed", e);
        }
        return false;
    }

    /**
     * Uploads each non-empty crash file, oldest first, and deletes it afterwards. Null input means
     * no crashes. Returns true if any file was uploaded. Unreadable files and files rejected by
     * PopupAndListHelpers.isNullOrEmpty are logged and left on disk.
     */
    public static boolean uploadCrashFiles(final File[] crashFiles) {
        if (crashFiles == null) {
            return false;
        }
        // sort crash files by modification time
        Arrays.sort(crashFiles, new Comparator() {
            @Override
            public final int compare(final Object o1, final Object o2) {
                final File file1 = (File) o1;
                final File file2 = (File) o2;
                return Long.compare(file1.lastModified(), file2.lastModified());
            }
        });

        boolean wasNdkCrash = false;
        for (int i = 0; i < crashFiles.length; i++) {
            final File crashFile = crashFiles[i];
            List<String> lines;
            try {
                // Uses the default charset; a read failure skips the file and leaves it on disk
                // for a later call.
                lines = FileUtils.readLines(crashFile, Charset.defaultCharset());
            } catch (IOException e) {
                JalvibexLogger.logError("b", "Failed to read crash file with path: " + crashFile.getPath(), e);
                continue;
            }
            if (PopupAndListHelpers.isNullOrEmpty(lines)) {
                JalvibexLogger.logWarning("b", "Got empty crash info from crash file with path: " + crashFile.getPath());
                continue;
            }
            CrashInfo crashInfo = new CrashInfo();
            crashInfo.isNdkCrash = true;
            crashInfo.uuid = JalvibexCore.getInstance().getUuid();
            // This is the upload time, not the time the crash was written.
            crashInfo.timestamp = System.currentTimeMillis();

            // The title is "Native crash: " plus the first line, so a first line of "signal 11"
            // gives "Native crash: signal 11"; the body joins every line with newlines.
            final SendBundleInfo sendBundleInfo = new SendBundleInfo(JalvibexCore.getInstance().getNoVideoReason(), ("Native crash: " + lines.get(0)), TextUtils.join("\n", lines), JalvibexCore.getInstance().getConfig().getAutoReportSeverity());
            sendBundleInfo.Type = IssueType.Error;
            sendBundleInfo.CrashInfo = crashInfo;
            sendBundleInfo.Email = JalvibexCore.getInstance().getEmail();
            // The flag is true only for the last array index, so if that file was skipped, no call
            // receives true.
            JalvibexInternal.uploadNativeCrash(sendBundleInfo, i == crashFiles.length - 1);
            wasNdkCrash = true;

            // A file that cannot be deleted stays non-empty and is uploaded again by the next
            // handleNativeCrashes.
            if (!FileHelper.deleteFile(crashFile))
                JalvibexLogger.logWarning("b", "Failed to remove native crash file with path: " + crashFile.getPath());
        }
        return wasNdkCrash;
    }
}
