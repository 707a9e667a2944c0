/*
 * Builds the bundle for one issue report and holds the two network calls that send it.
 * assembleBundle may drop a non-crash report when recent video fragments ran at critical disk
 * level. Otherwise it turns the recorded fragments into a clip window, gathers custom attachments
 * and writes a JSON manifest. It then merges every event stream over that window, exports the
 * internal log, zips all files, takes an MD5 of the zip and saves the finished request for the
 * generation. uploadBundle2 sends a bundle file to a URL with a fresh HTTP client, and createIssue
 * posts a request with its bundle size through the Retrofit API client.
 */
package app.jalvibex.upload;

import android.net.TrafficStats;
import android.util.Base64;

import com.jalvibex.library.JalvibexConfig;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.JalvibexUnityAdapter;
import com.jalvibex.library.attachment.AttachmentProcessor;
import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.IssueType;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.serverapi.AmazonService;
import com.jalvibex.library.serverapi.JalvibexService;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.LogAttrs;
import com.jalvibex.library.serverapi.data.Manifest;
import com.jalvibex.library.serverapi.data.Stream;
import com.jalvibex.library.serverapi.data.TimeStamps;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;
import com.jalvibex.library.serverapi.data.event.InternalLogFile;
import com.jalvibex.library.util.StringUtils;

import eventcache.EventStoreManager;
import eventcache.InternalLogStore;

import app.lifecycle.LifecycleDispatcher;

import app.logging.JalvibexLogger;
import app.logging.BundleFile;
import app.logging.TimeUtils;

import recording.FragmentMerger;

import json.JsonSerializer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.reflect.PopupAndListHelpers;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;

