/*
 * Wraps an HttpsURLConnection so that callers use it like the connection it was built around while
 * a ConnectionMonitor observes the traffic. Plain configuration getters and setters forward
 * straight to the delegate. Calls that read the response wrap the delegate call between
 * startTracking and finishTracking, and on failure pass the exception to reportError and rethrow
 * it unchanged. connect and getOutputStream only start tracking, and the streams from
 * getInputStream and getOutputStream come from the monitor rather than directly from the delegate.
 * A few setters and the principal and permission getters report failures without starting
 * tracking.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps an {@link HttpsURLConnection}, forwarding every call to it and reporting
 * the start, end and failures of network operations to a {@link ConnectionMonitor}.
 */
public final class TrackedHttpsConnection extends HttpsURLConnection {
    /**
     * The overridden methods read and write this connection rather than the superclass's own
     * fields.
     */
    public HttpsURLConnection delegate;
    /**
     * Built once from the same delegate, so every start, finish and error call below reports
     * against that one connection.
     */
    public final ConnectionMonitor monitor;

    public TrackedHttpsConnection(HttpsURLConnection httpsURLConnection) {
        // The superclass gets a null URL, so its own url field stays null; getURL is overridden to
        // answer from the delegate instead.
        super(null);
        this.delegate = httpsURLConnection;
        this.monitor = new ConnectionMonitor(httpsURLConnection, "d");
    }

    /**
     * Called at the start of each tracked call, so one connection can start the monitor many
     * times; e.g. getResponseCode followed by getHeaderFields calls it twice.
     */
    public final void startTracking() {
        this.monitor.start();
    }

    @Override // java.net.URLConnection
    public final void addRequestProperty(String key, String value) {
        this.delegate.addRequestProperty(key, value);
    }

    /**
     * Finishes the monitor with the failure, whereas finishTracking finishes it with null; the two
     * differ only in that argument.
     */
    public final void reportError(Exception exc) {
        this.monitor.finish(exc);
    }

    public final void finishTracking() {
        this.monitor.finish(null);
    }

