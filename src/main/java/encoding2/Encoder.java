/*
 * Generic contract that writes a value into a context and may fail with IOException.
 */
package encoding2;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
