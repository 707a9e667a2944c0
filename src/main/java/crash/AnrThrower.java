/*
 * Throws an AnrError carrying the main thread's current stack trace on whichever thread runs it.
 */
package crash;

import android.os.Looper;

import com.jalvibex.library.crashes.AnrError;

public final class AnrThrower implements Runnable {
    public AnrThrower() {
    }

    @Override
    public final void run() {
        throw new AnrError(Looper.getMainLooper().getThread().getStackTrace());
    }
}
