/*
 * Declares a Wire message with no known fields. decode stores every tag it reads as raw unknown
 * bytes, and encode and encodedSize write or count just those bytes, so the content passes through
 * unchanged. Equality and hashing depend only on those bytes, and redact returns a message with no
 * content.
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

public final class VideoDokiInfo extends Message<VideoDokiInfo, VideoDokiInfo.Builder> {
    public static final ProtoAdapter<VideoDokiInfo> ADAPTER = new ProtoAdapter_VideoDokiInfo();

    private static final long serialVersionUID = 0L;

    /**
     * An empty message, which encodes to zero bytes.
     */
    public VideoDokiInfo() {
        this(ByteString.EMPTY);
    }

    public VideoDokiInfo(ByteString unknownFields) {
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
        if (!(other instanceof VideoDokiInfo)) return false;
        // Two instances are equal exactly when their raw unknown bytes match byte for byte.
        return unknownFields().equals(((VideoDokiInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no known fields the builder is always empty here, so the call receives only the
        // range, the prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDokiInfo{", '}');
    }

    public static final class Builder extends Message.Builder<VideoDokiInfo, Builder> {
        public Builder() {
        }

        @Override
        public VideoDokiInfo build() {
            return new VideoDokiInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoDokiInfo extends ProtoAdapter<VideoDokiInfo> {
        ProtoAdapter_VideoDokiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDokiInfo.class);
        }

        @Override
        public int encodedSize(VideoDokiInfo value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoDokiInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoDokiInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The switch has only a default branch: every tag is stored with its wire type
                    // so that encode can reproduce it.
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
        public VideoDokiInfo redact(VideoDokiInfo value) {
            // Clearing the unknown fields removes all of this type's content, so the redacted copy
            // carries nothing.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
