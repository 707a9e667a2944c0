/*
 * Encodes an object to protobuf bytes by finding the ObjectEncoder registered for its runtime
 * class and running it against a ProtobufDataEncoderContext that writes to the given stream. The
 * context receives all three encoder sources, so nested fields can reach value encoders and the
 * fallback.
 */
package app.encoding;

import app.config.Configurator;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import encoding2.Encoder;
import encoding2.ObjectEncoder;
import encoding2.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderRegistry {

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtoEncoderRegistry(HashMap objectEncoders,
                                HashMap valueEncoders,
                                UnknownTypeEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(Object object, ByteArrayOutputStream outputStream) throws IOException {
        ProtobufDataEncoderContext context = new ProtobufDataEncoderContext(outputStream, objectEncoders, valueEncoders,
                fallbackEncoder);
        // A null object writes nothing and returns normally.
        if (object != null) {
            // Lookup uses the exact class, so a subclass of a registered type finds no encoder and
            // throws; fallbackEncoder is not consulted at this top level.
            Encoder encoder = objectEncoders.get(object.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + object.getClass());
            }
            encoder.encode(object, context);
        }
    }

    public static final class Builder implements Configurator<Builder> {

        public static final UnknownTypeEncoder defaultEncoder = new UnknownTypeEncoder();
    }
}
