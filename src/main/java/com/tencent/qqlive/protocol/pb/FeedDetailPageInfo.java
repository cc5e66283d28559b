/*
 * Carries three INT64 values, a string id and a nested FeedBaseInfo as a Wire protobuf message,
 * and converts it to and from bytes. Every field is nullable, and null means the field was absent:
 * decode sets only what appears on the wire, and encode and encodedSize skip null fields. Builder
 * collects values and build() creates the message. The private adapter published as ADAPTER
 * decodes into a fresh Builder and encodes fields in tag order 1 to 5, followed by unknown fields
 * preserved from decoding. newBuilder and redact reopen a message as a Builder.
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

public final class FeedDetailPageInfo extends Message<FeedDetailPageInfo, FeedDetailPageInfo.Builder> {
    public static final ProtoAdapter<FeedDetailPageInfo> ADAPTER = new ProtoAdapter_FeedDetailPageInfo();

    private static final long serialVersionUID = 0L;

    /**
     * decode and the constructor leave a missing field null instead of substituting these values,
     * so callers who need 0 or an empty string must apply them.
     */
    public static final Long DEFAULT_COMMENT_COUNT = 0L;
    public static final Long DEFAULT_COLLECT_COUNT = 0L;
    public static final Long DEFAULT_PRAISE_COUNT = 0L;
    public static final String DEFAULT_DOKI_ID = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long comment_count;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long collect_count;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long praise_count;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String doki_id;
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo feed_base_info;

    public FeedDetailPageInfo(Long comment_count, Long collect_count, Long praise_count, String doki_id, FeedBaseInfo feed_base_info) {
        this(comment_count, collect_count, praise_count, doki_id, feed_base_info, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given with no validation, and the feed_base_info reference is shared
     * with the caller.
     */
    public FeedDetailPageInfo(Long comment_count, Long collect_count, Long praise_count, String doki_id, FeedBaseInfo feed_base_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.comment_count = comment_count;
        this.collect_count = collect_count;
        this.praise_count = praise_count;
        this.doki_id = doki_id;
        this.feed_base_info = feed_base_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.comment_count = comment_count;
        builder.collect_count = collect_count;
        builder.praise_count = praise_count;
        builder.doki_id = doki_id;
        builder.feed_base_info = feed_base_info;
        // Unknown fields are carried over, so a message rebuilt from this builder still re-encodes
        // data this class has no field for.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedDetailPageInfo)) return false;
        FeedDetailPageInfo o = (FeedDetailPageInfo) other;
        // Fields compare through the null-tolerant Internal.equals and unknown fields take part.
        // So a message with comment_count null differs from one holding 0, and unrecognised bytes
        // alone can make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(comment_count, o.comment_count)
                && Internal.equals(collect_count, o.collect_count)
                && Internal.equals(praise_count, o.praise_count)
                && Internal.equals(doki_id, o.doki_id)
                && Internal.equals(feed_base_info, o.feed_base_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The result is cached in the inherited hashCode field, with 0 meaning not computed. Each
        // field folds in as result*37+h with null contributing 0, so hashing the nested
        // feed_base_info runs only on the first call unless the result is 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (comment_count != null ? comment_count.hashCode() : 0);
            result = result * 37 + (collect_count != null ? collect_count.hashCode() : 0);
            result = result * 37 + (praise_count != null ? praise_count.hashCode() : 0);
            result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
            result = result * 37 + (feed_base_info != null ? feed_base_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (comment_count != null) builder.append(", comment_count=").append(comment_count);
        if (collect_count != null) builder.append(", collect_count=").append(collect_count);
        if (praise_count != null) builder.append(", praise_count=").append(praise_count);
        if (doki_id != null) builder.append(", doki_id=").append(doki_id);
        if (feed_base_info != null) builder.append(", feed_base_info=").append(feed_base_info);
        // Null fields are skipped and each present one is appended after ", ". The helper gets the
        // span 0 to 2 holding the first separator, plus the class prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedDetailPageInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedDetailPageInfo, Builder> {
        public Long comment_count;
        public Long collect_count;
        public Long praise_count;
        public String doki_id;
        public FeedBaseInfo feed_base_info;

        public Builder() {
        }

        public Builder comment_count(Long comment_count) {
            this.comment_count = comment_count;
            return this;
        }

        public Builder collect_count(Long collect_count) {
            this.collect_count = collect_count;
            return this;
        }

        public Builder praise_count(Long praise_count) {
            this.praise_count = praise_count;
            return this;
        }

        public Builder doki_id(String doki_id) {
            this.doki_id = doki_id;
            return this;
        }

        public Builder feed_base_info(FeedBaseInfo feed_base_info) {
            this.feed_base_info = feed_base_info;
            return this;
        }

        @Override
        public FeedDetailPageInfo build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are turned into
            // bytes and become part of the new message.
            return new FeedDetailPageInfo(comment_count, collect_count, praise_count, doki_id, feed_base_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedDetailPageInfo extends ProtoAdapter<FeedDetailPageInfo> {
        ProtoAdapter_FeedDetailPageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedDetailPageInfo.class);
        }

        @Override
        public int encodedSize(FeedDetailPageInfo value) {
            // Must match encode byte for byte. comment_count 300 costs a key byte and a two-byte
            // varint, 3 in all. Any negative value costs the key plus a ten-byte varint, 11 in
            // all. Null fields add 0.
            return (value.comment_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.comment_count) : 0)
                    + (value.collect_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.collect_count) : 0)
                    + (value.praise_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.praise_count) : 0)
                    + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.doki_id) : 0)
                    + (value.feed_base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(5, value.feed_base_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedDetailPageInfo value) throws IOException {
            // Fields go out in tag order and only when non-null, so a zero count is still written
            // but a null one is not.
            if (value.comment_count != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.comment_count);
            }
            if (value.collect_count != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.collect_count);
            }
            if (value.praise_count != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.praise_count);
            }
            if (value.doki_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.doki_id);
            }
            if (value.feed_base_info != null) {
                FeedBaseInfo.ADAPTER.encodeWithTag(writer, 5, value.feed_base_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedDetailPageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, bounded by the beginMessage
            // token that endMessage takes back.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A tag seen twice overwrites the earlier value through the setter, so the
                        // last occurrence wins for every field here.
                        builder.comment_count(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.collect_count(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.praise_count(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.doki_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // The nested message is decoded in full by FeedBaseInfo.ADAPTER. If tag 5
                        // repeats, the later one replaces the earlier instead of being merged.
                        builder.feed_base_info(FeedBaseInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and kept, not dropped, so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedDetailPageInfo redact(FeedDetailPageInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested message has a redaction step. The three counts and doki_id are kept,
            // and unknown fields are cleared.
            if (builder.feed_base_info != null) {
                builder.feed_base_info = FeedBaseInfo.ADAPTER.redact(builder.feed_base_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
