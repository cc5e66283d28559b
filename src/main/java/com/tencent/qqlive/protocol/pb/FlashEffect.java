/*
 * Models a protobuf message that declares no fields: everything it holds is unknown-field bytes,
 * carried unchanged. ADAPTER.decode gathers each tag into a Builder, build wraps those bytes in a
 * new instance, and encode writes them back out. equals and hashCode look only at those bytes, and
 * toString shows none of them.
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

public final class FlashEffect extends Message<FlashEffect, FlashEffect.Builder> {
    public static final ProtoAdapter<FlashEffect> ADAPTER = new ProtoAdapter_FlashEffect();

    private static final long serialVersionUID = 0L;

    public FlashEffect() {
        // ByteString.EMPTY gives an instance with no unknown fields.
        this(ByteString.EMPTY);
    }

    public FlashEffect(ByteString unknownFields) {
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
        if (!(other instanceof FlashEffect)) return false;
        return unknownFields().equals(((FlashEffect) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, with 0 meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nothing is appended, as the message declares no fields, so LogStringUtil receives an
        // empty builder.
        StringBuilder builder = new StringBuilder();
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlashEffect{", '}');
    }

    public static final class Builder extends Message.Builder<FlashEffect, Builder> {
        public Builder() {
        }

        @Override
        public FlashEffect build() {
            return new FlashEffect(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlashEffect extends ProtoAdapter<FlashEffect> {
        ProtoAdapter_FlashEffect() {
            super(FieldEncoding.LENGTH_DELIMITED, FlashEffect.class);
        }

        @Override
        public int encodedSize(FlashEffect value) {
            // The size is just the stored unknown bytes, matching what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlashEffect value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlashEffect decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The switch has only a default arm: every tag, whatever its number, is read
                    // raw and kept with its original encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FlashEffect redact(FlashEffect value) {
            Builder builder = value.newBuilder();
            // Once unknown fields are cleared nothing remains, so a redacted instance carries no
            // data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
