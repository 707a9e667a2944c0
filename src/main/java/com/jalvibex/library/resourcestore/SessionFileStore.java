/*
 * Lays out the SDK's files under files/jalvibex: per-session event files in sessions/<id>, log
 * files in events, video fragments in video/<sequence>, merged output in merged, screenshots,
 * native crash files, and one gen_<n> folder per report generation. sequenceId starts at 0 for
 * each instance and is changed only by startNextSegment and clear, so fragment and screenshot
 * paths follow the current segment. Generation folders are shared with ResourceStore, which writes
 * request.json into them. listGenerations counts a folder as pending once bundle_info.json exists.
 * File errors are swallowed, and reads return null instead.
 */
package com.jalvibex.library.resourcestore;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import com.google.gson.Gson;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * The SDK's session and media file store: event files per session, video fragments, screenshots,
 * crash files and the bundles of each report generation.
 */
public class SessionFileStore {
    private static final Gson GSON = new Gson();

    private final File root;
    /**
     * Not persisted, so a new instance starts again at 0.
     */
    private int sequenceId;
    private String currentFileName;
    /**
     * volatile so a thread reading it sees the latest assigned Future without locking.
     */
    private volatile Future<?> persistFuture;

    public SessionFileStore(Context context) {
        this.root = new File(context.getFilesDir(), "jalvibex");
        root.mkdirs();
    }

