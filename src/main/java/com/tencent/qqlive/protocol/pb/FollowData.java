/*
 * Immutable Wire protobuf message with two optional strings under tags 1 and 2, plus any
 * unrecognised fields as raw bytes; FollowInfo embeds it under its own tag 1. The nested Builder
 * collects values and build creates the message, while newBuilder turns a message back into a
 * Builder for edited copies. ADAPTER computes the size, writes and reads the wire form, and keeps
 * unknown tags through a decode and encode round trip. redact returns a copy with only the unknown
 * fields removed.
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

public final class FollowData extends Message<FollowData, FollowData.Builder> {
    public static final ProtoAdapter<FollowData> ADAPTER = new ProtoAdapter_FollowData();

    public static final String DEFAULT_FOLLOW_DATA_KEY = "";

    public static final String DEFAULT_FOLLOW_TYPE = "";

    private static final long serialVersionUID = 0L;

    /**
     * Null means absent and is skipped on the wire. An empty string is still a present value and
     * gets encoded, because only null is checked.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String follow_type;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String follow_data_key;

    public FollowData(String follow_type, String follow_data_key) {
        this(follow_type, follow_data_key, ByteString.EMPTY);
    }

    public FollowData(String follow_type, String follow_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.follow_type = follow_type;
        this.follow_data_key = follow_data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.follow_type = follow_type;
        builder.follow_data_key = follow_data_key;
        // Copying the unknown fields keeps them in any copy made from this builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowData)) return false;
        FollowData o = (FollowData) other;
        // Unknown bytes count toward equality, so matching strings alone do not make two instances
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(follow_type, o.follow_type)
                && Internal.equals(follow_data_key, o.follow_data_key);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the inherited hashCode field; a zero result is simply
        // recomputed on the next call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // With unknown-bytes hash h and string hashes a and b, the result is (h*37 + a)*37 +
            // b, wrapping on int overflow; a null string adds 0 at its step.
            result = result * 37 + (follow_type != null ? follow_type.hashCode() : 0);
            result = result * 37 + (follow_data_key != null ? follow_data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field starts with ", ", and the first separator is handled by the
        // LogStringUtil call along with the prefix and closing brace.
        if (follow_type != null) builder.append(", follow_type=").append(follow_type);
        if (follow_data_key != null) builder.append(", follow_data_key=").append(follow_data_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowData{", '}');
    }

    public static final class Builder extends Message.Builder<FollowData, Builder> {
        public String follow_type;

        public String follow_data_key;

        public Builder follow_type(String follow_type) {
            this.follow_type = follow_type;
            return this;
        }

        public Builder follow_data_key(String follow_data_key) {
            this.follow_data_key = follow_data_key;
            return this;
        }

        @Override
        public FollowData build() {
            // buildUnknownFields returns whatever was added through addUnknownField or
            // addUnknownFields, so decoded extras are kept here.
            return new FollowData(follow_type, follow_data_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FollowData extends ProtoAdapter<FollowData> {
        ProtoAdapter_FollowData() {
            super(FieldEncoding.LENGTH_DELIMITED, FollowData.class);
        }

        @Override
        public int encodedSize(FollowData value) {
            int size = 0;
            // Must agree with encode field for field; a wrong size here would corrupt the length
            // prefix when this message is nested inside another.
            size += value.follow_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.follow_type) : 0;
            size += value.follow_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.follow_data_key) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, FollowData value) throws IOException {
            if (value.follow_type != null) ProtoAdapter.STRING.encodeWithTag(writer,1, value.follow_type);
            if (value.follow_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer,2, value.follow_data_key);
            // Stored unknown bytes are appended after the known fields, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FollowData decode(ProtoReader reader) throws IOException {
            FollowData.Builder builder = new FollowData.Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag returns -1. If a tag repeats, the last value read wins,
            // because the setters overwrite.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.follow_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.follow_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The field's wire type, read without consuming it, picks the raw adapter
                        // used to read and store the unknown value.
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
        public FollowData redact(FollowData value) {
            Builder builder = value.newBuilder();
            // Both strings are kept; redacting removes only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
