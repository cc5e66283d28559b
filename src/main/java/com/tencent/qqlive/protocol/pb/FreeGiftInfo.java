/*
 * Defines a Wire protobuf message with an optional bool at tag 1 and an optional uint32 at tag 2,
 * along with its Builder and adapter. Decoding walks the tags into a Builder, keeps unrecognised
 * tags as unknown-field bytes, and builds an immutable instance. Encoding writes each non-null
 * field in tag order, then the unknown bytes. equals, hashCode and toString all skip or tolerate
 * null fields.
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

public final class FreeGiftInfo extends Message<FreeGiftInfo, FreeGiftInfo.Builder> {
    public static final ProtoAdapter<FreeGiftInfo> ADAPTER = new ProtoAdapter_FreeGiftInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are constants only. build() passes nulls through unchanged, so readers must
     * treat null as the default.
     */
    public static final Boolean DEFAULT_IS_FREE = false;

    public static final Integer DEFAULT_FREE_GIFT_NUM = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_free;

    /**
     * uint32 is unsigned on the wire but held in a Java Integer, so values above Integer.MAX_VALUE
     * show up as negative numbers.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer free_gift_num;

    public FreeGiftInfo(Boolean is_free, Integer free_gift_num) {
        this(is_free, free_gift_num, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the encoded bytes of tags this class does not know. The two-argument
     * constructor uses ByteString.EMPTY.
     */
    public FreeGiftInfo(Boolean is_free, Integer free_gift_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_free = is_free;
        this.free_gift_num = free_gift_num;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_free = is_free;
        builder.free_gift_num = free_gift_num;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FreeGiftInfo)) return false;
        FreeGiftInfo o = (FreeGiftInfo) other;
        // Unknown fields take part in equality. Two messages with the same two fields but
        // different extra tags are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_free, o.is_free)
                && Internal.equals(free_gift_num, o.free_gift_num);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, with 0 meaning not computed. Take
        // unknown-field hash u, is_free = true and free_gift_num = 3: the result is (u*37 +
        // 1231)*37 + 3, because Boolean.TRUE hashes to 1231 and Integer 3 hashes to 3.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (is_free != null ? is_free.hashCode() : 0);
            result = result * 37 + (free_gift_num != null ? free_gift_num.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, each after ", ". The 0 to 2 range given to
        // LogStringUtil spans the first separator.
        if (is_free != null) builder.append(", is_free=").append(is_free);
        if (free_gift_num != null) builder.append(", free_gift_num=").append(free_gift_num);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FreeGiftInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FreeGiftInfo, Builder> {
        public Boolean is_free;

        public Integer free_gift_num;

        public Builder() {
        }

        public Builder is_free(Boolean is_free) {
            this.is_free = is_free;
            return this;
        }

        public Builder free_gift_num(Integer free_gift_num) {
            this.free_gift_num = free_gift_num;
            return this;
        }

        @Override
        public FreeGiftInfo build() {
            return new FreeGiftInfo(is_free, free_gift_num, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FreeGiftInfo extends ProtoAdapter<FreeGiftInfo> {
        ProtoAdapter_FreeGiftInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FreeGiftInfo.class);
        }

        @Override
        public int encodedSize(FreeGiftInfo value) {
            // For example, is_free = false at tag 1 costs 2 bytes (key + 1). free_gift_num = 300
            // at tag 2 costs 3 bytes (key + 2-byte varint). A null field costs nothing.
            return (value.is_free != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_free) : 0)
                    + (value.free_gift_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.free_gift_num) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FreeGiftInfo value) throws IOException {
            if (value.is_free != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_free);
            if (value.free_gift_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.free_gift_num);
            // Unknown bytes always come after the declared fields in the output.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FreeGiftInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // If a tag appears more than once, the later value overwrites the earlier one in the
            // builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.is_free(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.free_gift_num(ProtoAdapter.UINT32.decode(reader)); break;
                    // Unrecognised tags are decoded with the raw adapter for their wire type and
                    // stored, so they are written back on encode.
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
        public FreeGiftInfo redact(FreeGiftInfo value) {
            // Redaction keeps both declared fields and strips only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
