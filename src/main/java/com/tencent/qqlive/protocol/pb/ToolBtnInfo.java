/*
 * Describes one tool button as a Wire protobuf message: a DetailToolBtnType enum, two URL strings,
 * a text and two flags. Every field is nullable, so an absent field differs from an empty or false
 * one. Builder collects values, and build() passes them with any collected unknown bytes to the
 * full constructor. The nested adapter sizes, writes and reads tags 1 to 6 in the same order. It
 * keeps both unrecognised tags and unrecognised enum numbers as unknown bytes, and equals and
 * hashCode cover all six fields plus those bytes.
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

public final class ToolBtnInfo extends Message<ToolBtnInfo, ToolBtnInfo.Builder> {
    public static final ProtoAdapter<ToolBtnInfo> ADAPTER = new ProtoAdapter_ToolBtnInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither decode nor build applies these defaults; a missing field stays null. A caller that
     * needs the proto default must fall back to these constants itself.
     */
    public static final DetailToolBtnType DEFAULT_BTN_TYPE = DetailToolBtnType.DETAIL_TOOL_BTN_TYPE_HOLDER;

    public static final String DEFAULT_ACTIVE_URL = "";

    public static final String DEFAULT_NO_ACTIVE_URL = "";

    public static final String DEFAULT_TEXT = "";

    public static final Boolean DEFAULT_IS_GRAY = false;

    public static final Boolean DEFAULT_SHOW_COUNT = false;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DetailToolBtnType#ADAPTER"
    )
    public final DetailToolBtnType btn_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String active_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String no_active_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * Boxed Boolean rather than boolean, so that null can mark the flag as absent. A null flag is
     * skipped when encoding, while an explicit false is still written.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_gray;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean show_count;

    public ToolBtnInfo(DetailToolBtnType btn_type, String active_url, String no_active_url, String text, Boolean is_gray, Boolean show_count) {
        this(btn_type, active_url, no_active_url, text, is_gray, show_count, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included. unknownFields carries the raw bytes of tags
     * outside 1 to 6 and of enum numbers that DetailToolBtnType did not recognise.
     */
    public ToolBtnInfo(DetailToolBtnType btn_type, String active_url, String no_active_url, String text, Boolean is_gray, Boolean show_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.btn_type = btn_type;
        this.active_url = active_url;
        this.no_active_url = no_active_url;
        this.text = text;
        this.is_gray = is_gray;
        this.show_count = show_count;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields and the unknown bytes, so a builder changed in one field rebuilds
        // everything else unchanged.
        Builder builder = new Builder();
        builder.btn_type = btn_type;
        builder.active_url = active_url;
        builder.no_active_url = no_active_url;
        builder.text = text;
        builder.is_gray = is_gray;
        builder.show_count = show_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ToolBtnInfo)) return false;
        ToolBtnInfo o = (ToolBtnInfo) other;
        // The unknown bytes must match as well. A message holding an unrecognised enum number
        // under tag 1 therefore differs from one where btn_type is simply absent.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(btn_type, o.btn_type)
                && Internal.equals(active_url, o.active_url)
                && Internal.equals(no_active_url, o.no_active_url)
                && Internal.equals(text, o.text)
                && Internal.equals(is_gray, o.is_gray)
                && Internal.equals(show_count, o.show_count);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the inherited hashCode field; a result of exactly 0 is
        // recomputed on every call. Example with unknown-bytes hash h and only is_gray set to
        // true: the four null fields give h*37^4, then is_gray gives h*37^5 + 1231 (Boolean.TRUE
        // hashes to 1231), then the null show_count gives (h*37^5 + 1231)*37, with int overflow
        // wrapping.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (btn_type != null ? btn_type.hashCode() : 0);
            result = result * 37 + (active_url != null ? active_url.hashCode() : 0);
            result = result * 37 + (no_active_url != null ? no_active_url.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (is_gray != null ? is_gray.hashCode() : 0);
            result = result * 37 + (show_count != null ? show_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended. With just text "x" set, the builder holds ", text=x"
        // before it is passed to LogStringUtil together with the class-name prefix.
        if (btn_type != null) builder.append(", btn_type=").append(btn_type);
        if (active_url != null) builder.append(", active_url=").append(active_url);
        if (no_active_url != null) builder.append(", no_active_url=").append(no_active_url);
        if (text != null) builder.append(", text=").append(text);
        if (is_gray != null) builder.append(", is_gray=").append(is_gray);
        if (show_count != null) builder.append(", show_count=").append(show_count);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ToolBtnInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ToolBtnInfo, Builder> {
        public DetailToolBtnType btn_type;

        public String active_url;

        public String no_active_url;

        public String text;

        public Boolean is_gray;

        public Boolean show_count;

        /**
         * All fields start null, and build() checks none of them, so an empty builder yields a
         * message whose fields are all null.
         */
        public Builder() {
        }

        public Builder btn_type(DetailToolBtnType btn_type) {
            this.btn_type = btn_type;
            return this;
        }

        public Builder active_url(String active_url) {
            this.active_url = active_url;
            return this;
        }

        public Builder no_active_url(String no_active_url) {
            this.no_active_url = no_active_url;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder is_gray(Boolean is_gray) {
            this.is_gray = is_gray;
            return this;
        }

        public Builder show_count(Boolean show_count) {
            this.show_count = show_count;
            return this;
        }

        @Override
        public ToolBtnInfo build() {
            return new ToolBtnInfo(btn_type, active_url, no_active_url, text, is_gray, show_count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ToolBtnInfo extends ProtoAdapter<ToolBtnInfo> {
        ProtoAdapter_ToolBtnInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ToolBtnInfo.class);
        }

        @Override
        public int encodedSize(ToolBtnInfo value) {
            // Must agree byte for byte with encode below, because Wire uses this size for the
            // length prefix when the message is nested. For example, text "ab" adds 4 bytes (tag
            // byte, length byte, two characters) and is_gray true adds 2.
            return (value.btn_type != null ? DetailToolBtnType.ADAPTER.encodedSizeWithTag(1, value.btn_type) : 0)
                    + (value.active_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.active_url) : 0)
                    + (value.no_active_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.no_active_url) : 0)
                    + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.text) : 0)
                    + (value.is_gray != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_gray) : 0)
                    + (value.show_count != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.show_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ToolBtnInfo value) throws IOException {
            // Fields go out in tag order 1 to 6, followed by the retained unknown bytes, so on
            // re-encode the unknown tags come after the known ones.
            if (value.btn_type != null) DetailToolBtnType.ADAPTER.encodeWithTag(writer, 1, value.btn_type);
            if (value.active_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.active_url);
            if (value.no_active_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.no_active_url);
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.text);
            if (value.is_gray != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_gray);
            if (value.show_count != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.show_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ToolBtnInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order and may repeat; a repeated scalar tag overwrites the
            // value read earlier.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        // An enum number that DetailToolBtnType does not know throws. The number
                        // is then kept as a varint unknown field under tag 1 and btn_type is left
                        // as it was, so the value survives a decode and re-encode.
                        try {
                            builder.btn_type(DetailToolBtnType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.active_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.no_active_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.is_gray(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 6:
                        builder.show_count(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unmodelled tags are read using the wire type carried in the tag and
                        // stored as unknown fields, so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ToolBtnInfo redact(ToolBtnInfo value) {
            // No field is marked redacted, so redaction only drops the unknown bytes, including
            // any unrecognised btn_type number kept under tag 1.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
