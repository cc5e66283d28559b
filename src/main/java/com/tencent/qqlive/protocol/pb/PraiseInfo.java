/*
 * Declares a message type with no declared fields that keeps every decoded tag as an unknown field
 * and writes those bytes back unchanged on encode. Its equality, hash, size and redaction are all
 * computed from the retained bytes alone. The builder only collects unknown fields before
 * building.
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

public final class PraiseInfo extends Message<PraiseInfo, PraiseInfo.Builder> {
    public static final ProtoAdapter<PraiseInfo> ADAPTER = new ProtoAdapter_PraiseInfo();

    private static final long serialVersionUID = 0L;

    public PraiseInfo() {
        this(ByteString.EMPTY);
    }

    public PraiseInfo(ByteString unknownFields) {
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
        if (!(other instanceof PraiseInfo)) return false;
        // Comparison reduces to the unknown bytes, because no other state exists.
        return unknownFields().equals(((PraiseInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash of the unknown bytes is cached in the inherited field. A result of 0 is treated
        // as uncomputed and recalculated on later calls.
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
        // With no fields to list, only the type-name prefix and the closing brace are passed along
        // with the builder.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PraiseInfo{", '}');
    }

    public static final class Builder extends Message.Builder<PraiseInfo, Builder> {
        public Builder() {
        }

        @Override
        public PraiseInfo build() {
            return new PraiseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PraiseInfo extends ProtoAdapter<PraiseInfo> {
        ProtoAdapter_PraiseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PraiseInfo.class);
        }

        @Override
        public int encodedSize(PraiseInfo value) {
            // Size is exactly the retained byte count. For example, an unknown string field under
            // tag 2 holding "ab" takes 1 key byte, 1 length byte and 2 data bytes, 4 in all.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PraiseInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PraiseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag is unknown here and is stored with its wire type, in read order,
                    // for encode to replay.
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
        public PraiseInfo redact(PraiseInfo value) {
            // Because unknown fields are the only content, the redacted result always equals new
            // PraiseInfo().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
