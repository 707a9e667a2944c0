package analytics.event;

import android.os.Bundle;

import app.camera.quirks2.AnalyticsEventStore;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands an event to the store and then waits up to 500 units of the given time unit for a
 * "_ae" event to come in.
 */
public final class AnalyticsEventLatch implements AnalyticsEventPublisher, AnalyticsEventListener {

    public final Object lock = new Object();

    public final AnalyticsEventStore connector;
    public final TimeUnit timeout;

    // Set while publishEvent is waiting; only replaced while holding lock.
    public CountDownLatch latch;


    public AnalyticsEventLatch(AnalyticsEventStore connector, TimeUnit timeout) {

        this.connector = connector;
        this.timeout = timeout;
    }


    /**
     * Called for each incoming event; a "_ae" event releases a waiting publishEvent.
     */
    @Override
    public final void onEvent(Bundle params, String name) {

        // Read once into a local so a concurrent reset to null cannot slip in between the null
        // check and countDown.
        CountDownLatch latch = this.latch;

        if (latch == null) return;

        if ("_ae".equals(name))
            latch.countDown();
    }


    /**
     * Logs the given event bundle and blocks until it is released or the wait runs out.
     */
    @Override
    public final void publishEvent(Bundle bundle) {

        // Holding lock serializes callers, so at most one latch is outstanding at a time.
        synchronized (lock) {

            Objects.toString(bundle);
            // The latch is created before logEvent so an "_ae" event delivered during logging
            // already finds it.
            latch = new CountDownLatch(1);
            connector.logEvent(bundle);

            try {
                // Waits at most 500 of the configured unit, e.g. 500 ms for MILLISECONDS; a
                // timeout or an interrupt just ends the wait.
                latch.await(500, timeout);
            }
            catch (InterruptedException ignored) {}

            latch = null;
        }
    }
}