    /**
     * Starts tracking but does not finish it on success; catching Exception compiles under a
     * throws IOException clause because Java's precise rethrow limits the rethrown type to what
     * the try body can throw.
     */
    @Override // java.net.URLConnection
    public final void connect() throws IOException {
        startTracking();
        try {
            this.delegate.connect();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    /**
     * Forwards without touching the monitor.
     */
    @Override // java.net.HttpURLConnection
    public final void disconnect() {
        this.delegate.disconnect();
    }

    @Override // java.net.URLConnection
    public final boolean getAllowUserInteraction() {
        return this.delegate.getAllowUserInteraction();
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final String getCipherSuite() {
        return this.delegate.getCipherSuite();
    }

    @Override // java.net.URLConnection
    public final int getConnectTimeout() {
        return this.delegate.getConnectTimeout();
    }

    /**
     * Catches only IOException, so an unchecked exception from the delegate skips reportError and
     * propagates with tracking still started.
     */
    @Override // java.net.URLConnection
    public final Object getContent() throws IOException {
        startTracking();
        Object content;
        try {
            content = this.delegate.getContent();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return content;
    }

    /**
     * These response getters declare no checked exceptions, so catching Exception here can only
     * ever rethrow unchecked ones.
     */
    @Override // java.net.URLConnection
    public final String getContentEncoding() {
        startTracking();
        String contentEncoding;
        try {
            contentEncoding = this.delegate.getContentEncoding();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return contentEncoding;
    }

    @Override // java.net.URLConnection
    public final int getContentLength() {
        startTracking();
        int contentLength;
        try {
            contentLength = this.delegate.getContentLength();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return contentLength;
    }

    @Override // java.net.URLConnection
    public final String getContentType() {
        startTracking();
        String contentType;
        try {
            contentType = this.delegate.getContentType();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return contentType;
    }

    @Override // java.net.URLConnection
    public final long getDate() {
        return this.delegate.getDate();
    }

    @Override // java.net.URLConnection
    public final boolean getDefaultUseCaches() {
        return this.delegate.getDefaultUseCaches();
    }

    @Override // java.net.URLConnection
    public final boolean getDoInput() {
        return this.delegate.getDoInput();
    }

    @Override // java.net.URLConnection
    public final boolean getDoOutput() {
        return this.delegate.getDoOutput();
    }

    /**
     * The error stream is returned as the delegate gives it, not passed through the monitor as
     * getInputStream's stream is.
     */
    @Override // java.net.HttpURLConnection
    public final InputStream getErrorStream() {
        startTracking();
        InputStream errorStream;
        try {
            errorStream = this.delegate.getErrorStream();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return errorStream;
    }

    @Override // java.net.URLConnection
    public final long getExpiration() {
        return this.delegate.getExpiration();
    }

    /**
     * Each header read is tracked separately; e.g. walking indexes 0 to n with getHeaderField and
     * getHeaderFieldKey starts and finishes the monitor twice per index.
     */
    @Override // java.net.URLConnection
    public final String getHeaderField(int index) {
        startTracking();
        String headerField;
        try {
            headerField = this.delegate.getHeaderField(index);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return headerField;
    }

    @Override // java.net.URLConnection
    public final long getHeaderFieldDate(String name, long defaultValue) {
        startTracking();
        long headerFieldDate;
        try {
            headerFieldDate = this.delegate.getHeaderFieldDate(name, defaultValue);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return headerFieldDate;
    }

    @Override // java.net.URLConnection
    public final int getHeaderFieldInt(String name, int defaultValue) {
        startTracking();
        int headerFieldInt;
        try {
            headerFieldInt = this.delegate.getHeaderFieldInt(name, defaultValue);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return headerFieldInt;
    }

    @Override // java.net.URLConnection
    public final String getHeaderFieldKey(int index) {
        startTracking();
        String headerFieldKey;
        try {
            headerFieldKey = this.delegate.getHeaderFieldKey(index);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return headerFieldKey;
    }

    @Override // java.net.URLConnection
    public final Map<String, List<String>> getHeaderFields() {
        startTracking();
        Map<String, List<String>> headerFields;
        try {
            headerFields = this.delegate.getHeaderFields();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return headerFields;
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final HostnameVerifier getHostnameVerifier() {
        return this.delegate.getHostnameVerifier();
    }

    @Override // java.net.URLConnection
    public final long getIfModifiedSince() {
        return this.delegate.getIfModifiedSince();
    }

    /**
     * The monitor is given the delegate and returns the stream the caller reads; finishTracking
     * runs once that stream is obtained, before any of it is read.
     */
    @Override // java.net.URLConnection
    public final InputStream getInputStream() throws IOException {
        startTracking();
        InputStream stream;
        try {
            stream = this.monitor.wrapInputStream(this.delegate);
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return stream;
    }

    @Override // java.net.HttpURLConnection
    public final boolean getInstanceFollowRedirects() {
        return this.delegate.getInstanceFollowRedirects();
    }

    @Override // java.net.URLConnection
    public final long getLastModified() {
        return this.delegate.getLastModified();
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final Certificate[] getLocalCertificates() {
        return this.delegate.getLocalCertificates();
    }

    /**
     * Reports a failure without first starting tracking, and never calls finishTracking on
     * success.
     */
    @Override // javax.net.ssl.HttpsURLConnection
    public final Principal getLocalPrincipal() {
        try {
            return this.delegate.getLocalPrincipal();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    /**
     * Starts tracking and returns the monitor's stream; nothing here finishes tracking, and a
     * failure from wrapOutputStream propagates without reportError.
     */
    @Override // java.net.URLConnection
    public final OutputStream getOutputStream() throws IOException {
        startTracking();
        return this.monitor.wrapOutputStream(this.delegate);
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        try {
            return this.delegate.getPeerPrincipal();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // java.net.URLConnection
    public final Permission getPermission() throws IOException {
        try {
            return this.delegate.getPermission();
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // java.net.URLConnection
    public final int getReadTimeout() {
        return this.delegate.getReadTimeout();
    }

    @Override // java.net.HttpURLConnection
    public final String getRequestMethod() {
        return this.delegate.getRequestMethod();
    }

    @Override // java.net.URLConnection
    public final Map<String, List<String>> getRequestProperties() {
        return this.delegate.getRequestProperties();
    }

    @Override // java.net.URLConnection
    public final String getRequestProperty(String key) {
        return this.delegate.getRequestProperty(key);
    }

    /**
     * As in getContent, only IOException is reported; the code itself is returned unchanged, so
     * e.g. a 404 reaches the caller as an ordinary value and finishes tracking normally.
     */
    @Override // java.net.HttpURLConnection
    public final int getResponseCode() throws IOException {
        startTracking();
        int responseCode;
        try {
            responseCode = this.delegate.getResponseCode();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return responseCode;
    }

    @Override // java.net.HttpURLConnection
    public final String getResponseMessage() throws IOException {
        startTracking();
        String responseMessage;
        try {
            responseMessage = this.delegate.getResponseMessage();
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return responseMessage;
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final SSLSocketFactory getSSLSocketFactory() {
        return this.delegate.getSSLSocketFactory();
    }

    /**
     * Forwards without reporting, so an SSLPeerUnverifiedException propagates untracked, unlike in
     * getPeerPrincipal.
     */
    @Override // javax.net.ssl.HttpsURLConnection
    public final Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return this.delegate.getServerCertificates();
    }

    @Override // java.net.URLConnection
    public final URL getURL() {
        return this.delegate.getURL();
    }

    @Override // java.net.URLConnection
    public final boolean getUseCaches() {
        return this.delegate.getUseCaches();
    }

    @Override // java.net.URLConnection
    public final void setAllowUserInteraction(boolean allowUserInteraction) {
        this.delegate.setAllowUserInteraction(allowUserInteraction);
    }

    /**
     * Setters that can throw pass the failure through reportError; e.g. an IllegalStateException
     * from the delegate after it has connected is reported and then rethrown.
     */
    @Override // java.net.HttpURLConnection
    public final void setChunkedStreamingMode(int chunkLength) {
        try {
            this.delegate.setChunkedStreamingMode(chunkLength);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // java.net.URLConnection
    public final void setConnectTimeout(int timeout) {
        this.delegate.setConnectTimeout(timeout);
    }

    @Override // java.net.URLConnection
    public final void setDefaultUseCaches(boolean defaultUseCaches) {
        this.delegate.setDefaultUseCaches(defaultUseCaches);
    }

    @Override // java.net.URLConnection
    public final void setDoInput(boolean doInput) {
        this.delegate.setDoInput(doInput);
    }

    @Override // java.net.URLConnection
    public final void setDoOutput(boolean doOutput) {
        this.delegate.setDoOutput(doOutput);
    }

    @Override // java.net.HttpURLConnection
    public final void setFixedLengthStreamingMode(long contentLength) {
        try {
            this.delegate.setFixedLengthStreamingMode(contentLength);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        try {
            this.delegate.setHostnameVerifier(hostnameVerifier);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // java.net.URLConnection
    public final void setIfModifiedSince(long ifModifiedSince) {
        this.delegate.setIfModifiedSince(ifModifiedSince);
    }

    @Override // java.net.HttpURLConnection
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        this.delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override // java.net.URLConnection
    public final void setReadTimeout(int timeout) {
        this.delegate.setReadTimeout(timeout);
    }

    /**
     * ProtocolException is the only checked exception the delegate call can throw, so rethrowing
     * the caught Exception still fits the throws clause.
     */
    @Override // java.net.HttpURLConnection
    public final void setRequestMethod(String method) throws ProtocolException {
        try {
            this.delegate.setRequestMethod(method);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // java.net.URLConnection
    public final void setRequestProperty(String key, String value) {
        this.delegate.setRequestProperty(key, value);
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final void setSSLSocketFactory(SSLSocketFactory socketFactory) {
        try {
            this.delegate.setSSLSocketFactory(socketFactory);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    @Override // java.net.URLConnection
    public final void setUseCaches(boolean useCaches) {
        this.delegate.setUseCaches(useCaches);
    }

    /**
     * The wrapper prints as its delegate, so logs show the underlying connection.
     */
    @Override // java.net.URLConnection
    public final String toString() {
        return this.delegate.toString();
    }

    @Override // java.net.HttpURLConnection
    public final boolean usingProxy() {
        return this.delegate.usingProxy();
    }

    /**
     * The int overload reaches the delegate's int overload and the long overload reaches its long
     * one, each with the same error reporting.
     */
    @Override // java.net.HttpURLConnection
    public final void setFixedLengthStreamingMode(int contentLength) {
        try {
            this.delegate.setFixedLengthStreamingMode(contentLength);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
    }

    /**
     * Uses the same tracking as getContent(): only IOException is reported before the rethrow.
     */
    @Override // java.net.URLConnection
    public final Object getContent(Class[] classes) throws IOException {
        startTracking();
        Object content;
        try {
            content = this.delegate.getContent(classes);
        } catch (IOException e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return content;
    }

    /**
     * Lookups by name are tracked like lookups by index, with one start and one finish per call.
     */
    @Override // java.net.URLConnection
    public final String getHeaderField(String name) {
        startTracking();
        String headerField;
        try {
            headerField = this.delegate.getHeaderField(name);
        } catch (Exception e) {
            reportError(e);
            throw e;
        }
        finishTracking();
        return headerField;
    }
}
