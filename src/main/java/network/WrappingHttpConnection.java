/*
 * Wraps an existing HttpURLConnection so that every overridden method forwards to the delegate
 * connection. Calls that read response data (content, headers, response code and message, error
 * and input streams) are bracketed by monitor calls. Each such call starts with startRequest. On
 * success it ends with completeRequest(null); on failure it ends with completeRequest(exception),
 * and the same exception is then rethrown. Setters and request-side getters forward with no
 * tracking. Input and output streams are obtained through the monitor, which is given the
 * delegate, rather than straight from the delegate.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * Marked final, and every override is final, so subclasses cannot bypass the forwarding and
 * tracking.
 */
public final class WrappingHttpConnection extends HttpURLConnection {
    /**
     * Every forwarding method reads this field at call time, so reassigning it redirects later
     * calls, but the monitor keeps the connection it was built with.
     */
    public HttpURLConnection delegate;
    /**
     * Built once per wrapper and shared by every tracked method, so begin and complete calls from
     * different methods land on the same monitor.
     */
    public final ConnectionMonitor monitor;

    public WrappingHttpConnection(HttpURLConnection originalConnection) {
        // The superclass gets a null URL. getURL is forwarded, so callers see the delegate's URL
        // instead.
        super(null);
        this.delegate = originalConnection;
        // Passes the original connection and a fixed tag string. The monitor therefore holds its
        // own reference, which is unaffected by later changes to delegate.
        this.monitor = new ConnectionMonitor(originalConnection, "b");
    }

    /**
     * Opens a tracked span. Tracked methods pair it with either reportError or endTracking.
     */
    public final void beginTracking() {
        this.monitor.startRequest();
    }

    /**
     * Both reportError and endTracking funnel into completeRequest; a non-null argument marks
     * failure.
     */
    public final void reportError(Exception exception) {
        this.monitor.completeRequest(exception);
    }

    public final void endTracking() {
        // Passing null is what distinguishes a successful completion from a failed one.
        this.monitor.completeRequest(null);
    }

    @Override
    public final void addRequestProperty(String field, String newValue) {
        delegate.addRequestProperty(field, newValue);
    }

    @Override
    public final void connect() throws IOException {
        // Starts tracking, but on success connect does not complete it. Completion comes from a
        // later tracked call such as getResponseCode.
        beginTracking();
        try {
            delegate.connect();
        } catch (Exception e) {
            reportError(e);
            // Catching Exception still compiles under the IOException-only signature, because
            // Java's precise rethrow sees that the try body throws only IOException or unchecked
            // exceptions.
            throw e;
        }
    }

    @Override
    public final void disconnect() {
        delegate.disconnect();
    }

