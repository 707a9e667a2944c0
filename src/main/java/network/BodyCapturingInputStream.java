/*
 * Wraps a response InputStream so that each byte the caller reads is also copied to the registered
 * sinks until the next chunk would exceed the byte limit. After that, copying stops for good,
 * while reads still pass through unchanged. On close, the captured bytes in the owning
 * ConnectionMonitor's responseBuffer become a BufferInfo, decoded first when the response has a
 * content encoding, and go to the HTTP reporter as the stream-closed event for that connection's
 * event id. The counter, limit flag and sink list are public fields shared with the code that sets
 * up the capture.
 */
package network;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.network.data.BodyEncoding;
import com.jalvibex.library.network.data.BodyEncodingUtils;
import com.jalvibex.library.network.data.BufferInfo;

import androidx.activity.CommonHelpers;

import app.logging.JalvibexLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public final class BodyCapturingInputStream extends InputStream {
    public final InputStream delegate;
    /**
     * Each chunk read while under the limit is copied to every sink; with an empty list, reads are
     * still counted but nothing is copied.
     */
    public final ArrayList<OutputStream> sinks;
    /**
     * Bytes copied so far; a chunk that would push this past limit is neither copied nor counted.
     */
    public int byteCount;
    /**
     * Once set it stays set: no later read copies or counts anything, and close reports no body
     * bytes.
     */
    public boolean limitReached;
    /**
     * Defaults to Integer.MAX_VALUE, so without an explicit limit capture is effectively
     * unbounded.
     */
    public int limit;
    /**
     * close casts this callback to ResponseStreamCloser, so only that implementation may be
     * assigned here.
     */
    public StreamCloseCallback closeCallback;

    public BodyCapturingInputStream(InputStream inputStream) {
        this.sinks = new ArrayList<>();
        this.limit = Integer.MAX_VALUE;
        this.delegate = inputStream;
    }

    @Override
    public int available() throws IOException {
        return this.delegate.available();
    }

    @Override
    public void close() throws IOException {
        // The delegate is closed before reporting, so if that close throws, no stream-closed event
        // is posted.
        this.delegate.close();
        StreamCloseCallback streamCloseCallback = this.closeCallback;
        if (streamCloseCallback != null) {
            ResponseStreamCloser closer = (ResponseStreamCloser) streamCloseCallback;
            NetworkEventReporter reporter = NetworkEventReporter.getInstance();
            ConnectionMonitor wrapper = closer.wrapper;
            HttpURLConnection connection = wrapper.connection;
            BodyCapturingInputStream capturingStream = wrapper.capturingStream;
            BufferInfo bufferInfo = null;
            if (capturingStream != null) {
                byte[] body;
                // Past the limit the captured bytes are incomplete, so no body is taken and the
                // limit flag travels in the BufferInfo instead.
                if (capturingStream.limitReached) {
                    body = null;
                } else {
                    body = wrapper.responseBuffer.toByteArray();
                }
                try {
                    // Decoding is tried only for a recognised encoding with a non-empty body
                    // captured under the limit; every other case reports the raw captured bytes as
                    // they are.
                    if (BodyEncoding.hasEncoding(wrapper.contentEncoding) && body != null && body.length != 0
                            && !wrapper.capturingStream.limitReached) {
                        InputStream decodeStream = BodyEncodingUtils.getDecodeStream(wrapper.contentEncoding, body);
                        try {
                            int maxSize = JalvibexCore.getInstance().getMaxBodySize();
                            // The decoded array is always maxSize long; the read count given to
                            // BufferInfo marks how much of it is valid, e.g. maxSize 1000 and 300
                            // decoded bytes gives read 300.
                            byte[] decoded = new byte[maxSize];
                            int read = 0;
                            int n;
                            // Loops because one read may return fewer bytes than asked; it stops
                            // when the array is full or the decoder returns 0 or -1.
                            while (read < maxSize && (n = decodeStream.read(decoded, read, maxSize - read)) > 0) {
                                read += n;
                            }
                            // a full buffer followed by more data means the decoded body was cut off
                            bufferInfo = read == maxSize && decodeStream.read(wrapper.skipBuffer) > 0
                                    ? new BufferInfo(decoded, true)
                                    : new BufferInfo(decoded, read, wrapper.capturingStream.limitReached);
                        } finally {
                            decodeStream.close();
                        }
                    } else {
                        bufferInfo = new BufferInfo(body, wrapper.capturingStream.limitReached);
                    }
                } catch (IOException e) {
                    // A decode failure does not abort close: the event is still posted, with a
                    // BufferInfo holding no body.
                    JalvibexLogger.logError("q",
                            CommonHelpers.newBuilder("Failed to decode response body from encoding ").append(wrapper.contentEncoding)
                            .toString(), e);
                    bufferInfo = new BufferInfo(null, false);
                }
            }
            String eventId = closer.wrapper.eventId;
            // Posts only when a config exists and network capture is enabled; any Exception or
            // OutOfMemoryError while posting is logged, so close does not throw for it.
            if (JalvibexCore.getInstance().getConfig() != null) {
                try {
                    if (JalvibexCore.getInstance().getConfig().isNetworkCaptureEnabled()) {
                        reporter.httpReporter.postInputStreamClosedEvent(bufferInfo, eventId, connection);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    JalvibexLogger.logError("i", "postInputStreamClosedEvent() method failed", e);
                }
            }
        }
    }

    @Override
    public void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int read = this.delegate.read(buffer);
        if (!this.limitReached && read > 0) {
            // The limit test covers the whole chunk: with limit 10, byteCount 8 and a 3-byte read,
            // 11 > 10 sets limitReached and none of the 3 bytes reach the sinks, which keep 8. The
            // delegate's count is returned in every case.
            if (this.byteCount + read > this.limit) {
                this.limitReached = true;
            } else {
                Iterator<OutputStream> it = this.sinks.iterator();
                while (it.hasNext()) {
                    it.next().write(buffer, 0, read);
                }
                this.byteCount += read;
            }
        }
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override
    public long skip(long count) throws IOException {
        return this.delegate.skip(count);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.delegate.read(buffer, offset, length);
        // Only buffer[offset, offset + read) is copied, the range the delegate filled; the -1
        // returned at end of stream is never copied.
        if (!this.limitReached && read > 0) {
            if (this.byteCount + read > this.limit) {
                this.limitReached = true;
            } else {
                Iterator<OutputStream> it = this.sinks.iterator();
                while (it.hasNext()) {
                    it.next().write(buffer, offset, read);
                }
                this.byteCount = read + this.byteCount;
            }
        }
        return read;
    }

    @Override
    public int read() throws IOException {
        int read = this.delegate.read();
        if (!this.limitReached && read >= 0) {
            // A single byte is copied only while byteCount is below limit, so at most limit bytes
            // are captured through this path.
            if (this.byteCount >= this.limit) {
                this.limitReached = true;
            } else {
                Iterator<OutputStream> it = this.sinks.iterator();
                while (it.hasNext()) {
                    it.next().write(read);
                }
                this.byteCount++;
            }
        }
        return read;
    }

    public interface StreamCloseCallback {}
}
