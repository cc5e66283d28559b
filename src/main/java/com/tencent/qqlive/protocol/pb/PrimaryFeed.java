/*
 * A protocol-buffer message for a primary feed item, built on the Wire runtime: a base info
 * record, one main content entry, related info, a list of comments, a comment count, more content
 * entries and a string-to-string page context map. Instances are immutable and are made either
 * directly or through the mutable Builder, whose build() hands its fields to the full constructor.
 * The nested adapter turns instances into bytes and back by tag number (1 to 7). During decoding
 * it fills a Builder and keeps any unrecognised tags as unknown fields, which encode writes back
 * out after the known ones.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class PrimaryFeed extends Message<PrimaryFeed, PrimaryFeed.Builder> {
    public static final ProtoAdapter<PrimaryFeed> ADAPTER;
    /**
     * Exposed as the default comment count, but the constructors never substitute it, so a message
     * without tag 5 keeps comment_num as null.
     */
    public static final Long DEFAULT_COMMENT_NUM;
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER", tag = 1)
    public final FeedBaseInfo base_info;

    /**
     * Repeated field: every tag-4 record on the wire adds one element, in arrival order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CommentFeed#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<CommentFeed> comment_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long comment_num;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedContent#ADAPTER", tag = 2)
    public final FeedContent content;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedContent#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<FeedContent> content_list;

    /**
     * Map field sent under tag 7; both keys and values are strings.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final Map<String, String> page_context;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedRelatedInfo#ADAPTER", tag = 3)
    public final FeedRelatedInfo related_info;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PrimaryFeed)) {
            return false;
        }
        PrimaryFeed o = (PrimaryFeed) other;
        // Compares unknown fields first, then every declared field; the lists and map are compared
        // with equals() because the constructor guarantees they are non-null.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.base_info, o.base_info) && Internal.equals(this.content, o.content) && Internal.equals(this.related_info, o.related_info) && this.comment_list.equals(o.comment_list) && Internal.equals(this.comment_num, o.comment_num) && this.content_list.equals(o.content_list) && this.page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // A zero in the inherited cache means "not computed yet", so a message whose hash really
        // works out to 0 is rehashed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each field in with a factor of 37, in the same order equals() compares them; null
        // single fields count as 0.
        result = unknownFields().hashCode() * 37;
        FeedBaseInfo feedBaseInfo = this.base_info;
        int commentNumHash = 0;
        result = (result + (feedBaseInfo != null ? feedBaseInfo.hashCode() : 0)) * 37;
        FeedContent feedContent = this.content;
        result = (result + (feedContent != null ? feedContent.hashCode() : 0)) * 37;
        FeedRelatedInfo feedRelatedInfo = this.related_info;
        result = (((result + (feedRelatedInfo != null ? feedRelatedInfo.hashCode() : 0)) * 37) + this.comment_list.hashCode()) * 37;
        Long commentNum = this.comment_num;
        if (commentNum != null) {
            commentNumHash = commentNum.hashCode();
        }
        result = ((((result + commentNumHash) * 37) + this.content_list.hashCode()) * 37) + this.page_context.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", " separator; absent single fields and
        // empty collections are left out.
        StringBuilder sb = new StringBuilder();
        if (this.base_info != null) {
            sb.append(", base_info=");
            sb.append(this.base_info);
        }
        if (this.content != null) {
            sb.append(", content=");
            sb.append(this.content);
        }
        if (this.related_info != null) {
            sb.append(", related_info=");
            sb.append(this.related_info);
        }
        if (!this.comment_list.isEmpty()) {
            sb.append(", comment_list=");
            sb.append(this.comment_list);
        }
        if (this.comment_num != null) {
            sb.append(", comment_num=");
            sb.append(this.comment_num);
        }
        if (!this.content_list.isEmpty()) {
            sb.append(", content_list=");
            sb.append(this.content_list);
        }
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        // Overwrites the first two characters (the leading ", ") with the class name. For a
        // message with every field empty the builder is empty, the range is clamped to length 0,
        // and the result is "PrimaryFeed{}".
        StringBuilder replace = sb.replace(0, 2, "PrimaryFeed{");
        replace.append('}');
        return replace.toString();
    }

    public PrimaryFeed(FeedBaseInfo base_info, FeedContent content, FeedRelatedInfo related_info, List<CommentFeed> comment_list, Long comment_num, List<FeedContent> content_list, Map<String, String> page_context) {
        this(base_info, content, related_info, comment_list, comment_num, content_list, page_context, ByteString.EMPTY);
    }

    /**
     * The collections are stored as immutable copies, so later changes to the caller's lists or
     * map do not reach this message.
     */
    public PrimaryFeed(FeedBaseInfo base_info, FeedContent content, FeedRelatedInfo related_info, List<CommentFeed> comment_list, Long comment_num, List<FeedContent> content_list, Map<String, String> page_context, ByteString byteString) {
        super(ADAPTER, byteString);
        this.base_info = base_info;
        this.content = content;
        this.related_info = related_info;
        this.comment_list = Internal.immutableCopyOf("comment_list", comment_list);
        this.comment_num = comment_num;
        this.content_list = Internal.immutableCopyOf("content_list", content_list);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        // Collections are copied into fresh mutable ones so that edits through the builder leave
        // this immutable message unchanged.
        Builder builder = new Builder();
        builder.base_info = this.base_info;
        builder.content = this.content;
        builder.related_info = this.related_info;
        builder.comment_list = Internal.copyOf("comment_list", this.comment_list);
        builder.comment_num = this.comment_num;
        builder.content_list = Internal.copyOf("content_list", this.content_list);
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        // Unknown fields travel into the builder as well, so a rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PrimaryFeed, Builder> {
        public FeedBaseInfo base_info;
        /**
         * Collections start empty rather than null, so decode can append to them directly.
         */
        public List<CommentFeed> comment_list = Internal.newMutableList();
        public Long comment_num;
        public FeedContent content;
        public List<FeedContent> content_list = Internal.newMutableList();
        public Map<String, String> page_context = Internal.newMutableMap();
        public FeedRelatedInfo related_info;

        public Builder base_info(FeedBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder content(FeedContent content) {
            this.content = content;
            return this;
        }

        public Builder related_info(FeedRelatedInfo related_info) {
            this.related_info = related_info;
            return this;
        }

        public Builder comment_list(List<CommentFeed> comment_list) {
            // Rejects a list that holds null elements; the list itself is stored without being
            // copied until build().
            Internal.checkElementsNotNull(comment_list);
            this.comment_list = comment_list;
            return this;
        }

        public Builder comment_num(Long comment_num) {
            this.comment_num = comment_num;
            return this;
        }

        public Builder content_list(List<FeedContent> content_list) {
            Internal.checkElementsNotNull(content_list);
            this.content_list = content_list;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public PrimaryFeed build() {
            // Passes the unknown fields collected through the base builder, so tags this class
            // does not know survive a decode-then-build round trip.
            return new PrimaryFeed(this.base_info, this.content, this.related_info, this.comment_list, this.comment_num, this.content_list, this.page_context, super.buildUnknownFields());
        }
    }

    static {
        // Sets up the adapter during class initialisation, before any instance can be built,
        // because the constructor passes ADAPTER to the superclass.
        ProtoAdapter<PrimaryFeed> protoAdapter = new ProtoAdapter_PrimaryFeed();
        ADAPTER = protoAdapter;
        DEFAULT_COMMENT_NUM = 0L;
    }

    private static final class ProtoAdapter_PrimaryFeed extends ProtoAdapter<PrimaryFeed> {
        /**
         * Built once per adapter and shared by encodedSize, encode and decode; each map entry is
         * carried as a nested key/value record under tag 7.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_PrimaryFeed() {
            super(FieldEncoding.LENGTH_DELIMITED, PrimaryFeed.class);
        }

        /**
         * Has to agree exactly with what encode writes: null single fields contribute 0 bytes, the
         * repeated and map adapters give 0 for empty collections, and the raw unknown-field bytes
         * are added at the end.
         */
        public int encodedSize(PrimaryFeed value) {
            FeedBaseInfo feedBaseInfo = value.base_info;
            int size = (feedBaseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, feedBaseInfo) : 0) + (value.content != null ? FeedContent.ADAPTER.encodedSizeWithTag(2, value.content) : 0);
            FeedRelatedInfo feedRelatedInfo = value.related_info;
            size = size + (feedRelatedInfo != null ? FeedRelatedInfo.ADAPTER.encodedSizeWithTag(3, feedRelatedInfo) : 0) + CommentFeed.ADAPTER.asRepeated().encodedSizeWithTag(4, value.comment_list);
            Long commentNum = value.comment_num;
            return size + (commentNum != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, commentNum) : 0) + FeedContent.ADAPTER.asRepeated().encodedSizeWithTag(6, value.content_list) + this.page_context.encodedSizeWithTag(7, value.page_context) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order (1 to 7), whatever order they are declared in, then
         * appends the saved unknown-field bytes unchanged.
         */
        public void encode(ProtoWriter writer, PrimaryFeed value) throws IOException {
            FeedBaseInfo feedBaseInfo = value.base_info;
            if (feedBaseInfo != null) {
                FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, feedBaseInfo);
            }
            FeedContent feedContent = value.content;
            if (feedContent != null) {
                FeedContent.ADAPTER.encodeWithTag(writer, 2, feedContent);
            }
            FeedRelatedInfo feedRelatedInfo = value.related_info;
            if (feedRelatedInfo != null) {
                FeedRelatedInfo.ADAPTER.encodeWithTag(writer, 3, feedRelatedInfo);
            }
            CommentFeed.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.comment_list);
            Long commentNum = value.comment_num;
            if (commentNum != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, commentNum);
            }
            FeedContent.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.content_list);
            this.page_context.encodeWithTag(writer, 7, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        public PrimaryFeed decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag() returns -1 at the end of this message's bytes, and only then is the
                // builder turned into the result.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.base_info(FeedBaseInfo.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.content(FeedContent.ADAPTER.decode(reader));
                } else if (tag == 3) {
                    builder.related_info(FeedRelatedInfo.ADAPTER.decode(reader));
                } else if (tag == 4) {
                    // The list is appended to directly instead of going through the setter, so
                    // each occurrence adds one comment; for single fields such as tag 5, a later
                    // occurrence overwrites an earlier one.
                    builder.comment_list.add(CommentFeed.ADAPTER.decode(reader));
                } else if (tag == 5) {
                    builder.comment_num(ProtoAdapter.INT64.decode(reader));
                } else if (tag == 6) {
                    builder.content_list.add(FeedContent.ADAPTER.decode(reader));
                } else if (tag != 7) {
                    // A tag outside 1–7 is read with the raw adapter for its wire type and stored
                    // as an unknown field, not dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Merges the decoded entries into the map that is already there; if a key
                    // appears again, its later value wins.
                    builder.page_context.putAll(this.page_context.decode(reader));
                }
            }
        }

        /**
         * Works on a builder copy: nested messages in the single fields and both lists are
         * redacted through their own adapters, comment_num and page_context are kept as they are,
         * and unknown fields are dropped.
         */
        public PrimaryFeed redact(PrimaryFeed value) {
            Builder builder = value.newBuilder();
            FeedBaseInfo feedBaseInfo = builder.base_info;
            if (feedBaseInfo != null) {
                builder.base_info = FeedBaseInfo.ADAPTER.redact(feedBaseInfo);
            }
            FeedContent feedContent = builder.content;
            if (feedContent != null) {
                builder.content = FeedContent.ADAPTER.redact(feedContent);
            }
            FeedRelatedInfo feedRelatedInfo = builder.related_info;
            if (feedRelatedInfo != null) {
                builder.related_info = FeedRelatedInfo.ADAPTER.redact(feedRelatedInfo);
            }
            Internal.redactElements(builder.comment_list, CommentFeed.ADAPTER);
            Internal.redactElements(builder.content_list, FeedContent.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
