/*
 * Attaches network-logging interceptors to several HTTP clients: legacy OkHttp clients, OkHttp3
 * builders, Ktor clients and, through reflection, the OkHttp3 client inside a Picasso downloader.
 * The OkHttp helpers scan the existing interceptor list first, so calling them again adds no
 * second copy. The Picasso path reuses the OkHttp3 helper on a rebuilt client.
 */
package app.logging;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttp3Downloader;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpSendPipeline;
import io.ktor.client.statement.HttpResponsePipeline;
import io.ktor.util.pipeline.PipelineContext;

import java.util.List;

import network.KtorNetworkEvents;
import network.LegacyInterceptor;
import network.NetworkInterceptor;

public final class HttpInterceptors {

    public static void addOkHttpInterceptor(OkHttpClient client) {
        boolean found = false;

        List<Interceptor> interceptors = client.interceptors();
        for (int i = 0; !found && i < interceptors.size(); ++i) {
            found = interceptors.get(i) instanceof LegacyInterceptor;
        }

        if (!found) {
            client.interceptors().add(new LegacyInterceptor());
        }
    }

    public static void installKtorInterceptors(HttpClient client) {

        // Requests are recorded in the send pipeline's Monitoring phase and responses in the
        // response pipeline's After phase.
        client.getSendPipeline().intercept(
                HttpSendPipeline.Phases.getMonitoring(),

                new HttpSendInterceptor()

        );

        client.getResponsePipeline().intercept(
                HttpResponsePipeline.Phases.getAfter(),
                new HttpResponseInterceptor()

        );
    }

    public static void applyRequestSettings(PipelineContext context) {
        // Throws ClassCastException if the pipeline context is not an HttpRequestBuilder.
        KtorNetworkEvents.recordRequest((HttpRequestBuilder) context.getContext());

    }

    public static void addOkHttp3Interceptor(okhttp3.OkHttpClient.Builder builder) {
        boolean found = false;

        List<okhttp3.Interceptor> interceptors = builder.interceptors();
        for (int i = 0; !found && i < interceptors.size(); ++i) {
            found = interceptors.get(i) instanceof NetworkInterceptor;
        }

        if (!found) {
            builder.addInterceptor(new NetworkInterceptor());
        }
    }

    public static boolean attachLoggingToPicasso(OkHttp3Downloader downloader) {
        try {
            // The private client field is read and then overwritten through reflection; newBuilder
            // copies the client's settings, so the replacement differs by the added interceptor.
            java.lang.reflect.Field clientField = OkHttp3Downloader.class.getDeclaredField("client");
            clientField.setAccessible(true);
            Object clientObj = clientField.get(downloader);
            if (clientObj instanceof okhttp3.OkHttpClient) {

                okhttp3.OkHttpClient.Builder builder = ((okhttp3.OkHttpClient) clientObj).newBuilder();

                HttpInterceptors.addOkHttp3Interceptor(builder);

                clientField.set(downloader, builder.build());
                return true;

            }
        } catch (Exception e) {
            JalvibexLogger.logError("i", "Failed to add network logging to Picasso downloader", e);
        }

        // Reached when the field holds no OkHttp3 client or when any reflection step threw; the
        // thrown case is also logged.
        return false;
    }
}
