/*
 * Records each OkHttp 2 call as events that share one random UUID. A Before event with url and
 * method is posted before the call proceeds, then one closing event copies that url and method. An
 * IOException is posted as Errors with its text and then rethrown, so the caller sees the same
 * failure.
 */
package network;

import com.jalvibex.library.network.data.NetworkEventType;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.UUID;

/**
 * Records the calls of an OkHttp 2 client: a Before event, then Complete for 1xx and 2xx answers
 * or Errors for the others and for failures.
 */
public final class LegacyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String id = UUID.randomUUID().toString();
        NetworkEvent before = new NetworkEvent(id, NetworkEventType.Before.toString());
        before.url = request.urlString();
        before.method = request.method();
        NetworkEventReporter.getInstance().postEvent(before);
        try {
            Response response = chain.proceed(request);
            // Status 100–299 counts as success: 204 gives Complete, while 304 gives Errors with
            // the response message as its error.
            boolean ok = response.code() >= 100 && response.code() < 300;
            NetworkEvent end = new NetworkEvent(id, (ok ? NetworkEventType.Complete : NetworkEventType.Errors).toString());
            end.url = before.url;
            end.method = before.method;
            end.status = response.code();
            if (!ok) {
                end.error = response.message();
            }
            NetworkEventReporter.getInstance().postEvent(end);
            return response;
        } catch (IOException e) {
            NetworkEvent error = new NetworkEvent(id, NetworkEventType.Errors.toString());
            error.url = before.url;
            error.method = before.method;
            error.error = String.valueOf(e);
            NetworkEventReporter.getInstance().postEvent(error);
            throw e;
        }
    }
}
