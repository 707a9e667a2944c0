package network;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.data.BodyEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.UUID;

/**
 * Follows one HttpURLConnection for the network capture: posts its Before event when the request
 * starts, its Complete or Errors event when it ends, and copies the response body as it is read.
 */
public final class ConnectionMonitor {
    public final HttpURLConnection connection;
    public final String tag;
    public final String eventId = UUID.randomUUID().toString();
    public final ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
    /** One byte, to tell a decoded body that exactly fills the limit from a longer one. */
    public final byte[] skipBuffer = new byte[1];
    public BodyCapturingInputStream capturingStream;
    public BodyEncoding contentEncoding = BodyEncoding.None;
    private boolean started;
    private boolean completed;

    public ConnectionMonitor(HttpURLConnection connection, String tag) {
        this.connection = connection;
        this.tag = tag;
    }

    /** The request starts: the Before event is posted once. */
    public synchronized void startRequest() {
        if (!started) {
            started = true;
            NetworkEventReporter.getInstance().postBeforeEvent(connection, eventId);
        }
    }

    public void start() {
        startRequest();
    }

    /** The request ended, with the exception it failed with or null: the end event is posted once. */
    public synchronized void completeRequest(Exception exception) {
        if (started && !completed) {
            completed = true;
            NetworkEventReporter.getInstance().postCompleteEvent(connection, null, exception, eventId);
        }
    }

    public void finish(Exception exception) {
        completeRequest(exception);
    }

    /** The connection's response stream, copied into responseBuffer up to the body size limit. */
    public InputStream wrapInputStream(HttpURLConnection source) throws IOException {
        InputStream delegate = source.getInputStream();
        if (delegate == null) {
            return null;
        }
        contentEncoding = BodyEncoding.parse(source.getContentEncoding());
        BodyCapturingInputStream stream = new BodyCapturingInputStream(delegate);
        stream.sinks.add(responseBuffer);
        stream.limit = JalvibexCore.getInstance().getMaxBodySize();
        stream.closeCallback = new ResponseStreamCloser(this);
        capturingStream = stream;
        return stream;
    }

    /** The connection's request stream; request bodies are not captured for HttpURLConnection. */
    public OutputStream wrapOutputStream(HttpURLConnection source) throws IOException {
        return source.getOutputStream();
    }
}
