package app.logging;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import com.bravevex.Billpayments.ElectricityBills.view.CustomerParamsFunction;
import kotlinx.coroutines.BlockingCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.ThreadLocalEventLoop;
import util.ViewFinder;

public final class CoroutineBridge {
    /**
     * Runs the function as a coroutine and blocks the calling thread until it completes. It
     * returns the result or rethrows the failure unwrapped.
     */
    public static Object blockingAwait(CustomerParamsFunction function) throws InterruptedException {
        CoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        FunctionInvoker servletResponseFunction = new FunctionInvoker(function);

        Thread currentThread = Thread.currentThread();
        ContinuationInterceptor interceptor = coroutineContext.get(ContinuationInterceptor.Key.a);
        EventLoop eventLoop;
        CoroutineContext newContext;
        // Without an interceptor, this thread's event loop is put into the context. Its tasks can
        // then run on this thread while the loop below waits.
        if (interceptor == null) {
            eventLoop = ThreadLocalEventLoop.a();
            newContext = CoroutineContextKt.a(coroutineContext, coroutineContext.plus(eventLoop), true);
            // The default dispatcher is added only when the combined context still lacks an
            // interceptor.
            if (newContext != Dispatchers.a && newContext.get(ContinuationInterceptor.Key.a) == null) {
                newContext = newContext.plus(Dispatchers.a);
            }
        } else {
            if (interceptor instanceof EventLoop) {
                eventLoop = (EventLoop) interceptor;
            }
            eventLoop = ThreadLocalEventLoop.a.get();
            newContext = CoroutineContextKt.a(coroutineContext, coroutineContext, true);
            if (newContext != Dispatchers.a && newContext.get(ContinuationInterceptor.Key.a) == null) {
                newContext = newContext.plus(Dispatchers.a);
            }
        }
        BlockingCoroutine coroutine = new BlockingCoroutine(newContext, currentThread, eventLoop);
        CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
        // Started before the wait loop, so anything it queues on the event loop is drained below.
        coroutineStart.invoke(servletResponseFunction, coroutine, coroutine);
        Object obj2;
        try {
            eventLoop = coroutine.d;
            if (eventLoop != null) {
                // This call is paired with the one in the finally block, which runs even when
                // waiting is interrupted or throws.
                eventLoop.Q(false);
            }
            try {
                while (true) {
                    // Thread.interrupted clears the flag. The coroutine is handed the exception
                    // before it is thrown to the caller.
                    if (Thread.interrupted()) {
                        InterruptedException interruptedException = new InterruptedException();
                        coroutine.B(interruptedException);
                        throw interruptedException;
                    }
                    eventLoop = coroutine.d;
                    // With no event loop, the park has no practical timeout and lasts until the
                    // thread is unparked.
                    long l = (eventLoop != null) ? eventLoop.S() : Long.MAX_VALUE;
                    obj2 = coroutine.T();
                    if (!(obj2 instanceof Incomplete))
                        break;
                    // Early or spurious returns are harmless, since each pass re-checks
                    // interruption and state.
                    LockSupport.parkNanos(coroutine, l);
                }
            } finally {
                eventLoop = coroutine.d;
                if (eventLoop != null)
                    eventLoop.O(false);
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
        // A failed coroutine ends as CompletedExceptionally. Its throwable is rethrown as is, so
        // checked exceptions are not wrapped.
        obj2 = ViewFinder.unboxState(coroutine.T());
        CompletedExceptionally failure;
        if (obj2 instanceof CompletedExceptionally) {
            failure = (CompletedExceptionally) obj2;
        } else {
            failure = null;
        }
        if (failure != null) {
            throw sneakyThrow(failure.a);
        }
        return obj2;
    }

    // Rethrows the given throwable as is, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The return type only lets a call site be written as throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