    @Override
    public final boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }

    @Override
    public final int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public final Object getContent() throws IOException {
        // Only IOException is caught here, so it is reported and rethrown as the same object. On
        // normal return, tracking ends before the result is handed back.
        beginTracking();
        Object result;
        try {
            result = delegate.getContent();
        } catch (IOException ioException) {
            reportError(ioException);
            throw ioException;
        }
        endTracking();
        return result;
    }

    @Override
    public final Object getContent(Class[] types) throws IOException {
        beginTracking();
        Object result;
        try {
            // The types array passes through unchanged, and the delegate picks which requested
            // type it can produce.
            result = delegate.getContent(types);
        } catch (IOException ioException) {
            reportError(ioException);
            throw ioException;
        }
        endTracking();
        return result;
    }

    @Override
    public final String getContentEncoding() {
        // The header-style getters declare no checked exceptions, so catching Exception here can
        // only see unchecked ones, which are reported and rethrown.
        beginTracking();
        String result;
        try {
            result = delegate.getContentEncoding();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return result;
    }

    @Override
    public final int getContentLength() {
        beginTracking();
        int length;
        try {
            // A length of -1 from the delegate (unknown length) is returned as is, and tracking
            // still ends normally.
            length = delegate.getContentLength();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return length;
    }

    @Override
    public final String getContentType() {
        beginTracking();
        String type;
        try {
            type = delegate.getContentType();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return type;
    }

    @Override
    public final long getDate() {
        return delegate.getDate();
    }

    @Override
    public final boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public final boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public final InputStream getErrorStream() {
        // A null stream from the delegate (no error body) counts as a success and is returned
        // unchanged.
        beginTracking();
        InputStream stream;
        try {
            stream = delegate.getErrorStream();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return stream;
    }

    @Override
    public final long getExpiration() {
        return delegate.getExpiration();
    }

    /**
     * pos indexes the delegate's header list. A position past the last header gives null from the
     * delegate, which is passed back after endTracking.
     */
    @Override
    public final String getHeaderField(int pos) {
        beginTracking();
        String headerField;
        try {
            headerField = delegate.getHeaderField(pos);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return headerField;
    }

    @Override
    public final String getHeaderField(String key) {
        beginTracking();
        String headerField;
        try {
            headerField = delegate.getHeaderField(key);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return headerField;
    }

    @Override
    public final long getHeaderFieldDate(String field, long defaultValue) {
        beginTracking();
        long date;
        try {
            // defaultValue is forwarded, so the delegate decides when a missing or unparsable date
            // falls back to it.
            date = delegate.getHeaderFieldDate(field, defaultValue);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return date;
    }

    @Override
    public final int getHeaderFieldInt(String field, int defaultValue) {
        beginTracking();
        int headerFieldInt;
        try {
            headerFieldInt = delegate.getHeaderFieldInt(field, defaultValue);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return headerFieldInt;
    }

    @Override
    public final String getHeaderFieldKey(int posn) {
        beginTracking();
        String headerFieldKey;
        try {
            headerFieldKey = delegate.getHeaderFieldKey(posn);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return headerFieldKey;
    }

    @Override
    public final Map<String, List<String>> getHeaderFields() {
        beginTracking();
        Map<String, List<String>> headerFields;
        try {
            headerFields = delegate.getHeaderFields();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return headerFields;
    }

    @Override
    public final long getIfModifiedSince() {
        return delegate.getIfModifiedSince();
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        beginTracking();
        InputStream inputStream;
        try {
            // The monitor opens the stream from the delegate. An IOException thrown while
            // obtaining it, such as FileNotFoundException for an HTTP 404, reaches reportError
            // before being rethrown.
            inputStream = this.monitor.wrapInputStream(delegate);
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        endTracking();
        return inputStream;
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public final long getLastModified() {
        return delegate.getLastModified();
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        beginTracking();
        // Tracking begins here but is neither ended nor reported in this method. A later tracked
        // call, typically getResponseCode after the body is written, closes it.
        return this.monitor.wrapOutputStream(delegate);
    }

    @Override
    public final Permission getPermission() throws IOException {
        // Failures are reported to the monitor even though this method makes no beginTracking
        // call.
        try {
            return delegate.getPermission();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public final String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public final Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public final String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }

    @Override
    public final int getResponseCode() throws IOException {
        beginTracking();
        int responseCode;
        try {
            // Starts a fresh span and closes it. Reading the code is also what makes the delegate
            // send the request if connect or getOutputStream have not already done so.
            responseCode = delegate.getResponseCode();
        } catch (IOException ioException) {
            reportError(ioException);
            throw ioException;
        }
        endTracking();
        return responseCode;
    }

    @Override
    public final String getResponseMessage() throws IOException {
        beginTracking();
        String responseMessage;
        try {
            responseMessage = delegate.getResponseMessage();
        } catch (IOException ioException) {
            reportError(ioException);
            throw ioException;
        }
        endTracking();
        return responseMessage;
    }

    @Override
    public final URL getURL() {
        return delegate.getURL();
    }

    @Override
    public final boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public final void setAllowUserInteraction(boolean newValue) {
        delegate.setAllowUserInteraction(newValue);
    }

    @Override
    public final void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public final void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public final void setDefaultUseCaches(boolean newValue) {
        delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public final void setDoInput(boolean newValue) {
        delegate.setDoInput(newValue);
    }

    @Override
    public final void setDoOutput(boolean newValue) {
        delegate.setDoOutput(newValue);
    }

    @Override
    public final void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setIfModifiedSince(long newValue) {
        delegate.setIfModifiedSince(newValue);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public final void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public final void setRequestMethod(String RequestMethod) throws ProtocolException {
        try {
            // The delegate throws ProtocolException for an unsupported method or after connecting;
            // this is reported and rethrown without a prior beginTracking.
            delegate.setRequestMethod(RequestMethod);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override
    public final void setRequestProperty(String field, String newValue) {
        delegate.setRequestProperty(field, newValue);
    }

    @Override
    public final void setUseCaches(boolean newValue) {
        delegate.setUseCaches(newValue);
    }

    @Override
    public final String toString() {
        // Forwarded, so logging a wrapper prints the delegate's description rather than the
        // null-URL superclass state.
        return delegate.toString();
    }

    @Override
    public final boolean usingProxy() {
        return delegate.usingProxy();
    }
}
