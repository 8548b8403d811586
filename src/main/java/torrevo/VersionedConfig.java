package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

import java.util.Objects;

public final class VersionedConfig extends GeneratedMessageLite<VersionedConfig, VersionedConfig.VersionedConfigBuilder> implements MessageLiteOrBuilder {
    private static final VersionedConfig DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedConfig> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ConfigParams params_;
    private int version_;

    public VersionedConfig() {
    }

    static {
        VersionedConfig versionedConfig = new VersionedConfig();
        DEFAULT_INSTANCE = versionedConfig;
        GeneratedMessageLite.registerDefaultInstance(VersionedConfig.class, versionedConfig);
    }

    public static VersionedConfigBuilder newBuilder() {
        return (VersionedConfigBuilder) DEFAULT_INSTANCE.n();
    }

    public static VersionedConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(VersionedConfig versionedConfig, int version) {
        versionedConfig.version_ = version;
    }

    public static void setParams(VersionedConfig versionedConfig, ConfigParams params) {
        Objects.requireNonNull(versionedConfig);
        Objects.requireNonNull(params);
        versionedConfig.params_ = params;
    }

    public ConfigParams getParams() {
        ConfigParams params = this.params_;
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class VersionedConfigBuilder extends GeneratedMessageLite.Builder<VersionedConfig, VersionedConfigBuilder> implements MessageLiteOrBuilder {
        public VersionedConfigBuilder() {
            super(VersionedConfig.getDefaultInstance());
        }
    }

    @Override 
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedConfig();
            case NEW_BUILDER:
                return new VersionedConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VersionedConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedConfig.class) {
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
