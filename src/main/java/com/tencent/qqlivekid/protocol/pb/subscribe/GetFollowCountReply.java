/*
 * Wraps a single optional 64-bit count (tag 1) as an immutable Wire protobuf message. Values enter
 * through the Builder, set either by callers or by the nested adapter's decode loop, and build()
 * produces the message. The adapter writes the count only when it is non-null, then appends the
 * unknown-field bytes. A decoded reply therefore re-encodes with fields this class does not know
 * still present.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class GetFollowCountReply extends Message<GetFollowCountReply, GetFollowCountReply.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetFollowCountReply> ADAPTER = new ProtoAdapter_GetFollowCountReply();

    public static final Long DEFAULT_COUNT = 0L;

    /**
     * 	总条数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long count;

    public GetFollowCountReply(Long count) {
        this(count, ByteString.EMPTY);
    }

    /**
     * A null count means the field is absent. It is not replaced by zero here.
     */
    public GetFollowCountReply(Long count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.count = count;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.count = count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFollowCountReply)) return false;
        GetFollowCountReply o = (GetFollowCountReply) other;
        // Unknown fields take part in equality alongside count.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(count, o.count);
    }

    @Override
    public int hashCode() {
        // Hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A null
        // count contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With a null count, the builder passed on to LogStringUtil stays empty.
        if (count != null) builder.append(", count=").append(count);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFollowCountReply{", '}');
    }

    public static final class Builder extends Message.Builder<GetFollowCountReply, Builder> {
        public Long count;

        public Builder() {
        }

        /**
         * 	总条数
         */
        public Builder count(Long count) {
            this.count = count;
            return this;
        }

        @Override
        public GetFollowCountReply build() {
            return new GetFollowCountReply(count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetFollowCountReply extends ProtoAdapter<GetFollowCountReply> {
        ProtoAdapter_GetFollowCountReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFollowCountReply.class);
        }

        @Override
        public int encodedSize(GetFollowCountReply value) {
            // Example: count=1 costs 1 tag byte plus 1 varint byte, 2 in total. A negative count
            // is a 10-byte varint, 11 in total.
            return (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFollowCountReply value) throws IOException {
            if (value.count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFollowCountReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier value, so the last count on the wire
                    // wins.
                    case 1: builder.count(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire type and stored as an unknown
                        // field.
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
        public GetFollowCountReply redact(GetFollowCountReply value) {
            // Nothing is marked for redaction, so only unknown fields are dropped and count is
            // kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
