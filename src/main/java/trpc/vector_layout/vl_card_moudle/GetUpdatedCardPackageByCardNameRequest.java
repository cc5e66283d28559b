/*
 * Defines an immutable protobuf request message with five optional fields: a scene type, an app
 * id, an app version, a card name and a resource version. The nested adapter reads and writes the
 * Wire binary form, and decoding fills a Builder field by field before building the message. Tags
 * that this class does not know are kept as raw unknown fields. They are written out again on
 * encode, and redact drops them. newBuilder and Builder.build copy values in both directions, so a
 * message is changed only by building a new one.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetUpdatedCardPackageByCardNameRequest extends Message<GetUpdatedCardPackageByCardNameRequest, GetUpdatedCardPackageByCardNameRequest.Builder> {
    /**
     * Shared adapter used for every encode and decode. Each constructor passes it to super, so it
     * is declared before the instance fields.
     */
    public static final ProtoAdapter<GetUpdatedCardPackageByCardNameRequest> ADAPTER = new ProtoAdapter_GetUpdatedCardPackageByCardNameRequest();
    /**
     * The DEFAULT_* constants are not filled in by the Builder or the constructors, so a field
     * that was never set stays null rather than taking these values.
     */
    public static final String DEFAULT_APP_ID = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final String DEFAULT_CARD_NAME = "";
    public static final String DEFAULT_RESOURCE_VERSION = "";
    public static final SceneType DEFAULT_SCENE_TYPE = SceneType.COMMON_SCENE;
    private static final long serialVersionUID = 0;
    /**
     * Tags follow the wire schema, not declaration order: scene_type is tag 1 and app_id through
     * resource_version are tags 2 to 5.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String app_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String app_version;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String card_name;
    @WireField(adapter = "trpc.vector_layout.vl_card_moudle.SceneType#ADAPTER", tag = 1)
    public final SceneType scene_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String resource_version;

    /**
     * Builds a message with no unknown fields, for callers creating a fresh request rather than
     * one that was decoded.
     */
    public GetUpdatedCardPackageByCardNameRequest(SceneType scene_type, String app_id, String app_version, String card_name, String resource_version) {
        this(scene_type, app_id, app_version, card_name, resource_version, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the unknown fields captured while decoding. Passing them on lets a
     * message round-trip fields this class does not know.
     */
    public GetUpdatedCardPackageByCardNameRequest(SceneType scene_type, String app_id, String app_version, String card_name, String resource_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.app_id = app_id;
        this.app_version = app_version;
        this.card_name = card_name;
        this.resource_version = resource_version;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = this.scene_type;
        builder.app_id = this.app_id;
        builder.app_version = this.app_version;
        builder.card_name = this.card_name;
        builder.resource_version = this.resource_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUpdatedCardPackageByCardNameRequest)) {
            return false;
        }
        GetUpdatedCardPackageByCardNameRequest getUpdatedCardPackageByCardNameRequest = (GetUpdatedCardPackageByCardNameRequest) other;
        // Returns false as soon as the unknown fields or any field differ; Internal.equals treats
        // two nulls as equal. Two requests with the same fields but different unknown bytes are
        // therefore not equal.
        return !unknownFields().equals(getUpdatedCardPackageByCardNameRequest.unknownFields()) || !Internal.equals(this.scene_type, getUpdatedCardPackageByCardNameRequest.scene_type) || !Internal.equals(this.app_id, getUpdatedCardPackageByCardNameRequest.app_id) || !Internal.equals(this.app_version, getUpdatedCardPackageByCardNameRequest.app_version) || !Internal.equals(this.card_name, getUpdatedCardPackageByCardNameRequest.card_name) || !Internal.equals(this.resource_version, getUpdatedCardPackageByCardNameRequest.resource_version) ? false : true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // The running value is multiplied by 37 before each field is added, giving
        // ((((u*37+s)*37+a)*37+v)*37+c)*37+r, where a null field adds 0 and int overflow wraps.
        result = unknownFields().hashCode() * 37;
        if (this.scene_type != null) {
            fieldHash = this.scene_type.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.app_id != null) {
            fieldHash = this.app_id.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.app_version != null) {
            fieldHash = this.app_version.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.card_name != null) {
            fieldHash = this.card_name.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.resource_version != null) {
            fieldHash = this.resource_version.hashCode();
        } else {
            fieldHash = 0;
        }
        result = result + fieldHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is written with a leading ", ", and the first two characters are
        // then replaced by the class name and "{". With only app_id "a" set, this gives
        // GetUpdatedCardPackageByCardNameRequest{app_id=a}.
        StringBuilder stringBuilder = new StringBuilder();
        if (this.scene_type != null) {
            stringBuilder.append(", scene_type=");
            stringBuilder.append(this.scene_type);
        }
        if (this.app_id != null) {
            stringBuilder.append(", app_id=");
            stringBuilder.append(this.app_id);
        }
        if (this.app_version != null) {
            stringBuilder.append(", app_version=");
            stringBuilder.append(this.app_version);
        }
        if (this.card_name != null) {
            stringBuilder.append(", card_name=");
            stringBuilder.append(this.card_name);
        }
        if (this.resource_version != null) {
            stringBuilder.append(", resource_version=");
            stringBuilder.append(this.resource_version);
        }
        // When every field is null the buffer is empty and replace clamps its end to length 0, so
        // the result is just the class name followed by "{}".
        StringBuilder replace = stringBuilder.replace(0, 2, "GetUpdatedCardPackageByCardNameRequest{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_GetUpdatedCardPackageByCardNameRequest extends ProtoAdapter<GetUpdatedCardPackageByCardNameRequest> {
        ProtoAdapter_GetUpdatedCardPackageByCardNameRequest() {
            // LENGTH_DELIMITED because a message is written as a length-prefixed byte run when it
            // is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedCardPackageByCardNameRequest.class);
        }

        @Override
        public int encodedSize(GetUpdatedCardPackageByCardNameRequest getUpdatedCardPackageByCardNameRequest) {
            int size;
            int resourceVersionSize = 0;
            if (getUpdatedCardPackageByCardNameRequest.scene_type != null) {
                size = SceneType.ADAPTER.encodedSizeWithTag(1, getUpdatedCardPackageByCardNameRequest.scene_type);
            } else {
                size = 0;
            }
            if (getUpdatedCardPackageByCardNameRequest.app_id != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, getUpdatedCardPackageByCardNameRequest.app_id);
            }
            if (getUpdatedCardPackageByCardNameRequest.app_version != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, getUpdatedCardPackageByCardNameRequest.app_version);
            }
            if (getUpdatedCardPackageByCardNameRequest.card_name != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, getUpdatedCardPackageByCardNameRequest.card_name);
            }
            if (getUpdatedCardPackageByCardNameRequest.resource_version != null) {
                resourceVersionSize = ProtoAdapter.STRING.encodedSizeWithTag(5, getUpdatedCardPackageByCardNameRequest.resource_version);
            }
            return (size + resourceVersionSize) + getUpdatedCardPackageByCardNameRequest.unknownFields().size();
        }

        @Override
        public GetUpdatedCardPackageByCardNameRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the field loop, and nextTag returns -1 once the
            // message's bytes are used up.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        try {
                            // If a tag repeats, the setter overwrites the earlier value, so the
                            // last occurrence wins.
                            builder.scene_type(SceneType.ADAPTER.decode(protoReader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no matching SceneType constant is kept as a raw
                            // varint unknown field, so re-encoding sends it back unchanged.
                            // scene_type keeps its previous value, which is null if tag 1 had not
                            // been seen before.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.app_id(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.app_version(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        builder.card_name(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        builder.resource_version(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    default:
                        // Unknown tags are read with their own wire encoding and stored raw, which
                        // keeps data from newer schemas.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetUpdatedCardPackageByCardNameRequest getUpdatedCardPackageByCardNameRequest) throws IOException {
            if (getUpdatedCardPackageByCardNameRequest.scene_type != null) {
                SceneType.ADAPTER.encodeWithTag(protoWriter, 1, getUpdatedCardPackageByCardNameRequest.scene_type);
            }
            if (getUpdatedCardPackageByCardNameRequest.app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getUpdatedCardPackageByCardNameRequest.app_id);
            }
            if (getUpdatedCardPackageByCardNameRequest.app_version != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, getUpdatedCardPackageByCardNameRequest.app_version);
            }
            if (getUpdatedCardPackageByCardNameRequest.card_name != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, getUpdatedCardPackageByCardNameRequest.card_name);
            }
            if (getUpdatedCardPackageByCardNameRequest.resource_version != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, getUpdatedCardPackageByCardNameRequest.resource_version);
            }
            protoWriter.writeBytes(getUpdatedCardPackageByCardNameRequest.unknownFields());
        }

        @Override
        public GetUpdatedCardPackageByCardNameRequest redact(GetUpdatedCardPackageByCardNameRequest getUpdatedCardPackageByCardNameRequest) {
            Builder newBuilder = getUpdatedCardPackageByCardNameRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable holder with public fields and no checks. Any field may be left null, and build never
     * rejects a missing value.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetUpdatedCardPackageByCardNameRequest, Builder> {
        public String app_id;
        public String app_version;
        public String card_name;
        public String resource_version;
        public SceneType scene_type;

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder app_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder card_name(String card_name) {
            this.card_name = card_name;
            return this;
        }

        public Builder resource_version(String resource_version) {
            this.resource_version = resource_version;
            return this;
        }

        public Builder scene_type(SceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        @Override
        public GetUpdatedCardPackageByCardNameRequest build() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields, as decode and newBuilder do.
            return new GetUpdatedCardPackageByCardNameRequest(this.scene_type, this.app_id, this.app_version, this.card_name, this.resource_version, super.buildUnknownFields());
        }
    }
}
