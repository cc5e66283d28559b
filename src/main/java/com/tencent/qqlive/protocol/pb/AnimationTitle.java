/*
 * Holds an immutable protobuf message with three optional strings: a title and the start and end
 * text colours. ProtoAdapter_AnimationTitle writes and reads it. Decode fills a fresh Builder and
 * calls build(), and newBuilder() copies a message back into a Builder for changes. Every field is
 * a nullable String, and null means the field was absent and is not written. An empty string is
 * still encoded.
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

public final class AnimationTitle extends Message<AnimationTitle, AnimationTitle.Builder> {
    public static final ProtoAdapter<AnimationTitle> ADAPTER = new ProtoAdapter_AnimationTitle();

    private static final long serialVersionUID = 0L;

    /**
     * These empty-string defaults are not substituted anywhere in this class; an absent field
     * decodes to null, not "".
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_ORIGINAL_COLOR = "";

    public static final String DEFAULT_FINAL_COLOR = "";

    /**
     * 标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 文字颜色开始值
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String original_color;

    /**
     * 文字颜色结束值
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String final_color;

    public AnimationTitle(String title, String original_color, String final_color) {
        // Passing ByteString.EMPTY means a message built in code carries no unknown fields.
        this(title, original_color, final_color, ByteString.EMPTY);
    }

    public AnimationTitle(String title, String original_color, String final_color,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.original_color = original_color;
        this.final_color = final_color;
    }

    @Override
    public Builder newBuilder() {
        // All three fields are immutable Strings, so sharing them with the builder needs no copy.
        // Only unknown fields are added on top.
        Builder builder = new Builder();
        builder.title = title;
        builder.original_color = original_color;
        builder.final_color = final_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AnimationTitle)) return false;
        AnimationTitle o = (AnimationTitle) other;
        // Internal.equals treats two nulls as equal, so two titles that both lack a colour compare
        // equal on that field. Unknown fields must also match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(original_color, o.original_color)
                && Internal.equals(final_color, o.final_color);
    }

    @Override
    public int hashCode() {
        // 0 marks the inherited cache as unset. A hash that is truly 0 is recomputed every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: with unknown-field hash u, title "A" (hash 65) and both colours null, the
            // result is ((u*37 + 65)*37 + 0)*37 + 0.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (original_color != null ? original_color.hashCode() : 0);
            result = result * 37 + (final_color != null ? final_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, each with a leading ", ". An empty-string colour still
        // shows up as "original_color=".
        if (title != null) builder.append(", title=").append(title);
        if (original_color != null) builder.append(", original_color=").append(original_color);
        if (final_color != null) builder.append(", final_color=").append(final_color);
        // The builder, the offsets 0 and 2, the "AnimationTitle{" prefix and '}' are handed to
        // LogStringUtil to produce the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AnimationTitle{", '}');
    }

    private static final class ProtoAdapter_AnimationTitle extends ProtoAdapter<AnimationTitle> {
        ProtoAdapter_AnimationTitle() {
            super(FieldEncoding.LENGTH_DELIMITED, AnimationTitle.class);
        }

        @Override
        public int encodedSize(AnimationTitle value) {
            // Each present string costs one key byte for these low tags, plus its varint length,
            // plus its UTF-8 bytes. Example: title "Hi" costs 1 + 1 + 2 = 4, and an empty
            // final_color still costs 2.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.original_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.original_color) : 0)
                    + (value.final_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.final_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AnimationTitle value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.original_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.original_color);
            if (value.final_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.final_color);
            // Unknown bytes are written after the three known fields so they survive a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AnimationTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of the message. If a tag repeats, the setter overwrites
            // it, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                case 2: builder.original_color(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.final_color(ProtoAdapter.STRING.decode(reader)); break;
                // Any other tag is read with its declared encoding and saved as an unknown field
                // rather than rejected.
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

        /**
         * Only unknown fields are stripped. title and both colours are kept as they are, since no
         * field here is marked for redaction.
         */
        @Override
        public AnimationTitle redact(AnimationTitle value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable, fluent holder whose public fields may also be set directly before build().
     */
    public static final class Builder extends Message.Builder<AnimationTitle, Builder> {
        public String title;

        public String original_color;

        public String final_color;

        /**
         * 标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 文字颜色开始值
         */
        public Builder original_color(String original_color) {
            this.original_color = original_color;
            return this;
        }

        /**
         * 文字颜色结束值
         */
        public Builder final_color(String final_color) {
            this.final_color = final_color;
            return this;
        }

        @Override
        public AnimationTitle build() {
            // The current fields and the unknown fields collected so far are passed to the
            // four-argument constructor, so later builder changes do not affect the built message.
            return new AnimationTitle(title, original_color, final_color, super.buildUnknownFields());
        }
    }
}
