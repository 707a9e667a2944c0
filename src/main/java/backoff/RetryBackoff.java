/*
 * Tracks failures of a request and computes, from the HTTP status of the last response, when the
 * next attempt may be made. A 2xx, 401 or 404 resets the failure count and leaves the next request
 * time unchanged. A 429 or 5xx backs off exponentially, and any other status waits a full day.
 */
package backoff;

import com.google.firebase.installations.Utils;
import com.google.firebase.installations.time.SystemClock;

import java.util.concurrent.TimeUnit;

public final class RetryBackoff {
    public static final long LONG_DELAY = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF = TimeUnit.MINUTES.toMillis(30);
    public long nextRequestTime;
    public int failureCount;

    public final Utils timer;

    public RetryBackoff() {
        this.timer = Utils.getInstance(SystemClock.getInstance());
    }

    public final void updateBackoff(int i) {
        synchronized (this) {
            if ((i >= 200 && i < 300) || i == 401 || i == 404) {
                synchronized (this) {
                    this.failureCount = 0;
                }
                return;
            }
            this.failureCount++;
            long min;
            synchronized (this) {
                if (!(i == 429 || (i >= 500 && i < 600))) {
                    min = LONG_DELAY;
                } else {
                    // Exponential backoff with random jitter, capped at MAX_BACKOFF
                    double pow = Math.pow(2.0d, (double) this.failureCount);
                    // The delay is 2^failureCount milliseconds plus up to 999 ms of jitter, so a
                    // third failure with 503 waits between 8 and 1007 ms. The cap is thirty
                    // minutes.
                    min = (long) Math.min(pow + ((long) (Math.random() * 1000.0d)), MAX_BACKOFF);
                }
            }
            this.nextRequestTime = System.currentTimeMillis() + min;
        }
    }
}
