package network;

/** The close callback of a response stream: which connection's body it carries. */
public final class ResponseStreamCloser implements BodyCapturingInputStream.StreamCloseCallback {
    public final ConnectionMonitor wrapper;

    public ResponseStreamCloser(ConnectionMonitor wrapper) {
        this.wrapper = wrapper;
    }
}
