/*
 * Carries two optional strings, a tag id and an extra key, as a Wire protobuf message with a
 * Builder and a nested adapter. The adapter writes tag 1, then tag 2, then any retained unknown
 * bytes. It reads by filling a fresh Builder, so a field stays null when its tag never appears.
 * Unknown tags met while reading are kept and written back by encode.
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

public final class TopicBaseInfo extends Message<TopicBaseInfo, TopicBaseInfo.Builder> {
    public static final ProtoAdapter<TopicBaseInfo> ADAPTER = new ProtoAdapter_TopicBaseInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TAG_ID = "";

    public static final String DEFAULT_EXTRA_KEY = "";

    /**
     * Tag 1. Null and "" are different states: null is skipped on the wire, while an empty string
     * is still written as the tag with a zero length, which takes 2 bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tag_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extra_key;

    /**
     * Messages built through this constructor carry no unknown bytes.
     */
    public TopicBaseInfo(String tag_id, String extra_key) {
        this(tag_id, extra_key, ByteString.EMPTY);
    }

    public TopicBaseInfo(String tag_id, String extra_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_id = tag_id;
        this.extra_key = extra_key;
    }

    @Override
    public Builder newBuilder() {
        // Both fields and the unknown bytes carry over, so rebuilding an unchanged builder gives
        // an equal message.
        Builder builder = new Builder();
        builder.tag_id = tag_id;
        builder.extra_key = extra_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TopicBaseInfo)) return false;
        TopicBaseInfo o = (TopicBaseInfo) other;
        // The unknown bytes take part, so two messages with the same strings but different
        // retained tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tag_id, o.tag_id)
                && Internal.equals(extra_key, o.extra_key);
    }

    @Override
    public int hashCode() {
        // Cached after the first nonzero result. Example with unknown-bytes hash h, tag_id "a" and
        // extra_key null: (h*37 + 97)*37, because "a".hashCode() is 97 and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tag_id != null ? tag_id.hashCode() : 0);
            result = result * 37 + (extra_key != null ? extra_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out entirely; an empty string still shows as "tag_id=".
        if (tag_id != null) builder.append(", tag_id=").append(tag_id);
        if (extra_key != null) builder.append(", extra_key=").append(extra_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicBaseInfo{", '}');
    }

    public static final class Builder extends Message.Builder<TopicBaseInfo, Builder> {
        public String tag_id;

        public String extra_key;

        public Builder() {
        }

        public Builder tag_id(String tag_id) {
            this.tag_id = tag_id;
            return this;
        }

        public Builder extra_key(String extra_key) {
            this.extra_key = extra_key;
            return this;
        }

        @Override
        public TopicBaseInfo build() {
            return new TopicBaseInfo(tag_id, extra_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicBaseInfo extends ProtoAdapter<TopicBaseInfo> {
        ProtoAdapter_TopicBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicBaseInfo.class);
        }

        @Override
        public int encodedSize(TopicBaseInfo value) {
            // Has to match encode exactly. With tag_id "ab" and no extra key the size is 4: one
            // tag byte, one length byte and two content bytes.
            return (value.tag_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_id) : 0)
                    + (value.extra_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicBaseInfo value) throws IOException {
            if (value.tag_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_id);
            if (value.extra_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // If a tag repeats, the later value replaces the earlier one. Any tag other than 1 or
            // 2 is stored as an unknown field, keeping the wire type read from that tag.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.tag_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.extra_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TopicBaseInfo redact(TopicBaseInfo value) {
            // Neither string is marked for redaction, so only the unknown bytes are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
