/*
 * Loads a native library by trying three sources in order and stopping at the first success: the
 * system library path, a copy under the app's files/lib folder, and a copy freshly extracted from
 * the installed APK or its splits. loadLibrary drives this sequence and calls loadFromApk last.
 * loadFromApk clears files/lib, finds the library for the most preferred supported ABI, copies it
 * to the target file and loads it from there. ApkLibEntry carries the open archive and the
 * matching entry from the search to the copy. The throwErrors flag only decides whether failures
 * are logged; every failure is caught and reported as false.
 */
package app.nativecrash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.logging.JalvibexLogger;

import drawable.transcode.DrawableTranscoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibLoader {

    /**
     * Three names are read below: pool for System.loadLibrary, drawableTranscoder for the copy's
     * file name and bitmapTranscoder for the entry inside the APK.
     */
    public static final DrawableTranscoder nativeLib = new DrawableTranscoder("jalvibex-native");
    public static final DrawableTranscoder ndkInterceptLib = new DrawableTranscoder("jalvibex-ndk-intercept");

    /**
     * volatile, so a write made on one thread is seen by others; neither flag is set in this
     * class.
     */
    public static volatile boolean loaded = false;

    public static volatile boolean initialized = false;

    public static boolean loadLibrary(final Context context, final DrawableTranscoder library, final boolean throwErrors) {
        try {
            try {
                System.loadLibrary((String) library.pool);
                return true;
            } catch (Error loadNativeLibraryNormalWayError) {
                if (throwErrors) {
                    JalvibexLogger.logError("c", "initNativeLibs normal way failed:", loadNativeLibraryNormalWayError);
                }
            }

            // try checking app storage for so
            final File files = new File(context.getFilesDir(), "lib");
            // The mkdirs result is ignored; if the folder is missing, the later copy fails and the
            // failure is caught.
            files.mkdirs();

            final File soFile = new File(files, (String) library.drawableTranscoder);
            if (soFile.exists()) {
                try {
                    System.load(soFile.getAbsolutePath());
                    return true;
                } catch (Error loadSdkDataProviderFromAppFilesError) {
                    // A copy that fails to load is deleted so that loadFromApk writes a fresh one.
                    soFile.delete();
                }
            }

            if (NativeLibLoader.loadFromApk(context, files, soFile, library, throwErrors)) {
                return true;
            }
        } catch (Throwable e) {
            if (throwErrors) {
                JalvibexLogger.logError("c", "", e);
            }
        }

        return false;
    }

    /**
     * soFile must sit inside files, because every file there is deleted first. Returns true only
     * when the extracted copy loads.
     */
    public static boolean loadFromApk(final Context context, final File files, final File soFile, final DrawableTranscoder library, final boolean throwErrors) {
        // clean previous libraries if any
        try {
            final File[] filesInLibFolder = files.listFiles();

            // A missing folder makes listFiles return null; the resulting exception is swallowed
            // and extraction goes on.
            for (File file : filesInLibFolder) {
                file.delete();
            }
        } catch (Exception e) {

        }

        final String libraryFileName = (String) library.bitmapTranscoder;

        // A local result, separate from the static loaded field.
        boolean loaded = false;

        // extract apk's paths
        ApplicationInfo info = context.getApplicationInfo();
        String[] apksList = info.splitSourceDirs;
        String[] apks;
        // The base APK comes first, then the splits: two splits give three paths, with sourceDir
        // at index 0.
        if (apksList == null || apksList.length == 0) {
            apks = new String[]{info.sourceDir};
        } else {
            apks = new String[apksList.length + 1];
            apks[0] = info.sourceDir;
            System.arraycopy(apksList, 0, apks, 1, apksList.length);
        }

        // find library from apk file
        NativeLibLoader.ApkLibEntry apkLibEntry = null;
        for (final String apk : apks) {
            ZipFile zipFile = null;

            try {
                zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (IOException ignored) {

            }

            if (zipFile != null) {
                // SUPPORTED_ABIS lists the most preferred ABI first. On Android separatorChar is
                // '/', which matches zip entry names.
                for (String abi : Build.SUPPORTED_ABIS) {
                    ZipEntry zipEntry = zipFile.getEntry("lib" + File.separatorChar + abi + File.separatorChar + libraryFileName);

                    if (zipEntry != null) {
                        apkLibEntry = new NativeLibLoader.ApkLibEntry(zipFile, zipEntry);
                        break;
                    }
                }

                // the archive stays open when the library was found, it is read below
                if (apkLibEntry == null) {
                    try {
                        zipFile.close();
                    } catch (IOException ignored) {

                    }
                }
            }

            // The first APK that holds the library wins, even if a later split offers a more
            // preferred ABI.
            if (apkLibEntry != null)
                break;
        }

        if (apkLibEntry == null) {
            return false;
        }

        InputStream soInput = null;
        try {
            soInput = apkLibEntry.zipFile.getInputStream(apkLibEntry.zipEntry);

            FileOutputStream soOutput = new FileOutputStream(soFile);
            try {
                byte buffer[] = new byte[4096];
                int count = 0;
                // read returns -1 at the end of the entry, which stops the copy; Thread.yield lets
                // other threads run between 4096-byte chunks.
                while ((count = soInput.read(buffer)) > 0) {
                    Thread.yield();
                    soOutput.write(buffer, 0, count);
                }
            } finally {
                // The copy is closed before System.load reads it.
                soOutput.close();
            }

            try {
                System.load(soFile.getAbsolutePath());
                loaded = true;
            } catch (Error loadLibraryFromApkError) {
                if (throwErrors) {
                    JalvibexLogger.logError("c", "loadFromApk failed:", loadLibraryFromApkError);
                }
            }
        } catch (Exception e) {
            if (throwErrors) {
                JalvibexLogger.logError("c", "loadFromApk failed:", e);
            }
        } finally {
            if (soInput != null) {
                try {
                    soInput.close();
                } catch (Exception e) {
                    if (throwErrors) {
                        JalvibexLogger.logError("c", "loadFromApk failed:", e);
                    }
                }
            }
            // The archive that the search left open is closed here, whether or not the load
            // succeeded.
            if (apkLibEntry.zipFile != null) {
                try {
                    apkLibEntry.zipFile.close();
                } catch (Exception e) {
                    if (throwErrors) {
                        JalvibexLogger.logError("c", "loadFromApk failed:", e);
                    }
                }
            }
        }

        return loaded;
    }

    public static final class ApkLibEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public ApkLibEntry(final ZipFile zipFile, final ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }
}
