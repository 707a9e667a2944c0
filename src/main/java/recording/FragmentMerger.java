/*
 * Merges recorded video fragments into one MP4 clip of a requested length or, when no usable video
 * comes out, works out the clip's time range from fragment metadata alone. glueFragments picks the
 * run of fragments after the last long gap and builds an mp4parser Movie per file, keeping one
 * video track from each. It can encode black-screen fragments for a damaged last fragment and for
 * gaps between fragments, then joins the tracks with AppendTrack, trims surplus from the head at a
 * sync sample and writes the file. Fragment timing comes from the CompositeVideoInfo entries keyed
 * by path, and the public glueFragments closes the tracks of every fragment movie opened, even
 * when the worker throws. A black bitmap cached on the instance supplies the pixels for each
 * black-screen fragment.
 */
package recording;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.logging.JalvibexLogger;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexException;
import com.jalvibex.library.RecordingConfig;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.util.StringUtils;
import com.googlecode.mp4parser.BasicContainer;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import encode.video.VideoEncoder;

import files.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The instance holds only the cached black bitmap; all other state is static or local to a call.
 */
public final class FragmentMerger {

    /**
     * Result of a merge: the clip's time range in ms, the fragment paths it covers, and whether a
     * video file was written, which is true only on the MP4 path of glueFragments.
     */
    public static final class ClipResult {
        public long startTimestamp;
        public long endTimestamp;
        public List<String> paths;
        public boolean hasVideo;

        public ClipResult(long startTimestamp, long endTimestamp, List<String> paths, boolean hasVideo) {
            this.startTimestamp = startTimestamp;
            this.endTimestamp = endTimestamp;
            this.paths = paths;
            this.hasVideo = hasVideo;
        }
    }

    /**
     * Pairs one video track with the path whose VideoInfoItem describes it; blackScreen marks
     * tracks encoded here, which the gap pass neither measures against nor treats as the previous
     * fragment.
     */
    public static final class FragmentTrack {
        public String path;
        public Track track;
        public boolean blackScreen;

        public FragmentTrack(String path, Track track, boolean blackScreen) {
            this.path = path;
            this.track = track;
            this.blackScreen = blackScreen;
        }
    }

    /**
     * Concatenation before cropping; durationMs is the target length in ms plus any inserted gap
     * time, and endTimestamp is where the last fragment ends.
     */
    public static final class MergedMovie {
        public Movie movie;
        public long durationMs;
        public long endTimestamp;
        public List<String> paths;

        /**
         * Used when nothing was appended: the end timestamp is 0 and the path list is empty.
         */
        public MergedMovie(Movie movie, long duration) {
            this(movie, duration, 0, new ArrayList<>());
        }

        public MergedMovie(Movie movie, long durationMs, long endTimestamp, ArrayList<String> paths) {
            this.movie = movie;
            this.durationMs = durationMs;
            this.endTimestamp = endTimestamp;
            this.paths = paths;
        }
    }

    /**
     * Returns the first track whose handler is "vide", the MP4 handler type for video, or null
     * when the movie has none.
     */
    public static Track findVideoTrack(Movie movie) {
        for (Track track : movie.getTracks()) {
            if ("vide".equals(track.getHandler())) {
                return track;
            }
        }
        return null;
    }

    /**
     * Created lazily by getBlackBitmap and reused for every later black fragment of this instance.
     */
    public Bitmap mBlackBitmap;

