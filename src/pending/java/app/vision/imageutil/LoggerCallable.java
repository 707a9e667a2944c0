/*
 * Shared singleton Callable whose call only reads MobileVisionBase.LOGGER and returns null, so
 * running it yields a null result.
 */
package app.vision.imageutil;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class LoggerCallable implements Callable {
    public static final LoggerCallable INSTANCE = new LoggerCallable();

    @Override
    public final Object call() {
        GmsLogger gmsLogger = MobileVisionBase.LOGGER;
        return null;
    }
}
