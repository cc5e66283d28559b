/*
 * Groups related data for a feed item, namely a list of topics, an optional content source, a list
 * of image tags and a list of related source entries, and converts it to and from protocol buffer
 * bytes with the Wire runtime. Decoding appends each repeated element to the builder's mutable
 * lists as it is read, and build() turns those lists into the message's unmodifiable copies.
 * newBuilder makes mutable copies again, which redaction relies on to rewrite list elements in
 * place before building a new instance.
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

import okio.ByteString;

public final class FeedRelatedInfo extends Message<FeedRelatedInfo, FeedRelatedInfo.Builder> {
    public static final ProtoAdapter<FeedRelatedInfo> ADAPTER = new ProtoAdapter_FeedRelatedInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedTopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedTopicInfo> topics;

    /**
     * Uses the same FeedSource adapter as tag 4, but holds a single value where tag 4 holds a
     * list.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER"
    )
    public final FeedSource content_source;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ImageTagText> image_tags;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedSource> relate_tag_list;

    public FeedRelatedInfo(List<FeedTopicInfo> topics, FeedSource content_source, List<ImageTagText> image_tags,
            List<FeedSource> relate_tag_list) {
        this(topics, content_source, image_tags, relate_tag_list, ByteString.EMPTY);
    }

    public FeedRelatedInfo(List<FeedTopicInfo> topics, FeedSource content_source, List<ImageTagText> image_tags,
            List<FeedSource> relate_tag_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each list is copied into an unmodifiable list, so later changes to the builder's or the
        // caller's list do not reach this message.
        this.topics = Internal.immutableCopyOf("topics", topics);
        this.content_source = content_source;
        this.image_tags = Internal.immutableCopyOf("image_tags", image_tags);
        this.relate_tag_list = Internal.immutableCopyOf("relate_tag_list", relate_tag_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copies, because decoding appends and redactElements change the builder's lists
        // in place and must not touch this message's own lists.
        builder.topics = Internal.copyOf("topics", topics);
        builder.content_source = content_source;
        builder.image_tags = Internal.copyOf("image_tags", image_tags);
        builder.relate_tag_list = Internal.copyOf("relate_tag_list", relate_tag_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedRelatedInfo)) return false;
        FeedRelatedInfo o = (FeedRelatedInfo) other;
        // The three lists are compared with equals directly, with no null check, relying on the
        // constructor having set each of them; only content_source is compared null-tolerantly.
        return unknownFields().equals(o.unknownFields())
                && topics.equals(o.topics)
                && Internal.equals(content_source, o.content_source)
                && image_tags.equals(o.image_tags)
                && relate_tag_list.equals(o.relate_tag_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each term is folded in with a factor of 37; the topics and image_tags terms go
            // through LogStringUtil.hashListScaled, and relate_tag_list's own list hash is added
            // last with no further multiply.
            result = unknownFields().hashCode() * 37;
            result = LogStringUtil.hashListScaled(topics, result, 37);
            result = (result + (content_source != null ? content_source.hashCode() : 0)) * 37;
            result = LogStringUtil.hashListScaled(image_tags, result, 37) + relate_tag_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out of the text in the same way as a null content_source.
        if (!topics.isEmpty()) builder.append(", topics=").append(topics);
        if (content_source != null) builder.append(", content_source=").append(content_source);
        if (!image_tags.isEmpty()) builder.append(", image_tags=").append(image_tags);
        if (!relate_tag_list.isEmpty()) builder.append(", relate_tag_list=").append(relate_tag_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedRelatedInfo{", '}');
    }

    private static final class ProtoAdapter_FeedRelatedInfo extends ProtoAdapter<FeedRelatedInfo> {
        ProtoAdapter_FeedRelatedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedRelatedInfo.class);
        }

        @Override
        public FeedRelatedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each occurrence of tag 1, 3 or 4 adds one element, so a repeated field
                    // arrives as a run of same-tag entries; tag 2 is a single value where a later
                    // occurrence replaces an earlier one.
                    case 1: builder.topics.add(FeedTopicInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.content_source(FeedSource.ADAPTER.decode(reader)); break;
                    case 3: builder.image_tags.add(ImageTagText.ADAPTER.decode(reader)); break;
                    case 4: builder.relate_tag_list.add(FeedSource.ADAPTER.decode(reader)); break;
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
        public void encode(ProtoWriter writer, FeedRelatedInfo value) throws IOException {
            // The repeated adapters write one tagged entry per element and nothing at all for an
            // empty list, so the lists need no null or empty checks here.
            FeedTopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.topics);
            if (value.content_source != null) FeedSource.ADAPTER.encodeWithTag(writer, 2, value.content_source);
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.image_tags);
            FeedSource.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.relate_tag_list);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must match encode field for field, because this total becomes the length prefix when the
         * message is nested inside another.
         */
        @Override
        public int encodedSize(FeedRelatedInfo value) {
            int size = 0;
            size += FeedTopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.topics);
            if (value.content_source != null) size += FeedSource.ADAPTER.encodedSizeWithTag(2, value.content_source);
            size += ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(3, value.image_tags);
            size += FeedSource.ADAPTER.asRepeated().encodedSizeWithTag(4, value.relate_tag_list);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public FeedRelatedInfo redact(FeedRelatedInfo value) {
            Builder builder = value.newBuilder();
            // Replaces the elements of the builder's list in place with their redacted forms,
            // which is why newBuilder hands over mutable copies.
            Internal.redactElements(builder.topics, FeedTopicInfo.ADAPTER);
            if (builder.content_source != null) builder.content_source = FeedSource.ADAPTER.redact(builder.content_source);
            Internal.redactElements(builder.image_tags, ImageTagText.ADAPTER);
            Internal.redactElements(builder.relate_tag_list, FeedSource.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedRelatedInfo, Builder> {
        /**
         * Starts empty and mutable so that decode can append elements without any setup.
         */
        public List<FeedTopicInfo> topics = Internal.newMutableList();

        public FeedSource content_source;

        public List<ImageTagText> image_tags = Internal.newMutableList();

        public List<FeedSource> relate_tag_list = Internal.newMutableList();

        public Builder() {
        }

        /**
         * The caller's list is stored as given, not copied, once its elements pass the null check;
         * it is copied only when build runs, so changes made to it before then appear in the built
         * message.
         */
        public Builder topics(List<FeedTopicInfo> topics) {
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        public Builder content_source(FeedSource content_source) {
            this.content_source = content_source;
            return this;
        }

        public Builder image_tags(List<ImageTagText> image_tags) {
            Internal.checkElementsNotNull(image_tags);
            this.image_tags = image_tags;
            return this;
        }

        public Builder relate_tag_list(List<FeedSource> relate_tag_list) {
            Internal.checkElementsNotNull(relate_tag_list);
            this.relate_tag_list = relate_tag_list;
            return this;
        }

        /**
         * Unknown fields gathered on the builder are attached here, while the constructor makes
         * the unmodifiable list copies.
         */
        @Override
        public FeedRelatedInfo build() {
            return new FeedRelatedInfo(topics, content_source, image_tags, relate_tag_list, super.buildUnknownFields());
        }
    }
}
