/*
 * Closes the output stream of the given store and clears its output field; close errors are
 * ignored, and a store with no stream is left unchanged.
 */
package eventcache;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamCloser implements Runnable {
    public final EventBuffer store;

    public StreamCloser(EventBuffer store) {
        this.store = store;
    }

    @Override
    public void run() {
        EventFileWriter writer = this.store;
        OutputStream output = writer.output;
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            writer.output = null;
        }
    }
}
