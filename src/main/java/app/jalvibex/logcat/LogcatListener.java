/*
 * Receives logs passed on by a LogFilter and adds each LogEvent to the event store's log list, but
 * only while the disk memory level counts as normal; other JalvibexLog types are dropped.
 */
package app.jalvibex.logcat;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.logs.JalvibexLog;
import com.jalvibex.library.logs.LogListener;
import com.jalvibex.library.serverapi.data.event.LogEvent;

import eventcache.EventStoreManager;

public final class LogcatListener implements LogListener {
    @Override
    public void onLog(JalvibexLog log) {
        if (log instanceof LogEvent) {
            EventStoreManager eventStoreManager = JalvibexCore.getInstance().getEventStore();
            if (DiskMemoryLevel.isNormal(JalvibexCore.getInstance().getDiskMemoryLevel())) {
                eventStoreManager.logs.addEvent((LogEvent)log, false);
            }
        }
    }
}
