/*
 * Holds the three optional strings of a ranking list header (background image URL, title text and
 * background colour) as an immutable message, and turns it to and from protobuf bytes through the
 * nested adapter. Decoding fills a Builder tag by tag and then calls build(). newBuilder() goes
 * the other way, so a copy can be edited. Tags the adapter does not recognise are kept in
 * unknownFields and written back out by encode, so they survive a decode and encode round trip.
 * The tag numbers in the adapter must match the ones in the field annotations.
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

public final class RankListHeadInfo extends Message<RankListHeadInfo, RankListHeadInfo.Builder> {
    /**
     * Shared adapter used by the constructor's super call and by parent messages that nest this
     * one. It holds no state, so one instance serves every message.
     */
    public static final ProtoAdapter<RankListHeadInfo> ADAPTER = new ProtoAdapter_RankListHeadInfo();

    /**
     * The DEFAULT_ constants are not applied by the constructor or by decode, so a field missing
     * from the input stays null.
     */
    public static final String DEFAULT_RANK_BG_COLOR = "";

    public static final String DEFAULT_RANK_BG_URL = "";

    public static final String DEFAULT_TITLE_TEXT = "";

    private static final long serialVersionUID = 0L;

    /**
     * 背景色
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_bg_color;

    /**
     * 背景图
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_bg_url;

    /**
     * 标题文本
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_text;

    /**
     * Convenience form with no unknown fields. Any field may be null, which means it is absent on
     * the wire.
     */
    public RankListHeadInfo(String rank_bg_url, String title_text, String rank_bg_color) {
        this(rank_bg_url, title_text, rank_bg_color, ByteString.EMPTY);
    }

    public RankListHeadInfo(String rank_bg_url, String title_text, String rank_bg_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rank_bg_url = rank_bg_url;
        this.title_text = title_text;
        this.rank_bg_color = rank_bg_color;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankListHeadInfo)) return false;
        RankListHeadInfo o = (RankListHeadInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(rank_bg_url, o.rank_bg_url)
                && Internal.equals(title_text, o.title_text)
                && Internal.equals(rank_bg_color, o.rank_bg_color);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field of Message, and 0 means not yet computed. A hash that really
        // comes out as 0 is recomputed on each call, which gives the same result because every
        // field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result*37 plus its own hash, with null counting as 0, which
            // matches the null-safe comparisons in equals.
            result = result * 37 + (rank_bg_url != null ? rank_bg_url.hashCode() : 0);
            result = result * 37 + (title_text != null ? title_text.hashCode() : 0);
            result = result * 37 + (rank_bg_color != null ? rank_bg_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading ", ". The span 0 to 2 passed below covers
        // the first field's separator, and it is handed over together with the class-name prefix
        // and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (rank_bg_url != null) builder.append(", rank_bg_url=").append(rank_bg_url);
        if (title_text != null) builder.append(", title_text=").append(title_text);
        if (rank_bg_color != null) builder.append(", rank_bg_color=").append(rank_bg_color);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RankListHeadInfo{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.rank_bg_url = rank_bg_url;
        builder.title_text = title_text;
        builder.rank_bg_color = rank_bg_color;
        // Unknown fields are carried over, so a message edited through the builder still re-emits
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_RankListHeadInfo extends ProtoAdapter<RankListHeadInfo> {
        ProtoAdapter_RankListHeadInfo() {
            // LENGTH_DELIMITED because, inside a parent message, this one is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, RankListHeadInfo.class);
        }

        @Override
        public int encodedSize(RankListHeadInfo value) {
            // Must equal the bytes that encode writes, and a null field costs nothing. Example:
            // rank_bg_url "ab" alone costs one key byte (tag 1 with wire type 2 gives 10), one
            // length byte and two data bytes, 4 in all, plus any unknown bytes.
            return (value.rank_bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_bg_url) : 0)
                    + (value.title_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_text) : 0)
                    + (value.rank_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rank_bg_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankListHeadInfo value) throws IOException {
            // Fields are written in tag order 1, 2, 3 rather than declaration order, and null
            // fields are skipped entirely.
            if (value.rank_bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_bg_url);
            if (value.title_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_text);
            if (value.rank_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rank_bg_color);
            // Unknown fields are written last, as their raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RankListHeadInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage limits reading to this message's length. nextTag returns
            // -1 at its end, and endMessage must receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the later value replaces the earlier one, because the
                    // setter simply overwrites.
                    case 1: builder.rank_bg_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.rank_bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored rather than skipped, so it can be re-encoded.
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
        public RankListHeadInfo redact(RankListHeadInfo value) {
            // No field here is marked as redacted, so the strings stay as they are and only
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<RankListHeadInfo, Builder> {
        /**
         * Mutable staging fields, public so that the adapter and newBuilder can set them directly.
         * Nothing checks them before build().
         */
        public String rank_bg_color;

        public String rank_bg_url;

        public String title_text;

        public Builder rank_bg_color(String rank_bg_color) {
            this.rank_bg_color = rank_bg_color;
            return this;
        }

        public Builder rank_bg_url(String rank_bg_url) {
            this.rank_bg_url = rank_bg_url;
            return this;
        }

        public Builder title_text(String title_text) {
            this.title_text = title_text;
            return this;
        }

        @Override
        public RankListHeadInfo build() {
            // buildUnknownFields collects the tags gathered by addUnknownField during decode, or
            // carried over by newBuilder.
            return new RankListHeadInfo(rank_bg_url, title_text, rank_bg_color, super.buildUnknownFields());
        }
    }
}
