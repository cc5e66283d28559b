/*
 * Holds one comment feed entry as an immutable protobuf message and converts it to and from the
 * wire format through the nested adapter. Decoding reads tags one by one into a Builder and then
 * calls build(). Encoding writes each field that is not null, then every entry of operation_map,
 * then any unknown bytes kept from an earlier decode. newBuilder() copies a message back into a
 * Builder, which is how redact() swaps in redacted nested messages without changing the original.
 * equals and hashCode compare every field, the map and the unknown bytes.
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

public final class CommentFeed extends Message<CommentFeed, CommentFeed.Builder> {
    /**
     * The one adapter for this type; every constructor passes it to Message, so encode, decode and
     * redact on any instance go through ProtoAdapter_CommentFeed.
     */
    public static final ProtoAdapter<CommentFeed> ADAPTER = new ProtoAdapter_CommentFeed();

    /**
     * Fallback values for callers. Decoding never stores them, so a field missing on the wire
     * stays null rather than becoming false or "".
     */
    public static final Boolean DEFAULT_IS_SPECIAL_STYLE = false;

    public static final String DEFAULT_FEED_ID = "";

    public static final String DEFAULT_PRIMARY_FEED_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Scalar and nested-message fields are null when unset; encode, encodedSize, equals, hashCode
     * and toString each check for null before using them.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String feed_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String primary_feed_id;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 3)
    public final UserInfo user_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedContent#ADAPTER", tag = 4)
    public final FeedContent content;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 5)
    public final UserInfo parent_user_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 6)
    public final Boolean is_special_style;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER", tag = 7)
    public final FeedBaseInfo base_info;

    /**
     * Map field 8 with int32 keys and Operation values. Unlike the other fields it is never null
     * after construction; it is an empty map when nothing was set.
     */
    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Map<Integer, Operation> operation_map;

    /**
     * Convenience form for building by hand. It records no unknown fields.
     */
    public CommentFeed(String feed_id, String primary_feed_id, UserInfo user_info, FeedContent content, UserInfo parent_user_info, Boolean is_special_style, FeedBaseInfo base_info, Map<Integer, Operation> operation_map) {
        this(feed_id, primary_feed_id, user_info, content, parent_user_info, is_special_style, base_info, operation_map, ByteString.EMPTY);
    }

    public CommentFeed(String feed_id, String primary_feed_id, UserInfo user_info, FeedContent content, UserInfo parent_user_info, Boolean is_special_style, FeedBaseInfo base_info, Map<Integer, Operation> operation_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.feed_id = feed_id;
        this.primary_feed_id = primary_feed_id;
        this.user_info = user_info;
        this.content = content;
        this.parent_user_info = parent_user_info;
        this.is_special_style = is_special_style;
        this.base_info = base_info;
        // Takes an unmodifiable copy, so later changes to the caller's or a Builder's map cannot
        // alter this message or its cached hash.
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.feed_id = feed_id;
        builder.primary_feed_id = primary_feed_id;
        builder.user_info = user_info;
        builder.content = content;
        builder.parent_user_info = parent_user_info;
        builder.is_special_style = is_special_style;
        builder.base_info = base_info;
        // Gives the builder its own mutable copy, so putAll during decode or redactElements in
        // redact never touches this message's map.
        builder.operation_map = Internal.copyOf("operation_map", operation_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommentFeed)) return false;
        CommentFeed o = (CommentFeed) other;
        // Unknown bytes count toward equality: two messages with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(feed_id, o.feed_id)
                && Internal.equals(primary_feed_id, o.primary_feed_id)
                && Internal.equals(user_info, o.user_info)
                && Internal.equals(content, o.content)
                && Internal.equals(parent_user_info, o.parent_user_info)
                && Internal.equals(is_special_style, o.is_special_style)
                && Internal.equals(base_info, o.base_info)
                && operation_map.equals(o.operation_map);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Each field is folded in with multiplier 37, and a null field counts as 0. If the final
        // result happens to be 0, it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (feed_id != null ? feed_id.hashCode() : 0);
            result = result * 37 + (primary_feed_id != null ? primary_feed_id.hashCode() : 0);
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (parent_user_info != null ? parent_user_info.hashCode() : 0);
            result = result * 37 + (is_special_style != null ? is_special_style.hashCode() : 0);
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + operation_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only set fields are appended, each preceded by ", ". For a message with only feed_id "a"
        // set, the builder holds ", feed_id=a" before the final call.
        if (feed_id != null) builder.append(", feed_id=").append(feed_id);
        if (primary_feed_id != null) builder.append(", primary_feed_id=").append(primary_feed_id);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        if (content != null) builder.append(", content=").append(content);
        if (parent_user_info != null) builder.append(", parent_user_info=").append(parent_user_info);
        if (is_special_style != null) builder.append(", is_special_style=").append(is_special_style);
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
        // Passes the builder together with the range 0 to 2, which covers the leading ", " of the
        // first appended field, plus the class prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CommentFeed{", '}');
    }

    public static final class Builder extends Message.Builder<CommentFeed, Builder> {
        public String feed_id;

        public String primary_feed_id;

        public UserInfo user_info;

        public FeedContent content;

        public UserInfo parent_user_info;

        public Boolean is_special_style;

        public FeedBaseInfo base_info;

        public Map<Integer, Operation> operation_map;

        /**
         * Starts with an empty mutable map, so decode can putAll into it without a null check.
         */
        public Builder() {
            operation_map = Internal.newMutableMap();
        }

        public Builder feed_id(String feed_id) {
            this.feed_id = feed_id;
            return this;
        }

        public Builder primary_feed_id(String primary_feed_id) {
            this.primary_feed_id = primary_feed_id;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder content(FeedContent content) {
            this.content = content;
            return this;
        }

        public Builder parent_user_info(UserInfo parent_user_info) {
            this.parent_user_info = parent_user_info;
            return this;
        }

        public Builder is_special_style(Boolean is_special_style) {
            this.is_special_style = is_special_style;
            return this;
        }

        public Builder base_info(FeedBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            // Rejects a map that holds null keys or values. The map is stored as given and is only
            // copied when build() runs.
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        @Override
        public CommentFeed build() {
            // Hands the accumulated unknown fields to the full constructor, which copies the map
            // again; the builder can be reused after building.
            return new CommentFeed(feed_id, primary_feed_id, user_info, content, parent_user_info, is_special_style, base_info, operation_map, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentFeed extends ProtoAdapter<CommentFeed> {
        /**
         * Encodes each map entry as its own tag-8 record holding an int32 key and an Operation
         * value.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

        ProtoAdapter_CommentFeed() {
            super(FieldEncoding.LENGTH_DELIMITED, CommentFeed.class);
        }

        @Override
        public int encodedSize(CommentFeed value) {
            // Must add up to exactly what encode() writes: a null field adds 0, an empty map adds
            // 0, and the unknown bytes add their raw length.
            return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
                    + (value.primary_feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.primary_feed_id) : 0)
                    + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.user_info) : 0)
                    + (value.content != null ? FeedContent.ADAPTER.encodedSizeWithTag(4, value.content) : 0)
                    + (value.parent_user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.parent_user_info) : 0)
                    + (value.is_special_style != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_special_style) : 0)
                    + (value.base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(7, value.base_info) : 0)
                    + operation_map.encodedSizeWithTag(8, value.operation_map)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommentFeed value) throws IOException {
            if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
            if (value.primary_feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.primary_feed_id);
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.user_info);
            if (value.content != null) FeedContent.ADAPTER.encodeWithTag(writer, 4, value.content);
            if (value.parent_user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.parent_user_info);
            if (value.is_special_style != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_special_style);
            if (value.base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 7, value.base_info);
            // Writes one tag-8 record per entry, so an empty map produces no bytes.
            operation_map.encodeWithTag(writer, 8, value.operation_map);
            // Unknown fields go last, as the raw bytes kept at decode time, so tags this class
            // does not know survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommentFeed decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes. A scalar field that appears
            // twice keeps its last value because each setter overwrites the previous one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.feed_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.primary_feed_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.user_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.content(FeedContent.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.parent_user_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.is_special_style(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 7:
                        builder.base_info(FeedBaseInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        // Each tag-8 record decodes to a map with one entry that is merged in.
                        // When a key repeats, the later record replaces the earlier value.
                        builder.operation_map.putAll(operation_map.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // stored, not dropped, so that encode() can write them back out.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be paired with the token returned by beginMessage(); this closes the
            // length-delimited scope before the builder is turned into a message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CommentFeed redact(CommentFeed value) {
            Builder builder = value.newBuilder();
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            if (builder.content != null) builder.content = FeedContent.ADAPTER.redact(builder.content);
            if (builder.parent_user_info != null) builder.parent_user_info = UserInfo.ADAPTER.redact(builder.parent_user_info);
            if (builder.base_info != null) builder.base_info = FeedBaseInfo.ADAPTER.redact(builder.base_info);
            // Redacts the Operation values in the builder's own copy of the map; the map in the
            // original message is left unchanged.
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            // Redaction also drops unknown bytes. The string and boolean fields are copied
            // unchanged because none of them is marked for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