    /**
     * Drops paths missing from the info map or lacking a duration, then walks back from the newest
     * fragment comparing each start with the previous end, so input must be in time order. Example
     * with a 5 s limit: A 0–10000, B 20000–30000, C 31000–40000 gives C−B = 1000, kept, then B−A =
     * 10000 > 5000, so the result is [B, C].
     */
    public static String[] selectContinuousFragments(String[] videoFragmentsPaths, CompositeVideoInfo video) {
        ArrayList<String> fragments = new ArrayList<>();
        for (String path : videoFragmentsPaths) {
            if (video.containsKey(path)) {
                VideoInfoItem videoInfo = video.get(path);
                if (videoInfo.DurationMs != null) {
                    fragments.add(path);
                } else {
                    JalvibexLogger.logWarning("b", "Video fragment with null Duration: [" + path + "]");
                }
            }
        }

        String[] result = fragments.toArray(new String[fragments.size()]);
        if (result.length >= 2) {
            VideoInfoItem curr = video.get(result[result.length - 1]);
            for (int i = result.length - 2; i >= 0; --i) {
                VideoInfoItem prev = video.get(result[i]);
                // Keep only the fragments after the last gap longer than the allowed one
                if (curr.TimestampMs - prev.getEndTimestamp() > JalvibexCore.getInstance().getConfig().getMaxFragmentGapSeconds() * 1000L) {
                    // i + 1 excludes prev, the fragment just before the gap.
                    result = Arrays.copyOfRange(result, i + 1, result.length);
                    break;
                }
                curr = prev;
            }
        }

        return result;
    }

    /**
     * The movies list collects every Movie the worker opens, with null placeholders for skipped
     * files, so their tracks can be closed here even on an exception; a failing close is ignored
     * so the remaining tracks still get closed.
     */
    public final ClipResult glueFragments(String[] videoFragmentsPaths, String result2Path, long durationToGlueMs, CompositeVideoInfo video, boolean fillGaps) throws IOException, JalvibexException {
        ArrayList<Movie> movies = new ArrayList<>();
        try {
            return glueFragments(videoFragmentsPaths, result2Path, durationToGlueMs, video, fillGaps, movies);
        } finally {
            for (Movie m : movies) {
                if (m == null) {
                    continue;
                }
                for (Track t : m.getTracks()) {
                    try {
                        t.close();
                    } catch (IOException e) {
                        // Ignored
                    }
                }
            }
        }
    }

