/*
 * Runs a background session request for an app token and records the outcome in the JalvibexCore
 * resource store. doInBackground reads the stored CreateSessionResponse through B() and calls
 * SessionApi.createSession2 only when that response has no access token or forceCreate is set. A
 * fully successful body is written back through a(CreateSessionResponse). A failed response is
 * turned by buildResult into a JalvibexException whose reason, and whatever response it stores,
 * depend on the HTTP status and the server error code. killOnUnsupportedVersion is also called by
 * SendBundleTask.handleIssueError.
 */
package app.jalvibex.upload;

import android.os.AsyncTask;

import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.Error;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.StringUtils;

import app.logging.JalvibexLogger;

import retrofit2.Response;

public class CreateSessionTask extends AsyncTask<Void, Integer, AsyncTaskResult<Boolean>> {
    private static final String TAG = CreateSessionTask.class.getSimpleName();
    /**
     * Sent as app_token in every create-session request and used in log text.
     */
    private final String appToken;
    /**
     * When true, a request is made even if a stored access token exists.
     */
    private final boolean forceCreate;

    public CreateSessionTask(String appToken2, boolean forceCreateSession) {
        appToken = appToken2;
        forceCreate = forceCreateSession;
    }

    /**
     * Yields true when no request was needed or the request fully succeeded, otherwise the error.
     * Exceptions and OutOfMemoryError are caught and returned as the result's error instead of
     * being thrown.
     */
    public AsyncTaskResult<Boolean> doInBackground(Void... params) {
        String accessToken;
        try {
            com.jalvibex.library.JalvibexCore jalvibex2 = com.jalvibex.library.JalvibexCore.getInstance();
            CreateSessionResponse sessionCache = jalvibex2.getResourceStore().B();
            // A missing stored response or result is treated like a missing token, so the check
            // below always sends a request.
            if (sessionCache == null || sessionCache.result == null) {
                accessToken = "";
            } else {
                accessToken = sessionCache.result.access_token;
            }
            // Example: a stored token with forceCreate false skips the network entirely and
            // returns true below.
            if (StringUtils.isNullOrEmpty(accessToken) || forceCreate) {
                Response<CreateSessionResponse> response = SessionApi.createSession2(appToken, accessToken);
                // The checks short-circuit, so the body is read only for a successful status. Any
                // error object counts as failure even when ok is true.
                if (!response.isSuccessful() || !response.body().ok || response.body().error != null) {
                    return new AsyncTaskResult<>(buildResult(response));
                }
                // The new body is stored only after all three checks pass.
                jalvibex2.getResourceStore().a((CreateSessionResponse) response.body());
                return new AsyncTaskResult<>((Boolean) true);
            }
            return new AsyncTaskResult<>((Boolean) true);
        } catch (Exception | OutOfMemoryError e) {
            return new AsyncTaskResult<>(e);
        }
    }

    public void onPostExecute(AsyncTaskResult<Boolean> taskResult) {
        super.onPostExecute(taskResult);
        // Every error is logged except those whose reason is NetworkUnavailable.
        if (taskResult.hasError() && com.jalvibex.library.JalvibexException.Reason.of(taskResult.getError()) != com.jalvibex.library.JalvibexException.Reason.NetworkUnavailable) {
            JalvibexLogger.logError(TAG, "CreateSessionTask failed", taskResult.getError());
        }
    }

    /**
     * Builds the exception and, for some statuses and codes, stores a CreateSessionResponse
     * reflecting the failure.
     */
    private com.jalvibex.library.JalvibexException buildResult(Response<CreateSessionResponse> response) {
        com.jalvibex.library.JalvibexCore core = com.jalvibex.library.JalvibexCore.getInstance();
        String text = "HTTP";
        // Example: status 500 with no body error gives "HTTP500", with no space. A body error
        // replaces this with the error's own text.
        String errorText = text + response.code();
        if (response.body() != null && response.body().error != null) {
            errorText = response.body().error.toString();
        }
        com.jalvibex.library.JalvibexException exception = new com.jalvibex.library.JalvibexException("CreateSessionTask failed with error: " + errorText);
        // For 429 and 503 the body is not inspected. A made-up Error with code 99013 is stored,
        // which SendBundleTask checks on the stored error to report ServerTooBusy.
        if (response.code() == 429 || response.code() == 503) {
            Error error2 = new Error();
            StringBuilder sb = new StringBuilder();
            // sb takes "HTTP" here, before text is overwritten below, giving for example "HTTP 429
            // Too Many Requests".
            sb.append(text);
            sb.append(" ");
            if (response.code() == 429) {
                text = "429 Too Many Requests";
            } else {
                text = "503 Service Unavailable";
            }
            error2.message = sb.append(text).toString();
            error2.code = 99013;
            core.getResourceStore().a(new CreateSessionResponse().withError(error2));
            exception.withReason(com.jalvibex.library.JalvibexException.Reason.ServerTooBusy);
        } else if (response.body() != null && response.body().error != null) {
            String str = TAG;
            int errorCode = response.body().error.code;
            // Code 11004 is handled in the else branch. Codes not listed here change nothing and
            // leave the exception without a reason.
            if (errorCode != 11004) {
                if (errorCode == 14019) {
                    JalvibexLogger.logInfo(str, "Invalid app token, kill SDK.");
                    core.a();
                } else if (errorCode == 99013) {
                    boolean z = JalvibexLogger.enabled;
                } else if (errorCode == 99098) {
                    killOnUnsupportedVersion();
                } else if (errorCode == 99099) {
                    boolean z2 = JalvibexLogger.enabled;
                    core.a();
                }
            } else {
                JalvibexLogger.logInfo(str, "Got APPLICATION_TYPE_MISMATCH_CODE for the app token " + appToken);
                StringUtils.formatWithDefaultLocale("It seems that application token {0} belongs to an application of another type (iOS or Web)", appToken);
                core.a();
            }
            // A server-sent 99013 gets the same ServerTooBusy reason as 429 or 503, but stores the
            // server's own error.
            if (errorCode == 99013) {
                exception.withReason(com.jalvibex.library.JalvibexException.Reason.ServerTooBusy);
                core.getResourceStore().a(new CreateSessionResponse().withError(response.body().error));
            }
            // These three codes get the InvalidAppToken reason and store a response built with
            // withIsInvalid(true).
            if (errorCode == 14019 || errorCode == 99098 || errorCode == 11004) {
                exception.withReason(com.jalvibex.library.JalvibexException.Reason.InvalidAppToken);
                core.getResourceStore().a(new CreateSessionResponse().withIsInvalid(true));
            }
        }
        return exception;
    }

    /**
     * Reads the version through v() for the log line and passes 99098 to the resource store's e().
     */
    public static void killOnUnsupportedVersion() {
        com.jalvibex.library.JalvibexCore jalvibex2 = com.jalvibex.library.JalvibexCore.getInstance();
        String version = jalvibex2.getResourceStore().v();
        JalvibexLogger.logInfo(TAG, "Got UNSUPPORTED_SDK_TOKEN_CODE for the version " + version);
        StringUtils.formatWithDefaultLocale("Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.", version);
        jalvibex2.getResourceStore().e(99098);
    }
}
