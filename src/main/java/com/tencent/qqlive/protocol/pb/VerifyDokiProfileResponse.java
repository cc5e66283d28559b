/*
 * Defines an immutable, Wire-serialisable protobuf message with a string under tag 1 and a nested
 * Operation message under tag 2. A Builder collects both, and build() forwards them with any
 * unknown fields to the constructor. The nested adapter sizes and writes the string itself but
 * delegates every step for the Operation to Operation.ADAPTER. Decoding fills a fresh Builder and
 * keeps unrecognised tags so they can be written back. equals, hashCode and toString cover both
 * fields, and equals and hashCode also cover the unknown bytes.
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

public final class VerifyDokiProfileResponse extends Message<VerifyDokiProfileResponse, VerifyDokiProfileResponse.Builder> {
    public static final ProtoAdapter<VerifyDokiProfileResponse> ADAPTER = new ProtoAdapter_VerifyDokiProfileResponse();
    public static final String DEFAULT_TIPS = "";
    private static final long serialVersionUID = 0;
    /**
     * Serialised through Operation's own adapter as an embedded message rather than as a scalar.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 2)
    public final Operation action;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String tips;

    public static final class Builder extends Message.Builder<VerifyDokiProfileResponse, Builder> {
        public Operation action;
        public String tips;

        public Builder action(Operation operation) {
            this.action = operation;
            return this;
        }

        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        @Override
        public VerifyDokiProfileResponse build() {
            // Constructor order is tips then action, with unknown fields last.
            return new VerifyDokiProfileResponse(this.tips, this.action, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VerifyDokiProfileResponse extends ProtoAdapter<VerifyDokiProfileResponse> {
        ProtoAdapter_VerifyDokiProfileResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, VerifyDokiProfileResponse.class);
        }

        @Override
        public int encodedSize(VerifyDokiProfileResponse value) {
            // The tips size is key plus length prefix plus UTF-8 bytes. The action's size,
            // including its key and length prefix, comes from Operation.ADAPTER. Unknown bytes add
            // their raw length, matching what encode writes.
            return ((value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tips) : 0) + (value.action != null ? Operation.ADAPTER.encodedSizeWithTag(2, value.action) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerifyDokiProfileResponse value) throws IOException {
            String tips = value.tips;
            if (tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, tips);
            }
            Operation operation = value.action;
            if (operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 2, operation);
            }
            // Unknown bytes follow the known fields so they survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerifyDokiProfileResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.tips(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.action(Operation.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VerifyDokiProfileResponse redact(VerifyDokiProfileResponse value) {
            Builder builder = value.newBuilder();
            // The nested action passes through Operation's own redaction, while tips is kept
            // unchanged; unknown fields are dropped after that.
            if (builder.action != null) {
                builder.action = Operation.ADAPTER.redact(builder.action);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public VerifyDokiProfileResponse(String tips, Operation operation) {
        this(tips, operation, ByteString.EMPTY);
    }

    public VerifyDokiProfileResponse(String tips, Operation operation, ByteString byteString) {
        super(ADAPTER, byteString);
        this.tips = tips;
        this.action = operation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tips = this.tips;
        builder.action = this.action;
        // Unknown fields go into the builder too, so rebuilding after an edit preserves them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof VerifyDokiProfileResponse)) {
            return false;
        }
        VerifyDokiProfileResponse o = (VerifyDokiProfileResponse) other;
        // Comparison covers the unknown bytes, the tips string and the action through its own
        // equals.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.tips, o.tips) || !Internal.equals(this.action, o.action)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A 0 cache means not yet computed. Otherwise the hash is (37u + t)·37 + a, where u, t and
        // a are the hashes of the unknown bytes, tips and action, with null counting as 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int actionHash;
        result = ((unknownFields().hashCode() * 37) + (this.tips != null ? this.tips.hashCode() : 0)) * 37;
        if (this.action != null) {
            actionHash = this.action.hashCode();
        } else {
            actionHash = 0;
        }
        result += actionHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-null field is written with a leading ", " separator, and offsets 0 to 2
        // covering the first separator are passed to the helper with the prefix and closing brace.
        if (this.tips != null) {
            builder.append(", tips=");
            builder.append(this.tips);
        }
        if (this.action != null) {
            builder.append(", action=");
            builder.append(this.action);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VerifyDokiProfileResponse{", '}');
    }
}
