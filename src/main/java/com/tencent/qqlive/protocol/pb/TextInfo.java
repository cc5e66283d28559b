/*
 * Carries optional text styling, a colour string and a bold flag, as an immutable Wire message,
 * and converts it to and from protobuf bytes through the nested adapter. Decoding goes through a
 * Builder, whose build() attaches any unrecognised tags. Encoding writes the two known tags before
 * those unknown bytes, so unrecognised data survives a round trip.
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

public final class TextInfo extends Message<TextInfo,TextInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TextInfo> ADAPTER = new TextInfoAdapter();

    /**
     * These constants are not applied during decoding; a missing text_color or text_style_bold
     * stays null.
     */
    public static final String DEFAULT_TEXT_COLOR = "";

    public static final Boolean DEFAULT_TEXT_STYLE_BOLD = Boolean.valueOf(false);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_color;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean text_style_bold;

    public TextInfo(String text_color, Boolean text_style_bold) {
        this(text_color, text_style_bold, ByteString.EMPTY);
    }

    /**
     * Either field may be null, meaning unset, and null fields are skipped when encoding.
     */
    public TextInfo(String text_color, Boolean text_style_bold, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text_color = text_color;
        this.text_style_bold = text_style_bold;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text_color = text_color;
        builder.text_style_bold = text_style_bold;
        // Copying the unknown fields lets an edited copy still re-encode tags this class does not
        // know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TextInfo)) return false;
        TextInfo o = (TextInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text_color, o.text_color)
                && Internal.equals(text_style_bold, o.text_style_bold);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with text_color null and text_style_bold FALSE (hash 1237), the result is
            // (u*37)*37+1237, which is u*1369+1237, where u is the unknown-fields hash. It is
            // cached unless it comes out as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
            result = result * 37 + (text_style_bold != null ? text_style_bold.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field begins with a comma-space, and the 0 and 2 passed below cover that
        // leading separator.
        if (text_color != null) builder.append(", text_color=").append(text_color);
        if (text_style_bold != null) builder.append(", text_style_bold=").append(text_style_bold);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TextInfo{", '}');
    }

    public static final class Builder extends Message.Builder<TextInfo, Builder> {
        public String text_color;

        public Boolean text_style_bold;

        public Builder() {
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder text_style_bold(Boolean text_style_bold) {
            this.text_style_bold = text_style_bold;
            return this;
        }

        @Override
        public TextInfo build() {
            return new TextInfo(text_color, text_style_bold, buildUnknownFields());
        }
    }

    private static final class TextInfoAdapter extends ProtoAdapter<TextInfo> {
        TextInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TextInfo.class);
        }

        @Override
        public int encodedSize(TextInfo value) {
            // Example: text_color "red" costs 5 bytes (tag, length 3, three bytes) and
            // text_style_bold costs 2, giving 7 plus any unknown bytes. The sum must match what
            // encode writes.
            return (value.text_color != null ? STRING.encodedSizeWithTag(1, value.text_color) : 0)
                    + (value.text_style_bold != null ? BOOL.encodedSizeWithTag(2, value.text_style_bold) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TextInfo value) throws IOException {
            if (value.text_color != null) STRING.encodeWithTag(writer, 1, value.text_color);
            if (value.text_style_bold != null) BOOL.encodeWithTag(writer, 2, value.text_style_bold);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1. If a tag repeats, the later value overwrites
            // the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.text_color(STRING.decode(reader)); break;
                    case 2: builder.text_style_bold(BOOL.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by their wire encoding and kept on the
                        // builder instead of being discarded.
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
        public TextInfo redact(TextInfo value) {
            // Both known fields are kept as they are; only the unknown fields are cleared before
            // rebuilding.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
