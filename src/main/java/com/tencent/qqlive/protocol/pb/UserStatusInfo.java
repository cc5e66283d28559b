/*
 * A Wire protobuf message with one optional 64-bit timestamp, plus its builder and binary adapter.
 * The adapter decodes through the Builder and keeps unknown tags as raw bytes. These bytes take
 * part in encode, equals and hashCode, so a decode and re-encode keeps fields this class doesn't
 * know. newBuilder and build copy the timestamp and the unknown bytes between instance and
 * builder.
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

public final class UserStatusInfo extends Message<UserStatusInfo, UserStatusInfo.Builder> {
    public static final ProtoAdapter<UserStatusInfo> ADAPTER = new ProtoAdapter_UserStatusInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Decode doesn't apply this default, so a missing tag 1 leaves timestamp null.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long timestamp;

    public UserStatusInfo(Long timestamp) {
        this(timestamp, ByteString.EMPTY);
    }

    /**
     * The unknown bytes given here are written after the timestamp on encode and count in equals
     * and hashCode.
     */
    public UserStatusInfo(Long timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timestamp = timestamp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timestamp = timestamp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The unknown bytes must match as well as the timestamp, so equal timestamps alone don't make
     * two instances equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserStatusInfo)) return false;
        UserStatusInfo o = (UserStatusInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(timestamp, o.timestamp);
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not computed. The value is u*37 + t,
     * with t = 0 for a null timestamp, and a true result of 0 is computed again on each call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * An empty builder is used when timestamp is null; otherwise the text gets a leading
     * comma-space before LogStringUtil adds the prefix and closing brace.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserStatusInfo{", '}');
    }

    public static final class Builder extends Message.Builder<UserStatusInfo, Builder> {
        public Long timestamp;

        public Builder() {
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public UserStatusInfo build() {
            return new UserStatusInfo(timestamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusInfo extends ProtoAdapter<UserStatusInfo> {
        ProtoAdapter_UserStatusInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusInfo.class);
        }

        /**
         * A timestamp of 0 costs one key byte and one varint byte, or 2 bytes, while a negative
         * timestamp needs a ten-byte varint, for 11 bytes, and the unknown bytes are added on top.
         */
        @Override
        public int encodedSize(UserStatusInfo value) {
            return (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusInfo value) throws IOException {
            if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * beginMessage and endMessage must be paired with the same token. A repeated tag 1 keeps
         * its last value, and other tags are read by wire type and kept as unknown fields.
         */
        @Override
        public UserStatusInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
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

        /**
         * With no nested messages to redact, the timestamp is kept and only the unknown fields are
         * removed.
         */
        @Override
        public UserStatusInfo redact(UserStatusInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
