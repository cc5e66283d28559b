/*
 * Immutable Wire protobuf message carrying a red-dot identifier string on tag 1 and an int32
 * version on tag 2; both are optional and may be null. The Builder collects values, and the
 * private adapter converts them to and from wire bytes. Bytes for tags it does not know are kept
 * as unknown fields and written back after the two known ones. Redaction keeps both fields and
 * drops only the unknown bytes.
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

/**
 * 红点信息
 */
public final class RedDotInfo extends Message<RedDotInfo, RedDotInfo.Builder> {
    public static final String DEFAULT_DOT_ID = "";

    public static final ProtoAdapter<RedDotInfo> ADAPTER = new ProtoAdapter_RedDotInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_DOT_VERSION = 0;

    /**
     * 红点ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dot_id;

    /**
     * 红点版本
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dot_version;

    /**
     * Creates an item with no unknown fields attached.
     */
    public RedDotInfo(String dot_id, Integer dot_version) {
        this(dot_id, dot_version, ByteString.EMPTY);
    }

    public RedDotInfo(String dot_id, Integer dot_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dot_id = dot_id;
        this.dot_version = dot_version;
    }

    /**
     * Copies both fields and the unknown bytes so a changed copy can be built without mutating
     * this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dot_id = dot_id;
        builder.dot_version = dot_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RedDotInfo)) return false;
        RedDotInfo o = (RedDotInfo) other;
        // Unknown bytes count toward equality, so matching ids and versions alone are not enough.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(dot_id, o.dot_id)
                && Internal.equals(dot_version, o.dot_version);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed. A null field
        // contributes 0 before the next multiplication by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (dot_id != null ? dot_id.hashCode() : 0);
            result = result * 37 + (dot_version != null ? dot_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (dot_id != null) builder.append(", dot_id=").append(dot_id);
        if (dot_version != null) builder.append(", dot_version=").append(dot_version);
        // Each present field adds a ", "-prefixed fragment, and the call gets the range 0 to 2
        // along with the prefix and the brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RedDotInfo{", '}');
    }

    public static final class Builder extends Message.Builder<RedDotInfo, Builder> {
        public String dot_id;

        public Integer dot_version;

        public Builder() {
        }

        /**
         * 红点ID
         */
        public Builder dot_id(String dot_id) {
            this.dot_id = dot_id;
            return this;
        }

        /**
         * 红点版本
         */
        public Builder dot_version(Integer dot_version) {
            this.dot_version = dot_version;
            return this;
        }

        @Override
        public RedDotInfo build() {
            // Neither field is required; unset ones stay null.
            return new RedDotInfo(dot_id, dot_version, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RedDotInfo extends ProtoAdapter<RedDotInfo> {
        ProtoAdapter_RedDotInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RedDotInfo.class);
        }

        @Override
        public int encodedSize(RedDotInfo value) {
            // Example: dot_id "ab" costs 1 key byte, 1 length byte and 2 data bytes = 4.
            // dot_version 5 costs 1 key byte and 1 varint byte = 2, for a total of 6 with no
            // unknown bytes. A negative version encodes as a 10-byte varint.
            return (value.dot_id != null ? STRING.encodedSizeWithTag(1, value.dot_id) : 0)
                    + (value.dot_version != null ? INT32.encodedSizeWithTag(2, value.dot_version) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RedDotInfo value) throws IOException {
            if (value.dot_id != null) STRING.encodeWithTag(writer, 1, value.dot_id);
            if (value.dot_version != null) INT32.encodeWithTag(writer, 2, value.dot_version);
            // Unknown bytes follow the known fields unchanged, so unrecognised data survives a
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RedDotInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                // An absent tag leaves its field null, not DEFAULT_DOT_VERSION or DEFAULT_DOT_ID;
                // a repeated tag keeps the last value.
                switch (tag) {
                    case 1: builder.dot_id(STRING.decode(reader)); break;
                    case 2: builder.dot_version(INT32.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and stored as
                    // an unknown field.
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
        public RedDotInfo redact(RedDotInfo value) {
            // Neither field is a nested message, so redaction only clears the unknown bytes and
            // keeps dot_id and dot_version.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
