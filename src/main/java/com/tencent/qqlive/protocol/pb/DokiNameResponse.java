/*
 * Holds one optional string under tag 1, named as an error message, as an immutable Wire message
 * with its own adapter and Builder. Decoding reads tags until the message ends, routing tag 1 into
 * the builder and keeping every other tag as raw bytes, then build creates the instance. Encoding
 * writes tag 1 when set and then replays those raw bytes, so unknown data survives a round trip.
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

public final class DokiNameResponse extends Message<DokiNameResponse, DokiNameResponse.Builder> {
    public static final ProtoAdapter<DokiNameResponse> ADAPTER = new ProtoAdapter_DokiNameResponse();
    public static final String DEFAULT_ERROR_MSG = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String error_msg;

    public DokiNameResponse(String error_msg) {
        // An empty unknown-field buffer is attached; a null error_msg stays null because
        // DEFAULT_ERROR_MSG is not applied anywhere in this class.
        this(error_msg, ByteString.EMPTY);
    }

    public DokiNameResponse(String error_msg, ByteString byteString) {
        super(ADAPTER, byteString);
        this.error_msg = error_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.error_msg = this.error_msg;
        // Carrying the unknown bytes into the builder lets newBuilder().build() equal the
        // original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiNameResponse)) {
            return false;
        }
        DokiNameResponse o = (DokiNameResponse) other;
        // Both the unknown bytes and error_msg must match; null equals null through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.error_msg, o.error_msg);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero doubles as the not-yet-computed marker, so a real hash of zero is recomputed on
        // each call.
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + (this.error_msg != null ? this.error_msg.hashCode() : 0));
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.error_msg != null) {
            sb.append(", error_msg=").append(this.error_msg);
        }
        // Entries are prefixed with a comma and space, and the 0 to 2 range covers that leading
        // separator of the first one.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "DokiNameResponse{", '}');
    }

    private static final class ProtoAdapter_DokiNameResponse extends ProtoAdapter<DokiNameResponse> {
        ProtoAdapter_DokiNameResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiNameResponse.class);
        }

        @Override
        public int encodedSize(DokiNameResponse value) {
            // For error_msg "fail" this is 1 + 1 + 4 = 6 bytes, plus the raw unknown bytes; null
            // contributes zero.
            return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiNameResponse value) throws IOException {
            if (value.error_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
            }
            // Unknown bytes always follow the known field, so their position after decode and
            // re-encode is fixed rather than kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiNameResponse redact(DokiNameResponse value) {
            Builder builder = value.newBuilder();
            // error_msg is not marked for redaction, so only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public DokiNameResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // Reached when nextTag reports -1 at the end of this message; the token ties
                    // endMessage to the matching beginMessage.
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any tag except 1 is kept by wire type; a second tag 1 overwrites the first
                    // in the builder.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.error_msg(ProtoAdapter.STRING.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<DokiNameResponse, Builder> {
        public String error_msg;

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public DokiNameResponse build() {
            return new DokiNameResponse(this.error_msg, super.buildUnknownFields());
        }
    }
}
