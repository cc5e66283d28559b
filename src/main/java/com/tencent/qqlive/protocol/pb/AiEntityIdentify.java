/*
 * Defines an immutable Wire protobuf message that holds a string id under tag 1 and an
 * AiInteractQueryType under tag 2, and keeps any unrecognised fields as raw bytes. Instances are
 * made through the nested Builder, or through newBuilder from an existing message. The nested
 * adapter converts between message and wire form: encodedSize and encode handle tags 1 and 2 only
 * when they are non-null and then add the unknown bytes, and decode reads tags until the end
 * marker and fills a Builder.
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

public final class AiEntityIdentify extends Message<AiEntityIdentify, AiEntityIdentify.Builder> {
    public static final ProtoAdapter<AiEntityIdentify> ADAPTER = new ProtoAdapter_AiEntityIdentify();
    private static final long serialVersionUID = 0;
    /**
     * The constructors and build never apply DEFAULT_ID or DEFAULT_QUERY_TYPE, so an unset field
     * stays null and callers must substitute these defaults themselves.
     */
    public static final String DEFAULT_ID = "";
    public static final AiInteractQueryType DEFAULT_QUERY_TYPE = AiInteractQueryType.AI_INTERACT_QUERY_TYPE_UNKNOWN;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String id;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AiInteractQueryType#ADAPTER", tag = 2)
    public final AiInteractQueryType query_type;

    /**
     * This constructor is for messages created in code, which have no unknown fields to carry.
     */
    public AiEntityIdentify(String id, AiInteractQueryType query_type) {
        this(id, query_type, ByteString.EMPTY);
    }

    public AiEntityIdentify(String id, AiInteractQueryType query_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.query_type = query_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.query_type = this.query_type;
        // Copying the unknown bytes lets a message decoded from newer data keep those fields when
        // it is rebuilt and encoded again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AiEntityIdentify)) {
            return false;
        }
        AiEntityIdentify o = (AiEntityIdentify) other;
        // Unknown fields count toward equality, so two messages with the same id and query_type
        // but different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.query_type, o.query_type);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode slot, where 0 means not yet computed, so
        // a result that is itself 0 is recomputed on every call. The formula is (u*37 + idHash)*37
        // + typeHash; for example u=1, idHash=2 and typeHash=3 give (37+2)*37+3 = 1446.
        int result = this.hashCode;
        if (result == 0) {
            result = ((unknownFields().hashCode() * 37) + (this.id != null ? this.id.hashCode() : 0)) * 37;
            result = result + (this.query_type != null ? this.query_type.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and null fields are left out, so an
        // empty message appends nothing before the LogStringUtil call.
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }
        if (this.query_type != null) {
            builder.append(", query_type=");
            builder.append(this.query_type);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AiEntityIdentify{", '}');
    }

    public static final class Builder extends Message.Builder<AiEntityIdentify, Builder> {
        public String id;
        public AiInteractQueryType query_type;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder query_type(AiInteractQueryType query_type) {
            this.query_type = query_type;
            return this;
        }

        @Override
        public AiEntityIdentify build() {
            return new AiEntityIdentify(this.id, this.query_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AiEntityIdentify extends ProtoAdapter<AiEntityIdentify> {
        ProtoAdapter_AiEntityIdentify() {
            super(FieldEncoding.LENGTH_DELIMITED, AiEntityIdentify.class);
        }

        @Override
        public int encodedSize(AiEntityIdentify value) {
            // This size must match encode byte for byte: a null field adds nothing, and the
            // unknown bytes count at their raw length because encode writes them verbatim.
            int idSize = value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0;
            int queryTypeSize = 0;
            if (value.query_type != null) {
                queryTypeSize = AiInteractQueryType.ADAPTER.encodedSizeWithTag(2, value.query_type);
            }
            return idSize + queryTypeSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiEntityIdentify value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }
            if (value.query_type != null) {
                AiInteractQueryType.ADAPTER.encodeWithTag(writer, 2, value.query_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiEntityIdentify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, and that ends the
                // loop.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, each read overwrites the last, so
                            // the final id on the wire wins.
                            builder.id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            try {
                                builder.query_type(AiInteractQueryType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Any other tag is read with the raw adapter for its wire type and
                            // kept, so it survives a decode and encode round trip.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // The token from beginMessage is handed back here to close this message's
                    // scope in the reader before the Builder is turned into a message.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public AiEntityIdentify redact(AiEntityIdentify value) {
            // Redaction here only strips the unknown fields; id and query_type are copied
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
