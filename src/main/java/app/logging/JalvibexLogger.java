/*
 * Builds internal log events at error, info or warning level and adds them to the core event
 * store. Each message is the component followed by the text. Each event is tagged with the current
 * video's bundle id, or "unknown" when there is no video info. Only the error path guards against
 * failures, and it returns the event it stored.
 */
package app.logging;

import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;
import com.jalvibex.library.serverapi.data.event.LogEvent;
import com.jalvibex.library.util.StringUtils;

import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;

public final class JalvibexLogger {
  public static boolean enabled;

  static {
    new ConcurrentHashMap<>();
  }

  /**
   * Returns the stored event, or null when the throwable is an UnknownHostException or when
   * building or storing the event failed, so callers must handle null.
   */
  public static InternalLogEvent logError(final String component, final String message, final Throwable throwable) {
    try {
      if (throwable instanceof UnknownHostException) {
        return null;
      }

      final String errorMessage;
      if (throwable == null) {
        errorMessage = StringUtils.formatWithDefaultLocale("{0}: {1}", component, message);
      } else {
        // For component "c" and message "read failed" the result starts "c: read failed.
        // Throwable: " followed by the CrashInfo text.
        errorMessage = StringUtils.formatWithDefaultLocale(
                "{0}: {1}. Throwable: {2}",
                component,
                message,
                CrashInfo.getForInternalLog(throwable, null));
      }

      String bundleID = "unknown";
      final CompositeVideoInfo videoInfo = com.jalvibex.library.JalvibexCore.getInstance().getVideoInfo();
      if (videoInfo != null) {
        bundleID = videoInfo.getBundleId();
      }

      final LogEvent internalLogEvent = new InternalLogEvent().withBundleId(bundleID).withSource(LogEvent.LogSource.Internal).withLevel(JalvibexLogLevel.Error.getIntValue()).withMessage(errorMessage);

      com.jalvibex.library.JalvibexCore.getInstance().getEventStore().addInternalLog((InternalLogEvent) internalLogEvent);

      return (InternalLogEvent) internalLogEvent;
    } catch (Exception ignored) {
    } catch (OutOfMemoryError ignored) {
    }

    return null;
  }

  /**
   * Unlike logError, this and logWarning have no try block, so a failure in the core, the
   * formatting or the event store propagates to the caller.
   */
  public static void logInfo(final String component, final String message) {
    String bundleID = "unknown";
    final CompositeVideoInfo videoInfo = com.jalvibex.library.JalvibexCore.getInstance().getVideoInfo();
    if (videoInfo != null) {
      bundleID = videoInfo.getBundleId();
    }

    final LogEvent internalLogEvent = new InternalLogEvent().withBundleId(bundleID).withSource(LogEvent.LogSource.Internal).withLevel(JalvibexLogLevel.Info.getIntValue()).withMessage(StringUtils.formatWithDefaultLocale("{0}: {1}", component, message));
    com.jalvibex.library.JalvibexCore.getInstance().getEventStore().addInternalLog((InternalLogEvent) internalLogEvent);
  }

  public static void logWarning(final String component, final String message) {
    String bundleID = "unknown";
    final CompositeVideoInfo videoInfo = com.jalvibex.library.JalvibexCore.getInstance().getVideoInfo();
    if (videoInfo != null) {
      bundleID = videoInfo.getBundleId();
    }

    final LogEvent internalLogEvent = new InternalLogEvent().withBundleId(bundleID).withSource(LogEvent.LogSource.Internal).withLevel(JalvibexLogLevel.Warning.getIntValue()).withMessage(StringUtils.formatWithDefaultLocale("{0}: {1}", component, message));
    com.jalvibex.library.JalvibexCore.getInstance().getEventStore().addInternalLog((InternalLogEvent) internalLogEvent);
  }
}
