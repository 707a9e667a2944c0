/*
 * Keeps the SDK's small persistent state in one private SharedPreferences file: flags and ids read
 * on the next launch, Gson-encoded session, blacklist and feedback objects, and a counter that
 * numbers report generations. Each setter commits with apply(), so the in-memory value changes at
 * once and the disk write follows in the background. File paths are built under
 * files/jalvibex/gen_<n>, the same folder SessionFileStore.generationDir names, so a request saved
 * here is read back by SessionFileStore.readIssueRequest. nextGeneration also records which video
 * sequence a generation belongs to, and getFragmentPaths uses that link to find the generation's
 * fragments.
 */
package com.jalvibex.library.resourcestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import crash.SignatureBlacklist;

/**
 * The SDK's preferences store: session, crash, restart and kill state kept between launches,
 * and the paths of a generation's bundle files.
 */
public class ResourceStore {
    private static final String PREFS = "jalvibex_prefs";
    /**
     * A single shared Gson instance; Gson is thread-safe, so every call here can use it.
     */
    private static final Gson GSON = new Gson();

    private final Context context;
    private final SharedPreferences prefs;

    public ResourceStore(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app. Within a process, every store opened with this
        // name shares the same in-memory preferences.
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // --- kill switch and version ---

    public void setKilled(boolean killed) {
        prefs.edit().putBoolean("killed", killed).apply();
    }

    public boolean isKilled() {
        return prefs.getBoolean("killed", false);
    }

    /** The server answered 99098 (SDK version not supported) for the stored version. */
    public boolean isVersionTooOld() {
        // String.valueOf turns a null version into the text "null", which never equals the stored
        // value, so with no version stored this returns false. Once setBuildVersion changes the
        // version, an earlier 99098 no longer counts.
        return prefs.getInt("serverErrorCode", 0) == 99098
                && String.valueOf(getVersion()).equals(prefs.getString("serverErrorVersion", null));
    }

    /** Stores the server's error code for the current version. */
    public void e(int errorCode) {
        // Stores the version current at the time of the call beside the code, which ties the code
        // to that one build version for isVersionTooOld.
        prefs.edit().putInt("serverErrorCode", errorCode).putString("serverErrorVersion", getVersion()).apply();
    }

    public String v() {
        return getVersion();
    }

    public String getVersion() {
        return prefs.getString("buildVersion", null);
    }

    public void setBuildVersion(String version) {
        prefs.edit().putString("buildVersion", version).apply();
    }

    /** Wipes the stored state but the kill switch, the device id and the version. */
    public void clean() {
        // The kept values are read before the edit, because Editor.clear() is applied before any
        // put in the same edit, whatever the call order. The installId is kept as well, and a null
        // passed to putString removes that key.
        boolean killed = isKilled();
        String deviceId = prefs.getString("deviceId", null);
        String version = getVersion();
        String installId = getInstallId();
        prefs.edit().clear().putBoolean("killed", killed).putString("deviceId", deviceId)
                .putString("buildVersion", version).putString("installId", installId).apply();
    }

    /**
     * Sets the next number that nextGeneration hands out. clean() also drops the counter, so
     * numbering restarts at 0 after it.
     */
    public void resetCounter(int value) {
        prefs.edit().putInt("counter", value).apply();
    }

    // --- identity and session ---

    public String getDeviceId() {
        // Made once on the first call and returned unchanged after that. apply() updates the
        // in-memory map at once, so a call right afterwards sees the same id.
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public String getInstallId() {
        return prefs.getString("installId", null);
    }

    public void setInstallId(String id) {
        prefs.edit().putString("installId", id).apply();
    }

    public String getSessionId() {
        CreateSessionResponse session = B();
        // Null when no session is stored or when the stored response has no result.
        return session == null || session.result == null ? null : session.result.session_token;
    }

    public CreateSessionResponse B() {
        // Null when nothing is stored. Passing null to a(CreateSessionResponse) removes the stored
        // session.
        return read("session", CreateSessionResponse.class);
    }

    public void a(CreateSessionResponse session) {
        write("session", session);
    }

    // --- crash state ---

    public SignatureBlacklist h() {
        return read("blacklist", SignatureBlacklist.class);
    }

    public void a(SignatureBlacklist blacklist) {
        write("blacklist", blacklist);
    }

    public void setCrashed(boolean crashed) {
        prefs.edit().putBoolean("crashed", crashed).apply();
    }

    public boolean isCrashed() {
        return prefs.getBoolean("crashed", false);
    }

    public void setCrashSessionId(String sessionId) {
        prefs.edit().putString("crashSessionId", sessionId).apply();
    }

    public void setCrashTimestamp(long timestamp) {
        prefs.edit().putLong("crashTimestamp", timestamp).apply();
    }

    public void setCrashIndex(int index) {
        prefs.edit().putInt("crashIndex", index).apply();
    }

    public void setAppLaunchCrash(boolean launchCrash) {
        prefs.edit().putBoolean("appLaunchCrash", launchCrash).apply();
    }

    public boolean isAppLaunchCrash() {
        return prefs.getBoolean("appLaunchCrash", false);
    }

    // --- restart, background and capture state ---

    public void setRestartRequired(boolean required) {
        prefs.edit().putBoolean("restartRequired", required).apply();
    }

    public boolean isRestartRequired() {
        return prefs.getBoolean("restartRequired", false);
    }

    public void setStopped(boolean stopped) {
        prefs.edit().putBoolean("stopped", stopped).apply();
    }

    /** A capture was active when the process ended. */
    public boolean hasPendingState() {
        return prefs.getBoolean("captureActive", false);
    }

    public void setCaptureActive(boolean active) {
        prefs.edit().putBoolean("captureActive", active).apply();
    }

    public void setVideoPermissionReset(boolean reset) {
        prefs.edit().putBoolean("videoPermissionReset", reset).apply();
    }

    public Long getBackgroundTimestamp() {
        // contains() is checked first so that an absent timestamp returns null instead of the
        // default 0.
        return prefs.contains("backgroundTimestamp") ? prefs.getLong("backgroundTimestamp", 0L) : null;
    }

    public void setBackgroundTimestamp(long timestamp) {
        prefs.edit().putLong("backgroundTimestamp", timestamp).apply();
    }

    public void clearBackgroundTimestamp() {
        prefs.edit().remove("backgroundTimestamp").apply();
    }

    public void setInBackgroundFlag(boolean inBackground) {
        prefs.edit().putBoolean("inBackground", inBackground).apply();
    }

    public boolean isInBackground(boolean defaultValue) {
        // The caller chooses the answer for a store that has never recorded a background state.
        return prefs.getBoolean("inBackground", defaultValue);
    }

    public int getLastTouchId() {
        return prefs.getInt("lastTouchId", 0);
    }

    public void setLastTouchId(int id) {
        prefs.edit().putInt("lastTouchId", id).apply();
    }

    // --- last frame ---

    /** A frame was written (true) or the black filler (false). */
    public void b(boolean hasFrame) {
        prefs.edit().putBoolean("hasFrame", hasFrame).apply();
    }

    /**
     * Stores the orientation that both A() and g() read back and that
     * SessionFileStore.getVideoFilePath puts into a file name.
     */
    public void d(int orientation) {
        prefs.edit().putInt("frameOrientation", orientation).apply();
    }

    public int A() {
        return prefs.getInt("frameOrientation", 0);
    }

    /** The last frame is a single frame rather than video. */
    public void g(boolean singleFrame) {
        prefs.edit().putBoolean("singleFrame", singleFrame).apply();
    }

    public boolean z() {
        return prefs.getBoolean("singleFrame", false);
    }

    public void setRecordStart(long timestamp) {
        prefs.edit().putLong("recordStart", timestamp).apply();
    }

    /** Start of the recording without fragments. */
    public long e() {
        // Returns 0 when no start has been set.
        return prefs.getLong("recordStart", 0L);
    }

    public long f() {
        // Returns 0 when nothing is stored under recordEnd.
        return prefs.getLong("recordEnd", 0L);
    }

    public int g() {
        return prefs.getInt("frameOrientation", 0);
    }

    // --- feedback ---

    public String l() {
        return prefs.getString("feedbackSessionKey", null);
    }

    public void d(String sessionKey) {
        prefs.edit().putString("feedbackSessionKey", sessionKey).apply();
    }

    public ArrayList<InitialMessage> m() {
        // Null when nothing is stored, because Gson returns null for null input. The TypeToken
        // keeps the element type, so items come back as InitialMessage objects.
        return GSON.fromJson(prefs.getString("initialMessages", null), new TypeToken<ArrayList<InitialMessage>>() { }.getType());
    }

    public void a(ArrayList<InitialMessage> initialMessages) {
        prefs.edit().putString("initialMessages", GSON.toJson(initialMessages)).apply();
    }

    public ArrayList<String> o() {
        // Null when no ids are stored. The TypeToken keeps the element type as String.
        return GSON.fromJson(prefs.getString("receivedMessageIds", null), new TypeToken<ArrayList<String>>() { }.getType());
    }

    public void b(ArrayList<String> receivedMessageIds) {
        prefs.edit().putString("receivedMessageIds", GSON.toJson(receivedMessageIds)).apply();
    }

    public void c(long lastMessageTimestamp) {
        prefs.edit().putLong("lastMessageTimestamp", lastMessageTimestamp).apply();
    }

    public void e(boolean hasMoreMessages) {
        prefs.edit().putBoolean("hasMoreMessages", hasMoreMessages).apply();
    }

    // --- issue requests ---

    public void saveRequest(int generation, StorageType storageType, CreateIssueRequest request) {
        // Writes into the generation folder shared with SessionFileStore, where readIssueRequest
        // reads request.json back. writeJson drops any write error.
        SessionFileStore.writeJson(path(generation, storageType, "request.json"), request);
    }

    public void setBundleId(int generation, String bundleId) {
        // There is one key per generation, such as bundleId_4, so ids of different generations do
        // not overwrite each other.
        prefs.edit().putString("bundleId_" + generation, bundleId).apply();
    }

    // --- bundle file names and paths ---

    public static String getVideoFileName(String bundleId) {
        // For example, bundle id abc gives video_abc.mp4.
        return "video_" + bundleId + ".mp4";
    }

    public static String getScreenshotFileName() {
        return "screenshot.jpg";
    }

    public static String getTouchesFileName() {
        return "touches.json";
    }

    public static String getSystemTracesFileName() {
        return "system_traces.json";
    }

    public static String getUserTracesFileName() {
        return "user_traces.json";
    }

    public static String getSystemEventsFileName() {
        return "system_events.json";
    }

    public static String getUserEventsFileName() {
        return "user_events.json";
    }

    public static String getLogsFileName() {
        return "logs.json";
    }

    public static String getInternalLogFileName() {
        return "internal_logs.json";
    }

    public static String getNetworkEventsFileName() {
        return "network_events.json";
    }

    public static String getViewTreeFileName() {
        return "view_trees.json";
    }

    public static String getCrashFileName() {
        return "crash.json";
    }

    /** Folder of a report generation (all storage types are kept in internal storage). */
    public String getGenerationPath(int generation, StorageType storageType) {
        // Builds files/jalvibex/gen_<generation> and creates it if it is absent, so callers can
        // write into the returned path at once. The storageType argument does not change the
        // result.
        File dir = SessionFileStore.generationDir(new File(context.getFilesDir(), "jalvibex"), generation);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private String path(int generation, StorageType storageType, String name) {
        // Every path accessor below goes through here, so each call also creates the generation
        // folder.
        return new File(getGenerationPath(generation, storageType), name).getAbsolutePath();
    }

    public boolean hasScreenshot(int generation, StorageType storageType) {
        // Only checks for the file, but the call still creates an empty generation folder through
        // getGenerationPath.
        return new File(path(generation, storageType, getScreenshotFileName())).exists();
    }

    public String getManifestPath(int generation, StorageType storageType) {
        return path(generation, storageType, "manifest.json");
    }

    public String getTouchesPath(int generation, StorageType storageType) {
        return path(generation, storageType, getTouchesFileName());
    }

    public String getSystemTracesPath(int generation, StorageType storageType) {
        return path(generation, storageType, getSystemTracesFileName());
    }

    public String getUserTracesPath(int generation, StorageType storageType) {
        return path(generation, storageType, getUserTracesFileName());
    }

    public String getSystemEventsPath(int generation, StorageType storageType) {
        return path(generation, storageType, getSystemEventsFileName());
    }

    public String getUserEventsPath(int generation, StorageType storageType) {
        return path(generation, storageType, getUserEventsFileName());
    }

    public String getLogsPath(int generation, StorageType storageType) {
        return path(generation, storageType, getLogsFileName());
    }

    public String getNetworkEventsPath(int generation, StorageType storageType) {
        return path(generation, storageType, getNetworkEventsFileName());
    }

    public String getViewTreePath(int generation, StorageType storageType) {
        return path(generation, storageType, getViewTreeFileName());
    }

    public String getInternalLogPath(int generation, StorageType storageType) {
        return path(generation, storageType, getInternalLogFileName());
    }

    public String getVideoPath(int generation, StorageType storageType) {
        // Unlike getVideoFileName, this file name has no bundle id in it.
        return path(generation, storageType, "video.mp4");
    }

    public String getCrashPath(int generation, StorageType storageType) {
        return path(generation, storageType, getCrashFileName());
    }

    public String getExtraPath(int generation, StorageType storageType) {
        return path(generation, storageType, "extra.json");
    }

    public String getZipPath(int generation, StorageType storageType) {
        return path(generation, storageType, "bundle.zip");
    }

    /** Video fragment files of a generation (those of the session sequence it was sent from), oldest first. */
    public String[] getFragmentPaths(int generation, String bundleId) {
        // The sequence comes from the sequence_<generation> key set by nextGeneration, or 0 when
        // it is unset. It names the video/<sequence> folder that SessionFileStore writes fragments
        // into.
        File dir = new File(context.getFilesDir(), "jalvibex/video/" + prefs.getInt("sequence_" + generation, 0));
        // list() returns null when the folder is absent or unreadable, and that case gives an
        // empty array.
        String[] names = dir.list((d, name) -> name.endsWith(".mp4"));
        if (names == null) {
            return new String[0];
        }
        // Names are sorted as text. Fragment names begin with their start timestamp, as
        // SessionFileStore.fragmentPath builds them.
        java.util.Arrays.sort(names);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = new File(dir, names[i]).getAbsolutePath();
        }
        return paths;
    }

    /** Next report generation number. */
    public synchronized int nextGeneration(int sequenceId) {
        // synchronized so that two calls on this instance cannot get the same number from the
        // read-then-write. For example, a counter of 3 returns 3, stores counter 4, and records
        // sequence_3 as sequenceId.
        int generation = prefs.getInt("counter", 0);
        prefs.edit().putInt("counter", generation + 1).putInt("sequence_" + generation, sequenceId).apply();
        return generation;
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // Null when the key is absent.
        return json == null ? null : GSON.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value removes the key, so read() later returns null instead of parsing the text
        // "null".
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, GSON.toJson(value)).apply();
        }
    }
}
