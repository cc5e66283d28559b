/*
 * Holds three optional strings, refresh_wording, text_color and background_color, under tags 1 to
 * 3 as a protobuf message. The adapter decodes each tag through ProtoAdapter.STRING into the
 * Builder, keeps unrecognised tags as unknown-field bytes, and build() hands the values to the
 * constructor in tag order. Encoding writes each non-null string in tag order and then the unknown
 * bytes, and encodedSize counts the same pieces so the two agree. Only null marks a field as
 * absent; any non-null string is written.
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

public final class PageRefreshUIInfo extends Message<PageRefreshUIInfo, PageRefreshUIInfo.Builder> {
    public static final String DEFAULT_BACKGROUND_COLOR = "";
    public static final String DEFAULT_REFRESH_WORDING = "";
    public static final String DEFAULT_TEXT_COLOR = "";
    public static final ProtoAdapter<PageRefreshUIInfo> ADAPTER;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String background_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String refresh_wording;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String text_color;

    static {
        ADAPTER = new ProtoAdapter_PageRefreshUIInfo();
    }

    public PageRefreshUIInfo(String refresh_wording, String text_color, String background_color) {
        this(refresh_wording, text_color, background_color, ByteString.EMPTY);
    }

    /**
     * Arguments are stored as given; the DEFAULT_ constants are not consulted, so fields left
     * unset on the Builder stay null.
     */
    public PageRefreshUIInfo(String refresh_wording, String text_color, String background_color, ByteString unknownFields) {
        super(PageRefreshUIInfo.ADAPTER, unknownFields);
        this.refresh_wording = refresh_wording;
        this.text_color = text_color;
        this.background_color = background_color;
    }

    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }
        if (!(other instanceof PageRefreshUIInfo)) {
            return false;
        }

        // Unknown fields count toward equality, and Internal.equals lets two null strings match.
        if ((this.unknownFields().equals(((PageRefreshUIInfo) other).unknownFields())) && (Internal.equals(this.refresh_wording, ((PageRefreshUIInfo) other).refresh_wording)) && (Internal.equals(this.text_color, ((PageRefreshUIInfo) other).text_color)) && (Internal.equals(this.background_color, ((PageRefreshUIInfo) other).background_color))) {
            return equal;
        }

        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Multiplies by 37 before adding each field, a null string counting as 0. With
            // unknown-field hash u and all three strings null the result is 50653u; a result of 0
            // is not cached and is recomputed each call.
            result = (this.unknownFields().hashCode() * 37 + (this.refresh_wording != null ? this.refresh_wording.hashCode() : 0)) * 37 + (this.text_color != null ? this.text_color.hashCode() : 0);
            result = result * 37 + (this.background_color != null ? this.background_color.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public PageRefreshUIInfo.Builder newBuilder() {
        PageRefreshUIInfo.Builder builder = new PageRefreshUIInfo.Builder();
        builder.refresh_wording = this.refresh_wording;
        builder.text_color = this.text_color;
        builder.background_color = this.background_color;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.refresh_wording != null) {
            builder.append(", refresh_wording=");
            builder.append(this.refresh_wording);
        }

        if (this.text_color != null) {
            builder.append(", text_color=");
            builder.append(this.text_color);
        }

        if (this.background_color != null) {
            builder.append(", background_color=");
            builder.append(this.background_color);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageRefreshUIInfo{", '}');
    }

    private static final class ProtoAdapter_PageRefreshUIInfo extends ProtoAdapter<PageRefreshUIInfo> {
        ProtoAdapter_PageRefreshUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PageRefreshUIInfo.class);
        }

        public PageRefreshUIInfo decode(ProtoReader reader) throws IOException {
            PageRefreshUIInfo.Builder builder = new PageRefreshUIInfo.Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                case 1: {
                    // If a tag repeats, the setter overwrites, so the last string on the wire
                    // wins.
                    builder.refresh_wording(ProtoAdapter.STRING.decode(reader));
                    break;
                }
                case 2: {
                    builder.text_color(ProtoAdapter.STRING.decode(reader));
                    break;
                }
                case 3: {
                    builder.background_color(ProtoAdapter.STRING.decode(reader));
                    break;
                }
                default: {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Other tags are preserved as raw bytes of their wire type so they survive a
                    // later encode.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    break;
                }
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public int encodedSize(PageRefreshUIInfo info) {
            int backgroundSize = 0;
            // A string costs a key byte, a varint length and its UTF-8 bytes: refresh_wording
            // "Pull" gives 1 + 1 + 4 = 6, while a string over 127 UTF-8 bytes needs a two-byte
            // length prefix.
            int wordingSize = info.refresh_wording != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, info.refresh_wording) : 0;
            int textColorSize = info.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, info.text_color) : 0;
            if (info.background_color != null) {
                backgroundSize = ProtoAdapter.STRING.encodedSizeWithTag(3, info.background_color);
            }

            return wordingSize + textColorSize + backgroundSize + info.unknownFields().size();
        }

        public PageRefreshUIInfo redact(PageRefreshUIInfo info) {
            PageRefreshUIInfo.Builder builder = info.newBuilder();
            // Redaction removes only the unknown fields; all three strings are kept.
            builder.clearUnknownFields();
            return builder.build();
        }

        public void encode(ProtoWriter writer, PageRefreshUIInfo info) throws IOException {
            if (info.refresh_wording != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, info.refresh_wording);
            }

            if (info.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, info.text_color);
            }

            if (info.background_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, info.background_color);
            }

            // Unknown bytes are appended last, matching the order in which encodedSize adds their
            // size.
            writer.writeBytes(info.unknownFields());
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PageRefreshUIInfo, PageRefreshUIInfo.Builder> {
        public String background_color;
        public String refresh_wording;
        public String text_color;

        public Builder() {
            super();
        }

        public PageRefreshUIInfo build() {
            // The constructor order is wording, text colour, background colour, unlike the field
            // declaration order; all are String, so swapped arguments would compile and move
            // values between tags.
            return new PageRefreshUIInfo(this.refresh_wording, this.text_color, this.background_color, this.buildUnknownFields());
        }

        public PageRefreshUIInfo.Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public PageRefreshUIInfo.Builder refresh_wording(String refresh_wording) {
            this.refresh_wording = refresh_wording;
            return this;
        }

        public PageRefreshUIInfo.Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }
    }
}