    private ClipResult glueFragments(String[] videoFragmentsPaths, String result2Path, long durationToGlueMs, CompositeVideoInfo video, boolean fillGaps, ArrayList<Movie> movies) throws IOException, JalvibexException {
        String[] fragments = selectContinuousFragments(videoFragmentsPaths, video);
        JalvibexLogger.logInfo("b", StringUtils.formatWithDefaultLocale("Got {0} video fragments to glue.", fragments.length));

        // Takes the video path only with no fragments or when the newest fragment was recorded at
        // normal disk memory level; the empty check comes first so the array is never indexed when
        // empty.
        if (fragments.length == 0 || DiskMemoryLevel.isNormal(video.get(fragments[fragments.length - 1]).DiskMemoryLevel)) {
            MergedMovie mm;
            if (fragments.length == 0) {
                mm = new MergedMovie(new Movie(), durationToGlueMs);
            } else {
                boolean endFragmentDamaged = false;

                for (int i = 0; i < fragments.length; ++i) {
                    File file = new File(fragments[i]);
                    // File.length() is 0 for both an empty and a missing file, so both are
                    // skipped; a null is still added so movies.get(i) stays aligned with
                    // fragments[i].
                    if (file.length() == 0) {
                        JalvibexLogger.logInfo("b", "File with path [" + fragments[i] + "] does not exist or has zero length.");
                        movies.add(null);
                        continue;
                    }

                    try {
                        movies.add(MovieCreator.build(fragments[i]));
                    } catch (Exception e) {
                        JalvibexLogger.logWarning("b", "Incorrect movie with path [" + fragments[i] + "]");
                        movies.add(null);

                        // Only a failed parse of the last fragment counts as damage worth
                        // replacing; earlier unreadable fragments simply drop out.
                        if (i == fragments.length - 1) {
                            endFragmentDamaged = true;
                        }
                    }
                }

                List<FragmentTrack> tracks = new ArrayList<>(movies.size());
                for (int i = 0; i < movies.size(); ++i) {
                    Movie m = movies.get(i);

                    if (m != null) {
                        boolean foundVideo = false;
                        for (Track track : m.getTracks()) {
                            if (track.getHandler().equals("vide")) {
                                // Only the first video track of each movie is used; a second one
                                // ends the scan of that movie after a warning.
                                if (foundVideo) {
                                    JalvibexLogger.logWarning("b","Found more than 1 track in movie with path [" + fragments[i] + "]");
                                    break;
                                }
                                foundVideo = true;
                                tracks.add(new FragmentTrack(fragments[i], track, false));
                            }
                        }
                    }
                }

                int numberInsertedFrames = 0;

                // Replace a damaged last fragment with a black screen of the same duration
                if (fillGaps && endFragmentDamaged && fragments.length > 1) {
                    String path = fragments[fragments.length - 1];
                    VideoInfoItem videoInfo = video.get(path);
                    long duration = videoInfo.DurationMs;

                    boolean completed;
                    // The assignment tests for a positive duration and the flag is reset at once,
                    // so completed turns true only after the encode below finishes.
                    if (completed = (duration > 0)) {
                        completed = false;
                        try {
                            RecordingConfig config = JalvibexCore.getInstance().getRecordingConfig();
                            // The replacement goes to merged index 0; numberInsertedFrames is
                            // raised afterwards so the gap fills ask for the next index instead of
                            // 0.
                            String pathOutput = JalvibexCore.getInstance().getFileStore().mergedPath(config.fragmentSuffix(), 0);

                            FileHelper.deleteFile(pathOutput);

                            VideoEncoder videoEncoder = null;
                            long durationUs = 0;
                            try {
                                // rowStride is bytes per row and dataSize the full frame, e.g. 4 ×
                                // 1280 × 720 = 3,686,400 bytes; the bitmap pixels copied below
                                // must fit this buffer.
                                int rowStride = video.getPixelStride() * config.getFrameSize().width;
                                int dataSize = rowStride * config.getFrameSize().height;
                                videoEncoder = new VideoEncoder();
                                videoEncoder.configure(config, rowStride, dataSize, video.getPixelStride());
                                videoEncoder.startMuxer(pathOutput);

                                Bitmap bitmap = getBlackBitmap(config, video.getPixelStride());
                                ByteBuffer bBitmapBuffer = ByteBuffer.allocateDirect(dataSize);
                                bitmap.copyPixelsToBuffer(bBitmapBuffer);

                                // Milliseconds to microseconds, e.g. 2500 ms becomes 2,500,000 us
                                // of black frames.
                                durationUs = duration * 1000;
                                videoEncoder.fillFramesUntil(durationUs, bBitmapBuffer);
                                JalvibexLogger.logInfo("b", StringUtils.formatWithDefaultLocale("Added black screen fragment with duration {0} ms instead of damaged fragment.", durationUs / 1000));

                                completed = true;
                            } finally {
                                if (videoEncoder != null) {
                                    // The encoder is stopped even when encoding fails, with 0 as
                                    // the duration if the failure came before durationUs was set.
                                    videoEncoder.stop(durationUs);
                                }
                            }

                            if (completed) {
                                Track track = findVideoTrack(MovieCreator.build(pathOutput));
                                // The track keeps the damaged fragment's path so later lookups in
                                // video still find its VideoInfoItem.
                                tracks.add(new FragmentTrack(path, track, true));
                                ++numberInsertedFrames;
                            }
                        } catch (Exception e) {
                            JalvibexLogger.logError("b", "Couldn't add frames instead of damaged fragment.", e);
                        }
                    }
                }

                // Walks from the newest track back, summing rounded durations until the target is
                // met, and keeps that tail. Example: tracks of 4000, 5000 and 6000 ms with a 10000
                // ms target reach 11000 at the middle track, so the last two are kept; if the
                // total never reaches the target, all tracks are kept.
                List<FragmentTrack> seqTracks = tracks;
                long durationMsTest;
                long durationMs = 0;
                for (int i = tracks.size() - 1; i >= 0; --i) {
                    durationMsTest = trackDurationMs(tracks.get(i).track);
                    durationMs += durationMsTest;

                    if (durationMs >= durationToGlueMs) {
                        // subList is a view, so the gap inserts below also land in tracks.
                        seqTracks = tracks.subList(i, tracks.size());
                        break;
                    }
                }

                // Paths are collected before gap filling, so inserted black files never appear in
                // the result paths.
                ArrayList<String> outputPaths = new ArrayList<>(seqTracks.size());
                for (int i = 0; i < seqTracks.size(); ++i) {
                    outputPaths.add(seqTracks.get(i).path);
                }

                RecordingConfig config = JalvibexCore.getInstance().getRecordingConfig();
                long durationToGlueUs = durationToGlueMs;
                // One frame interval is the smallest gap filled: at 30 fps about 33333 us, so a
                // 500 ms hole gets black frames while jitter under one frame does not.
                long jumpsIntervalUs = config.frameInterval(TimeUnit.MICROSECONDS);
                // Starts at the requested length in ms and grows by each inserted gap; the crop
                // below treats it as the length to keep.
                long actualDuration = durationToGlueUs;

                // Fill the gaps between neighbouring fragments with black screen fragments
                FragmentTrack prevTrack = null;
                long startTimestampUs;
                long endTimestampUs;
                VideoInfoItem endFragmentItem;
                for (int i = 0; i < seqTracks.size(); ++i) {
                    FragmentTrack currTrack = seqTracks.get(i);
                    // Black tracks get no gap before them and never become prevTrack, so each gap
                    // is measured from the last real fragment.
                    if (currTrack != null && !currTrack.blackScreen) {
                        if (prevTrack != null && video != null) {
                            endFragmentItem = video.get(prevTrack.path);
                            if (endFragmentItem.DurationMs != null) {
                                // Both ends come from the recorded metadata, not from track
                                // durations, scaled from ms to us.
                                endTimestampUs = endFragmentItem.getEndTimestamp() * 1000;
                                startTimestampUs = video.get(currTrack.path).TimestampMs * 1000;
                                long intervalUs = startTimestampUs - endTimestampUs;
                                if (intervalUs > jumpsIntervalUs) {
                                    boolean addedFrames = false;
                                    try {
                                        // Passing numberInsertedFrames gives each black file its
                                        // own merged path.
                                        String pathOutput = JalvibexCore.getInstance().getFileStore().mergedPath(config.fragmentSuffix(), numberInsertedFrames);

                                        FileHelper.deleteFile(pathOutput);

                                        VideoEncoder videoEncoder = null;
                                        long encodedUs = 0;
                                        try {
                                            int rowStride = video.getPixelStride() * config.getFrameSize().width;
                                            int dataSize = rowStride * config.getFrameSize().height;
                                            videoEncoder = new VideoEncoder();
                                            videoEncoder.configure(config, rowStride, dataSize, video.getPixelStride());
                                            videoEncoder.startMuxer(pathOutput);

                                            Bitmap bitmap = getBlackBitmap(config, video.getPixelStride());
                                            ByteBuffer bBitmapBuffer = ByteBuffer.allocateDirect(dataSize);
                                            bitmap.copyPixelsToBuffer(bBitmapBuffer);

                                            encodedUs = intervalUs;
                                            videoEncoder.fillFramesUntil(intervalUs, bBitmapBuffer);
                                            JalvibexLogger.logInfo("b", StringUtils.formatWithDefaultLocale("Added black screen fragment with duration {0} ms", intervalUs / 1000));

                                            addedFrames = true;
                                        } finally {
                                            if (videoEncoder != null) {
                                                videoEncoder.stop(encodedUs);
                                            }
                                        }

                                        if (addedFrames) {
                                            // Integer division truncates back to ms, e.g. 500400
                                            // us adds 500 ms.
                                            actualDuration += intervalUs / 1000;
                                            Track track = findVideoTrack(MovieCreator.build(pathOutput));
                                            // The black track goes in front of the current one;
                                            // the extra ++i steps past the current track, now at i
                                            // + 1, so it is not handled twice.
                                            seqTracks.add(i, new FragmentTrack(pathOutput, track, true));
                                            ++numberInsertedFrames;
                                            ++i;
                                        }
                                    } catch (Exception e) {
                                        JalvibexLogger.logError("b", "Couldn't add frames to the end of [" + currTrack.path + "]", e);
                                    }
                                }
                            }
                        }

                        prevTrack = currTrack;
                    }
                }

                Movie result = new Movie();

                if (seqTracks.size() > 0) {
                    Track[] allTracks = new Track[seqTracks.size()];
                    for (int i = 0; i < seqTracks.size(); ++i) {
                        allTracks[i] = seqTracks.get(i).track;
                    }

                    // AppendTrack plays the tracks back to back in list order, so each black gap
                    // sits between the fragments it separates.
                    AppendTrack concatTrack = new AppendTrack(allTracks);

                    result.addTrack(concatTrack);
                    // Gap tracks are only inserted before a real track, so the last entry is a
                    // fragment or its black replacement, both keyed by a fragment path in video.
                    FragmentTrack endFragment = seqTracks.get(seqTracks.size() - 1);
                    long endTimestampMs;
                    if (video == null) {
                        endTimestampMs = 0;
                    } else {
                        endFragmentItem = video.get(endFragment.path);
                        // The end is the fragment's recorded start plus its encoded track length,
                        // not its metadata duration.
                        endTimestampMs = endFragmentItem.TimestampMs + trackDurationMs(endFragment.track);
                    }
                    mm = new MergedMovie(result, actualDuration, endTimestampMs, outputPaths);
                } else {
                    mm = new MergedMovie(result, actualDuration);
                }
            }

            long actualDuration = mm.durationMs;
            long endTimestampMs = mm.endTimestamp;

            Track firstVideoTrack = findVideoTrack(mm.movie);
            if (firstVideoTrack == null) {
                // A first fragment without video means that no video track is expected.
                boolean missingVideoExpected;
                if (firstVideoTrack != null) {
                    missingVideoExpected = true;
                } else if (fragments.length == 0) {
                    missingVideoExpected = false;
                } else {
                    // The first fragment's HasVideo flag decides whether a missing track is
                    // expected; with no fragments the warning is always logged.
                    VideoInfoItem firstVideoFragmentItem = video.get(fragments[0]);
                    missingVideoExpected = !firstVideoFragmentItem.HasVideo;
                }

                if (!missingVideoExpected) {
                    JalvibexLogger.logWarning("b", "No video tracks found in merged movie for paths: " + Arrays.toString(videoFragmentsPaths));
                }

                // Falls back to a metadata-only clip over the same selected fragments without
                // selecting again.
                return buildWithoutVideo(fragments, durationToGlueMs, video, false);
            } else {
                Movie movie;
                long videoDuration = trackDurationMs(firstVideoTrack);
                long cropDuration;
                // Cropping happens only when the concatenation is longer than wanted; a shorter
                // one is written whole.
                if (actualDuration >= videoDuration) {
                    movie = mm.movie;
                } else {
                    cropDuration = videoDuration - actualDuration;
                    Movie m = mm.movie;

                    movie = null;
                    Track videoTrack = findVideoTrack(m);
                    if (videoTrack != null) {
                        long[] durations = videoTrack.getSampleDurations();
                        long[] syncSamples = videoTrack.getSyncSamples();
                        HashSet<Long> syncSet = new HashSet<>();
                        for (long s : syncSamples) {
                            // getSyncSamples numbers samples from 1, so each is shifted to the
                            // 0-based index the loop uses.
                            syncSet.add(s - 1);
                        }

                        // Start from the last sync sample within the surplus duration
                        double duration = 0;
                        long lastSyncSample = -1;
                        // Each sample is checked for sync before its duration is added, so
                        // lastSyncSample is the last keyframe starting at or before the surplus
                        // point. Example: 500 ms samples, surplus 2000, sync samples 1 and 4 give
                        // indices 0 and 3; the sum is 2000 after index 3 and 2500 after index 4,
                        // so cropping starts at index 3, dropping 1500 ms and keeping 500 ms more
                        // than asked.
                        for (long i = 0; i < durations.length && !(duration > cropDuration); ++i) {
                            if (syncSet.contains(i)) {
                                lastSyncSample = i;
                            }

                            // Converts timescale units to ms, e.g. 15000 units at timescale 30000
                            // is 500 ms.
                            duration += durations[(int) i] /(double) videoTrack.getTrackMetaData().getTimescale() * 1000;
                        }

                        // With no sync sample in range the track is left whole rather than
                        // starting on a non-keyframe.
                        if (lastSyncSample >= 0) {
                            videoTrack = new CroppedTrack(videoTrack, lastSyncSample, videoTrack.getSampleDurations().length);
                        }

                        // The new movie holds only the video track.
                        movie = new Movie();
                        movie.addTrack(videoTrack);
                    }
                }

                File outputFile = new File(result2Path);
                // The folder is created and any old file removed before building; failure of
                // either step aborts with IOException.
                if (FileHelper.createFolderForFile(outputFile) != FileHelper.Result.Success) {
                    throw new IOException("Couldn\'t create folder for file [" + result2Path + "]");
                }

                if (!FileHelper.deleteFile(result2Path)) {
                    throw new IOException("Couldn\'t delete file [" + result2Path + "]");
                }

                // DefaultMp4Builder lays out the MP4 boxes and writeContainer streams them into
                // the channel, which is closed even when writing fails.
                BasicContainer out = (BasicContainer) new DefaultMp4Builder().build(movie);
                FileChannel fc = null;
                try {
                    fc = new RandomAccessFile(result2Path, "rw").getChannel();
                    out.writeContainer(fc);
                } finally {
                    if (fc != null) {
                        fc.close();
                    }
                }

                endTimestampMs = mm.endTimestamp;

                Track track = findVideoTrack(movie);
                // The start is derived back from the recorded end using the written track's
                // length, so a crop moves the start, not the end.
                long startTimestampMs = endTimestampMs - (track != null ? trackDurationMs(track) : 0);

                // These are the output movie's tracks; the fragment tracks are closed by the
                // public glueFragments.
                for (Track track1 : movie.getTracks()) {
                    try {
                        track1.close();
                    } catch (IOException e) {
                        // Ignored
                    }
                }

                return new ClipResult(startTimestampMs, mm.endTimestamp, mm.paths, true);
            }
        } else {
            // Keep only the trailing fragments after the last one with normal disk memory and video
            int start = fragments.length;
            // Example: for [A, B, C] where A has normal level and video but B and C do not, start
            // stops at 1 and [B, C] remain; if no fragment qualifies, all are kept.
            while (start > 0) {
                VideoInfoItem item = video.get(fragments[start - 1]);
                if (DiskMemoryLevel.isNormal(item.DiskMemoryLevel) && item.HasVideo) {
                    break;
                }
                start--;
            }
            String[] trailingFragments = Arrays.copyOfRange(fragments, start, fragments.length);
            return buildWithoutVideo(trailingFragments, durationToGlueMs, video, false);
        }
    }

