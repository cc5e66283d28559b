/*
 * Immutable Wire protobuf message that holds a start colour and an end colour as strings;
 * GradientButton uses it as its background. Instances come from Builder, a constructor or
 * ADAPTER.decode, and ADAPTER also encodes them. Tags other than 1 and 2 survive a round trip as
 * unknown fields, and those also count in equals and hashCode. newBuilder copies an instance back
 * into a Builder, and redact uses that route to drop unknown fields.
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

public final class GradientColor extends Message<GradientColor, GradientColor.Builder> {
    public static final ProtoAdapter<GradientColor> ADAPTER;
    /**
     * These defaults are not applied anywhere in this class, so an unset colour stays null and is
     * then omitted on encode.
     */
    public static final String DEFAULT_END_COLOR = "";
    public static final String DEFAULT_START_COLOR = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String end_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String start_color;

    private static final class ProtoAdapter_GradientColor extends ProtoAdapter<GradientColor> {
        ProtoAdapter_GradientColor() {
            super(FieldEncoding.LENGTH_DELIMITED, GradientColor.class);
        }

        /**
         * The size must equal what encode writes. For start_color "#FFF" and no end colour, that
         * is one key byte, one length byte and four data bytes, 6 in total, plus the length of any
         * unknown fields.
         */
        public int encodedSize(GradientColor value) {
            return ((value.start_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.start_color) : 0) + (value.end_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.end_color) : 0)) + value.unknownFields().size();
        }

        /**
         * Tag 1 goes before tag 2, and the stored unknown bytes come last, matching the order
         * encodedSize counts.
         */
        public void encode(ProtoWriter writer, GradientColor value) throws IOException {
            if (value.start_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.start_color);
            }
            if (value.end_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.end_color);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1 at the end of this message, then closes it with the
         * beginMessage token. A repeated tag overwrites the value stored earlier, and unrecognised
         * tags are stored raw as unknown fields.
         */
        public GradientColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.start_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.end_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * No field is redacted through an adapter here, so the only change is losing the unknown
         * fields; both colours are kept.
         */
        public GradientColor redact(GradientColor value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GradientColor, Builder> {
        public String end_color;
        public String start_color;

        public Builder start_color(String start_color) {
            this.start_color = start_color;
            return this;
        }

        public Builder end_color(String end_color) {
            this.end_color = end_color;
            return this;
        }

        /**
         * Unknown fields added during decode are packed by buildUnknownFields into the ByteString
         * that the message keeps.
         */
        public GradientColor build() {
            return new GradientColor(this.start_color, this.end_color, super.buildUnknownFields());
        }
    }

    static {
        ADAPTER = new ProtoAdapter_GradientColor();
    }

    public GradientColor(String start_color, String end_color) {
        this(start_color, end_color, ByteString.EMPTY);
    }

    /**
     * The two-argument constructor delegates here with ByteString.EMPTY, so a hand-built colour
     * carries no unknown fields.
     */
    public GradientColor(String start_color, String end_color, ByteString byteString) {
        super(ADAPTER, byteString);
        this.start_color = start_color;
        this.end_color = end_color;
    }

    /**
     * Copies both colours and the unknown fields, so building the result unchanged yields an equal
     * message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.start_color = this.start_color;
        builder.end_color = this.end_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GradientColor)) {
            return false;
        }
        GradientColor o = (GradientColor) other;
        // Unknown fields are part of equality, so the same colours with different unknown bytes
        // compare unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.start_color, o.start_color) && Internal.equals(this.end_color, o.end_color)) {
            return true;
        }
        return false;
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not computed; a true hash
     * of 0 is simply recomputed on each call. Null colours count as 0 in the fold with multiplier
     * 37.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        result = (unknownFields().hashCode() * 37) + (this.start_color != null ? this.start_color.hashCode() : 0);
        if (this.end_color != null) {
            fieldHash = this.end_color.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result * 37) + fieldHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null colours are appended, each prefixed by ", ". LogStringUtil receives that
     * builder, the range 0 to 2 covering the first separator, the type prefix and the closing
     * brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.start_color != null) {
            builder.append(", start_color=").append(this.start_color);
        }
        if (this.end_color != null) {
            builder.append(", end_color=").append(this.end_color);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GradientColor{", '}');
    }
}
