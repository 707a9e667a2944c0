/*
 * Uploads saved report generations one at a time. Each GenerationInfo moves through its
 * BundleState steps, and the listener is told of every change or error. For a FormBundle
 * generation, doInBackground waits for the file store's pending persist, reads its SendBundleInfo
 * and has IssueBundler build a CreateIssueRequest. It then makes sure a session exists by waiting
 * for the API client's session task and reading the stored CreateSessionResponse. uploadBundle
 * creates the issue, uploads the zip to the returned endpoint and moves the generation to Cleanup,
 * after which doInBackground deletes it. handleIssueError picks a path from the server error code
 * and may set uploadBlocked, which ends the whole loop.
 */
package app.jalvibex.upload;

import android.os.AsyncTask;

import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.Error;
import com.jalvibex.library.serverapi.data.LoadStatus;
import com.jalvibex.library.serverapi.data.network.NetworkStatus;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.StringUtils;

import app.lifecycle.LifecycleDispatcher;
import app.logging.JalvibexLogger;

import crash.CrashHandler;
import crash.SignatureBlacklist;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import kotlin.reflect.PopupAndListHelpers;

import recording.FragmentMerger;

import retrofit2.Response;

public class SendBundleTask extends AsyncTask<Void, Integer, AsyncTaskResult<Boolean>> {
    private static final String TAG = SendBundleTask.class.getSimpleName();
    /**
     * Volatile so a listener set from another thread is seen by the background thread. When null,
     * no notifications are sent.
     */
    private volatile com.jalvibex.library.send.BundleSendListener listener;
    /**
     * Handed to IssueBundler.assembleBundle for each FormBundle generation.
     */
    private volatile ReportAttachmentsProvider attachmentsProvider;
    private final String appToken;
    /**
     * Processed in list order. Each item's BundleState and CreateIssueResponse are changed in
     * place, so the caller's objects show the progress.
     */
    private final List<GenerationInfo> generations;
    /**
     * One FragmentMerger shared by every assembleBundle call in this task run.
     */
    private final FragmentMerger queue;
    /**
     * Reset before each generation. Set by handleIssueError on 429, 503 or code 99013, and checked
     * right after uploadBundle to stop the run with false.
     */
    private boolean uploadBlocked;

    public SendBundleTask(String appToken2, List<GenerationInfo> generations2) {
        uploadBlocked = false;
        queue = new FragmentMerger();
        appToken = appToken2;
        generations = generations2;
    }

    public void setAttachmentsProvider(ReportAttachmentsProvider attachmentsProvider2) {
        attachmentsProvider = attachmentsProvider2;
    }

    public void onPreExecute() {
        super.onPreExecute();
    }

    public void setListener(com.jalvibex.library.send.BundleSendListener listener2) {
        listener = listener2;
    }

