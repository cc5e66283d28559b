/*
 * Declares a message type that has no declared fields, so every tag it is decoded from is kept as
 * an unknown field and written back unchanged by encode. Equality, hashing, encoded size and
 * redaction depend only on those retained bytes. The builder can do nothing but collect unknown
 * fields and build.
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

public final class MarkLabel extends Message<MarkLabel, MarkLabel.Builder> {
    public static final ProtoAdapter<MarkLabel> ADAPTER = new ProtoAdapter_MarkLabel();

    private static final long serialVersionUID = 0L;

    public MarkLabel() {
        this(ByteString.EMPTY);
    }

    public MarkLabel(ByteString unknownFields) {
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
        if (!(other instanceof MarkLabel)) return false;
        // With no declared fields, equality comes down to comparing the retained unknown bytes.
        return unknownFields().equals(((MarkLabel) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The cached hash is just the hash of the unknown bytes. A value of 0 counts as not yet
        // cached, so it is recomputed each time.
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
        // There are no fields to append, so the builder reaches the helper without any fragments
        // added.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MarkLabel{", '}');
    }

    public static final class Builder extends Message.Builder<MarkLabel, Builder> {
        public Builder() {
        }

        @Override
        public MarkLabel build() {
            return new MarkLabel(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MarkLabel extends ProtoAdapter<MarkLabel> {
        ProtoAdapter_MarkLabel() {
            super(FieldEncoding.LENGTH_DELIMITED, MarkLabel.class);
        }

        @Override
        public int encodedSize(MarkLabel value) {
            // The size is only the unknown byte count. A MarkLabel decoded from 7 bytes of fields
            // re-encodes to 7 bytes, in the order they were read.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MarkLabel value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MarkLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag reaches this branch, because none is declared. Each one is kept
                    // with its wire type so encode can write it back.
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
        public MarkLabel redact(MarkLabel value) {
            // With no declared fields, clearing the unknown fields leaves nothing, so redaction
            // always returns an empty MarkLabel.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
