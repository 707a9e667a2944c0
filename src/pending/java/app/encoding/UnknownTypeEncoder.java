/*
 * Fallback ObjectEncoder that writes nothing and always throws EncodingException naming the
 * canonical class name of the object it received.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import encoding2.ObjectEncoder;
import encoding2.ObjectEncoderContext;

public final class UnknownTypeEncoder implements ObjectEncoder<Object> {

    @Override
    public final void encode(Object object, ObjectEncoderContext ctx) {
        throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
