/*
 * Immutable protobuf message holding five optional strings under tags 1 to 5, built through the
 * nested Builder and converted to and from wire bytes by the private adapter exposed as ADAPTER.
 * Decoding fills a Builder tag by tag and calls build once the message ends. Encoding writes each
 * non-null field, followed by any unknown-field bytes kept from decoding, so data under undeclared
 * tags survives a decode and re-encode round trip. newBuilder and build copy values in both
 * directions, which is how a changed copy is derived from an existing instance.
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

public final class BubbleTips extends Message<BubbleTips, BubbleTips.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Shared codec passed to the superclass constructor, so the base Message serialises every
     * instance through it.
     */
    public static final ProtoAdapter<BubbleTips> ADAPTER = new ProtoAdapter_BubbleTips();

    /**
     * The empty-string defaults are not applied by the constructor or by build, so a field absent
     * on the wire stays null rather than becoming "".
     */
    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_TITLE_COLOR = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_SUB_TITLE_COLOR = "";

    /**
     * Each tag number here must match the same field's tag in encodedSize, encode and the decode
     * switch; changing one without the others breaks compatibility with existing bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_color;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title_color;

    public BubbleTips(String icon_url, String title, String title_color, String sub_title, String sub_title_color) {
        // Form for values created in code, which carry no unknown fields.
        this(icon_url, title, title_color, sub_title, sub_title_color, ByteString.EMPTY);
    }

    public BubbleTips(String icon_url, String title, String title_color, String sub_title, String sub_title_color, ByteString unknownFields) {
        // unknownFields holds raw bytes for tags this class does not declare, and it feeds equals,
        // hashCode, encodedSize and encode.
        super(ADAPTER, unknownFields);
        this.icon_url = icon_url;
        this.title = title;
        this.title_color = title_color;
        this.sub_title = sub_title;
        this.sub_title_color = sub_title_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_url = icon_url;
        builder.title = title;
        builder.title_color = title_color;
        builder.sub_title = sub_title;
        builder.sub_title_color = sub_title_color;
        // Copying the unknown fields keeps them through a newBuilder-then-build round trip; redact
        // clears them only after this copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BubbleTips)) return false;
        BubbleTips o = (BubbleTips) other;
        // Unknown fields are compared too, so two messages with equal strings but different extra
        // bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(title, o.title)
                && Internal.equals(title_color, o.title_color)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(sub_title_color, o.sub_title_color);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A hash
        // that really comes out as 0 is recomputed on each call, which gives the same answer
        // because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0, so the field order shapes the result.
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (sub_title_color != null ? sub_title_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are listed, each prefixed with ", "; for example, title "a" alone
        // leaves ", title=a" in the buffer before the helper call.
        StringBuilder builder = new StringBuilder();
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (title != null) builder.append(", title=").append(title);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (sub_title_color != null) builder.append(", sub_title_color=").append(sub_title_color);
        // The range 0 to 2 spans the leading ", " of the first entry, and it is passed to the
        // helper together with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BubbleTips{", '}');
    }

    /**
     * Mutable staging object whose setters return this for chaining and validate nothing, so any
     * field may be left null.
     */
    public static final class Builder extends Message.Builder<BubbleTips, Builder> {
        public String icon_url;

        public String title;

        public String title_color;

        public String sub_title;

        public String sub_title_color;

        public Builder() {
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder sub_title_color(String sub_title_color) {
            this.sub_title_color = sub_title_color;
            return this;
        }

        @Override
        public BubbleTips build() {
            // super.buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, such as by decode or newBuilder.
            return new BubbleTips(icon_url, title, title_color, sub_title, sub_title_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BubbleTips extends ProtoAdapter<BubbleTips> {
        ProtoAdapter_BubbleTips() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, BubbleTips.class);
        }

        @Override
        public int encodedSize(BubbleTips value) {
            // Must agree byte for byte with encode, since both skip null fields and add the
            // unknown-field bytes. For example, title "ab" alone costs 1 key byte, 1 length byte
            // and 2 data bytes, which is 4 in total.
            return (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title_color) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
                    + (value.sub_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_title_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BubbleTips value) throws IOException {
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title_color);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
            if (value.sub_title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_title_color);
            // Unknown fields are written last, after the declared tags, exactly as they were
            // captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BubbleTips decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's bounds; nextTag returns -1 when those bounds are reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag occurs more than once, the later setter call overwrites the earlier
                    // value.
                    case 1: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sub_title_color(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and stored on
                    // the builder, so encode writes it back instead of dropping it.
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

        @Override
        public BubbleTips redact(BubbleTips value) {
            Builder builder = value.newBuilder();
            // Redaction strips only the unknown fields; all five declared strings are kept because
            // none of them is marked as redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
