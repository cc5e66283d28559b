/*
 * Carries a delete request as an immutable Wire protobuf message with two optional fields: an
 * integer delete_type under tag 1 and a string delete_id under tag 2. The nested adapter encodes
 * these fields plus any preserved unknown bytes, and decodes by filling a Builder until the
 * message ends. The class also holds string constants with a service, method and package name.
 * equals and hashCode cover the unknown bytes as well as both fields.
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

public final class PublishDeleteRequest extends Message<PublishDeleteRequest, PublishDeleteRequest.Builder> {
    public static final ProtoAdapter<PublishDeleteRequest> ADAPTER = new ProtoAdapter_PublishDeleteRequest();
    public static final String DEFAULT_DELETE_ID = "";
    /**
     * build does not substitute these defaults, so an unset field stays null.
     */
    public static final Integer DEFAULT_DELETE_TYPE = 0;
    public static final String PB_METHOD_NAME = "doDeleteAction";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "PublishService";
    private static final long serialVersionUID = 0;
    /**
     * Declared in name order, but the wire uses tag order, so delete_type (tag 1) is encoded
     * before delete_id (tag 2), and the constructors take delete_type first.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String delete_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer delete_type;

    public PublishDeleteRequest(Integer delete_type, String delete_id) {
        // A message made this way carries no unknown fields.
        this(delete_type, delete_id, ByteString.EMPTY);
    }

    public PublishDeleteRequest(Integer delete_type, String delete_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.delete_type = delete_type;
        this.delete_id = delete_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.delete_type = this.delete_type;
        builder.delete_id = this.delete_id;
        // Copying the unknown bytes keeps a rebuilt message equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishDeleteRequest)) {
            return false;
        }
        PublishDeleteRequest o = (PublishDeleteRequest) other;
        // Differing unknown bytes alone make two requests unequal; Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.delete_type, o.delete_type) && Internal.equals(this.delete_id, o.delete_id);
    }

    public int hashCode() {
        // A cached value of 0 means "not computed", so a true hash of 0 is recalculated every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The unknown-fields hash is multiplied by 37 and delete_type's hash added, then
        // multiplied by 37 again and delete_id's hash added; null counts as 0 and overflow wraps.
        result = (((unknownFields().hashCode() * 37) + (this.delete_type != null ? this.delete_type.hashCode() : 0)) * 37) + (this.delete_id != null ? this.delete_id.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out of the text entirely.
        if (this.delete_type != null) {
            builder.append(", delete_type=");
            builder.append(this.delete_type);
        }
        if (this.delete_id != null) {
            builder.append(", delete_id=");
            builder.append(this.delete_id);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishDeleteRequest{", '}');
    }

    private static final class ProtoAdapter_PublishDeleteRequest extends ProtoAdapter<PublishDeleteRequest> {
        ProtoAdapter_PublishDeleteRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishDeleteRequest.class);
        }

        /**
         * Null fields add nothing, matching encode. Example: delete_type 1 costs 2 bytes (key plus
         * varint); delete_id "42" costs 4 (key, length, 2 bytes); the total is 6 plus any unknown
         * bytes.
         */
        public int encodedSize(PublishDeleteRequest value) {
            int deleteTypeSize;
            int deleteIdSize;
            if (value.delete_type != null) {
                deleteTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.delete_type);
            } else {
                deleteTypeSize = 0;
            }
            if (value.delete_id != null) {
                deleteIdSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.delete_id);
            } else {
                deleteIdSize = 0;
            }
            int size = deleteTypeSize + deleteIdSize;
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PublishDeleteRequest value) throws IOException {
            if (value.delete_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.delete_type);
            }
            if (value.delete_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.delete_id);
            }
            // The unknown bytes go out verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public PublishDeleteRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Tag 1 is handled in the else branch; this behaves the same as a switch with
                // cases 1 and 2.
                if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.delete_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are kept as unknown fields so they survive
                            // re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.delete_type(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        /**
         * Both declared fields are kept; only the unknown bytes are dropped.
         */
        public PublishDeleteRequest redact(PublishDeleteRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<PublishDeleteRequest, Builder> {
        public String delete_id;
        public Integer delete_type;

        public Builder delete_type(Integer delete_type) {
            this.delete_type = delete_type;
            return this;
        }

        public Builder delete_id(String delete_id) {
            this.delete_id = delete_id;
            return this;
        }

        @Override
        public PublishDeleteRequest build() {
            // No validation: delete_type and delete_id may both be null.
            return new PublishDeleteRequest(this.delete_type, this.delete_id, super.buildUnknownFields());
        }
    }
}
