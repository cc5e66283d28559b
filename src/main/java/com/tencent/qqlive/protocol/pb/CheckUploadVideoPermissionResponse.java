/*
 * Defines the immutable protobuf response for the upload permission check: an int32 status at tag
 * 1, a string message at tag 2 and an enum popType at tag 3. Each field is optional and is null
 * when absent. The nested Wire adapter computes size, encodes, decodes and redacts. The Builder
 * collects fields, during decode or by hand, before build freezes them into a new instance.
 * Unknown tags, and enum numbers that CheckUploadVideoPopWindowType cannot map, are kept as
 * unknown-field bytes, so re-encoding a decoded response keeps them.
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

public final class CheckUploadVideoPermissionResponse extends Message<CheckUploadVideoPermissionResponse, CheckUploadVideoPermissionResponse.Builder> {
    public static final String DEFAULT_MESSAGE = "";
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<CheckUploadVideoPermissionResponse> ADAPTER = new ProtoAdapter_CheckUploadVideoPermissionResponse();
    
    /**
     * Exposed as a constant only. Decode here leaves an absent status or popType null rather than
     * filling in these defaults.
     */
    public static final Integer DEFAULT_STATUS = 0;

    public static final CheckUploadVideoPopWindowType DEFAULT_POPTYPE = CheckUploadVideoPopWindowType.UPLOAD_VIDEO_POP_TYPE_DEFAULT;
    
    /**
     * Encoded as a protobuf int32 varint, so a negative status costs ten data bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer status;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String message;

    /**
     * Decoded through the enum's own adapter; decode below shows how a number with no matching
     * constant is kept.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CheckUploadVideoPopWindowType#ADAPTER",
            tag = 3
    )
    public final CheckUploadVideoPopWindowType popType;

    public CheckUploadVideoPermissionResponse(Integer status, String message, CheckUploadVideoPopWindowType popType) {
        this(status, message, popType, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes as given, which is how build passes on what decode collected.
     * No argument is checked for null.
     */
    public CheckUploadVideoPermissionResponse(Integer status, String message, CheckUploadVideoPopWindowType popType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.message = message;
        this.popType = popType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = status;
        builder.message = message;
        builder.popType = popType;
        // Carries unknown fields over, so an edited copy still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CheckUploadVideoPermissionResponse, Builder> {
        public String message;

        public CheckUploadVideoPopWindowType popType;

        public Integer status;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder popType(CheckUploadVideoPopWindowType popType) {
            this.popType = popType;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public CheckUploadVideoPermissionResponse build() {
            // Nothing is required, so a Builder with no fields set builds a valid, empty response.
            return new CheckUploadVideoPermissionResponse(this.status, this.message, this.popType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CheckUploadVideoPermissionResponse extends ProtoAdapter<CheckUploadVideoPermissionResponse> {
        ProtoAdapter_CheckUploadVideoPermissionResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUploadVideoPermissionResponse.class);
        }

        /**
         * Adds the tagged size of each non-null field and then the unknown bytes, matching what
         * encode writes. For example, status 5 costs 2 (tag plus a one-byte varint) and message
         * "ok" costs 4 (tag, length and two bytes), giving 6 before popType and the unknown bytes.
         */
        @Override
        public int encodedSize(CheckUploadVideoPermissionResponse value) {
            int statusSize;
            // fieldSize starts at 0 because it is assigned only when message is present.
            int fieldSize = 0;
            if (value.status != null) {
                statusSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.status);
            } else {
                statusSize = 0;
            }
            int size = statusSize + 0;
            if (value.message != null) {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.message);
            }
            size = size + fieldSize;
            if (value.popType != null) {
                // fieldSize is reused here for popType. The message size has already been folded
                // into size above.
                fieldSize = CheckUploadVideoPopWindowType.ADAPTER.encodedSizeWithTag(3, value.popType);
            } else {
                fieldSize = 0;
            }
            return (fieldSize + size) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUploadVideoPermissionResponse value) throws IOException {
            // Writes the fields in tag order with the same null checks that encodedSize uses, then
            // appends the unknown bytes unchanged.
            if (value.status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status);
            }
            if (value.message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
            }
            if (value.popType != null) {
                CheckUploadVideoPopWindowType.ADAPTER.encodeWithTag(writer, 3, value.popType);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUploadVideoPermissionResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 marks the end of this message. A repeated tag overwrites the earlier value in
                // the Builder.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.status(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.message(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // An enum number with no matching constant throws
                    // EnumConstantNotFoundException. The number is then stored as an unknown
                    // varint field under tag 3, so popType stays null but the value survives a
                    // later encode.
                    try {
                        builder.popType(CheckUploadVideoPopWindowType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
            // Must be given the token from beginMessage above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CheckUploadVideoPermissionResponse redact(CheckUploadVideoPermissionResponse proto) {
            // Keeps status, message and popType and discards only the unknown fields. That
            // includes any unmapped popType number saved during decode.
            Builder builder = proto.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CheckUploadVideoPermissionResponse)) {
            return false;
        }
        CheckUploadVideoPermissionResponse o = (CheckUploadVideoPermissionResponse) other;
        // Unknown bytes are compared as well, so an unmapped popType saved there makes two
        // otherwise equal responses unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(message, o.message)
                && Internal.equals(popType, o.popType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds the unknown-field, status, message and popType hashes with multiplier 37 and
            // caches the result in the inherited field, where 0 means unset. With hashes 1, 2, 3
            // and 4: (37 + 2) * 37 = 1443, then (1443 + 3) * 37 = 53502, then adding 4 gives
            // 53506.
            result = ((unknownFields().hashCode() * 37) + (status != null ? status.hashCode() : 0)) * 37;
            result = (result + (message != null ? message.hashCode() : 0)) * 37;
            result = result + (popType != null ? popType.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields appear, each with a leading ", " that the offsets 0 and 2 below
        // cover.
        StringBuilder sb = new StringBuilder();
        if (status != null) {
            sb.append(", status=");
            sb.append(status);
        }
        if (message != null) {
            sb.append(", message=");
            sb.append(message);
        }
        if (popType != null) {
            sb.append(", popType=");
            sb.append(popType);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "CheckUploadVideoPermissionResponse{", '}');
    }
}
