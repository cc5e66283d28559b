/*
 * Declares a message type with no declared fields that carries whatever it decodes as raw unknown
 * fields and writes them back on encode. Its builder, equals, hashCode and adapter all work on
 * those retained bytes alone. An instance built with the no-argument constructor encodes to zero
 * bytes.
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

public final class MarkLabelList extends Message<MarkLabelList, MarkLabelList.Builder> {
    public static final ProtoAdapter<MarkLabelList> ADAPTER = new ProtoAdapter_MarkLabelList();

    private static final long serialVersionUID = 0L;

    public MarkLabelList() {
        this(ByteString.EMPTY);
    }

    public MarkLabelList(ByteString unknownFields) {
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
        if (!(other instanceof MarkLabelList)) return false;
        // Two instances are equal exactly when their retained unknown bytes are equal.
        return unknownFields().equals(((MarkLabelList) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash comes from the unknown bytes alone and is cached in the inherited field, where
        // 0 means not computed.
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
        // No field fragments exist, so only the type prefix and the closing brace are supplied to
        // the helper.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MarkLabelList{", '}');
    }

    public static final class Builder extends Message.Builder<MarkLabelList, Builder> {
        public Builder() {
        }

        @Override
        public MarkLabelList build() {
            return new MarkLabelList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MarkLabelList extends ProtoAdapter<MarkLabelList> {
        ProtoAdapter_MarkLabelList() {
            super(FieldEncoding.LENGTH_DELIMITED, MarkLabelList.class);
        }

        @Override
        public int encodedSize(MarkLabelList value) {
            // The encoded size equals the unknown byte count. For example, one unknown varint
            // field under tag 1 with value 1 occupies 2 bytes, and re-encoding reproduces those 2
            // bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MarkLabelList value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MarkLabelList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // No case labels exist, so each tag is stored as an unknown field along with
                    // its wire type and decoded value.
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
        public MarkLabelList redact(MarkLabelList value) {
            // Redaction removes every retained byte, so the result equals new MarkLabelList().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
