/*
 * Adapts a ProtobufDataEncoderContext to ValueContext so a value encoder writes exactly one value
 * for the field in fieldDescriptor; the first add writes, any later add throws.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import encoding2.FieldDescriptor;
import encoding2.ValueContext;

import java.io.IOException;

public final class ValueEncoderContext implements ValueContext {

    public final ProtobufDataEncoderContext output;
    /**
     * Nothing in this class clears it, so an instance accepts one value for its lifetime;
     * fieldDescriptor and inline must be set before add.
     */
    public boolean valueAdded = false;

    public FieldDescriptor fieldDescriptor;
    public boolean inline = false;

    public ValueEncoderContext(ProtobufDataEncoderContext output) {
        this.output = output;
    }

    @Override
    public final ValueContext add(String value) throws IOException {
        if (valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueAdded = true;
        output.add(fieldDescriptor, value, inline);
        return this;
    }

    @Override
    public final ValueContext add(boolean value) throws IOException {
        if (valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueAdded = true;
        // Booleans go out as the integers 1 or 0 through the same field path.
        output.add(fieldDescriptor, value ? 1 : 0, inline);
        return this;
    }
}