public final class IssueBundler {
    /**
     * Returns null only when the report is dropped for critical disk space, because the clip
     * result then stays null. Every other path ends by saving the request and returning it. File
     * writes and zipping throw IOException straight out of this method, so a failure there leaves
     * no saved request.
     */
    public static CreateIssueRequest assembleBundle(String app_token, GenerationInfo generationInfo, SendBundleInfo sendBundleInfo, FragmentMerger log_appender, ReportAttachmentsProvider attachmentsProvider) throws IOException {
        CreateIssueRequest createIssueRequest = null;
        FragmentMerger.ClipResult fragmentMergerClipResult = null;
        long span;
        boolean isCrashReport;
        sendBundleInfo.updateNoVideoReason();
        JalvibexConfig config = JalvibexCore.getInstance().getConfig();
        // The long literal keeps the millisecond value in long arithmetic; a 30-second setting
        // gives a span of 30000 ms.
        span = config.getVideoDurationSeconds() * 1000L;
        ResourceStore resourceStore = JalvibexCore.getInstance().getResourceStore();
        String outputDir = resourceStore.getVideoPath(generationInfo.Generation, generationInfo.StorageType);
        String[] fragments = resourceStore.getFragmentPaths(generationInfo.Generation, config.getBundleId());
        // Crash and Error reports skip the disk-space check, so they are never dropped for disk
        // level. Bug reports and any other type go through it.
        isCrashReport = sendBundleInfo.Type == IssueType.Crash || sendBundleInfo.Type == IssueType.Error;
        boolean outOfSpace = false;
        if (!isCrashReport) {
            CompositeVideoInfo fullVideoInfo = sendBundleInfo.VideoInfo;

            // With no fragments at all, outOfSpace stays false and the report is kept.
            if (fragments != null && fragments.length != 0) {
                String[] continuousFragments = FragmentMerger.selectContinuousFragments(fragments, fullVideoInfo);

                // The check runs only when the newest continuous fragment is Critical. For
                // example, levels [Normal with video, Critical, Critical] reach the Normal
                // fragment and the report is dropped. [Normal without video, Critical] sets
                // outOfSpace back to false and the report is kept.
                if (continuousFragments.length != 0
                        && fullVideoInfo.get(continuousFragments[continuousFragments.length - 1]).DiskMemoryLevel == DiskMemoryLevel.Critical) {
                    // Walk back over critical fragments; the report is dropped when the run reaches
                    // the first fragment or a normal fragment with video.
                    outOfSpace = true;
                    // Starts one before the last fragment, which is already known to be Critical.
                    // With a single Critical fragment the loop body never runs, so the report is
                    // dropped.
                    for (int i = continuousFragments.length - 2; i >= 0; i--) {
                        VideoInfoItem videoInfoItem = fullVideoInfo.get(continuousFragments[i]);
                        if (DiskMemoryLevel.isNormal(videoInfoItem.DiskMemoryLevel) && videoInfoItem.HasVideo) {
                            break;
                        }
                        // Any fragment that is neither Critical nor a normal fragment with video
                        // ends the run and keeps the report.
                        if (videoInfoItem.DiskMemoryLevel != DiskMemoryLevel.Critical) {
                            outOfSpace = false;
                            break;
                        }
                    }
                }
            }

            // On this path no clip result is built, so everything after the merge block is skipped
            // and the method returns null.
            if (outOfSpace) {
                JalvibexLogger.logWarning("b", "Drop report because the level of disk memory is critical.");
            }
        }

        if (!outOfSpace) {
            // When the encoder failed or the device is unsupported, every entry is first marked as
            // having no video. The clip is then built without calling glueFragments. If VideoInfo
            // is null, this branch is not taken and a normal merge is tried instead.
            if ((sendBundleInfo.NoVideoReason == NoVideoReason.EncoderFailure || sendBundleInfo.NoVideoReason == NoVideoReason.UnsupportedDevice)
                    && sendBundleInfo.VideoInfo != null) {
                for (Map.Entry<String, VideoInfoItem> videoInfoItemEntry : sendBundleInfo.VideoInfo.getEntries()) {
                    videoInfoItemEntry.getValue().HasVideo = false;
                }

                JalvibexLogger.logInfo("b", "getMovieInfo(): special case when MediaCodec suddenly stopped");

                fragmentMergerClipResult = FragmentMerger.buildWithoutVideo(fragments, span, sendBundleInfo.VideoInfo, true);
            } else {
                try {
                    // An NDK crash makes the merge write 32-bit MP4 atom offsets. Any other
                    // report, including one with no CrashInfo, passes false.
                    boolean forceMP4AtomsOffset32Bit = sendBundleInfo.CrashInfo != null && sendBundleInfo.CrashInfo.isNdkCrash;

                    fragmentMergerClipResult = log_appender.glueFragments(fragments, outputDir, span, sendBundleInfo.VideoInfo, forceMP4AtomsOffset32Bit);
                } catch (Throwable e) {
                    JalvibexLogger.logError("b", "Failed to perform VideoEditor.mergeAndTrimFromStart() method", e);

                    fragmentMergerClipResult = FragmentMerger.buildWithoutVideo(fragments, span, sendBundleInfo.VideoInfo, true);
                }
            }
        }

        // Null here only after the report was dropped for disk space.
        if (fragmentMergerClipResult != null) {
            JalvibexLogger.logInfo("e", StringUtils.formatWithDefaultLocale("MovieInfo with start timestamp {0}; end timestamp {1}", fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.endTimestamp));

            createIssueRequest = sendBundleInfo.toCreateIssueRequest();
            createIssueRequest.app_token = app_token;

            // created_on comes from the first non-zero of: the clip end, then the crash timestamp
            // for Crash reports only, then the current time. For example, a Crash with clip end 0
            // and crash timestamp T is dated T, while an Error with clip end 0 is dated now.
            long terminatedIssueTimeStamp = fragmentMergerClipResult.endTimestamp;

            if (terminatedIssueTimeStamp == 0 && sendBundleInfo.Type == IssueType.Crash) {
                terminatedIssueTimeStamp = sendBundleInfo.CrashInfo.timestamp;
            }

            createIssueRequest.created_on = TimeUtils.formatTimestamp(terminatedIssueTimeStamp != 0 ? terminatedIssueTimeStamp : System.currentTimeMillis());
            createIssueRequest.environment = sendBundleInfo.Environment;
            int generation = generationInfo.Generation;
            StorageType storageType = generationInfo.StorageType;

            // BeforeReportAssembled and AfterReportAssembled bracket attachment gathering,
            // manifest writing, stream merging and zipping. Listeners see the first before any
            // bundle file is written.
            LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.BeforeReportAssembled);

            ResourceStore resourceStore1 = JalvibexCore.getInstance().getResourceStore();
            EventStoreManager eventsStore = JalvibexCore.getInstance().getEventStore();
            ArrayList<BundleFile> bundleFiles = new ArrayList<>();

            // The same reportId is handed to the attachment requests and to AttachmentProcessor,
            // which writes the processed files for this report.
            String reportId = JalvibexCore.getInstance().getFileStore().getReportId(generation, storageType);
            Report report = new Report(sendBundleInfo.Type, sendBundleInfo.Severity, sendBundleInfo.Labels);
            ArrayList<CustomAttachment> customAttachments = null;

            if (attachmentsProvider != null) {
                // The async path is used when the adapter reports async attachments or the
                // platform is react or cordova; otherwise the provider is called on this thread. A
                // null future leaves the list null and the report goes on.
                if (JalvibexInternalAdapter.areAttachmentsAsync() || JalvibexCore.getInstance().isPlatform("react") || JalvibexCore.getInstance().isPlatform("cordova")) {
                    Future<ArrayList<CustomAttachment>> attachmentsFuture = JalvibexInternalAdapter.startGetAttachments(report, reportId, attachmentsProvider);
                    if (attachmentsFuture != null) {
                        try {
                            // The wait is capped at 30 seconds. A timeout, interruption or failure
                            // in the task is caught and logged, and the report continues without
                            // provider attachments.
                            customAttachments = attachmentsFuture.get(30, TimeUnit.SECONDS);
                        } catch (Exception e) {
                            JalvibexLogger.logError("d", "attachmentsFuture failed", e);
                        }
                    }
                } else {
                    customAttachments = attachmentsProvider.getAttachments(report);
                }
            } else if (JalvibexCore.getInstance().isPlatform("unity")) {
                /* Unity has no ReportAttachmentsProvider, so attachments are requested from the Unity wrapper. */
                Future<ArrayList<CustomAttachment>> attachmentsFuture = JalvibexUnityAdapter.startGetAttachments(report, reportId);
                if (attachmentsFuture != null) {
                    try {
                        // Same 30-second cap as the provider path. On failure customAttachments
                        // stays null, so only sendBundleInfo.Attachments can still be sent.
                        customAttachments = attachmentsFuture.get(30, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        JalvibexLogger.logError("d", "attachmentsFuture failed", e);
                    }
                }
            }

            // When both lists exist, the bundle's own attachments are appended to the list the
            // provider returned. When only the bundle's list exists, it is used as it is. The
            // filtered copy below then replaces it, so that list is not changed further.
            if (customAttachments != null && sendBundleInfo.Attachments != null) {
                customAttachments.addAll(sendBundleInfo.Attachments);
            } else if (customAttachments == null && sendBundleInfo.Attachments != null) {
                customAttachments = sendBundleInfo.Attachments;
            }

            // A BGS_REPORT_OVERRIDE_LABELS attachment replaces the labels and is not sent itself.
            if (customAttachments != null) {
                // If several override attachments are present, the last one with an ArrayList data
                // object wins. An override whose data is not an ArrayList is still removed from
                // the list but leaves the labels unchanged.
                ArrayList<CustomAttachment> newAttachments = new ArrayList<>();

                for (CustomAttachment attachment : customAttachments) {
                    if (!StringUtils.isNullOrEmpty(attachment.getName()) && attachment.getName().equals("BGS_REPORT_OVERRIDE_LABELS")) {
                        Object obj = attachment.getDataObject();
                        if (obj instanceof ArrayList) {
                            try {
                                // The cast is unchecked, so element types of the list are not
                                // verified here.
                                sendBundleInfo.Labels = (ArrayList<String>) obj;
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        newAttachments.add(attachment);
                    }
                }

                customAttachments = newAttachments;
            }

            ArrayList<AttachmentProcessor.ProcessedAttachment> processedCustomAttachments = null;

            if (customAttachments != null) {
                StringUtils.formatWithDefaultLocale("Got {0} attachments", customAttachments.size(), Boolean.TRUE);

                // Processed attachment files go into bundleFiles before any fixed file, so they
                // are the first entries in the zip.
                processedCustomAttachments = AttachmentProcessor.processAttachments(customAttachments, reportId, "attachments");

                for (AttachmentProcessor.ProcessedAttachment processedAttachment : processedCustomAttachments) {
                    bundleFiles.add(processedAttachment.file);
                }
            }

            boolean hasScreenshot = resourceStore1.hasScreenshot(generation, storageType);
            boolean hasVideo = fragmentMergerClipResult.hasVideo;
            // hasVideo says whether the clip actually holds video. includeVideo is the per-report
            // setting and decides both the manifest entry and whether the video file is zipped.
            boolean includeVideo = sendBundleInfo.IncludeVideo;

            Manifest manifest = new Manifest();
            manifest.version = 1;
            // Version 1 manifest. Its id is the bundle id kept in VideoInfo, and its files list
            // starts empty and grows in the order streams are added below.
            manifest.id = sendBundleInfo.VideoInfo.getBundleId();
            manifest.files = new ArrayList<>();

            try {
                // A serialization failure only leaves attrs unset; the manifest is still written.
                manifest.attrs = JsonSerializer.serialize(sendBundleInfo.UserAttributes);
            } catch (JSONException e) {
                JalvibexLogger.logError("d", "Failed to serialize user attributes", e);
            }

            JalvibexConfig config1 = JalvibexCore.getInstance().getConfig();

            // The report setting wins over available video. With includeVideo false and hasVideo
            // true, the manifest gets UserDisabled and no Video stream, and the video file is left
            // out of the zip.
            if (!includeVideo) {
                manifest.no_video_reason = NoVideoReason.UserDisabled.toString();
            } else if (hasVideo) {
                Stream videoStream = new Stream();
                videoStream.name = "Video";
                videoStream.type = Stream.Type.Video.toString();
                videoStream.video_attrs = config1.getVideoAttrs();
                videoStream.filename = ResourceStore.getVideoFileName(JalvibexCore.getInstance().getConfig().getBundleId());

                manifest.files.add(videoStream);
            } else if (!hasVideo) {
                manifest.no_video_reason = sendBundleInfo.NoVideoReason.toString();
            }

            if (hasScreenshot) {
                Stream screenshotStream = new Stream();
                screenshotStream.name = "Screenshot";
                screenshotStream.type = Stream.Type.Screenshot.toString();
                screenshotStream.filename = ResourceStore.getScreenshotFileName();
                screenshotStream.attrs = sendBundleInfo.ScreenshotAttrs;

                manifest.files.add(screenshotStream);
            }

            // Attachment streams keep their list index. For example, the second attachment is
            // offered the default name attachment_1, and the chosen file name is joined to the
            // directory its processed file was written to.
            if (!PopupAndListHelpers.isNullOrEmpty(processedCustomAttachments)) {
                for (int i = 0; i < processedCustomAttachments.size(); ++i) {
                    AttachmentProcessor.ProcessedAttachment processed = processedCustomAttachments.get(i);
                    Stream stream = new Stream();
                    stream.name = processed.attachment.getName();
                    stream.type = Stream.Type.CustomAttachment.toString();
                    String defaultAttachmentName = StringUtils.formatWithDefaultLocale("attachment_{0}", String.valueOf(i));
                    stream.filename = FilenameUtils.concat(processed.file.directory, processed.attachment.getFileName(defaultAttachmentName));

                    manifest.files.add(stream);
                }
            }

            // These nine streams are listed in every manifest whether or not their files end up
            // holding data. Their files are produced by the merge calls further down.
            Stream touchesStream = new Stream();
            touchesStream.name = "Touches";
            touchesStream.type = Stream.Type.Touch.toString();
            touchesStream.filename = ResourceStore.getTouchesFileName();

            Stream systemTracesStream = new Stream();
            systemTracesStream.name = "System Traces";
            systemTracesStream.type = Stream.Type.Traces.toString();
            systemTracesStream.filename = ResourceStore.getSystemTracesFileName();

            Stream userTracesStream = new Stream();
            userTracesStream.name = "User Traces";
            userTracesStream.type = Stream.Type.Traces.toString();
            userTracesStream.filename = ResourceStore.getUserTracesFileName();

            Stream systemEventsStream = new Stream();
            systemEventsStream.name = "System Events";
            systemEventsStream.type = Stream.Type.Events.toString();
            systemEventsStream.filename = ResourceStore.getSystemEventsFileName();

            Stream userEventsStream = new Stream();
            userEventsStream.name = "User Events";
            userEventsStream.type = Stream.Type.Events.toString();
            userEventsStream.filename = ResourceStore.getUserEventsFileName();

            Stream logsStream = new Stream();
            logsStream.name = "Logs";
            logsStream.type = Stream.Type.Log.toString();
            logsStream.log_attrs = (new LogAttrs()).withFormat("logcat");
            logsStream.filename = ResourceStore.getLogsFileName();

            Stream internalLogsStream = new Stream();
            internalLogsStream.name = "Internal Logs";
            internalLogsStream.type = Stream.Type.InternalLog.toString();
            internalLogsStream.filename = ResourceStore.getInternalLogFileName();

            Stream networkEventsStream = new Stream();
            networkEventsStream.name = "Network Events";
            networkEventsStream.type = Stream.Type.Network.toString();
            networkEventsStream.filename = ResourceStore.getNetworkEventsFileName();

            Stream viewTreesStream = new Stream();
            viewTreesStream.name = "ViewTree";
            viewTreesStream.type = Stream.Type.ViewTree.toString();
            viewTreesStream.filename = ResourceStore.getViewTreeFileName();

            manifest.files.add(touchesStream);
            manifest.files.add(systemTracesStream);
            manifest.files.add(userTracesStream);
            manifest.files.add(systemEventsStream);
            manifest.files.add(userEventsStream);
            manifest.files.add(logsStream);
            manifest.files.add(internalLogsStream);
            manifest.files.add(networkEventsStream);
            manifest.files.add(viewTreesStream);

            // A Crash stream is listed for every type other than Bug. The crash file itself is
            // written and zipped only when CrashInfo is present.
            if (sendBundleInfo.Type != IssueType.Bug) {
                Stream crashStream = new Stream();
                crashStream.name = "Crash";
                crashStream.type = Stream.Type.Crash.toString();
                crashStream.filename = ResourceStore.getCrashFileName();

                manifest.files.add(crashStream);
            }

            // The manifest time window is the clip window, and the same start timestamp drives
            // every merge below.
            TimeStamps timeStamps = new TimeStamps();
            timeStamps.start = fragmentMergerClipResult.startTimestamp;
            timeStamps.end = fragmentMergerClipResult.endTimestamp;
            manifest.time = timeStamps;

            // The manifest is written first, overwriting any earlier one for this generation, and
            // is the first fixed file added to the zip.
            FileUtils.write(new File(resourceStore1.getManifestPath(generation, storageType)), manifest.toJsonObject().toString(), Charset.defaultCharset(), false);

            String touchesPath = resourceStore1.getTouchesPath(generation, storageType);
            // Each merge gets the same clip start timestamp and fragment paths, so all event files
            // are built over the same fragments as the video.
            eventsStore.mergeTouchEvents(touchesPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String systemTracesPath = resourceStore1.getSystemTracesPath(generation, storageType);
            eventsStore.mergeSystemTraces(systemTracesPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String userTracesPath = resourceStore1.getUserTracesPath(generation, storageType);
            eventsStore.mergeUserTraces(userTracesPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String systemEventsPath = resourceStore1.getSystemEventsPath(generation, storageType);
            eventsStore.mergeSystemEvents(systemEventsPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String userEventsPath = resourceStore1.getUserEventsPath(generation, storageType);
            eventsStore.mergeUserEvents(userEventsPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String logsPath = resourceStore1.getLogsPath(generation, storageType);
            eventsStore.mergeLogs(logsPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String networkEventsPath = resourceStore1.getNetworkEventsPath(generation, storageType);
            eventsStore.mergeNetworkEvents(networkEventsPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String viewTreesPath = resourceStore1.getViewTreePath(generation, storageType);
            eventsStore.mergeViewTrees(viewTreesPath, fragmentMergerClipResult.startTimestamp, fragmentMergerClipResult.paths);

            String internalLogPath = resourceStore1.getInternalLogPath(generation, storageType);
            boolean reachedTruncationLimit;

            InternalLogFile internalLogFile = new InternalLogFile();
            internalLogFile.version = 1;
            internalLogFile.logs = new ArrayList<>();

            try {
                // Log files are listed before removeLogFiles is called, and the collected path
                // strings are then passed to exportToFile.
                File[] logFiles = JalvibexCore.getInstance().getFileStore().listLogFiles(true);
                ArrayList<String> stringPaths = new ArrayList<>(logFiles.length);
                for (File file : logFiles) {
                    stringPaths.add(file.getPath());
                }

                /* get files info first and only then removing files */
                JalvibexCore.getInstance().getFileStore().removeLogFiles(stringPaths);

                InternalLogStore.LogOverflowState overflowState = new InternalLogStore.LogOverflowState();
                // The truncation flag set during export becomes has_jalvibex_error. If export fails,
                // the internal log file holds a single error event and the flag is false.
                eventsStore.internalLogs.exportToFile(stringPaths, 0L, internalLogPath, "logs", new InternalLogStore.LogSizeLimiter(), overflowState, null);

                reachedTruncationLimit = overflowState.truncated;
            } catch (Exception e) {
                InternalLogEvent event = JalvibexLogger.logError("b", "Failed to get internal log for sending", e);
                // logError may return null, so a blank event is used instead and the error file
                // always holds exactly one entry.
                if (event == null) {
                    event = new InternalLogEvent();
                }
                internalLogFile.logs.add(event);

                FileUtils.write(new File(internalLogPath), internalLogFile.toJsonObject().toString(), Charset.defaultCharset(), false);
                reachedTruncationLimit = false;
            }

            // Reflects truncation of the exported internal log. It is false whenever export threw.
            createIssueRequest.has_jalvibex_error = reachedTruncationLimit;

            // Fixed files follow the attachments in the zip. Video, crash and screenshot files are
            // appended after them when they apply.
            BundleFile[] filesForZipping = new BundleFile[] {
                    new BundleFile(resourceStore1.getManifestPath(generation, storageType)),
                    new BundleFile(touchesPath),
                    new BundleFile(systemTracesPath),
                    new BundleFile(userTracesPath),
                    new BundleFile(systemEventsPath),
                    new BundleFile(userEventsPath),
                    new BundleFile(logsPath),
                    new BundleFile(internalLogPath),
                    new BundleFile(networkEventsPath),
                    new BundleFile(viewTreesPath)
            };
            ArrayList<BundleFile> filesForZippingList = new ArrayList<>();
            for (BundleFile file : filesForZipping) {
                filesForZippingList.add(file);
            }
            bundleFiles.addAll(filesForZippingList);

            if (hasVideo && includeVideo) {
                bundleFiles.add(new BundleFile(resourceStore1.getVideoPath(generation, storageType)));
            }

            // Writes the crash JSON only for non-Bug reports that carry CrashInfo. Without it only
            // a warning is logged, although the manifest still lists a Crash stream.
            if (sendBundleInfo.Type != IssueType.Bug) {
                if (sendBundleInfo.CrashInfo != null) {
                    FileUtils.write(new File(resourceStore1.getCrashPath(generation, storageType)), sendBundleInfo.CrashInfo.toJsonObject().toString(), Charset.defaultCharset(), false);

                    bundleFiles.add(new BundleFile(resourceStore1.getCrashPath(generation, storageType)));
                } else {
                    JalvibexLogger.logWarning("d", StringUtils.formatWithDefaultLocale("sendBundleInfo.Type = {0}, but crash info is null", sendBundleInfo.Type));
                }
            }

            if (hasScreenshot) {
                // The screenshot is zipped from the generation's extra path.
                bundleFiles.add(new BundleFile(resourceStore1.getExtraPath(generation, storageType)));
            }

            BundleFile[] files = bundleFiles.toArray(new BundleFile[bundleFiles.size()]);
            String zipPath = resourceStore1.getZipPath(generation, storageType);
            byte[] buffer = new byte[8192];

            // Create a new output stream for our zip file.
            FileOutputStream fos = new FileOutputStream(zipPath);
            StringBuilder contentsSummary = new StringBuilder();

            try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos))) {
                for (int i = 0; i < files.length; i++) {
                    // Empty paths are skipped without an entry. A missing file throws
                    // FileNotFoundException, which is not caught here, so assembly stops with an
                    // IOException.
                    if (!StringUtils.isNullOrEmpty(files[i].path)) {
                        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(files[i].path), buffer.length)) {
                            BundleFile proxy = files[i];

                            // Entries are named by base file name, prefixed by the file's
                            // directory when set; for example, directory attachments and path
                            // /x/log.txt give attachments/log.txt.
                            String entryName = FilenameUtils.getName(proxy.path);
                            if (!StringUtils.isNullOrEmpty(proxy.directory)) {
                                entryName = FilenameUtils.concat(proxy.directory, entryName);
                            }

                            zos.putNextEntry(new ZipEntry(entryName));

                            int count;

                            int totalCount = 0;

                            // Copies in 8 KB chunks. totalCount is the uncompressed size that the
                            // summary reports for each file.
                            while ((count = bis.read(buffer, 0, buffer.length)) != -1) {
                                zos.write(buffer, 0, count);
                                totalCount += count;
                            }

                            contentsSummary.append(StringUtils.formatWithDefaultLocale("Got {0} bytes from {1}", String.valueOf(totalCount), files[i].path));
                            contentsSummary.append(StringUtils.getLineSeparator());
                        }
                    }
                }
                zos.finish();
                zos.flush();
                zos.close();
            } finally {
                // The summary is logged even when zipping fails part way, and then it lists only
                // the files copied in full.
                if (contentsSummary.length() > 0) {
                    JalvibexLogger.logInfo("w", "Size before compression. " + contentsSummary.toString());
                }
            }

            LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.AfterReportAssembled);

            String md5Encoded = null;

            MessageDigest messageDigest;

            try {
                // MD5 is taken over the finished zip. If it is unavailable, bundle_md5 stays null
                // and the request is still saved.
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                JalvibexLogger.logError("d", "No SHA-1 algorithm", e);
                messageDigest = null;
            }

            if (messageDigest != null) {
                FileInputStream fileInputStream = null;
                BufferedInputStream bufferedInputStream = null;
                DigestInputStream digestInputStream = null;

                try {
                    // The zip is read back in full through a DigestInputStream, so every byte read
                    // also updates the digest.
                    fileInputStream = new FileInputStream(JalvibexCore.getInstance().getFileStore().getZipPath(generationInfo.Generation, generationInfo.StorageType));
                    bufferedInputStream = new BufferedInputStream(fileInputStream);
                    digestInputStream = new DigestInputStream(bufferedInputStream, messageDigest);

                    int buffer1Len = 8192;
                    byte[] buffer1 = new byte[buffer1Len];

                    while (digestInputStream.read(buffer1) != -1) {
                        // reading feeds the digest
                    }

                    // A 16-byte MD5 digest becomes a 24-character Base64 string (six 3-byte
                    // groups, the last padded with ==). NO_WRAP keeps it on one line.
                    md5Encoded = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
                } catch (IOException e) {
                    // A read failure leaves md5Encoded null, and the request is saved without a
                    // checksum.
                    JalvibexLogger.logError("d", "Message digest calculation failed", e);
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not stop
                    // the others from being closed.
                    try {
                        if (digestInputStream != null) {
                            digestInputStream.close();
                        }
                    } catch (IOException e) {
                        // ignore
                    }

                    try {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    } catch (IOException e) {
                        // ignore
                    }

                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }

            createIssueRequest.bundle_md5 = md5Encoded;
            // Labels are copied after attachment filtering, so an override attachment's labels are
            // the ones sent.
            createIssueRequest.labels = sendBundleInfo.Labels;

            /* Store the request and the bundle id for this generation */
            JalvibexCore jalvibexCore = JalvibexCore.getInstance();
            ResourceStore requestStore = jalvibexCore.getResourceStore();

            // The request and the configured bundle id are saved for this generation, and the same
            // request is returned to the caller.
            requestStore.saveRequest(generationInfo.Generation, generationInfo.StorageType, createIssueRequest);
            String bundleId = jalvibexCore.getConfig().getBundleId();
            requestStore.setBundleId(generationInfo.Generation, bundleId);

            return createIssueRequest;
        }

        // Reached only when the report was dropped, so this returns null.
        return createIssueRequest;
    }

    /**
     * Builds a new client on each call that accepts modern TLS or cleartext connections, with
     * 60-second connect, read and write timeouts. It passes an empty string with the file and the
     * content MD5, and returns the raw response, whose body the caller must close as OkHttp
     * requires.
     */
    public static Response uploadBundle2(File aFile, String aS3Url, final String aContentMd5) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(new ConnectionSpec[] {ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT}))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        Response response = (new AmazonService()).uploadBundle(client, aS3Url, aFile, "", aContentMd5);

        return response;
    }

    /**
     * Changes the given request by setting bundle_size, then runs the call synchronously on the
     * calling thread. The thread's traffic stats tag is set before the call and cleared in
     * finally, even when execute throws.
     */
    public static retrofit2.Response<CreateIssueResponse> createIssue(CreateIssueRequest request, long bundleSize) throws IOException {
        TrafficStats.setThreadStatsTag(0xf002);
        JalvibexService service = com.jalvibex.library.send.JalvibexApiClient.getInstance().getRetrofit().create(JalvibexService.class);
        request.bundle_size = bundleSize;

        try {
            retrofit2.Response<CreateIssueResponse> res = service.createIssueStep1(request).execute();
            return res;
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
