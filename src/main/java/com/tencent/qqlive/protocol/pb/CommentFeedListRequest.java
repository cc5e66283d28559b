/*
 * Request message for fetching a comment feed list: a feed id plus a string-to-string page context
 * map. Its adapter encodes them as fields 1 and 2 and keeps unrecognised tags so they can be
 * written back out. As in the other message types, decode fills a Builder and build() produces an
 * immutable message holding an unmodifiable copy of the map. newBuilder() gives a mutable copy for
 * edits.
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
import java.util.Map;

import okio.ByteString;

public final class CommentFeedListRequest extends Message<CommentFeedListRequest, CommentFeedListRequest.Builder> {
    public static final ProtoAdapter<CommentFeedListRequest> ADAPTER = new ProtoAdapter_CommentFeedListRequest();

    /**
     * Names of the package, service and method kept as public constants on the request type so
     * callers can refer to them by value.
     */
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "CommentFeedListService";;
    public static final String PB_METHOD_NAME = "getCommentFeedList";;

    public static final String DEFAULT_FEED_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String feed_id;

    /**
     * Map field 2 with string keys and values. It is empty, never null, when no context was given.
     */
    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public CommentFeedListRequest(String feed_id, Map<String, String> page_context) {
        this(feed_id, page_context, ByteString.EMPTY);
    }

    public CommentFeedListRequest(String feed_id, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.feed_id = feed_id;
        // An unmodifiable copy protects the message and its cached hash from later changes to the
        // caller's map.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.feed_id = feed_id;
        // A separate mutable copy lets a Builder be edited or filled by decode without touching
        // this message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommentFeedListRequest)) return false;
        CommentFeedListRequest o = (CommentFeedListRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(feed_id, o.feed_id)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field with 0 meaning uncomputed. The result starts from the
        // unknown-field hash, then folds in feed_id (0 when null) and then the map, each step
        // using multiplier 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (feed_id != null ? feed_id.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (feed_id != null) builder.append(", feed_id=").append(feed_id);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        // The text starts with ", " before the first field, which the 0 to 2 range given here
        // covers. For example, feed_id "x" with an empty map leaves ", feed_id=x".
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CommentFeedListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<CommentFeedListRequest, Builder> {
        public String feed_id;

        public Map<String, String> page_context;

        public Builder() {
            // An empty map from the start lets decode merge entries straight in.
            page_context = Internal.newMutableMap();
        }

        public Builder feed_id(String feed_id) {
            this.feed_id = feed_id;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // Null keys or values are rejected here; the map itself is stored as given and is
            // copied only at build().
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public CommentFeedListRequest build() {
            return new CommentFeedListRequest(feed_id, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentFeedListRequest extends ProtoAdapter<CommentFeedListRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_CommentFeedListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CommentFeedListRequest.class);
        }

        @Override
        public int encodedSize(CommentFeedListRequest value) {
            // Must equal what encode() writes: 0 for a null feed_id, 0 for an empty map, plus the
            // raw length of the unknown bytes.
            return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommentFeedListRequest value) throws IOException {
            if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
            // Each map entry is written as its own field-2 record, and the unknown bytes follow so
            // they survive a round trip.
            page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommentFeedListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag() returns -1; a repeated feed_id keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.feed_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each field-2 record carries one entry; a repeated key keeps the value
                        // from the later record.
                        builder.page_context.putAll(page_context.decode(reader));
                        break;
                    // Unrecognised tags are decoded with the raw adapter for their encoding and
                    // stored for re-encoding.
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
        public CommentFeedListRequest redact(CommentFeedListRequest value) {
            // No field here is marked for redaction, so only the unknown bytes are removed;
            // feed_id and page_context are copied through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
