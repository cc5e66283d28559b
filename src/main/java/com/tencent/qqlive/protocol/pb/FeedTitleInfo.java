/*
 * Immutable protobuf message, handled through the Wire library, that pairs a FeedBaseInfo and a
 * title string (tags 1 and 2) with a repeated list of FeedTopicInfo entries (tag 3). Instances
 * come from the constructors or from Builder, and the nested ProtoAdapter turns them to and from
 * bytes. decode fills a Builder tag by tag, encode and encodedSize walk the same fields in tag
 * order, and redact works on a copy from newBuilder. Tags the adapter does not recognise are kept
 * as unknown fields and written back out on encode, so a decode-then-encode round trip keeps them.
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

public final class FeedTitleInfo extends Message<FeedTitleInfo, FeedTitleInfo.Builder> {
    public static final ProtoAdapter<FeedTitleInfo> ADAPTER = new ProtoAdapter_FeedTitleInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo baseInfo;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.FeedTopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedTopicInfo> topics;

    public FeedTitleInfo(FeedBaseInfo baseInfo, String title, List<FeedTopicInfo> topics) {
        this(baseInfo, title, topics, ByteString.EMPTY);
    }

    public FeedTitleInfo(FeedBaseInfo baseInfo, String title, List<FeedTopicInfo> topics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.title = title;
        // Internal.immutableCopyOf rejects a null list, so topics is never null afterwards;
        // equals, hashCode, toString and the adapter all rely on that and dereference it without a
        // check.
        this.topics = Internal.immutableCopyOf("topics", topics);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.title = title;
        // The builder gets a mutable list instead of the message's immutable one, which lets
        // redact replace elements in place and lets decode append to it.
        builder.topics = Internal.copyOf("topics", topics);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedTitleInfo)) return false;
        FeedTitleInfo o = (FeedTitleInfo) other;
        // Unknown fields take part in equality, so messages with the same known fields but
        // different preserved tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(baseInfo, o.baseInfo)
                && Internal.equals(title, o.title)
                && topics.equals(o.topics);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached value of 0 means not yet computed, so a hash that really works out to 0 is
        // recomputed on every call. Example with an unknown-field hash of 0, null baseInfo, title
        // "a" (97) and empty topics (1): ((0*37+0)*37+97)*37+1 = 3590.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + topics.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a piece starting with ", ", so the first two characters are the
        // same whichever field comes first; the call below gets that 0..2 span with the type
        // prefix and closing brace. An empty topics list is omitted like a null field.
        if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
        if (title != null) builder.append(", title=").append(title);
        if (!topics.isEmpty()) builder.append(", topics=").append(topics);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedTitleInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedTitleInfo, Builder> {
        public FeedBaseInfo baseInfo;

        public String title;

        public List<FeedTopicInfo> topics;

        public Builder() {
            topics = Internal.newMutableList();
        }

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder topics(List<FeedTopicInfo> topics) {
            // Null elements are rejected before the list is stored; the list is kept by reference,
            // so later changes the caller makes to it still reach build.
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        @Override
        public FeedTitleInfo build() {
            return new FeedTitleInfo(baseInfo, title, topics, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedTitleInfo extends ProtoAdapter<FeedTitleInfo> {
        ProtoAdapter_FeedTitleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedTitleInfo.class);
        }

        @Override
        public int encodedSize(FeedTitleInfo value) {
            // Must mirror encode field for field, with the same null checks, because this size
            // becomes the length prefix when the message is nested; an empty topics list adds 0.
            return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + FeedTopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topics)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedTitleInfo value) throws IOException {
            if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            FeedTopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedTitleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 or 2 overwrites the earlier value, so the last occurrence
                    // wins, while each tag 3 appends and keeps wire order.
                    case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.topics.add(FeedTopicInfo.ADAPTER.decode(reader)); break;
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
        public FeedTitleInfo redact(FeedTitleInfo value) {
            Builder builder = value.newBuilder();
            // title is kept as is; only nested messages are redacted, and unknown fields are
            // dropped because the adapter has no schema to redact them by.
            if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            Internal.redactElements(builder.topics, FeedTopicInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
