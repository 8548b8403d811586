/*
 * Protobuf-lite message holding one int key size, driven by the shaded protobuf runtime through
 * dynamicMethod, which the runtime calls for new instances, builders, the schema and the parser. A
 * shared default instance is built and registered in the static initializer, and newBuilder, the
 * builder constructor and parseFrom all start from it. The field is read with getKeySize and
 * written by the static setKeySize on whichever message is passed in.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeySizeMessage extends GeneratedMessageLite<KeySizeMessage, KeySizeMessage.KeySizeMessageBuilder> implements MessageLiteOrBuilder {
    private static final KeySizeMessage DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    private static volatile Parser<KeySizeMessage> PARSER;
    /**
     * Primitive, so a fresh message, or one parsed from empty bytes, reads 0 rather than null.
     */
    private int keySize_;

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeySizeMessage();
            case NEW_BUILDER:
                return new KeySizeMessageBuilder();
            case BUILD_MESSAGE_INFO:
                // Only the name "keySize_" is passed; the runtime reaches the field by that name,
                // so renaming the field without changing this string breaks parsing and
                // serialization.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read once into a local, then
                // re-read under the class lock, so concurrent callers create and publish a single
                // parser.
                Parser<KeySizeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // There are no required fields, so the message always reports itself initialized
                // and SET_MEMOIZED_IS_INITIALIZED has nothing to record.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class KeySizeMessageBuilder extends GeneratedMessageLite.Builder<KeySizeMessage, KeySizeMessageBuilder> implements MessageLiteOrBuilder {
        public KeySizeMessageBuilder() {
            super(KeySizeMessage.getDefaultInstance());
        }
    }

    public static KeySizeMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        KeySizeMessage keySizeMessage = new KeySizeMessage();
        DEFAULT_INSTANCE = keySizeMessage;
        GeneratedMessageLite.registerDefaultInstance(KeySizeMessage.class, keySizeMessage);
    }

    public static KeySizeMessageBuilder newBuilder() {
        return (KeySizeMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public int getKeySize() {
        return this.keySize_;
    }

    /**
     * Static and without range checks: any int, negatives included, is stored as is on the message
     * given.
     */
    public static void setKeySize(KeySizeMessage keySizeMessage, int keySize) {
        keySizeMessage.keySize_ = keySize;
    }

    public static KeySizeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
