/*
 * Protobuf-lite message carrying an int version (field 1) and key bytes (field 2), laid out like
 * VersionedKeyData but registered as its own type. The runtime drives it through dynamicMethod;
 * callers build through newBuilder, fill fields with the static setters and decode with parseFrom,
 * each of which starts from the static default instance.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

import java.util.Objects;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.VersionedKeyValueBuilder> implements MessageLiteOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor sets it to the empty ByteString and setKeyValue rejects null.
     */
    private ByteString keyValue_;
    private int version_;

    public VersionedKeyValue() {
        this.keyValue_ = ByteString.EMPTY;
    }

    static {
        // The default is created and registered with the runtime at class initialization, before
        // getDefaultInstance, newBuilder or parseFrom can return it or build from it.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * No range check; a version set to 0 cannot be told apart from an unset one, since both read
     * back as 0.
     */
    public static void setVersion(VersionedKeyValue versionedKeyValue, int version) {
        versionedKeyValue.version_ = version;
    }

    /**
     * Rejects a null message or null bytes with NullPointerException; the ByteString is stored by
     * reference, and since ByteString is immutable the caller cannot alter it afterwards.
     */
    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteString byteString) {
        Objects.requireNonNull(versionedKeyValue);
        Objects.requireNonNull(byteString);
        versionedKeyValue.keyValue_ = byteString;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class VersionedKeyValueBuilder extends GeneratedMessageLite.Builder<VersionedKeyValue, VersionedKeyValueBuilder> implements MessageLiteOrBuilder {
        public VersionedKeyValueBuilder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names in field-number order; the runtime binds them to the declared fields
                // by name.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates one parser: the first null check skips locking once PARSER is
                // set, and the second stops two threads that both saw null from each creating one.
                Parser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 because nothing in this message is required, so it always counts as
                // initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
