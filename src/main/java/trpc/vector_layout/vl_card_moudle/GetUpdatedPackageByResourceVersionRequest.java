/*
 * Immutable Wire protobuf message holding a scene type (tag 1), an app id (tag 2), a repeated list
 * of BundleInfo (tag 3) and an app version (tag 4), plus any unknown fields read off the wire.
 * Instances come from the constructors or from the nested Builder, and newBuilder turns a message
 * back into an editable builder. The private adapter writes set fields in tag order and then the
 * raw unknown bytes. It reads by looping over tags into a fresh Builder and calling build at the
 * end of the message. equals, hashCode and toString all cover the same four fields plus the
 * unknown fields.
 */
package trpc.vector_layout.vl_card_moudle;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetUpdatedPackageByResourceVersionRequest extends Message<GetUpdatedPackageByResourceVersionRequest, GetUpdatedPackageByResourceVersionRequest.Builder> {
    /**
     * Assigned in the static block below, which also sets DEFAULT_SCENE_TYPE; the constructors
     * pass it to the superclass.
     */
    public static final ProtoAdapter<GetUpdatedPackageByResourceVersionRequest> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * These defaults are not applied by the constructors or by decode, so a field absent from the
     * wire stays null rather than taking this value.
     */
    public static final String DEFAULT_APP_ID = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final SceneType DEFAULT_SCENE_TYPE;
    /**
     * Declaration order differs from tag order; the tag numbers define the wire format and must
     * not change.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String app_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String app_version;
    @WireField(adapter = "trpc.vector_layout.vl_card_moudle.BundleInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<BundleInfo> bundles;
    @WireField(adapter = "trpc.vector_layout.vl_card_moudle.SceneType#ADAPTER", tag = 1)
    public final SceneType scene_type;

    static {
        ProtoAdapter<GetUpdatedPackageByResourceVersionRequest> protoAdapter = new ProtoAdapter_GetUpdatedPackageByResourceVersionRequest();
        ADAPTER = protoAdapter;
        DEFAULT_SCENE_TYPE = SceneType.COMMON_SCENE;
    }

    public GetUpdatedPackageByResourceVersionRequest(SceneType scene_type, String app_id, List<BundleInfo> bundles, String app_version) {
        // Builds a message with no unknown fields.
        this(scene_type, app_id, bundles, app_version, ByteString.EMPTY);
    }

    public GetUpdatedPackageByResourceVersionRequest(SceneType scene_type, String app_id, List<BundleInfo> bundles, String app_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.app_id = app_id;
        // Internal.immutableCopyOf gives the message its own unmodifiable list. It rejects a null
        // list, so bundles is never null in a built message.
        this.bundles = Internal.immutableCopyOf("bundles", bundles);
        this.app_version = app_version;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = this.scene_type;
        builder.app_id = this.app_id;
        // A mutable copy, so editing the builder's list cannot alter this message.
        builder.bundles = Internal.copyOf("bundles", this.bundles);
        builder.app_version = this.app_version;
        // Carrying the unknown fields over lets a decode, edit and re-encode cycle keep tags this
        // class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUpdatedPackageByResourceVersionRequest)) {
            return false;
        }
        GetUpdatedPackageByResourceVersionRequest o = (GetUpdatedPackageByResourceVersionRequest) other;
        // bundles uses plain equals because the constructor guarantees it is non-null; the other
        // fields may be null and go through Internal.equals.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.scene_type, o.scene_type) && Internal.equals(this.app_id, o.app_id) && this.bundles.equals(o.bundles) && Internal.equals(this.app_version, o.app_version))) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really comes to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int unknownFieldsHash = unknownFields().hashCode();
        SceneType sceneType = this.scene_type;
        int appVersionHash = 0;
        // Null fields count as 0. Example: unknown-field hash 1, scene hash 5 and app_id hash 2
        // give (1*37+5)*37 = 1554, then (1554+2)*37 = 57572 as the seed passed to hashListScaled,
        // and app_version's hash is added to what that returns.
        result = ((unknownFieldsHash * 37) + (sceneType != null ? sceneType.hashCode() : 0)) * 37;
        String appId = this.app_id;
        result = LogStringUtil.hashListScaled(this.bundles, (result + (appId != null ? appId.hashCode() : 0)) * 37, 37);
        String appVersion = this.app_version;
        if (appVersion != null) {
            appVersionHash = appVersion.hashCode();
        }
        result = result + appVersionHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", and the final call is given the range
        // 0 to 2 together with the class-name prefix and closing brace.
        if (this.scene_type != null) {
            builder.append(", scene_type=");
            builder.append(this.scene_type);
        }
        if (this.app_id != null) {
            builder.append(", app_id=");
            builder.append(this.app_id);
        }
        // An empty list is left out of the text; the list itself is never null.
        if (!this.bundles.isEmpty()) {
            builder.append(", bundles=");
            builder.append(this.bundles);
        }
        if (this.app_version != null) {
            builder.append(", app_version=");
            builder.append(this.app_version);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUpdatedPackageByResourceVersionRequest{", '}');
    }

    /**
     * Public mutable fields let decode append to bundles directly. Setters return the builder for
     * chaining, and nothing is validated until build.
     */
    public static final class Builder extends Message.Builder<GetUpdatedPackageByResourceVersionRequest, Builder> {
        public String app_id;
        public String app_version;
        /**
         * Starts as an empty mutable list so decode can add elements without calling the setter.
         */
        public List<BundleInfo> bundles = Internal.newMutableList();
        public SceneType scene_type;

        public Builder scene_type(SceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder bundles(List<BundleInfo> bundles) {
            // Rejects a list with null elements before storing it. The caller's list is kept by
            // reference until build takes an immutable copy.
            Internal.checkElementsNotNull(bundles);
            this.bundles = bundles;
            return this;
        }

        public Builder app_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        @Override
        public GetUpdatedPackageByResourceVersionRequest build() {
            // Null scalar fields are allowed; they are simply not encoded.
            return new GetUpdatedPackageByResourceVersionRequest(this.scene_type, this.app_id, this.bundles, this.app_version, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetUpdatedPackageByResourceVersionRequest extends ProtoAdapter<GetUpdatedPackageByResourceVersionRequest> {
        ProtoAdapter_GetUpdatedPackageByResourceVersionRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedPackageByResourceVersionRequest.class);
        }

        @Override
        public int encodedSize(GetUpdatedPackageByResourceVersionRequest value) {
            // Must equal the byte count that encode writes. Null scalars add 0, as does an empty
            // bundle list, and the unknown bytes are counted as is.
            return (value.scene_type != null ? SceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0) + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id) : 0) + BundleInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.bundles) + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUpdatedPackageByResourceVersionRequest value) throws IOException {
            // Fields are written in tag order 1 to 4, followed by the stored unknown bytes;
            // encodedSize must be kept in step with any change here.
            if (value.scene_type != null) {
                SceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            }
            if (value.app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id);
            }
            // Each bundle is written as its own tag-3 entry.
            BundleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bundles);
            if (value.app_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUpdatedPackageByResourceVersionRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage when the message ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, which is the only exit
                // from the loop.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.app_id(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 3:
                            // Every tag-3 occurrence appends one element, so bundles keep their
                            // wire order.
                            builder.bundles.add(BundleInfo.ADAPTER.decode(reader));
                            continue;
                        case 4:
                            builder.app_version(ProtoAdapter.STRING.decode(reader));
                            continue;
                        default:
                            // Unrecognised tags are kept with their wire encoding and written back
                            // out by encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                } else {
                    // If the number is not a known SceneType, the exception carries it. It is kept
                    // under tag 1 as a VARINT unknown field and scene_type keeps its earlier
                    // value. Example: an unknown value 99 leaves scene_type null but re-encodes as
                    // tag 1 = 99.
                    try {
                        builder.scene_type(SceneType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public GetUpdatedPackageByResourceVersionRequest redact(GetUpdatedPackageByResourceVersionRequest value) {
            Builder builder = value.newBuilder();
            // Redacts each bundle in the builder's list, which is a copy made by newBuilder, so
            // the original message is not touched; unknown fields are then dropped.
            Internal.redactElements(builder.bundles, BundleInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
