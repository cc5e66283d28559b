/*
 * Carries a subtitle string for a feed item, together with an optional FeedBaseInfo and a list of
 * FeedTopicInfo entries, and moves it to and from protobuf bytes. The nested adapter decodes by
 * filling a Builder whose topic list starts empty and grows by one entry per tag-3 record. It then
 * calls build(), whose constructor freezes that list. newBuilder() reverses this with a mutable
 * copy, which redact relies on when it rewrites topics in place.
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

public final class FeedSubTitleInfo extends Message<FeedSubTitleInfo, FeedSubTitleInfo.Builder> {
    public static final ProtoAdapter<FeedSubTitleInfo> ADAPTER = new ProtoAdapter_FeedSubTitleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructor, so a message decoded without field 2 has a null sub_title
     * rather than this value.
     */
    public static final String DEFAULT_SUB_TITLE = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo baseInfo;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * Never null on a built instance, because the constructor always stores a list; an absent
     * field gives an empty list.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.FeedTopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedTopicInfo> topics;

    public FeedSubTitleInfo(FeedBaseInfo baseInfo, String sub_title, List<FeedTopicInfo> topics) {
        this(baseInfo, sub_title, topics, ByteString.EMPTY);
    }

    public FeedSubTitleInfo(FeedBaseInfo baseInfo, String sub_title, List<FeedTopicInfo> topics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.sub_title = sub_title;
        // Internal.immutableCopyOf stores an immutable list, so edits to the caller's list after
        // construction do not change this message.
        this.topics = Internal.immutableCopyOf("topics", topics);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.sub_title = sub_title;
        // Mutable so Builder callers and redact can change topics without touching this message's
        // frozen list.
        builder.topics = Internal.copyOf("topics", topics);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedSubTitleInfo)) return false;
        FeedSubTitleInfo o = (FeedSubTitleInfo) other;
        // Unknown fields count toward equality, and topics are compared with List.equals, so the
        // same topics in a different order make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(baseInfo, o.baseInfo)
                && Internal.equals(sub_title, o.sub_title)
                && topics.equals(o.topics);
    }

    @Override
    public int hashCode() {
        // Uses the cached value unless it is 0, the "not computed" marker. With baseInfo and
        // sub_title null and no topics, the result is h*37*37*37 + 1, where h is the unknown-field
        // hash and 1 is an empty list's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + topics.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields and an empty topic list are skipped; each other field adds a segment
        // starting with ", ", and the span 0 to 2 covers the first of these before LogStringUtil
        // builds the final text.
        if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (!topics.isEmpty()) builder.append(", topics=").append(topics);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedSubTitleInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedSubTitleInfo, Builder> {
        public FeedBaseInfo baseInfo;

        public String sub_title;

        public List<FeedTopicInfo> topics;

        public Builder() {
            // An empty mutable list lets decode append tag-3 entries straight away.
            topics = Internal.newMutableList();
        }

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder topics(List<FeedTopicInfo> topics) {
            // Null elements are rejected here, but the list itself is kept by reference until
            // build() copies it.
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        @Override
        public FeedSubTitleInfo build() {
            return new FeedSubTitleInfo(baseInfo, sub_title, topics, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedSubTitleInfo extends ProtoAdapter<FeedSubTitleInfo> {
        ProtoAdapter_FeedSubTitleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedSubTitleInfo.class);
        }

        @Override
        public int encodedSize(FeedSubTitleInfo value) {
            // Must match what encode writes, because this size becomes the length prefix when the
            // message is nested; null singular fields count 0 and an empty topic list counts 0.
            return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + FeedTopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topics)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedSubTitleInfo value) throws IOException {
            if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            // Written without a null check because the constructor guarantees a list, with one
            // tag-3 record per topic in list order.
            FeedTopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedSubTitleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1. A repeated tag 1 or 2 overwrites the earlier value,
            // while every tag-3 record appends one topic.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.topics.add(FeedTopicInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded by its wire type and kept, so encode can
                        // write it back after the known fields.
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
        public FeedSubTitleInfo redact(FeedSubTitleInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters and the topic list is
            // rewritten element by element; sub_title is kept, and unknown fields are dropped.
            if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            Internal.redactElements(builder.topics, FeedTopicInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
