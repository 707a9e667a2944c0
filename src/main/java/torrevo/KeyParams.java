package torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * The params message KeyMessage holds (field 2). KeyMessage's callers set none of its fields, so
 * it declares none.
 */
public final class KeyParams extends GeneratedMessageLite<KeyParams, KeyParams.Builder> implements MessageLiteOrBuilder {
    private static final KeyParams DEFAULT_INSTANCE = new KeyParams();
    private static volatile Parser<KeyParams> PARSER;

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<KeyParams> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyParams, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyParams.class, DEFAULT_INSTANCE);
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