    /**
     * Returns true unless a generation threw; the result is then the last thrown error, and later
     * generations are still tried. It returns false early when there is no session task, when the
     * session is invalid, or when uploads are blocked. Example: with three generations where only
     * the second throws, all three are attempted and the result is the second one's error.
     */
    public AsyncTaskResult<Boolean> doInBackground(Void... params) {
        Throwable th;
        com.jalvibex.library.send.BundleSendListener listener2;
        boolean z = JalvibexLogger.enabled;
        AsyncTaskResult<Boolean> result = null;
        CreateSessionResponse sessionResponse = null;
        for (GenerationInfo generationInfo : this.generations) {
            uploadBlocked = false;
            // SaveData generations are skipped with no state change or notification.
            if (generationInfo.BundleState == GenerationInfo.State.SaveData) {
            } else {
                Objects.toString(generationInfo.toJsonObject());
                boolean z3 = JalvibexLogger.enabled;
                CreateIssueRequest issueRequest = null;
                SendBundleInfo sendBundleInfo2 = null;
                try {
                    com.jalvibex.library.JalvibexCore core = com.jalvibex.library.JalvibexCore.getInstance();
                    com.jalvibex.library.resourcestore.SessionFileStore resourceStore = core.getFileStore();
                    if (generationInfo.BundleState == GenerationInfo.State.FormBundle) {
                        // readBundleInfo runs only after any pending persist on the file store has
                        // finished.
                        Future resourceStorePersistFuture = core.getFileStore().getPersistFuture();
                        if (resourceStorePersistFuture != null) {
                            resourceStorePersistFuture.get();
                        }
                        sendBundleInfo2 = resourceStore.readBundleInfo(generationInfo.Generation, generationInfo.StorageType);
                        CrashInfo crashInfo = sendBundleInfo2.CrashInfo;
                        // Only NDK crashes get the last video fragment's end time restored before
                        // bundling.
                        if (crashInfo != null && crashInfo.isNdkCrash) {
                            restoreVideoEnd(sendBundleInfo2);
                        }
                        CreateIssueRequest issueRequest2 = IssueBundler.assembleBundle(appToken, generationInfo, sendBundleInfo2, queue, attachmentsProvider);
                        // When no request can be built, the generation goes straight to Cleanup
                        // and is deleted below without any upload.
                        if (issueRequest2 == null) {
                            generationInfo.BundleState = GenerationInfo.State.Cleanup;
                        } else {
                            generationInfo.BundleState = GenerationInfo.State.CreateIssue;
                        }
                        if (listener != null) {
                            listener.onStateChanged(generationInfo);
                        }
                        issueRequest = issueRequest2;
                    }
                    // Finished states skip the network and session work but still reach the
                    // Cleanup check below.
                    if (GenerationInfo.State.isSendingFinished(generationInfo.BundleState)) {
                    } else if (core.getDeviceInfoProvider().getNetworkStatus(core.getApplication()) == NetworkStatus.NotReachable) {
                        if (listener != null) {
                            listener2 = listener;
                            listener2.onError(generationInfo, null, new com.jalvibex.library.JalvibexException("Network is unavailable").withReason(com.jalvibex.library.JalvibexException.Reason.NetworkUnavailable));
                        }
                        continue;
                    } else {
                        // The session is fetched at most once per successful run: once
                        // sessionResponse has a result, later generations reuse it.
                        if (sessionResponse == null || sessionResponse.result == null) {
                            AsyncTask initSessionTask = com.jalvibex.library.send.JalvibexApiClient.getInstance().getSessionTask();
                            if (initSessionTask == null) {
                                // With no session task to wait on, the whole run ends with false.
                                return new AsyncTaskResult<>((Boolean) false);
                            }
                            // Blocks until the session task finishes. The session is then read
                            // from the resource store, not from get()'s return value.
                            initSessionTask.get();
                            sessionResponse = core.getResourceStore().B();
                            // Without a result the generation is left as it is, and the listener
                            // gets SessionNotInitialized.
                            if (sessionResponse == null || sessionResponse.result == null) {
                                Object error = sessionResponse != null ? sessionResponse.error : null;
                                if (error == null) {
                                    error = "";
                                }
                                error.toString();
                                if (listener != null) {
                                    listener.onError(generationInfo, null, new com.jalvibex.library.JalvibexException("Failed to initialize session.").withReason(com.jalvibex.library.JalvibexException.Reason.SessionNotInitialized));
                                }
                                continue;
                            } else if (sessionResponse.result.isInvalid) {
                                if (sessionResponse.error != null && sessionResponse.error.code == 99013 && listener != null) {
                                    listener.onError(generationInfo, null, new com.jalvibex.library.JalvibexException("Server too busy. Failed to initialize session.").withReason(com.jalvibex.library.JalvibexException.Reason.ServerTooBusy));
                                }
                                return new AsyncTaskResult<>((Boolean) false);
                            }
                        }
                        // A generation resumed at a later state did not build a request in this
                        // run, so it is read back from the file store.
                        if (issueRequest == null) {
                            issueRequest = resourceStore.readIssueRequest(generationInfo.Generation, generationInfo.StorageType);
                        }
                        // The current session's access token and this task's app token overwrite
                        // whatever the request held before.
                        issueRequest.access_token = sessionResponse.result.access_token;
                        issueRequest.app_token = appToken;
                        uploadBundle(issueRequest, generationInfo);
                        if (uploadBlocked) {
                            return new AsyncTaskResult<>((Boolean) false);
                        }
                    }
                    if (generationInfo.BundleState == GenerationInfo.State.Cleanup) {
                        // The state becomes Complete, with a notification, only when deletion
                        // succeeds and a listener is set. Otherwise the generation stays in
                        // Cleanup.
                        if (resourceStore.deleteGeneration(generationInfo.Generation) && listener != null) {
                            generationInfo.BundleState = GenerationInfo.State.Complete;
                            if (listener != null) {
                                listener.onStateChanged(generationInfo);
                            }
                        }
                    }
                } catch (Throwable th2) {
                    // A throw from any step marks only this generation. reportError notifies the
                    // listener and its result replaces any earlier one, and the loop continues.
                    th = th2;
                    try {
                        result = reportError(th, generationInfo, sendBundleInfo2);
                    } catch (Exception e) {
                        JalvibexLogger.logError(TAG, "Failed to process error", e);
                        // If reporting itself fails, the original error is still kept as the
                        // result.
                        result = new AsyncTaskResult<>(th);
                    }
                }
            }
        }
        // A null result means no generation threw during this run.
        return result == null ? new AsyncTaskResult<>((Boolean) true) : result;
    }

