/*
 * One class serves several interfaces through a single untyped store field, and the runtime type
 * of that field decides which methods work. filter needs a HashMap of event lists, logEvent an
 * AnalyticsConnector, encode an ArrayPool and provide a LazyProvider. Each method casts store to
 * the type it needs, so calling a method on an instance built for another role throws
 * ClassCastException. The ArrayList constructor builds the map that filter searches.
 */
package app.camera.quirks2;

import analytics.AnalyticsConnector;

import android.os.Bundle;

import com.jalvibex.library.serverapi.data.event.NetworkEvent;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import component.ComponentWrapper;
import component.ContextComponent;

import encoding.EncodeOptions;
import encoding.Encoder;

import app.events.EventFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import listeners.AnalyticsEventListener;

import provider.InstanceProvider;
import provider.LazyProvider;

public final class AnalyticsEventStore implements Encoder, InstanceProvider, AnalyticsEventListener, EventFilter {
    public Object store;

    public AnalyticsEventStore(Object value) {
        this.store = value;
    }

    public AnalyticsEventStore() {
    }

    /**
     * Builds a map from event id to the events with that id, in input order, and a null list gives
     * an empty map. For example, events A (id 1), B (id 2) and C (id 1) give {1: [A, C], 2: [B]}.
     */
    public AnalyticsEventStore(ArrayList arrayList) {
        List list;
        this.store = new HashMap();
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                NetworkEvent networkEvent = (NetworkEvent) it.next();
                // A repeated id reuses the existing list, so duplicates accumulate instead of
                // replacing each other.
                if (((HashMap) this.store).containsKey(networkEvent.id)) {
                    list = (List) ((HashMap) this.store).get(networkEvent.id);
                } else {
                    list = new ArrayList();
                }
                list.add(networkEvent);
                ((HashMap) this.store).put(networkEvent.id, list);
            }
        }
    }

    /** Returns the stored event with the same id and type, carrying over the new timestamp. */
    @Override
    public final Object filter(Object data) {
        NetworkEvent networkEvent = (NetworkEvent) data;
        List<NetworkEvent> list = (List) ((HashMap) this.store).get(networkEvent.id);
        // An id the constructor never saw falls straight through, and the input comes back
        // unchanged.
        if (list == null) {
            return networkEvent;
        }
        for (NetworkEvent networkEvent2 : list) {
            // Null entries and entries with a null custom are skipped. Of the rest, the first with
            // an equal type wins, so with two matches the one earlier in constructor order is
            // returned.
            if (networkEvent2 != null) {
                Object custom = networkEvent2.custom;
                if (custom != null && networkEvent.type.equals(networkEvent2.type)) {
                    // The stored object itself is changed, so later lookups of the same event see
                    // the newer timestamp.
                    networkEvent2.timestamp = networkEvent.timestamp;
                    return networkEvent2;
                }
            }
        }
        return networkEvent;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        ((AnalyticsConnector) this.store).logEvent("clx", "_ae", bundle);
    }

    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.store;
        // The buffer is borrowed from the pool at 65536 bytes, and each read fills at most its
        // length.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // The stream is closed inside the try, so a failing close also makes the result false.
            outputStream.close();
            success = true;
        } catch (IOException ignored) {
            // a failed write is reported as false
        } finally {
            // This covers the path where an exception skipped the close above; after a successful
            // close it runs a second time and any IOException is swallowed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, so nothing may use it after this
            // point.
            arrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public final Object provide() {
        // store must be a LazyProvider that yields a ContextComponent, and each call wraps that
        // component in a new ComponentWrapper.
        return new ComponentWrapper((ContextComponent) ((LazyProvider) this.store).provide());
    }
}
