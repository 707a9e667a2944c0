package app.logging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;


public final class CoroutineBridge {
    /**
     * Runs the function as a coroutine and blocks the calling thread until it completes. It
     * returns the result or rethrows the failure unwrapped (kotlinx.coroutines runBlocking).
     */
    public static Object blockingAwait(java.util.function.Function<Continuation, Object> function) throws InterruptedException {
        Function2<CoroutineScope, Continuation<? super Object>, Object> block =
                (scope, continuation) -> function.apply(continuation);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
