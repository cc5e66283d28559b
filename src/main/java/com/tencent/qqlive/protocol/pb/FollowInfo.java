/*
 * Immutable Wire protobuf message pairing a nested FollowData under tag 1 with a FollowStatus enum
 * under tag 2, plus any unrecognised fields as raw bytes. The Builder and newBuilder move values
 * between the mutable and immutable forms. ADAPTER sizes, writes and reads the message by passing
 * the nested parts to FollowData.ADAPTER and FollowStatus.ADAPTER. During decode, an enum number
 * with no matching FollowStatus constant is kept as an unknown field instead of failing. redact
 * redacts the nested FollowData and removes unknown fields.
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

public final class FollowInfo extends Message<FollowInfo, FollowInfo.Builder> {
    public static final ProtoAdapter<FollowInfo> ADAPTER = new ProtoAdapter_FollowInfo();

    public static final FollowStatus DEFAULT_FOLLOW_STATUS = FollowStatus.FOLLOW_STATUS_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.FollowData#ADAPTER",
        tag = 1
    )
    public final FollowData follow_data;

    /**
     * Null means absent. A status number on the wire with no matching constant leaves this null
     * and is kept in the unknown fields.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.FollowStatus#ADAPTER",
        tag = 2
    )
    public final FollowStatus follow_status;

    public FollowInfo(FollowData follow_data, FollowStatus follow_status) {
        this(follow_data, follow_status, ByteString.EMPTY);
    }

    public FollowInfo(FollowData follow_data, FollowStatus follow_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.follow_data = follow_data;
        this.follow_status = follow_status;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.follow_data = follow_data;
        builder.follow_status = follow_status;
        // Unknown fields, including unmatched status numbers, are carried over so that a rebuilt
        // message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowInfo)) return false;
        FollowInfo o = (FollowInfo) other;
        // Because unknown bytes are compared too, two messages that both have a null status but
        // held different unmatched status numbers are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(follow_data, o.follow_data)
                && Internal.equals(follow_status, o.follow_status);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field; a result of 0 means it is computed
        // again on the next call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (follow_data != null ? follow_data.hashCode() : 0);
            // A Java enum's hashCode is identity-based, so this cached hash can differ between
            // runs and should not be stored or sent anywhere.
            result = result * 37 + (follow_status != null ? follow_status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is prefixed with ", ", and LogStringUtil is given the range 0 to 2 together
        // with the prefix and closing brace.
        if (follow_data != null) builder.append(", follow_data=").append(follow_data);
        if (follow_status != null) builder.append(", follow_status=").append(follow_status);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FollowInfo, Builder> {
        public FollowData follow_data;

        public FollowStatus follow_status;

        public Builder follow_data(FollowData follow_data) {
            this.follow_data = follow_data;
            return this;
        }

        public Builder follow_status(FollowStatus follow_status) {
            this.follow_status = follow_status;
            return this;
        }

        @Override
        public FollowInfo build() {
            // buildUnknownFields includes any status number that decode could not map to a
            // constant.
            return new FollowInfo(follow_data, follow_status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FollowInfo extends ProtoAdapter<FollowInfo> {
        ProtoAdapter_FollowInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FollowInfo.class);
        }

        @Override
        public int encodedSize(FollowInfo value) {
            int size = 0;
            // The nested message's size includes its tag and length prefix, so this must match
            // what encode writes for both tags.
            size += value.follow_data != null ? FollowData.ADAPTER.encodedSizeWithTag(1, value.follow_data) : 0;
            size += value.follow_status != null ? FollowStatus.ADAPTER.encodedSizeWithTag(2, value.follow_status) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, FollowInfo value) throws IOException {
            if (value.follow_data != null) FollowData.ADAPTER.encodeWithTag(writer, 1, value.follow_data);
            if (value.follow_status != null) FollowStatus.ADAPTER.encodeWithTag(writer, 2, value.follow_status);
            // Unknown bytes come last, so an unmatched status is written after the known fields,
            // under tag 2 again.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FollowInfo decode(ProtoReader reader) throws IOException {
            FollowInfo.Builder builder = new FollowInfo.Builder();
            long token = reader.beginMessage();
            // The loop ends at -1. A repeated tag 1 replaces the earlier FollowData and does not
            // merge with it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.follow_data(FollowData.ADAPTER.decode(reader)); break;
                    case 2: {
                        try {
                            // If the number read, say 7, has no FollowStatus constant, the
                            // exception carries that number and it is stored as a varint under tag
                            // 2, leaving follow_status unchanged.
                            builder.follow_status(FollowStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags other than 1 and 2 are read by the raw adapter for their wire type
                        // and kept as unknown fields.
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
        public FollowInfo redact(FollowInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested FollowData is redacted; the status is kept, and dropping unknown
            // fields also drops any unmatched status numbers.
            if (builder.follow_data != null) builder.follow_data = FollowData.ADAPTER.redact(builder.follow_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