    /**
     * Fills in a missing duration for the newest video fragment from the event store's latest
     * timestamp for it. Nothing changes when there are no keys, the item is null, a duration is
     * already set, or the end precedes the start. Example: a start of 1000 with a restored end of
     * 900 logs a warning and leaves the item unchanged.
     */
    private static void restoreVideoEnd(SendBundleInfo bundleInfo) throws IOException {
        ArrayList<String> videoKeys = bundleInfo.VideoInfo.getKeys();
        if (videoKeys.size() != 0) {
            String videoLastPathPart = latestFragment(videoKeys);
            VideoInfoItem videoInfoItem = bundleInfo.VideoInfo.get(videoLastPathPart);
            if (videoInfoItem == null) {
                JalvibexLogger.logWarning(TAG, "Failed to restore duration because of null VideoInfoItem for fragment with path: " + videoLastPathPart);
            } else if (videoInfoItem.DurationMs != null) {
                JalvibexLogger.logInfo(TAG, "Last fragment duration is already set for crash, no need to restore it");
            } else {
                long endTimestamp = com.jalvibex.library.JalvibexCore.getInstance().getEventStore().readLatestTimestamp(Collections.singletonList(videoLastPathPart));
                if (endTimestamp < videoInfoItem.TimestampMs) {
                    JalvibexLogger.logWarning(TAG, StringUtils.formatWithDefaultLocale("Restored end timestamp {0} that is smaller than start timestamp {1}", Long.valueOf(endTimestamp), Long.valueOf(videoInfoItem.TimestampMs)));
                    return;
                }
                videoInfoItem.setEndTimestamp(endTimestamp);
            }
        }
    }

    /**
     * Returns the entry with the largest SessionFileStore.fragmentTimestamp value, keeping the earliest on ties. The list must
     * not be empty.
     */
    private static String latestFragment(List<String> videoParts) {
        String lastAdded = videoParts.get(0);
        for (int i = 1; i < videoParts.size(); i++) {
            if (com.jalvibex.library.resourcestore.SessionFileStore.fragmentTimestamp(videoParts.get(i)) > com.jalvibex.library.resourcestore.SessionFileStore.fragmentTimestamp(lastAdded)) {
                lastAdded = videoParts.get(i);
            }
        }
        return lastAdded;
    }

    /**
     * sendBundleInfo is null when the failure came before the bundle info was read, or for a
     * generation that was not in FormBundle.
     */
    private AsyncTaskResult<Boolean> reportError(Throwable error, GenerationInfo generationInfo, SendBundleInfo sendBundleInfo) {
        if (listener != null) {
            listener.onError(generationInfo, sendBundleInfo, error);
        }
        return new AsyncTaskResult<>(error);
    }

