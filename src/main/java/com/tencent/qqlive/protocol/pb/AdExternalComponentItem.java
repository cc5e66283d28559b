/*
 * An immutable Wire protobuf message holds a component type enum, a url string and a tel string,
 * plus any unknown fields. The nested adapter encodes each non-null field under tags 1 to 3 and
 * then appends the unknown bytes. It decodes by looping over tags into a Builder, whose build()
 * creates the message. newBuilder copies a message back into a Builder for changes. equals and
 * hashCode cover all three fields and the unknown fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdExternalComponentItem extends Message<AdExternalComponentItem, AdExternalComponentItem.Builder> {
    /**
     * The superclass constructor receives this adapter, so every instance serializes through the
     * nested ProtoAdapter_AdExternalComponentItem.
     */
    public static final ProtoAdapter<AdExternalComponentItem> ADAPTER = new ProtoAdapter_AdExternalComponentItem();
    public static final AdComponentType DEFAULT_COMPONENT_TYPE = AdComponentType.AD_COMPONENT_TYPE_UNKNOWN;
    public static final String DEFAULT_TEL = "";
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers must match the wire schema; a null field means absent and is skipped when
     * encoding and sizing.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdComponentType#ADAPTER", tag = 1)
    public final AdComponentType component_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String tel;

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdExternalComponentItem)) {
            return false;
        }
        AdExternalComponentItem o = (AdExternalComponentItem) other;
        // Unknown fields take part in equality, so two messages with the same three fields but
        // different unrecognized data are not equal; Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.component_type, o.component_type) || !Internal.equals(this.url, o.url) || !Internal.equals(this.tel, o.tel)) {
            equal = false;
        }
        return equal;
    }

    public final int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that really is 0 is recomputed on
        // every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running value by 37 and adds the next part, and a null field
        // adds 0.
        result = (((((unknownFields().hashCode() * 37) + (this.component_type != null ? this.component_type.hashCode() : 0)) * 37) + (this.url != null ? this.url.hashCode() : 0)) * 37) + (this.tel != null ? this.tel.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.component_type != null) {
            sb.append(", component_type=");
            sb.append(this.component_type);
        }
        if (this.url != null) {
            sb.append(", url=");
            sb.append(this.url);
        }
        if (this.tel != null) {
            sb.append(", tel=");
            sb.append(this.tel);
        }
        // Every present field is appended with a leading ", ", and the offsets 0 and 2 cover that
        // first separator alongside the class-name prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "AdExternalComponentItem{", '}');
    }

    public AdExternalComponentItem(AdComponentType adComponentType, String url, String tel) {
        // Messages built this way carry no unknown fields.
        this(adComponentType, url, tel, ByteString.EMPTY);
    }

    public AdExternalComponentItem(AdComponentType adComponentType, String url, String tel, ByteString byteString) {
        super(ADAPTER, byteString);
        this.component_type = adComponentType;
        this.url = url;
        this.tel = tel;
    }

    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.component_type = this.component_type;
        builder.url = this.url;
        builder.tel = this.tel;
        // Copying the unknown fields means a message rebuilt from this builder re-encodes them
        // unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_AdExternalComponentItem extends ProtoAdapter<AdExternalComponentItem> {
        ProtoAdapter_AdExternalComponentItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdExternalComponentItem.class);
        }

        @Override
        public final int encodedSize(AdExternalComponentItem value) {
            // This must agree byte for byte with encode: absent fields add 0, and unknown fields
            // add their raw byte length.
            return (value.component_type != null ? AdComponentType.ADAPTER.encodedSizeWithTag(1, value.component_type) : 0) + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0) + (value.tel != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tel) : 0) + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, AdExternalComponentItem value) throws IOException {
            if (value.component_type != null) {
                AdComponentType.ADAPTER.encodeWithTag(writer, 1, value.component_type);
            }
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
            }
            if (value.tel != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tel);
            }
            // Unknown fields are written raw after the known ones, which preserves data from tags
            // this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public final AdExternalComponentItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed to endMessage when the tag loop finishes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, and only then is the
                // builder turned into a message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    try {
                        builder.component_type(AdComponentType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag != 2) {
                    if (tag != 3) {
                        // Any other tag is kept with its own wire encoding rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.tel(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.url(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public final AdExternalComponentItem redact(AdExternalComponentItem value) {
            // Redaction here only clears unknown fields; component_type, url and tel are kept as
            // they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AdExternalComponentItem, Builder> {
        /**
         * These fields start as null, so any field not set is left out when the built message is
         * encoded.
         */
        public AdComponentType component_type;
        public String tel;
        public String url;

        public final Builder component_type(AdComponentType adComponentType) {
            this.component_type = adComponentType;
            return this;
        }

        public final Builder url(String url) {
            this.url = url;
            return this;
        }

        public final Builder tel(String tel) {
            this.tel = tel;
            return this;
        }

        @Override
        public final AdExternalComponentItem build() {
            // buildUnknownFields returns whatever was added through addUnknownField or
            // addUnknownFields, for example during decode or newBuilder.
            return new AdExternalComponentItem(this.component_type, this.url, this.tel, super.buildUnknownFields());
        }
    }
}
