/*
 * Holds one page of comment feeds as an immutable Wire protobuf message: a repeated CommentFeed
 * list (tag 1), a string-to-string map (tag 2) and an optional flag (tag 3), plus unrecognised
 * bytes kept as unknown fields. Values are collected in the nested Builder, and build() hands them
 * to the four-argument constructor, which freezes the collections; newBuilder() goes the other way
 * with mutable copies. The private adapter converts between messages and bytes: decode fills a
 * fresh Builder tag by tag and finishes with build(), while encode and encodedSize must cover the
 * same fields in the same tag order.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class CommentFeedListResponse extends Message<CommentFeedListResponse, CommentFeedListResponse.Builder> {
    /**
     * Passed to the superclass by every instance; encoding, decoding and redaction all run through
     * it.
     */
    public static final ProtoAdapter<CommentFeedListResponse> ADAPTER = new ProtoAdapter_CommentFeedListResponse();

    /**
     * Nothing here applies this value: a missing tag 3 leaves has_next_page null, not FALSE.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.CommentFeed#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CommentFeed> comment_list;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_next_page;

    public CommentFeedListResponse(List<CommentFeed> comment_list, Map<String, String> page_context, Boolean has_next_page) {
        this(comment_list, page_context, has_next_page, ByteString.EMPTY);
    }

    public CommentFeedListResponse(List<CommentFeed> comment_list, Map<String, String> page_context, Boolean has_next_page, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Immutable copies, so later edits to the caller's or builder's collections cannot change
        // this message.
        this.comment_list = Internal.immutableCopyOf("comment_list", comment_list);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.has_next_page = has_next_page;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copies, so the builder can be edited without touching this message.
        builder.comment_list = Internal.copyOf("comment_list", comment_list);
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.has_next_page = has_next_page;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommentFeedListResponse)) return false;
        CommentFeedListResponse o = (CommentFeedListResponse) other;
        // Unknown fields take part in equality, so messages with equal known fields but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && comment_list.equals(o.comment_list)
                && page_context.equals(o.page_context)
                && Internal.equals(has_next_page, o.has_next_page);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and a result that happens to be 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + comment_list.hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty or non-null fields are appended, each behind ", "; with only the flag
        // set, the buffer holds ", has_next_page=true" when passed on with the class prefix.
        if (!comment_list.isEmpty()) builder.append(", comment_list=").append(comment_list);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CommentFeedListResponse{", '}');
    }

    public static final class Builder extends Message.Builder<CommentFeedListResponse, Builder> {
        public List<CommentFeed> comment_list;

        public Map<String, String> page_context;

        public Boolean has_next_page;

        public Builder() {
            comment_list = Internal.newMutableList();
            page_context = Internal.newMutableMap();
        }

        public Builder comment_list(List<CommentFeed> comment_list) {
            // Rejects a list with null elements; the list itself is kept as given, and build()
            // makes the immutable copy.
            Internal.checkElementsNotNull(comment_list);
            this.comment_list = comment_list;
            return this;
        }

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // Same element check for the map; the map itself is kept and copied later in build().
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public CommentFeedListResponse build() {
            return new CommentFeedListResponse(comment_list, page_context, has_next_page, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentFeedListResponse extends ProtoAdapter<CommentFeedListResponse> {
        private final ProtoAdapter<Map<String, String>> page_context;

        ProtoAdapter_CommentFeedListResponse() {

            super(FieldEncoding.LENGTH_DELIMITED, CommentFeedListResponse.class);

            // Created once per adapter and reused; each map entry travels as its own
            // length-delimited tag-2 record.
            this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(CommentFeedListResponse value) {
            // Must agree with encode byte for byte: an empty list or map adds 0, and the flag adds
            // 2 bytes (tag byte 0x18 plus one varint byte) only when non-null.
            return CommentFeed.ADAPTER.asRepeated().encodedSizeWithTag(1, value.comment_list)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next_page) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommentFeedListResponse value) throws IOException {
            CommentFeed.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.comment_list);
            page_context.encodeWithTag(writer, 2, value.page_context);
            if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next_page);
            // Unknown fields always follow the known ones, so their position in the original input
            // is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommentFeedListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record holds one feed and is appended, so the list keeps wire
                    // order.
                    case 1: builder.comment_list.add(CommentFeed.ADAPTER.decode(reader)); break;
                    // Each tag-2 record decodes to a one-entry map; putAll lets a later duplicate
                    // key overwrite the earlier value.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    // If tag 3 occurs more than once, the last value wins.
                    case 3: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by their wire type and stored, so
                        // re-encoding carries them through.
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
        public CommentFeedListResponse redact(CommentFeedListResponse value) {
            Builder builder = value.newBuilder();
            // Only the feed elements are redacted, by their own adapter; page_context and
            // has_next_page pass through unchanged, and unknown fields are dropped.
            Internal.redactElements(builder.comment_list, CommentFeed.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
