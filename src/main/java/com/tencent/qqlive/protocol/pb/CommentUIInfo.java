/*
 * Holds the display data for a comment area as an immutable Wire protobuf message: a 64-bit count
 * (tag 1) and a text tip (tag 2), both optional, plus unrecognised bytes kept for re-encoding. The
 * Builder collects values, and build() passes them with the accumulated unknown fields to the
 * three-argument constructor. The private adapter writes only non-null fields, in tag order, and
 * decode goes through the Builder, so a field missing on the wire is null rather than
 * DEFAULT_COMMENT_COUNT or DEFAULT_COMMENT_TIPS.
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
 * 评论展示的相关信息
 */
public final class CommentUIInfo extends Message<CommentUIInfo, CommentUIInfo.Builder> {
    public static final ProtoAdapter<CommentUIInfo> ADAPTER = new ProtoAdapter_CommentUIInfo();

    public static final Long DEFAULT_COMMENT_COUNT = 0L;

    public static final String DEFAULT_COMMENT_TIPS = "";

    private static final long serialVersionUID = 0L;

    /**
     * Encoded as a plain varint, so a negative count takes 10 bytes on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long comment_count;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String comment_tips;

    public CommentUIInfo(Long comment_count, String comment_tips) {
        // No unknown fields are attached when built this way.
        this(comment_count, comment_tips, ByteString.EMPTY);
    }

    public CommentUIInfo(Long comment_count, String comment_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.comment_count = comment_count;
        this.comment_tips = comment_tips;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.comment_count = comment_count;
        builder.comment_tips = comment_tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommentUIInfo)) return false;
        CommentUIInfo o = (CommentUIInfo) other;
        // Unknown fields take part in the comparison, and Internal.equals lets two nulls match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(comment_count, o.comment_count)
                && Internal.equals(comment_tips, o.comment_tips);
    }

    @Override
    public int hashCode() {
        // The cached hash is reused unless it is 0, in which case it is recomputed; each null
        // field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (comment_count != null ? comment_count.hashCode() : 0);
            result = result * 37 + (comment_tips != null ? comment_tips.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null field is omitted from the text rather than printed as null.
        if (comment_count != null) builder.append(", comment_count=").append(comment_count);
        if (comment_tips != null) builder.append(", comment_tips=").append(comment_tips);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CommentUIInfo{", '}');
    }

    public static final class Builder extends Message.Builder<CommentUIInfo, Builder> {
        public Long comment_count;

        public String comment_tips;

        public Builder() {
        }

        public Builder comment_count(Long comment_count) {
            this.comment_count = comment_count;
            return this;
        }

        public Builder comment_tips(String comment_tips) {
            this.comment_tips = comment_tips;
            return this;
        }

        @Override
        public CommentUIInfo build() {
            return new CommentUIInfo(comment_count, comment_tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentUIInfo extends ProtoAdapter<CommentUIInfo> {
        ProtoAdapter_CommentUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CommentUIInfo.class);
        }

        @Override
        public int encodedSize(CommentUIInfo value) {
            // A comment_count of 5 sizes to 2 bytes (tag byte 0x08 and one varint byte); 300 needs
            // 3, since each varint byte carries 7 bits.
            return (value.comment_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.comment_count) : 0)
                    + (value.comment_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.comment_tips) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommentUIInfo value) throws IOException {
            // Null fields are skipped, matching encodedSize, and unknown bytes always come last.
            if (value.comment_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.comment_count);
            if (value.comment_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.comment_tips);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommentUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag occurs more than once, the last value read wins.
                    case 1: builder.comment_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.comment_tips(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded raw by wire type and kept on the builder.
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
        public CommentUIInfo redact(CommentUIInfo value) {
            // With no nested messages to redact, redaction only drops unknown fields, and both
            // known fields stay as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
