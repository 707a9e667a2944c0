/*
 * Tees request bytes. Every write goes to the delegate first, then to each sink until the running
 * total would exceed limit; after that, the sinks get nothing more while the delegate keeps
 * receiving everything. flush and close go to the delegate first, then to each sink.
 */
package network;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class BodyCapturingOutputStream extends OutputStream {
    public final OutputStream delegate;
    public final ArrayList<OutputStream> sinks;
    public int byteCount;
    public boolean limitReached;
    /**
     * Defaults to Integer.MAX_VALUE; a lower value caps how much the sinks receive.
     */
    public int limit;

    public BodyCapturingOutputStream(OutputStream outputStream) {
        this.sinks = new ArrayList<>();
        this.limit = Integer.MAX_VALUE;
        this.delegate = outputStream;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
        // Sinks are closed after the delegate, so an exception from the delegate's close leaves
        // them open.
        Iterator<OutputStream> it = this.sinks.iterator();
        while (it.hasNext()) {
            it.next().close();
        }
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
        Iterator<OutputStream> it = this.sinks.iterator();
        while (it.hasNext()) {
            it.next().flush();
        }
    }

    @Override
    public void write(int value) throws IOException {
        // Writing to the delegate before the limit check means the request bytes sent are never
        // cut short by the capture limit.
        this.delegate.write(value);
        if (this.limitReached) {
            return;
        }
        if (this.byteCount >= this.limit) {
            this.limitReached = true;
        } else {
            Iterator<OutputStream> it = this.sinks.iterator();
            while (it.hasNext()) {
                it.next().write(value);
            }
            this.byteCount++;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.delegate.write(buffer);
        if (this.limitReached) {
            return;
        }
        // The whole array is tested at once: with limit 10, byteCount 4 and a 7-byte array, 11 >
        // 10 stops capture and the sinks keep only the first 4 bytes.
        if (this.byteCount + buffer.length > this.limit) {
            this.limitReached = true;
        } else {
            Iterator<OutputStream> it = this.sinks.iterator();
            while (it.hasNext()) {
                it.next().write(buffer);
            }
            this.byteCount = buffer.length + this.byteCount;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.delegate.write(buffer, offset, length);
        if (this.limitReached) {
            return;
        }
        if (this.byteCount + length > this.limit) {
            this.limitReached = true;
        } else {
            Iterator<OutputStream> it = this.sinks.iterator();
            while (it.hasNext()) {
                it.next().write(buffer, offset, length);
            }
            this.byteCount = length + this.byteCount;
        }
    }
}
