/*
 * Ktor response-pipeline interceptor that records each response through KtorNetworkEvents from the
 * pipeline context and returns null. The subject is cast to HttpResponseContainer, so any other
 * subject type throws ClassCastException.
 */
package app.logging;

import kotlin.jvm.functions.Function3;
import io.ktor.client.statement.HttpResponseContainer;
import io.ktor.util.pipeline.PipelineContext;
import network.KtorNetworkEvents;

public final class HttpResponseInterceptor implements Function3<Object, Object, Object, Object> {
    @Override
    public Object invoke(
            Object pipeline,
            Object response,
            Object continuation) {
        PipelineContext context = (PipelineContext) pipeline;
        HttpResponseContainer responseContainer = (HttpResponseContainer) response;

        KtorNetworkEvents.recordResponse(context);
        return null;
    }
}
