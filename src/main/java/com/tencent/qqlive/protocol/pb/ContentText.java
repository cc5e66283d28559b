/*
 * Wire protobuf message with a text string, a 64-bit line limit and a second string on tags 1, 2
 * and 3, plus retained unknown fields. Values flow from the Builder to the constructor to the
 * message, newBuilder copies them back, and the nested adapter converts between message and bytes.
 * Every field may be null: encode and encodedSize both skip null fields, and decode leaves a field
 * null when its tag never appears. Unknown tags are kept and written back on encode.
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

public final class ContentText extends Message<ContentText, ContentText.Builder> {
    public static final ProtoAdapter<ContentText> ADAPTER = new ProtoAdapter_ContentText();
    public static final String DEFAULT_CONTENT = "";
    /**
     * Boxed 0, the zero value of the INT64 field. max_show_lines itself stays null when unset.
     */
    public static final Long DEFAULT_MAX_SHOW_LINES = 0L;
    public static final String DEFAULT_DESCRIPTION = "";
    private static final long serialVersionUID = 0L;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String content;
    /**
     * INT64 is a plain varint, so small values take one byte and negative ones take ten.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 2
    )
    public final Long max_show_lines;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String description;

    public ContentText(String content, Long max_show_lines, String description) {
        this(content, max_show_lines, description, ByteString.EMPTY);
    }

    /**
     * Nothing is copied here because all three fields are immutable strings or a boxed Long.
     */
    public ContentText(String content, Long max_show_lines, String description, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
        this.max_show_lines = max_show_lines;
        this.description = description;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.max_show_lines = max_show_lines;
        builder.description = description;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ContentText)) return false;
        ContentText o = (ContentText) other;
        // Internal.equals counts two nulls as equal, so an unset field only matches another unset
        // field, not an empty string or 0.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content, o.content)
                && Internal.equals(max_show_lines, o.max_show_lines)
                && Internal.equals(description, o.description);
    }

    @Override
    public int hashCode() {
        // Cached in a superclass field where 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (max_show_lines != null ? max_show_lines.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        // Only fields that are set appear in the text, so an unset limit and a limit of 0 print
        // differently.
        if (max_show_lines != null) builder.append(", max_show_lines=").append(max_show_lines);
        if (description != null) builder.append(", description=").append(description);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ContentText{", '}');
    }

    public static final class Builder extends Message.Builder<ContentText, Builder> {
        public String content;
        public Long max_show_lines;
        public String description;

        public Builder() {
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder max_show_lines(Long max_show_lines) {
            this.max_show_lines = max_show_lines;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public ContentText build() {
            return new ContentText(content, max_show_lines, description, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ContentText extends ProtoAdapter<ContentText> {
        ProtoAdapter_ContentText() {
            super(FieldEncoding.LENGTH_DELIMITED, ContentText.class);
        }

        @Override
        public int encodedSize(ContentText value) {
            // Sum of each present field's key plus its payload. For example, content "abc" is 1
            // key byte, 1 length byte and 3 data bytes, 5 in all. A max_show_lines of 3 is 1 key
            // byte and 1 value byte, 2 in all. Unknown bytes are added as they are.
            return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
                    + (value.max_show_lines != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.max_show_lines) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ContentText value) throws IOException {
            // Fields go out in tag order, followed by the unknown bytes. These are the same parts
            // encodedSize counts.
            if (value.content != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            if (value.max_show_lines != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.max_show_lines);
            if (value.description != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ContentText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // If tag 2 appears more than once, each call replaces the value, so the
                        // last one read wins.
                        builder.max_show_lines(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.description(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unknown tags are read by wire type and kept raw so a later encode
                        // re-emits them.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ContentText redact(ContentText value) {
            Builder builder = value.newBuilder();
            // No field of this message is redacted, so only unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
