/*
 * Receives named field values for encoding. Each add overload takes a primitive or an object and
 * returns a FieldWriter, which allows chained calls.
 */
package encoding2;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
}
