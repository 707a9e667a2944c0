/*
 * Installs a process-wide uncaught-exception handler that turns each crash into a CrashInfo,
 * filters it and hands it to the registered listener, then chains to the handler that was
 * installed before it. Filtering drops crashes whose exception names mark proxied or JavaScript
 * errors. It also drops crashes whose signatures all appear in a blacklist, which is loaded once,
 * lazily, under lock. The crashing flag is true only while a crash is being processed.
 */
package crash;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.util.StringUtils;

import app.logging.JalvibexLogger;

public final class CrashHandler {
    public volatile boolean crashing = false;
    public volatile CrashExceptionHandler handler;
    public volatile CrashListener listener;
    public SignatureBlacklist blacklist;
    public final Object lock = new Object();

    public interface CrashListener {
        void onCrash(CrashInfo crash);
    }

    public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

        public Thread.UncaughtExceptionHandler defaultHandler;

        public CrashExceptionHandler() {
            // Captured before the constructor replaces it, so uncaught exceptions still reach the
            // earlier handler afterwards.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        /**
         * The crashing parameter only decides whether the exception is passed on to the earlier
         * handler; uncaughtException passes true, so a direct call with false reports without
         * forwarding.
         */
        public final void handleCrash(Thread thread, Throwable th, boolean crashing) {
            CrashHandler.this.crashing = true;
            if (listener != null) {
                try {
                    CrashInfo crash = new CrashInfo(thread, th, false, null);
                    if (StringUtils.isNullOrEmpty(crash.exception.name)) {
                        synchronized (lock) {
                            // When the store returns null an empty blacklist is kept instead, so
                            // the store is not asked again on later crashes.
                            if (blacklist == null && (blacklist = JalvibexCore.getInstance().getResourceStore().h()) == null) {
                                blacklist = new SignatureBlacklist();
                            }
                        }
                        // containsAll is true for an empty collection, so a crash without
                        // signatures is treated as blacklisted and skipped.
                        if (blacklist.signatures.containsAll(crash.signatures)) {
                            JalvibexLogger.logInfo("c", "Got crash from black list");
                        } else {
                            // The timestamp is set only on crashes that actually reach the
                            // listener.
                            crash.timestamp = System.currentTimeMillis();
                            listener.onCrash(crash);
                        }
                    } else if (crash.exception.name.contains("JavaProxyThrowable")) {
                        JalvibexLogger.logInfo("c", "Got JavaProxyThrowable. Ignoring.");
                    } else if (crash.exception.name.contains("react.common.JavascriptException")) {
                        JalvibexLogger.logInfo("c", "Got JavascriptException. Ignoring.");
                    } else {
                        synchronized (lock) {
                            if (blacklist == null && (blacklist = JalvibexCore.getInstance().getResourceStore().h()) == null) {
                                blacklist = new SignatureBlacklist();
                            }
                        }
                        if (blacklist.signatures.containsAll(crash.signatures)) {
                            JalvibexLogger.logInfo("c", "Got crash from black list");
                        } else {
                            crash.timestamp = System.currentTimeMillis();
                            listener.onCrash(crash);
                        }
                    }
                } catch (Exception e2) {
                    // Failures while handling, including running out of memory, are logged and
                    // swallowed so the earlier handler is still called afterwards.
                    JalvibexLogger.logError("c", "Failed to handle crash", e2);
                } catch (OutOfMemoryError e3) {
                    JalvibexLogger.logError("c", "Failed to handle crash", e3);
                }
            }
            CrashHandler.this.crashing = false;
            if (crashing && defaultHandler != null) {
                defaultHandler.uncaughtException(thread, th);
            }
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable th) {
            handleCrash(thread, th, true);
        }
    }

    public CrashHandler() {
        // This check stops a second CrashHandler from wrapping the first; in that case its handler
        // field stays null.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashExceptionHandler)) {
            handler = new CrashExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
