/*
 * Describes a mark label as a Wire protobuf message with five optional fields: two enums for kind
 * and position, and three strings for text, an image url and a background color. The nested
 * adapter encodes each non-null field under tags 1 to 5, followed by the saved unknown bytes, and
 * decodes by filling a Builder. Enum numbers that the local enums do not define are kept as
 * unknown varint fields instead of failing, so they survive a decode-encode round trip. Built
 * instances are immutable and cache their hash.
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

public final class AdMarkLabel extends Message<AdMarkLabel, AdMarkLabel.Builder> {
    public static final ProtoAdapter<AdMarkLabel> ADAPTER = new ProtoAdapter_AdMarkLabel();

    private static final long serialVersionUID = 0L;

    /**
     * No code here puts these defaults in place of null fields; a null field stays null and is
     * left out of the encoding.
     */
    public static final AdMarkLabelType DEFAULT_MARK_LABEL_TYPE = AdMarkLabelType.AD_MARK_LABEL_TYPE_UNKNOWN;

    public static final AdMarkLabelPosition DEFAULT_POSITION = AdMarkLabelPosition.AD_MARK_LABEL_POSITION_UNKNOWN;

    public static final String DEFAULT_PRIME_TEXT = "";

    public static final String DEFAULT_MARK_IMAGE_URL = "";

    public static final String DEFAULT_BG_COLOR = "";

    /**
     * Enum fields go through the enum types' own adapters, which write the constant's getValue
     * number as a varint.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdMarkLabelType#ADAPTER",
            tag = 1
    )
    public final AdMarkLabelType mark_label_type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdMarkLabelPosition#ADAPTER",
            tag = 2
    )
    public final AdMarkLabelPosition position;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String prime_text;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String mark_image_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String bg_color;

    public AdMarkLabel(AdMarkLabelType mark_label_type, AdMarkLabelPosition position, String prime_text, String mark_image_url, String bg_color) {
        this(mark_label_type, position, prime_text, mark_image_url, bg_color, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as given, null included; unlike a list field, there is nothing to
     * copy.
     */
    public AdMarkLabel(AdMarkLabelType mark_label_type, AdMarkLabelPosition position, String prime_text, String mark_image_url, String bg_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mark_label_type = mark_label_type;
        this.position = position;
        this.prime_text = prime_text;
        this.mark_image_url = mark_image_url;
        this.bg_color = bg_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mark_label_type = mark_label_type;
        builder.position = position;
        builder.prime_text = prime_text;
        builder.mark_image_url = mark_image_url;
        builder.bg_color = bg_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdMarkLabel)) return false;
        AdMarkLabel o = (AdMarkLabel) other;
        // Unknown bytes are compared first, so two messages with the same known fields but
        // different unknown data are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(mark_label_type, o.mark_label_type)
                && Internal.equals(position, o.position)
                && Internal.equals(prime_text, o.prime_text)
                && Internal.equals(mark_image_url, o.mark_image_url)
                && Internal.equals(bg_color, o.bg_color);
    }

    @Override
    public int hashCode() {
        // Zero marks a hash that has not been computed. Each field is folded in by multiplying by
        // 37, with null counting as 0, so the order of fields here fixes the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (mark_label_type != null ? mark_label_type.hashCode() : 0);
            result = result * 37 + (position != null ? position.hashCode() : 0);
            result = result * 37 + (prime_text != null ? prime_text.hashCode() : 0);
            result = result * 37 + (mark_image_url != null ? mark_image_url.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped, so the text lists only the fields that are set, each preceded
        // by ", ".
        if (mark_label_type != null) builder.append(", mark_label_type=").append(mark_label_type);
        if (position != null) builder.append(", position=").append(position);
        if (prime_text != null) builder.append(", prime_text=").append(prime_text);
        if (mark_image_url != null) builder.append(", mark_image_url=").append(mark_image_url);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdMarkLabel{", '}');
    }

    /**
     * Mutable staging area whose setters return this for chaining and perform no checks, so
     * passing null clears a field.
     */
    public static final class Builder extends Message.Builder<AdMarkLabel, Builder> {
        public AdMarkLabelType mark_label_type;

        public AdMarkLabelPosition position;

        public String prime_text;

        public String mark_image_url;

        public String bg_color;

        public Builder() {
        }

        public Builder mark_label_type(AdMarkLabelType mark_label_type) {
            this.mark_label_type = mark_label_type;
            return this;
        }

        public Builder position(AdMarkLabelPosition position) {
            this.position = position;
            return this;
        }

        public Builder prime_text(String prime_text) {
            this.prime_text = prime_text;
            return this;
        }

        public Builder mark_image_url(String mark_image_url) {
            this.mark_image_url = mark_image_url;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        @Override
        public AdMarkLabel build() {
            return new AdMarkLabel(mark_label_type, position, prime_text, mark_image_url, bg_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdMarkLabel extends ProtoAdapter<AdMarkLabel> {
        ProtoAdapter_AdMarkLabel() {
            super(FieldEncoding.LENGTH_DELIMITED, AdMarkLabel.class);
        }

        @Override
        public int encodedSize(AdMarkLabel value) {
            // Example: with only mark_label_type set to an enum whose number is below 128, and
            // prime_text "ok", the size is 2 (key plus one varint byte) + 4 (key, length, two
            // bytes) = 6, plus the unknown bytes.
            return (value.mark_label_type != null ? AdMarkLabelType.ADAPTER.encodedSizeWithTag(1, value.mark_label_type) : 0)
                    + (value.position != null ? AdMarkLabelPosition.ADAPTER.encodedSizeWithTag(2, value.position) : 0)
                    + (value.prime_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.prime_text) : 0)
                    + (value.mark_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mark_image_url) : 0)
                    + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.bg_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdMarkLabel value) throws IOException {
            if (value.mark_label_type != null) AdMarkLabelType.ADAPTER.encodeWithTag(writer, 1, value.mark_label_type);
            if (value.position != null) AdMarkLabelPosition.ADAPTER.encodeWithTag(writer, 2, value.position);
            if (value.prime_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.prime_text);
            if (value.mark_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mark_image_url);
            if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bg_color);
            // Unknown fields are written after all the known ones, so a kept unknown tag 1 ends up
            // after tags 2 to 5 in the output.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdMarkLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                // The try covers a single field, so one unmapped enum number does not stop the
                // rest of the message from decoding.
                try {
                    switch (tag) {
                        case 1: builder.mark_label_type(AdMarkLabelType.ADAPTER.decode(reader)); break;
                        case 2: builder.position(AdMarkLabelPosition.ADAPTER.decode(reader)); break;
                        case 3: builder.prime_text(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.mark_image_url(ProtoAdapter.STRING.decode(reader)); break;
                        case 5: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // The enum adapter has already read the varint when it throws, and e.value is
                    // the raw number, stored as an unknown varint under the same tag. Example: if
                    // tag 1 carries 9 and AdMarkLabelType defines no 9, mark_label_type stays null
                    // and 9 is kept for re-encoding.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            // build copies the builder's fields and the collected unknown bytes into a new
            // immutable message.
            return builder.build();
        }

        @Override
        public AdMarkLabel redact(AdMarkLabel value) {
            // Redaction keeps all five known fields, the image url included, and drops only
            // unknown data, including any enum numbers saved by the catch in decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
