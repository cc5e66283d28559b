/*
 * Holds an immutable message of four optional text fields and converts it to and from protobuf
 * wire bytes with Wire. ADAPTER.decode fills a Builder tag by tag and calls build. ADAPTER.encode
 * writes each non-null field under tags 1 to 4, followed by any unrecognised bytes kept from
 * decoding. newBuilder turns an instance back into a mutable Builder, and redact uses it to make a
 * copy.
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

public final class AdFeedHeaderInfo extends Message<AdFeedHeaderInfo, AdFeedHeaderInfo.Builder> {
    public static final ProtoAdapter<AdFeedHeaderInfo> ADAPTER = new ProtoAdapter_AdFeedHeaderInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Empty-string defaults are declared for each field, but the constructors store whatever they
     * are given, so a field absent from the wire stays null rather than taking these values.
     */
    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_MESSAGE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * 标签icon链接
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String icon_url;

    /**
     * 标题
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String title;

    /**
     * 子标题
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String sub_title;

    /**
     * 文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String message;

    public AdFeedHeaderInfo(String icon_url, String title, String sub_title, String message) {
        this(icon_url, title, sub_title, message, ByteString.EMPTY);
    }

    public AdFeedHeaderInfo(String icon_url, String title, String sub_title, String message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_url = icon_url;
        this.title = title;
        this.sub_title = sub_title;
        this.message = message;
    }

    @Override
    public AdFeedHeaderInfo.Builder newBuilder() {
        AdFeedHeaderInfo.Builder builder = new AdFeedHeaderInfo.Builder();
        builder.icon_url = icon_url;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.message = message;
        // Carrying the unknown bytes over means that build() on an unchanged builder gives an
        // instance equal to this one, which encodes to the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedHeaderInfo)) return false;
        AdFeedHeaderInfo o = (AdFeedHeaderInfo) other;
        // Unknown fields take part in equality, so two instances with the same four strings but
        // different unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 is recomputed on each call. With every field null the
        // result is the unknown-field hash multiplied by 37 four times, that is by 1,874,161,
        // wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field is appended with a leading comma and space, so the text begins with that
        // two-character separator once any field is present; null fields are left out.
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (message != null) builder.append(", message=").append(message);
        // The builder is passed along with the span 0 to 2, which covers that leading separator,
        // plus the class prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedHeaderInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdFeedHeaderInfo, AdFeedHeaderInfo.Builder> {
        public String icon_url;

        public String title;

        public String sub_title;

        public String message;

        public Builder() {
        }

        /**
         * 标签icon链接
         */
        public AdFeedHeaderInfo.Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        /**
         * 标题
         */
        public AdFeedHeaderInfo.Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 子标题
         */
        public AdFeedHeaderInfo.Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * 文案
         */
        public AdFeedHeaderInfo.Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public AdFeedHeaderInfo build() {
            // buildUnknownFields gathers the unknown tags added while decoding or copied in by
            // newBuilder; no field is checked, so every field is optional.
            return new AdFeedHeaderInfo(icon_url, title, sub_title, message, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedHeaderInfo extends ProtoAdapter<AdFeedHeaderInfo> {
        ProtoAdapter_AdFeedHeaderInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedHeaderInfo.class);
        }

        @Override
        public int encodedSize(AdFeedHeaderInfo value) {
            // This must agree byte for byte with encode, since an enclosing message writes this
            // size as the length prefix. Only null is skipped, so an empty string still costs
            // bytes: title "ab" takes one tag byte, one length byte and two content bytes, 4 in
            // all, while title "" takes 2.
            return (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.message) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedHeaderInfo value) throws IOException {
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.message);
            // Unknown fields go out after the known tags, so a decode followed by a re-encode
            // keeps them but may move them relative to the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedHeaderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; fields may arrive in any
            // order, and a repeated tag overwrites the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept on the builder, so they survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must pair with the token from beginMessage so the reader steps back out to any
            // enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedHeaderInfo redact(AdFeedHeaderInfo value) {
            Builder builder = value.newBuilder();
            // No field is marked for redaction, so redacting only drops the unknown fields and
            // keeps all four strings.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
