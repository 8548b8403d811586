package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

import java.util.Objects;

public final class VersionedParams extends GeneratedMessageLite<VersionedParams, VersionedParams.VersionedParamsBuilder> implements MessageLiteOrBuilder {
    private static final VersionedParams DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedParams> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private KeyParams params_;
    private int version_;

    public VersionedParams() {
    }

    static {
        VersionedParams versionedParams = new VersionedParams();
        DEFAULT_INSTANCE = versionedParams;
        GeneratedMessageLite.registerDefaultInstance(VersionedParams.class, versionedParams);
    }

    public static VersionedParamsBuilder newBuilder() {
        return (VersionedParamsBuilder) DEFAULT_INSTANCE.n();
    }

    public static VersionedParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(VersionedParams versionedParams, int version) {
        versionedParams.version_ = version;
    }

    public static void setParams(VersionedParams versionedParams, KeyParams params) {
        Objects.requireNonNull(versionedParams);
        Objects.requireNonNull(params);
        versionedParams.params_ = params;
    }

    public KeyParams getParams() {
        KeyParams params = this.params_;
        return params == null ? KeyParams.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class VersionedParamsBuilder extends GeneratedMessageLite.Builder<VersionedParams, VersionedParamsBuilder> implements MessageLiteOrBuilder {
        public VersionedParamsBuilder() {
            super(VersionedParams.getDefaultInstance());
        }
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new VersionedParamsBuilder();
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VersionedParams> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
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
