/*
 * Holds a title string and a list of FeedTopicInfo entries as a Wire protobuf message, with a
 * Builder to assemble instances and a nested adapter that turns them into bytes and back. Decoding
 * fills a fresh Builder field by field and reads each topic through FeedTopicInfo.ADAPTER. Any tag
 * other than 1 or 2 is kept as unknown-field bytes, and encode writes those back after the known
 * fields. equals, hashCode and toString all look at the same title, topics and unknown bytes.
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

public final class TitleTopicInfo extends Message<TitleTopicInfo, TitleTopicInfo.Builder> {
    public static final ProtoAdapter<TitleTopicInfo> ADAPTER = new ProtoAdapter_TitleTopicInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    /**
     * Optional tag 1. Null means absent, and a null title is left out of the size, the encoding,
     * toString and the hash.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * Repeated tag 2. Each element is written as its own tag-2 field, so an empty list adds no
     * bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedTopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedTopicInfo> topics;

    public TitleTopicInfo(String title, List<FeedTopicInfo> topics) {
        this(title, topics, ByteString.EMPTY);
    }

    /**
     * Full constructor that Builder.build calls, and decode reaches it through build.
     * unknownFields holds the raw bytes of tags this class does not model.
     */
    public TitleTopicInfo(String title, List<FeedTopicInfo> topics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.topics = Internal.immutableCopyOf("topics", topics);
    }

    @Override
    public Builder newBuilder() {
        // Carries over title, topics and the unknown bytes, so calling build() on an untouched
        // builder gives a message equal to this one.
        Builder builder = new Builder();
        builder.title = title;
        builder.topics = Internal.copyOf("topics", topics);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TitleTopicInfo)) return false;
        TitleTopicInfo o = (TitleTopicInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && topics.equals(o.topics);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field; a computed value of 0 cannot be told
        // from "not yet computed", so it is worked out again on each call. Example with
        // unknown-bytes hash h, title "a" and no topics: (h*37 + 97)*37 + 1, because
        // "a".hashCode() is 97 and an empty List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + topics.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator. The builder and the
        // class-name prefix are then handed to LogStringUtil.
        if (title != null) builder.append(", title=").append(title);
        if (!topics.isEmpty()) builder.append(", topics=").append(topics);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TitleTopicInfo{", '}');
    }

    public static final class Builder extends Message.Builder<TitleTopicInfo, Builder> {
        public String title;

        public List<FeedTopicInfo> topics;

        public Builder() {
            // Starts with a mutable list because decode adds topics straight into this field, one
            // at a time.
            topics = Internal.newMutableList();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder topics(List<FeedTopicInfo> topics) {
            // Elements are checked before storing. The list given here is itself stored by
            // assignment, and build() receives that same list.
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        @Override
        public TitleTopicInfo build() {
            return new TitleTopicInfo(title, topics, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TitleTopicInfo extends ProtoAdapter<TitleTopicInfo> {
        ProtoAdapter_TitleTopicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TitleTopicInfo.class);
        }

        @Override
        public int encodedSize(TitleTopicInfo value) {
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + FeedTopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.topics)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TitleTopicInfo value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            FeedTopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.topics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TitleTopicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites title, so
            // the last one wins, while each tag 2 appends one more topic.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.topics.add(FeedTopicInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unknown tags are read using the wire type taken from the tag and then
                        // kept, so re-encoding this message writes them out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TitleTopicInfo redact(TitleTopicInfo value) {
            Builder builder = value.newBuilder();
            // Topics are redacted one by one through their own adapter, and the unknown bytes are
            // dropped. Title carries no redaction mark and is kept.
            Internal.redactElements(builder.topics, FeedTopicInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
