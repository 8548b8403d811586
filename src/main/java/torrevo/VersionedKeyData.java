/*
 * Protobuf-lite message pairing an int version (field 1) with raw key bytes (field 2).
 * dynamicMethod answers the runtime's requests for new instances, builders, schema info and a
 * lazily created parser, all based on a default instance registered when the class initializes.
 * Fields are set through static setters on a given message and read through instance getters, and
 * parseFrom decodes bytes against the same default.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

import java.util.Objects;

public final class VersionedKeyData extends GeneratedMessageLite<VersionedKeyData, VersionedKeyData.VersionedKeyDataBuilder> implements MessageLiteOrBuilder {
    private static final VersionedKeyData DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedKeyData> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_;
    private int version_;

    /**
     * Starts the bytes at ByteString.EMPTY so getKeyValue never returns null, even before any
     * setter runs; the default instance gets this value too.
     */
    public VersionedKeyData() {
        this.keyValue_ = ByteString.EMPTY;
    }

    static {
        // Registering lets the runtime look up the default by class; newBuilder's createBuilder
        // then goes back through dynamicMethod NEW_BUILDER and yields a VersionedKeyDataBuilder
        // seeded from this instance.
        VersionedKeyData versionedKeyData = new VersionedKeyData();
        DEFAULT_INSTANCE = versionedKeyData;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyData.class, versionedKeyData);
    }

    public static VersionedKeyDataBuilder newBuilder() {
        return (VersionedKeyDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Example: an empty ByteString decodes to version 0 and an empty key, matching the defaults;
     * malformed bytes raise InvalidProtocolBufferException.
     */
    public static VersionedKeyData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedKeyData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(VersionedKeyData versionedKeyData, int version) {
        versionedKeyData.version_ = version;
    }

    /**
     * Both arguments are checked first, so a null message or null bytes throws
     * NullPointerException before anything is written.
     */
    public static void setKeyValue(VersionedKeyData versionedKeyData, ByteString byteString) {
        Objects.requireNonNull(versionedKeyData);
        Objects.requireNonNull(byteString);
        versionedKeyData.keyValue_ = byteString;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class VersionedKeyDataBuilder extends GeneratedMessageLite.Builder<VersionedKeyData, VersionedKeyDataBuilder> implements MessageLiteOrBuilder {
        public VersionedKeyDataBuilder() {
            super(VersionedKeyData.getDefaultInstance());
        }
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyData();
            case NEW_BUILDER:
                return new VersionedKeyDataBuilder();
            case BUILD_MESSAGE_INFO:
                // Names are listed as version_ then keyValue_, in the order of field numbers 1 and
                // 2, and the runtime resolves each by name.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once, then rechecks under the class lock so only one
                // parser is ever published.
                Parser<VersionedKeyData> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyData.class) {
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
}