    /**
     * Works in two phases in order: a generation in CreateIssue that gets an endpoint falls
     * straight through to the upload in the same call.
     */
    private void uploadBundle(CreateIssueRequest createRequest, GenerationInfo generationInfo) throws IOException, com.jalvibex.library.JalvibexException {
        GenerationInfo generationInfo2 = generationInfo;
        com.jalvibex.library.send.BundleSendListener listener2 = listener;
        // The zip file is resolved up front because its length is sent with the create-issue
        // request.
        File bundleFile = new File(com.jalvibex.library.JalvibexCore.getInstance().getFileStore().getZipPath(generationInfo2.Generation, generationInfo2.StorageType));
        if (generationInfo2.BundleState == GenerationInfo.State.CreateIssue) {
            String str = TAG;
            boolean z = JalvibexLogger.enabled;
            LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.BeforeReportUploaded);
            Response<CreateIssueResponse> response = IssueBundler.createIssue(createRequest, bundleFile.length());
            // Failure covers a non-2xx status, ok false, or any error object. handleIssueError
            // then moves the state to Cleanup, leaves it unchanged, or throws.
            if (!response.isSuccessful() || !response.body().ok || response.body().error != null) {
                handleIssueError(generationInfo2, createRequest, response);
                return;
            }
            generationInfo2.CreateIssueResponse = (CreateIssueResponse) response.body();
            // An empty endpoint leaves the state at CreateIssue and only logs a warning; the
            // listener is not called.
            if (StringUtils.isNullOrEmpty(generationInfo2.CreateIssueResponse.result.endpoint)) {
                JalvibexLogger.logWarning(TAG, "Endpoint is null or empty in response " + generationInfo2.CreateIssueResponse);
                return;
            }
            JalvibexLogger.logInfo(TAG, "Endpoint for generation " + generationInfo2.Generation + " is " + generationInfo2.CreateIssueResponse.result.endpoint);
            generationInfo2.BundleState = GenerationInfo.State.UploadBundle;
            if (listener2 != null) {
                listener2.onStateChanged(generationInfo2);
            }
        }
        // Also entered directly for a generation already in UploadBundle, which reuses its stored
        // CreateIssueResponse endpoint.
        if (generationInfo2.BundleState == GenerationInfo.State.UploadBundle) {
            boolean z2 = JalvibexLogger.enabled;
            LoadStatus loadStatus;
            IOException iOException;
            try {
                // An IOException is treated like a non-success response, except that only the
                // exception is kept for reporting.
                if (IssueBundler.uploadBundle2(bundleFile, generationInfo2.CreateIssueResponse.result.endpoint, createRequest.bundle_md5).isSuccessful()) {
                    loadStatus = LoadStatus.Completed;
                } else {
                    loadStatus = LoadStatus.Failed;
                }
                iOException = null;
            } catch (IOException e) {
                loadStatus = LoadStatus.Failed;
                iOException = e;
            }
            if (loadStatus == LoadStatus.Failed) {
                // Without NotifyServerOnBundleUploadError, a failed upload stays in UploadBundle
                // and is reported to the listener. With it, the failure is only logged and the
                // flow carries on to Cleanup as if it had succeeded.
                if (!generationInfo2.NotifyServerOnBundleUploadError) {
                    if (listener2 != null) {
                        listener2.onError(generationInfo2, null, iOException);
                        return;
                    }
                    return;
                }
                JalvibexLogger.logError(TAG, "Loading to Amazon failed", iOException);
            }
            JalvibexLogger.logInfo(TAG, StringUtils.formatWithDefaultLocale("Loaded bundleFile ( {0} B) for generation {1} to {2}", Long.valueOf(bundleFile.length()), generationInfo2.Generation, generationInfo2.CreateIssueResponse.result.endpoint));
            // Every run that gets here deletes the bundle zips for the storage type, after success
            // or after a failure that continues.
            com.jalvibex.library.JalvibexCore.getInstance().getFileStore().deleteBundleZips(generationInfo2.StorageType);
            generationInfo2.BundleState = GenerationInfo.State.Cleanup;
            if (listener2 != null) {
                listener2.onStateChanged(generationInfo2);
            }
            // The AfterReportUploaded event is sent only for a real success, though Cleanup is set
            // either way.
            if (loadStatus == LoadStatus.Completed) {
                LifecycleDispatcher.INSTANCE.dispatchEvent(LifecycleEventTypes.AfterReportUploaded);
            }
        }
    }

    /**
     * Either finishes quietly or throws a JalvibexException that doInBackground records as this
     * generation's error. In every non-throwing path the listener is told through onStateChanged
     * or onError.
     */
    private void handleIssueError(GenerationInfo generationInfo, CreateIssueRequest createRequest, Response<CreateIssueResponse> response) throws com.jalvibex.library.JalvibexException {
        boolean cleanup;
        Error e;
        GenerationInfo generationInfo2 = generationInfo;
        CreateIssueRequest createIssueRequest = createRequest;
        com.jalvibex.library.send.BundleSendListener listener2 = listener;
        cleanup = true;
        Error e2 = null;
        // 429 and 503 block the rest of the run and leave the state unchanged, so the generation
        // is neither deleted nor advanced.
        if (response.code() == 429 || response.code() == 503) {
            uploadBlocked = true;
            if (listener2 != null) {
                listener2.onError(generationInfo2, null, new com.jalvibex.library.JalvibexException("Server too busy. Failed to upload issue.").withReason(com.jalvibex.library.JalvibexException.Reason.ServerTooBusy));
                return;
            }
            return;
        }
        // With no body, e stays null and the method throws below with the status's error body
        // text.
        if (response.body() != null) {
            e = response.body().error;
        } else {
            e = e2;
        }
        if (e != null) {
            int errorCode = e.code;
            // Code 12003 only logs and then falls through to cleanup.
            if (errorCode != 12003) {
                if (errorCode == 12004) {
                    JalvibexLogger.logInfo(TAG, "Server asked not upload and drop the crash");
                    CrashHandler crashHandler = com.jalvibex.library.JalvibexCore.getInstance().getCrashHandler();
                    ArrayList<String> signatures = createIssueRequest.signatures;
                    if (!PopupAndListHelpers.isNullOrEmpty(signatures)) {
                        // Remember the dropped crash signatures in the stored blacklist
                        synchronized (crashHandler.lock) {
                            // The blacklist is filled in under the lock from memory first, then
                            // from h(), then as a new empty one. The whole list is written back
                            // through a() after the signatures are added.
                            if (crashHandler.blacklist == null && (crashHandler.blacklist = com.jalvibex.library.JalvibexCore.getInstance().getResourceStore().h()) == null) {
                                crashHandler.blacklist = new SignatureBlacklist();
                            }
                            crashHandler.blacklist.signatures.addAll(signatures);
                            com.jalvibex.library.JalvibexCore.getInstance().getResourceStore().a(crashHandler.blacklist);
                        }
                    }
                } else if (errorCode == 14002) {
                    // Passes null to a(CreateSessionResponse). cleanup false keeps the generation
                    // at CreateIssue.
                    com.jalvibex.library.JalvibexCore.getInstance().getResourceStore().a((CreateSessionResponse) null);
                    if (listener2 != null) {
                        listener2.onError(generationInfo2, null, new com.jalvibex.library.JalvibexException("Session not found.").withReason(com.jalvibex.library.JalvibexException.Reason.SessionNotInitialized));
                    }
                    cleanup = false;
                } else if (errorCode == 99013) {
                    uploadBlocked = true;
                    if (listener2 != null) {
                        listener2.onError(generationInfo2, null, new com.jalvibex.library.JalvibexException("Server too busy. Failed to upload issue.").withReason(com.jalvibex.library.JalvibexException.Reason.ServerTooBusy));
                    }
                    // Sets uploadBlocked like 429 and 503, but keeps the generation without
                    // cleanup.
                    cleanup = false;
                } else if (errorCode == 99098) {
                    CreateSessionTask.killOnUnsupportedVersion();
                } else if (errorCode != 99099) {
                    // Unlisted codes throw with the error and error body in the message, and skip
                    // cleanup.
                    throw new com.jalvibex.library.JalvibexException(buildErrorMessage(response, e));
                } else {
                    boolean z = JalvibexLogger.enabled;
                    com.jalvibex.library.JalvibexCore.getInstance().a();
                }
            } else {
                JalvibexLogger.logInfo(TAG, "Server asked not upload and drop the issue");
            }
            // Cleanup keeps the server's response on the generation and moves it to Cleanup, so
            // doInBackground deletes it.
            if (cleanup) {
                generationInfo2.CreateIssueResponse = (CreateIssueResponse) response.body();
                generationInfo2.BundleState = GenerationInfo.State.Cleanup;
                if (listener2 != null) {
                    listener2.onStateChanged(generationInfo2);
                    return;
                }
                return;
            }
            return;
        }
        throw new com.jalvibex.library.JalvibexException(buildErrorMessage(response, e));
    }

    /**
     * Joins the error's text and the raw error body. Example: a null error and no error body give
     * "PrepareAndSendBundleTask failed with error: []".
     */
    private String buildErrorMessage(Response<?> response, Error error) {
        StringBuilder errorText = new StringBuilder();
        if (error != null) {
            errorText.append(error);
            errorText.append(StringUtils.getLineSeparator());
        }
        try {
            if (response.errorBody() != null) {
                errorText.append("error body: ");
                errorText.append(response.errorBody().string());
            }
        } catch (IOException e) {
            // the error body is optional in the message
        }
        return "PrepareAndSendBundleTask failed with error: [" + errorText.toString() + "]";
    }
}
