/*
 * A protobuf message with no declared fields: whatever a peer sends is kept byte for byte as
 * unknown fields and written back on encode. Decoding sends every tag through the default branch,
 * which builds up the Builder's unknown fields. equals and hashCode depend only on those bytes,
 * and redact discards them.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class AdRequestContextInfo extends Message<AdRequestContextInfo, AdRequestContextInfo.Builder> {
    public static final ProtoAdapter<AdRequestContextInfo> ADAPTER = new ProtoAdapter_AdRequestContextInfo();

    private static final long serialVersionUID = 0L;

    public AdRequestContextInfo() {
        this(ByteString.EMPTY);
    }

    public AdRequestContextInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdRequestContextInfo)) return false;
        // Two instances decoded from different field bytes are unequal, even though neither of
        // them exposes a field.
        return unknownFields().equals(((AdRequestContextInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached like the other messages; zero means the hash has not been computed yet.
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nothing is appended because there are no fields, so the helper gets only the class
        // prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdRequestContextInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdRequestContextInfo, Builder> {
        public Builder() {
        }

        @Override
        public AdRequestContextInfo build() {
            return new AdRequestContextInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestContextInfo extends ProtoAdapter<AdRequestContextInfo> {
        ProtoAdapter_AdRequestContextInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestContextInfo.class);
        }

        @Override
        public int encodedSize(AdRequestContextInfo value) {
            // The size is just the stored unknown bytes, which matches what encode() writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestContextInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdRequestContextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag lands here. Its value is read with the raw adapter for its wire
                    // type and kept for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdRequestContextInfo redact(AdRequestContextInfo value) {
            Builder builder = value.newBuilder();
            // With no declared fields, clearing the unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