    /**
     * Builds a clip range from metadata only, with hasVideo false in both branches; prune
     * reapplies the gap selection first.
     */
    public static ClipResult buildWithoutVideo(String[] allVideoFragmentsPaths, long durationToGlueMs, CompositeVideoInfo video, boolean prune) {
        String[] videoFragmentsPaths;
        JalvibexLogger.logInfo("b", StringUtils.formatWithDefaultLocale("Form recording without video from {0} fragments.", allVideoFragmentsPaths.length));

        if (prune) {
            videoFragmentsPaths = selectContinuousFragments(allVideoFragmentsPaths, video);
        } else {
            videoFragmentsPaths = allVideoFragmentsPaths;
        }

        if (videoFragmentsPaths.length == 0) {
            // With no fragments, both timestamps come from JalvibexCore.getInstance().getResourceStore() and a single path is built
            // from the start and angle.
            long startTimestampMs = JalvibexCore.getInstance().getResourceStore().e();
            long endTimestampMs = JalvibexCore.getInstance().getResourceStore().f();
            int angle = JalvibexCore.getInstance().getResourceStore().g();
            String path = JalvibexCore.getInstance().getFileStore().mergedPath(startTimestampMs, angle);

            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);

            return new ClipResult(startTimestampMs, endTimestampMs, paths, false);
        } else {
            // Walks back from the newest fragment, adding durations and the gaps between
            // neighbours until the target is reached, then clamps to it. Example, target 6000: A
            // has 4000 ms ending at 4000, B has 4000 ms from 5000 to 9000; B gives 4000, A gives
            // 8000 and a 1000 gap, so durationMs is 6000 and the start is 9000 − 6000 − 1000 =
            // 2000.
            long durationMs = 0;

            ArrayList<String> paths = new ArrayList<>();
            long gapsMs = 0;
            long previousStartTimestamp = 0;
            long endTimestamp = video.get(videoFragmentsPaths[videoFragmentsPaths.length - 1]).getEndTimestamp();
            for (int i = videoFragmentsPaths.length - 1; i >= 0; --i) {
                VideoInfoItem videoInfoItem = video.get(videoFragmentsPaths[i]);
                durationMs += videoInfoItem.DurationMs;
                // Prepending keeps the paths in time order.
                paths.add(0, videoFragmentsPaths[i]);

                if (i != videoFragmentsPaths.length - 1) {
                    gapsMs += previousStartTimestamp - videoInfoItem.getEndTimestamp();
                }

                previousStartTimestamp = videoInfoItem.TimestampMs;

                if (durationMs >= durationToGlueMs) {
                    durationMs = durationToGlueMs;
                    break;
                }
            }

            long startTimestamp = endTimestamp - durationMs - gapsMs;
            return new ClipResult(startTimestamp, endTimestamp, paths, false);
        }
    }

    /**
     * Rounds to the nearest ms, e.g. 450000 units at timescale 90000 gives 5000 ms.
     */
    public static long trackDurationMs(Track t) {
        return Math.round(t.getDuration() / (double) t.getTrackMetaData().getTimescale() * 1000);
    }

    /**
     * Created on first call with the size from that call's config: ARGB_8888 (4 bytes per pixel)
     * for stride 4 and RGB_565 (2 bytes) otherwise, so for stride 4 or 2 its pixel bytes equal
     * stride × width × height. Later calls return the cached bitmap whatever arguments they pass.
     */
    public final Bitmap getBlackBitmap(RecordingConfig config, int stride) {
        if (mBlackBitmap == null) {
            Bitmap.Config bitmapConfig = stride == 4 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            mBlackBitmap = Bitmap.createBitmap(config.getFrameSize().width, config.getFrameSize().height, bitmapConfig);
            Canvas c = new Canvas(mBlackBitmap);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            // Paints the whole bitmap opaque black.
            c.drawRect(0, 0, mBlackBitmap.getWidth(), mBlackBitmap.getHeight(), paint);
        }

        return mBlackBitmap;
    }
}
