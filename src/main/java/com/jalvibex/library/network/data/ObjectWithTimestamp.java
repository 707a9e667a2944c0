/*
 * Pairs a value with the time it was stored, and can prune a map of such pairs by age.
 */
package com.jalvibex.library.network.data;

import java.util.Iterator;
import java.util.Map;

/** A value with the time it was stored. */
public class ObjectWithTimestamp<T> {
    public final long Timestamp;
    public final T Object;

    public ObjectWithTimestamp(long timestamp, T value) {
        this.Timestamp = timestamp;
        this.Object = value;
    }

    /** Drops entries older than maxAgeMs. */
    public static <K, V extends ObjectWithTimestamp<?>> void removeOldValuesFromMap(Map<K, V> map, long maxAgeMs) {
        // The cutoff is now minus maxAgeMs. For example, with now at 10000 and maxAgeMs at 3000,
        // entries stamped before 7000 go and 7000 itself stays.
        long oldest = System.currentTimeMillis() - maxAgeMs;
        for (Iterator<V> it = map.values().iterator(); it.hasNext();) {
            if (it.next().Timestamp < oldest) {
                // Removing through the values iterator deletes the whole map entry.
                it.remove();
            }
        }
    }
}