    private String file(String folder, String name) {
        File dir = new File(root, folder);
        // Each path helper creates the folder first, so the caller can open the file for writing
        // at once. The file itself is not created here.
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    // --- event files of a session ---

    public String userTracesPath(String sessionId) {
        // getName() keeps only the last component of the id, so an id of a/b lands in sessions/b.
        // The same applies to every session path below.
        return file("sessions/" + new File(sessionId).getName(), "user_traces");
    }

    public String systemTracesPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "system_traces");
    }

    public String touchesPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "touches");
    }

    public String userEventsPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "user_events");
    }

    public String systemEventsPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "system_events");
    }

    public String logsPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "logs");
    }

    public String internalLogsPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "internal_logs");
    }

    public String networkEventsPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "network_events");
    }

    public String networkSupplementsPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "network_supplements");
    }

    public String skippedFramesPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "skipped_frames");
    }

    public String viewTreesPath(String sessionId) {
        return file("sessions/" + new File(sessionId).getName(), "view_trees");
    }

    public String getEventsFilePath(String name) {
        return file("events", name);
    }

    public void setCurrentFileName(String name) {
        this.currentFileName = name;
    }

    /** Time of the newest saved log event, 0 when none. */
    public long newestLogFileTime() {
        File dir = new File(root, "events");
        long newest = 0L;
        // listFiles() is null when the events folder is absent, and the result then stays 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                newest = Math.max(newest, f.lastModified());
            }
        }
        return newest;
    }

    public File[] listLogFiles(boolean includeCurrent) {
        File[] files = new File(root, "events").listFiles(
                f -> includeCurrent || currentFileName == null || !f.getName().equals(currentFileName));
        return files == null ? new File[0] : files;
    }

    public void removeLogFiles(ArrayList<String> paths) {
        for (String path : paths) {
            // Failed deletes are ignored, and a file that is already gone is skipped quietly.
            new File(path).delete();
        }
    }

    // --- video fragments ---

    /** Path of a new video fragment starting at timestamp; suffix names the orientation. */
    public String fragmentPath(long timestamp, String suffix, boolean create) {
        // The name is <timestamp>_<suffix>.mp4, so 1500 and 90 give 1500_90.mp4 in
        // video/<sequenceId>. fragmentTimestamp parses this form back.
        String path = file("video/" + sequenceId, timestamp + "_" + suffix + ".mp4");
        if (create) {
            try {
                // Creates an empty file. A failure is ignored and the path is still returned, and
                // files left empty are removed by dropEmptyFragments.
                new File(path).createNewFile();
            } catch (IOException ignored) {
            }
        }
        return path;
    }

    public String fragmentPath(String suffix, long timestamp, boolean create) {
        // Same as the other overload, with the arguments in a different order.
        return fragmentPath(timestamp, suffix, create);
    }

    /** Path of a merged or gap-filling output file. */
    public String mergedPath(String suffix, int index) {
        return file("merged", index + "_" + suffix + ".mp4");
    }

    public String mergedPath(long startTimestamp, int angle) {
        return file("merged", startTimestamp + "_" + angle + ".mp4");
    }

    /** The timestamp a fragment's file name starts with. */
    public static long fragmentTimestamp(String path) {
        String name = new File(path).getName();
        // Parses the text before the first underscore, or the whole name when there is none. For
        // example, 1500_90.mp4 gives 1500, and text that is not a number there gives 0.
        int end = name.indexOf('_');
        try {
            return Long.parseLong(end < 0 ? name : name.substring(0, end));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Drops empty fragment files of the current sequence. */
    public void dropEmptyFragments() {
        File[] files = new File(root, "video/" + sequenceId).listFiles();
        if (files != null) {
            for (File f : files) {
                // A length of 0 marks a fragment that fragmentPath created with create set but
                // that was never written.
                if (f.length() == 0) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Uses the sequence folder passed in rather than the current sequenceId, and the orientation
     * stored by ResourceStore.d(int).
     */
    public String getVideoFilePath(long timestamp, int sequence) {
        // Named as the bundler names a recording without fragments (start and angle), so its events are found.
        return file("video/" + sequence, timestamp + "_" + com.jalvibex.library.JalvibexCore.getInstance().getResourceStore().g() + ".mp4");
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void startNextSegment() {
        // Sends later fragments to a new video/<n> folder and later screenshots to
        // screenshots/<n>.jpg; earlier folders stay as they are.
        sequenceId++;
    }

    public void saveScreenshot(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Keeps one screenshot per sequence, so a second call in the same sequence overwrites it.
        // It is saved as JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(file("screenshots", sequenceId + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ignored) {
        }
    }

    /** Folder the native crash handler writes to. */
    public String ndkCrashDir() {
        File dir = new File(root, "ndk_crashes");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    // --- report generations ---

    /** Folder of a report generation. */
    public static File generationDir(File root, int generation) {
        // Static so that ResourceStore builds the same gen_<n> folder from its own root.
        return new File(root, "gen_" + generation);
    }

    private String genFile(int generation, String name) {
        File dir = generationDir(root, generation);
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /** The pending write of the stores, or null. */
    public Future<?> getPersistFuture() {
        return persistFuture;
    }

    public void saveBundleInfo(int generation, SendBundleInfo info) {
        // Writing this file is what makes listGenerations report the generation.
        writeJson(genFile(generation, "bundle_info.json"), info);
    }

    public SendBundleInfo readBundleInfo(int generation, StorageType storageType) {
        return read(genFile(generation, "bundle_info.json"), SendBundleInfo.class);
    }

    /** Removes a sent generation's folder; true when it is gone. */
    public boolean deleteGeneration(int generation) {
        File dir = generationDir(root, generation);
        delete(dir);
        // Existence is checked after deleting, because delete() succeeds or fails file by file and
        // some files may remain.
        return !dir.exists();
    }

    /** Generations saved and not yet sent, oldest first. */
    public ArrayList<Integer> listGenerations() {
        ArrayList<Integer> generations = new ArrayList<>();
        // Only folders whose names start with gen_ count; the number is read from after the
        // four-character prefix.
        File[] dirs = root.listFiles(f -> f.isDirectory() && f.getName().startsWith("gen_"));
        if (dirs != null) {
            for (File dir : dirs) {
                if (new File(dir, "bundle_info.json").exists()) {
                    generations.add(Integer.parseInt(dir.getName().substring(4)));
                }
            }
        }
        // Sorted as numbers, so gen_10 comes after gen_9.
        java.util.Collections.sort(generations);
        return generations;
    }

    public CreateIssueRequest readIssueRequest(int generation, StorageType storageType) {
        return read(genFile(generation, "request.json"), CreateIssueRequest.class);
    }

    public String getZipPath(int generation, StorageType storageType) {
        return genFile(generation, "bundle.zip");
    }

    public String getReportId(int generation, StorageType storageType) {
        // For example, Internal and 3 give Internal-3.
        return storageType + "-" + generation;
    }

    /** Removes the uploaded bundle files (zips) of all generations. */
    public void deleteBundleZips(StorageType storageType) {
        File[] dirs = root.listFiles(f -> f.isDirectory() && f.getName().startsWith("gen_"));
        if (dirs != null) {
            for (File dir : dirs) {
                new File(dir, "bundle.zip").delete();
            }
        }
    }

    public void clear() {
        // Removes everything, including generations not yet sent, then recreates the empty root
        // and restarts sequence numbering at 0.
        delete(root);
        root.mkdirs();
        sequenceId = 0;
    }

    public DiskMemoryLevel getDiskMemoryLevel() {
        try {
            long free = new StatFs(root.getAbsolutePath()).getAvailableBytes();
            // Below 20 MiB free is Critical and below 100 MiB is Low. For example, 50 MiB free
            // gives Low.
            return free < 20L * 1024 * 1024 ? DiskMemoryLevel.Critical
                    : free < 100L * 1024 * 1024 ? DiskMemoryLevel.Low : DiskMemoryLevel.Normal;
        } catch (RuntimeException e) {
            // If StatFs fails for the path, the level is reported as Normal.
            return DiskMemoryLevel.Normal;
        }
    }

    private static <T> T read(String path, Class<T> type) {
        File f = new File(path);
        if (!f.exists()) {
            return null;
        }
        try {
            // Null when the file is absent or unreadable, or when it is not valid JSON for the
            // type.
            return GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void writeJson(String path, Object value) {
        try {
            // Replaces the whole file. Write errors are dropped, so the caller never learns of a
            // failed write.
            Files.write(new File(path).toPath(), GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private static void delete(File f) {
        // Children are deleted first because File.delete fails on a folder that is not empty. For
        // a plain file, listFiles is null and only the file itself is removed.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
