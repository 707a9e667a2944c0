/*
 * Orders events by ascending timestamp; Long.compare avoids the overflow that subtracting two
 * longs can cause.
 */
package eventcache;

import com.jalvibex.library.serverapi.data.event.Event;

import java.util.Comparator;


public final class TimestampComparator implements Comparator<Event> {
    @Override
        public final int compare(Event lhs, Event rhs) {
            return Long.compare(lhs.timestamp, rhs.timestamp);
        }
}
