/*
 * Combines a ranking page's header and its page style into one immutable message, where the header
 * is a nested RankListHeadInfo, the style is an enum value, and both are optional. The nested
 * adapter sizes, writes and reads each field through that type's own ADAPTER, so the header's
 * bytes sit length-prefixed inside this message. A style number this enum has no constant for is
 * not lost: decode keeps it as an unknown varint under tag 2, and encode writes it back.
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

public final class RankPageInfo extends Message<RankPageInfo, RankPageInfo.Builder> {
    public static final ProtoAdapter<RankPageInfo> ADAPTER = new ProtoAdapter_RankPageInfo();

    /**
     * Not applied by the constructor or by decode, so a page with no style on the wire gets a null
     * page_style, not this constant.
     */
    public static final RankListPageStyle DEFAULT_PAGE_STYLE = RankListPageStyle.RANK_LIST_PAGE_STYLE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    /**
     * 页面风格
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RankListPageStyle#ADAPTER"
    )
    public final RankListPageStyle page_style;

    /**
     * 头部信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RankListHeadInfo#ADAPTER"
    )
    public final RankListHeadInfo user_head_info;

    /**
     * Convenience form without unknown fields, and either argument may be null.
     */
    public RankPageInfo(RankListHeadInfo user_head_info, RankListPageStyle page_style) {
        this(user_head_info, page_style, ByteString.EMPTY);
    }

    public RankPageInfo(RankListHeadInfo user_head_info, RankListPageStyle page_style, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_head_info = user_head_info;
        this.page_style = page_style;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankPageInfo)) return false;
        RankPageInfo o = (RankPageInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(user_head_info, o.user_head_info)
                && Internal.equals(page_style, o.page_style);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in Message's hashCode field, with 0 meaning not yet computed. The nested header's
        // own cached hash is reused through its hashCode().
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_head_info != null ? user_head_info.hashCode() : 0);
            result = result * 37 + (page_style != null ? page_style.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The nested header is printed through its own toString.
        if (user_head_info != null) builder.append(", user_head_info=").append(user_head_info);
        if (page_style != null) builder.append(", page_style=").append(page_style);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RankPageInfo{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_head_info = user_head_info;
        builder.page_style = page_style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_RankPageInfo extends ProtoAdapter<RankPageInfo> {
        ProtoAdapter_RankPageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RankPageInfo.class);
        }

        @Override
        public int encodedSize(RankPageInfo value) {
            // For the nested message, encodedSizeWithTag counts the key, the length prefix and the
            // body. The enum costs its key plus the varint of its number.
            return (value.user_head_info != null ? RankListHeadInfo.ADAPTER.encodedSizeWithTag(1, value.user_head_info) : 0)
                    + (value.page_style != null ? RankListPageStyle.ADAPTER.encodedSizeWithTag(2, value.page_style) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankPageInfo value) throws IOException {
            if (value.user_head_info != null) RankListHeadInfo.ADAPTER.encodeWithTag(writer, 1, value.user_head_info);
            // Written as tag 1 then tag 2, and a null field emits nothing.
            if (value.page_style != null) RankListPageStyle.ADAPTER.encodeWithTag(writer, 2, value.page_style);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RankPageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A second tag 1 replaces the first header instead of merging with it.
                    case 1: builder.user_head_info(RankListHeadInfo.ADAPTER.decode(reader)); break;
                    case 2: {
                        try {
                            // RankListPageStyle.ADAPTER throws EnumConstantNotFoundException for a
                            // number with no constant. The catch turns that number into an unknown
                            // VARINT field on tag 2 and leaves page_style as it was, so
                            // re-encoding still writes the number.
                            builder.page_style(RankListPageStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // e.value is the unmatched int, widened to long because raw varint
                            // values are held as Long.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is kept as an unknown field in its own wire encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from beginMessage to close this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RankPageInfo redact(RankPageInfo value) {
            Builder builder = value.newBuilder();
            // Redaction goes into the nested header, which drops its own unknown fields.
            // page_style is an enum and is kept as it is.
            if (builder.user_head_info != null) builder.user_head_info = RankListHeadInfo.ADAPTER.redact(builder.user_head_info);
            // This also discards an unmatched style number that decode stored among the unknown
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<RankPageInfo, Builder> {
        /**
         * Public staging fields that newBuilder and redact write directly. Both may stay null
         * through build().
         */
        public RankListPageStyle page_style;

        public RankListHeadInfo user_head_info;

        public Builder page_style(RankListPageStyle page_style) {
            this.page_style = page_style;
            return this;
        }

        public Builder user_head_info(RankListHeadInfo user_head_info) {
            this.user_head_info = user_head_info;
            return this;
        }

        @Override
        public RankPageInfo build() {
            return new RankPageInfo(user_head_info, page_style, super.buildUnknownFields());
        }
    }
}
