/*
 * Wraps each OkHttp 3 call under a random UUID. When a config exists and network monitoring is on,
 * it posts the Before event through NetworkEventUtils. It then proceeds and hands either the
 * response, or a null response plus the exception, to NetworkEventReporter.postOkHttpCompleteEvent
 * under the same id.
 */
package network;

import app.logging.JalvibexLogger;

import com.jalvibex.library.JalvibexCore;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String requestId = UUID.randomUUID().toString();
        if (JalvibexCore.getInstance().getConfig() != null) {
            try {
                if (JalvibexCore.getInstance().getConfig().isNetworkMonitoringEnabled()) {
                    NetworkEventUtils.postBeforeEvent(chain, requestId);
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError("i", "postBeforeEvent() method failed", e);
            }
        }

        Response response = null;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            NetworkEventReporter.getInstance().postOkHttpCompleteEvent(chain, null, requestId, e);
            // Rethrown after the event is handed over, so the caller sees the original failure.
            throw e;
        }

        NetworkEventReporter.getInstance().postOkHttpCompleteEvent(chain, response, requestId, null);

        return response;
    }
}
