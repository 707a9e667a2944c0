/*
 * Closes a trace buffer's output stream, ignoring close errors, and clears the field so the next
 * writeFile reopens the file.
 */
package eventcache;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamCloser2 implements Runnable {
    public final TraceBuffer owner;

    public StreamCloser2(TraceBuffer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventFileWriter writer = owner;
        OutputStream stream = writer.output;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
            writer.output = null;
        }
    }
}
