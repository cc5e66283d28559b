/*
 * Immutable protobuf message holding two optional strings, light_color under tag 1 and dark_color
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

public final class UnColor extends Message<UnColor, UnColor.Builder> {
    /**
     * Shared codec used by the base Message for serialization. encodedSize and encode must agree,
     * because a nested instance is framed by its computed size.
     */
    public static final ProtoAdapter<UnColor> ADAPTER = new ProtoAdapter_UnColor();

    public static final String DEFAULT_DARK_COLOR = "";

    public static final String DEFAULT_LIGHT_COLOR = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dark_color;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String light_color;

    public static final class Builder extends Message.Builder<UnColor, Builder> {
        public String dark_color;

        public String light_color;

        public Builder dark_color(String dark_color) {
            this.dark_color = dark_color;
            return this;
        }

        public Builder light_color(String light_color) {
            this.light_color = light_color;
            return this;
        }

        /**
         * Arguments go in tag order, light_color first, to match the constructor rather than the
         * alphabetical order of the field declarations.
         */
        public UnColor build() {
            return new UnColor(this.light_color, this.dark_color, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UnColor extends ProtoAdapter<UnColor> {
        ProtoAdapter_UnColor() {
            super(FieldEncoding.LENGTH_DELIMITED, UnColor.class);
        }

        /**
         * Null fields add nothing. For example, a seven-character ASCII light_color with no
         * dark_color and no unknown data sizes to 9 bytes: one tag byte, one length byte and seven
         * content bytes.
         */
        public int encodedSize(UnColor value) {
            return (value.light_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.light_color) : 0) + (value.dark_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.dark_color) : 0) + value.unknownFields().size();
        }

        /**
         * Writes tag 1 before tag 2 and then appends the unknown bytes unchanged, giving exactly
         * the count from encodedSize.
         */
        public void encode(ProtoWriter writer, UnColor value) throws IOException {
            if (value.light_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.light_color);
            }
            if (value.dark_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dark_color);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1 at the end of this message, and a repeated tag keeps the
         * last value read. An unknown tag is stored raw with its peeked encoding so that
         * re-encoding preserves it. endMessage needs the token from beginMessage.
         */
        public UnColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.light_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.dark_color(ProtoAdapter.STRING.decode(reader));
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
        public UnColor redact(UnColor value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public UnColor(String light_color, String dark_color) {
        this(light_color, dark_color, ByteString.EMPTY);
    }

    /**
     * Strings are stored as given, null included. Null means absent and is skipped when encoding
     * and printing, while an empty string is still written.
     */
    public UnColor(String light_color, String dark_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.light_color = light_color;
        this.dark_color = dark_color;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.light_color = this.light_color;
        builder.dark_color = this.dark_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnColor)) {
            return false;
        }
        UnColor o = (UnColor) other;
        // Unknown bytes count toward equality, so otherwise identical messages carrying different
        // unrecognised data are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.light_color, o.light_color) && Internal.equals(this.dark_color, o.dark_color)) {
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
        result = (((unknownFields().hashCode() * 37) + (this.light_color != null ? this.light_color.hashCode() : 0)) * 37) + (this.dark_color != null ? this.dark_color.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields are appended, each with a leading ", ". The final call gets offsets 0
     * and 2, which span the first separator, along with the class prefix and the closing brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.light_color != null) {
            builder.append(", light_color=");
            builder.append(this.light_color);
        }
        if (this.dark_color != null) {
            builder.append(", dark_color=");
            builder.append(this.dark_color);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UnColor{", '}');
    }
}
