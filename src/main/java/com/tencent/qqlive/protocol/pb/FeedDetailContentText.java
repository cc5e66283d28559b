/*
 * Holds a text body plus a list of FeedTopicInfo entries as a Wire protobuf message and converts
 * it to and from bytes. Instances come from the nested Builder, whose build() goes through the
 * constructor that freezes the list. They also come from the private adapter published as ADAPTER,
 * whose decode fills a fresh Builder tag by tag and builds once the message ends. encode writes
 * content, then topics, then any unknown fields kept from decoding.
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

public final class FeedDetailContentText extends Message<FeedDetailContentText, FeedDetailContentText.Builder> {
    public static final ProtoAdapter<FeedDetailContentText> ADAPTER = new ProtoAdapter_FeedDetailContentText();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTENT = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedTopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedTopicInfo> topics;

    public FeedDetailContentText(String content, List<FeedTopicInfo> topics) {
        this(content, topics, ByteString.EMPTY);
    }

    public FeedDetailContentText(String content, List<FeedTopicInfo> topics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
        // equals, hashCode, toString and the adapter call methods on topics with no null check, so
        // this field is relied on to be non-null. content, by contrast, may be null, which means
        // absent.
        this.topics = Internal.immutableCopyOf("topics", topics);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.topics = Internal.copyOf("topics", topics);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedDetailContentText)) return false;
        FeedDetailContentText o = (FeedDetailContentText) other;
        // Unknown fields count, so messages with the same content and topics but different
        // unrecognised bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content, o.content)
                && topics.equals(o.topics);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash is truly 0 recomputes it on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + topics.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a non-null content and a non-empty list are appended, each after ", ". The helper
        // then receives the buffer, the span 0 to 2 that holds the first separator, the class
        // prefix and the closing brace.
        if (content != null) builder.append(", content=").append(content);
        if (!topics.isEmpty()) builder.append(", topics=").append(topics);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedDetailContentText{", '}');
    }

    public static final class Builder extends Message.Builder<FeedDetailContentText, Builder> {
        public String content;
        public List<FeedTopicInfo> topics;

        public Builder() {
            topics = Internal.newMutableList();
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder topics(List<FeedTopicInfo> topics) {
            Internal.checkElementsNotNull(topics);
            // Elements are checked for null here, while the list itself is kept as given until
            // build() passes it through immutableCopyOf.
            this.topics = topics;
            return this;
        }

        @Override
        public FeedDetailContentText build() {
            return new FeedDetailContentText(content, topics, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedDetailContentText extends ProtoAdapter<FeedDetailContentText> {
        ProtoAdapter_FeedDetailContentText() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedDetailContentText.class);
        }

        @Override
        public int encodedSize(FeedDetailContentText value) {
            // Must equal the bytes encode writes. Content "abc" costs a key byte, a length byte
            // and three data bytes, 5 in all; a null content or an empty list adds 0.
            return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
                    + FeedTopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.topics)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedDetailContentText value) throws IOException {
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            }
            FeedTopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.topics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedDetailContentText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record adds one element, so topics accumulate in wire order,
                        // while a repeated tag 1 overwrites content with the last value.
                        builder.topics.add(FeedTopicInfo.ADAPTER.decode(reader));
                        break;
                    // Other tags are read with the raw adapter for their wire encoding and kept as
                    // unknown fields, which encode writes back after the known ones.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedDetailContentText redact(FeedDetailContentText value) {
            Builder builder = value.newBuilder();
            // Topics are replaced by their redacted forms and unknown fields are cleared; content
            // passes through unchanged.
            Internal.redactElements(builder.topics, FeedTopicInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
