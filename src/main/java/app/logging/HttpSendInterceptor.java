/*
 * Ktor send-pipeline interceptor that hands the pipeline context to
 * HttpInterceptors.applyRequestSettings, which records the request, then returns null.
 */
package app.logging;

import kotlin.jvm.functions.Function3;
import io.ktor.util.pipeline.PipelineContext;

public final class HttpSendInterceptor implements Function3<Object, Object, Object, Object> {


    @Override
    public Object invoke(Object pipeline, Object subject, Object continuation) {
        PipelineContext pipelineContext = (PipelineContext) pipeline;
        HttpInterceptors.applyRequestSettings(pipelineContext);
        return null;
    }
}
