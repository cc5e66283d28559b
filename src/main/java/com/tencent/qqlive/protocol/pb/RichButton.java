/*
 * Defines an immutable protobuf message for a clickable button with four optional strings: text,
 * text colour, background colour and background image. Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which reads tagged fields into a Builder. ADAPTER.encode
 * writes the non-null fields by tag number, followed by any unknown fields that were kept.
 * newBuilder copies an instance back into a Builder so a changed copy can be built, and equals and
 * hashCode cover both the known and the unknown fields.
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

/**
 * 点击按钮
 */
public final class RichButton extends Message<RichButton, RichButton.Builder> {
    /**
     * Shared codec for this message; the constructor hands it to the Message superclass, and the
     * field annotations below name the string adapter used for each tag.
     */
    public static final ProtoAdapter<RichButton> ADAPTER = new ProtoAdapter_RichButton();

    private static final long serialVersionUID = 0L;

    /**
     * Default values for the string fields; neither the constructors nor decode apply them, so a
     * field that is absent stays null and is skipped when encoding.
     */
    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_TEXT_COLOR = "";

    public static final String DEFAULT_BACKGROUND_COLOR = "";

    public static final String DEFAULT_BACKGROUND_IMG = "";

    /**
     * 文字
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * 文字颜色
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_color;

    /**
     * 背景色
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_color;

    /**
     * 背景图
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_img;

    public RichButton(String text, String text_color, String background_color, String background_img) {
        // Starts with no unknown fields, so encoding writes only the four known fields.
        this(text, text_color, background_color, background_img, ByteString.EMPTY);
    }

    public RichButton(String text, String text_color, String background_color, String background_img, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        this.text_color = text_color;
        this.background_color = background_color;
        this.background_img = background_img;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = text;
        builder.text_color = text_color;
        builder.background_color = background_color;
        builder.background_img = background_img;
        // Unknown fields are copied too, so building from an unchanged builder yields a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RichButton)) return false;
        RichButton o = (RichButton) other;
        // Unknown fields take part in equality, so two buttons with equal strings but different
        // kept unknown data are not equal; Internal.equals compares nullable fields without
        // throwing.
        return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(text_color, o.text_color)
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(background_img, o.background_img);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that happens to be 0 is recomputed on each call; each null field adds 0 and each
        // step multiplies by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
            result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
            result = result * 37 + (background_img != null ? background_img.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out, and each present one begins with a comma and space; the
        // builder then goes to LogStringUtil with offsets 0 and 2, the prefix and the closing
        // brace.
        if (text != null) builder.append(", text=").append(text);
        if (text_color != null) builder.append(", text_color=").append(text_color);
        if (background_color != null) builder.append(", background_color=").append(background_color);
        if (background_img != null) builder.append(", background_img=").append(background_img);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RichButton{", '}');
    }

    public static final class Builder extends Message.Builder<RichButton, Builder> {
        public String text;

        public String text_color;

        public String background_color;

        public String background_img;

        public Builder() {
        }

        /**
         * 文字
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * 文字颜色
         */
        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        /**
         * 背景色
         */
        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        /**
         * 背景图
         */
        public Builder background_img(String background_img) {
            this.background_img = background_img;
            return this;
        }

        @Override
        public RichButton build() {
            // buildUnknownFields carries the data added through addUnknownField or
            // addUnknownFields, as decode and newBuilder do.
            return new RichButton(text, text_color, background_color, background_img, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RichButton extends ProtoAdapter<RichButton> {
        ProtoAdapter_RichButton() {
            // Nested inside another message, this one is written as a length-delimited value.
            super(FieldEncoding.LENGTH_DELIMITED, RichButton.class);
        }

        @Override
        public int encodedSize(RichButton value) {
            // The size is the sum of each present field's tagged encoding plus the raw unknown
            // bytes; for example, text "OK" under tag 1 costs one tag byte, one length byte and
            // two data bytes, 4 in all.
            return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
                    + (value.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_color) : 0)
                    + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_color) : 0)
                    + (value.background_img != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.background_img) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RichButton value) throws IOException {
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            if (value.text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_color);
            if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_color);
            if (value.background_img != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.background_img);
            // Unknown fields are written after the known ones, so data from fields this class does
            // not know survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RichButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites
            // the earlier value in the builder, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.text_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.background_img(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag, for example 5, is read with the raw adapter for its wire
                        // encoding and kept as an unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the region opened by beginMessage using its token, so the two calls must stay
            // paired.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RichButton redact(RichButton value) {
            Builder builder = value.newBuilder();
            // All four string fields are kept as they are; only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
