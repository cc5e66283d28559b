/*
 * Immutable Wire protobuf message holding two optional nested messages, a TopicInfo at tag 1 and
 * an Operation at tag 2; FeedTitleInfo carries a list of these at its tag 3. Builder collects the
 * fields. The nested adapter sizes, writes and reads them in tag order, skipping nulls, and keeps
 * unrecognised tags as unknown fields so they survive a re-encode. redact rebuilds a copy through
 * newBuilder with both nested messages redacted.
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

public final class FeedTopicInfo extends Message<FeedTopicInfo, FeedTopicInfo.Builder> {
    public static final ProtoAdapter<FeedTopicInfo> ADAPTER = new ProtoAdapter_FeedTopicInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.TopicInfo#ADAPTER"
    )
    public final TopicInfo topic;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * Equivalent to passing ByteString.EMPTY, so the message starts with no unknown fields.
     */
    public FeedTopicInfo(TopicInfo topic, Operation operation) {
        this(topic, operation, ByteString.EMPTY);
    }

    public FeedTopicInfo(TopicInfo topic, Operation operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topic = topic;
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topic = topic;
        builder.operation = operation;
        // Carrying unknown fields into the builder means a newBuilder().build() round trip keeps
        // tags this type does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedTopicInfo)) return false;
        FeedTopicInfo o = (FeedTopicInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(topic, o.topic)
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        // Lazy cache in Message's hashCode field, where 0 means not computed. Example with
        // unknown-field hash 2, topic hash 5 and null operation: (2*37+5)*37+0 = 79*37 = 2923.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (topic != null ? topic.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out entirely; both pieces start with ", " so the 0..2 span passed
        // below covers the leading separator whichever comes first.
        if (topic != null) builder.append(", topic=").append(topic);
        if (operation != null) builder.append(", operation=").append(operation);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedTopicInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedTopicInfo, Builder> {
        public TopicInfo topic;

        public Operation operation;

        /**
         * There is no list to set up here; both fields start null and stay null if never set,
         * which encode then treats as absent.
         */
        public Builder() {
        }

        public Builder topic(TopicInfo topic) {
            this.topic = topic;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public FeedTopicInfo build() {
            return new FeedTopicInfo(topic, operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedTopicInfo extends ProtoAdapter<FeedTopicInfo> {
        ProtoAdapter_FeedTopicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedTopicInfo.class);
        }

        @Override
        public int encodedSize(FeedTopicInfo value) {
            // Kept in step with encode: a null field contributes 0 bytes here and is skipped
            // there, so the size matches what is written.
            return (value.topic != null ? TopicInfo.ADAPTER.encodedSizeWithTag(1, value.topic) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedTopicInfo value) throws IOException {
            if (value.topic != null) TopicInfo.ADAPTER.encodeWithTag(writer, 1, value.topic);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 2, value.operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedTopicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag reports -1 at the end of this message; a duplicated tag
            // replaces the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.topic(TopicInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    default: {
                        // peekFieldEncoding picks the raw adapter that can consume an unrecognised
                        // field, which keeps the reader aligned on the next tag.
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
        public FeedTopicInfo redact(FeedTopicInfo value) {
            Builder builder = value.newBuilder();
            if (builder.topic != null) builder.topic = TopicInfo.ADAPTER.redact(builder.topic);
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            // Unknown fields are cleared because redact only knows how to redact the modelled
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
