package network;

import app.logging.InternalLogger;

import com.jalvibex.library.SdkCore;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // One id ties the Before event and the completion report of this call together.
        String requestId = UUID.randomUUID().toString();
        if (SdkCore.getInstance().getOptions() != null) {
            // Monitoring failures, including OutOfMemoryError, are logged and never reach the
            // app's call.
            try {
                if (SdkCore.getInstance().getOptions().isNetworkMonitoringEnabled()) {
                    NetworkEventUtils.postBeforeEvent(chain, requestId);
                }
            } catch (Exception | OutOfMemoryError e) {
                InternalLogger.logError("i", "postBeforeEvent() method failed", e);
            }
        }

        Response response = null;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            NetworkEventReporter.getInstance().reportOkHttpComplete(chain, null, requestId, e);
            // The original exception is rethrown after reporting, so the call fails just as it
            // would without this interceptor.
            throw e;
        }

        NetworkEventReporter.getInstance().reportOkHttpComplete(chain, response, requestId, null);

        return response;
    }
}
