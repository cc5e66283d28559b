/*
 * Immutable protobuf message holding two optional strings, topic_text under tag 1 and text_color
 * under tag 2, with a nested Wire ProtoAdapter that sizes, writes, reads and redacts it. The
 * adapter's decode fills a Builder tag by tag and then calls build. newBuilder copies an instance
 * back into a Builder, which redact uses to strip preserved unknown fields before rebuilding.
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

public final class TopicUiInfo extends Message<TopicUiInfo, TopicUiInfo.Builder> {
    /**
     * Shared codec used by the base Message for serialization. encodedSize and encode must agree,
     * because a nested instance is framed by its computed size.
     */
    public static final ProtoAdapter<TopicUiInfo> ADAPTER = new ProtoAdapter_TopicUiInfo();

    public static final String DEFAULT_TEXT_COLOR = "";

    public static final String DEFAULT_TOPIC_TEXT = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_color;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String topic_text;

    public static final class Builder extends Message.Builder<TopicUiInfo, Builder> {
        public String text_color;

        public String topic_text;

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder topic_text(String topic_text) {
            this.topic_text = topic_text;
            return this;
        }

        /**
         * Arguments go in tag order, topic_text first, to match the constructor rather than the
         * alphabetical order of the field declarations.
         */
        public TopicUiInfo build() {
            return new TopicUiInfo(this.topic_text, this.text_color, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicUiInfo extends ProtoAdapter<TopicUiInfo> {
        ProtoAdapter_TopicUiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicUiInfo.class);
        }

        /**
         * Null fields add nothing. For example, a topic_text of "hi" with no text_color and no
         * unknown data sizes to 4 bytes: one tag byte, one length byte and two characters.
         */
        public int encodedSize(TopicUiInfo value) {
            return (value.topic_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_text) : 0) + (value.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_color) : 0) + value.unknownFields().size();
        }

        /**
         * Writes tag 1 before tag 2 and then appends the unknown bytes unchanged, giving exactly
         * the count from encodedSize.
         */
        public void encode(ProtoWriter writer, TopicUiInfo value) throws IOException {
            if (value.topic_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_text);
            }
            if (value.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_color);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1 at the end of this message, and a repeated tag keeps the
         * last value read. An unknown tag is stored raw with its peeked encoding so that
         * re-encoding preserves it. endMessage needs the token from beginMessage.
         */
        public TopicUiInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.topic_text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.text_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Neither field is marked for redaction, so the only change is dropping unknown fields.
         */
        public TopicUiInfo redact(TopicUiInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public TopicUiInfo(String topic_text, String text_color) {
        this(topic_text, text_color, ByteString.EMPTY);
    }

    /**
     * Strings are stored as given, null included. Null means absent and is skipped when encoding
     * and printing, while an empty string is still written.
     */
    public TopicUiInfo(String topic_text, String text_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topic_text = topic_text;
        this.text_color = text_color;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topic_text = this.topic_text;
        builder.text_color = this.text_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TopicUiInfo)) {
            return false;
        }
        TopicUiInfo o = (TopicUiInfo) other;
        // Unknown bytes count toward equality, so otherwise identical messages carrying different
        // unrecognised data are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.topic_text, o.topic_text) && Internal.equals(this.text_color, o.text_color)) {
            return true;
        }
        return false;
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * true hash of 0 is recomputed on each call. Null strings contribute 0 before the multiply by
     * 37.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (((unknownFields().hashCode() * 37) + (this.topic_text != null ? this.topic_text.hashCode() : 0)) * 37) + (this.text_color != null ? this.text_color.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields are appended, each with a leading ", ". The final call gets offsets 0
     * and 2, which span the first separator, along with the class prefix and the closing brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.topic_text != null) {
            builder.append(", topic_text=");
            builder.append(this.topic_text);
        }
        if (this.text_color != null) {
            builder.append(", text_color=");
            builder.append(this.text_color);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicUiInfo{", '}');
    }
}
