/*
 * Immutable Wire protobuf message for one ad slot: an empty-ad flag, a position index, and either
 * a delivered ad (AdFeedInfo, tag 3) or empty-ad details (AdEmptyInfo, tag 4), plus preserved
 * unknown fields. The last two form a one-of, since the constructor rejects both being set and
 * each Builder setter clears the other. The nested adapter sizes, writes, reads and redacts the
 * message, handing the two nested messages to their own ADAPTERs.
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

public final class AdFeedDetailInfo extends Message<AdFeedDetailInfo, AdFeedDetailInfo.Builder> {
    public static final ProtoAdapter<AdFeedDetailInfo> ADAPTER = new ProtoAdapter_AdFeedDetailInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Published defaults only, here and for DEFAULT_INDEX: the constructors never apply them, so
     * an unset flag or index stays null and readers must substitute these values.
     */
    public static final Boolean DEFAULT_IS_EMPTY_AD = false;

    public static final Integer DEFAULT_INDEX = 0;

    /**
     * 是否 是空广告
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean is_empty_ad;

    /**
     * 该 广告 出现 位置
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer index;

    /**
     * 下发的广告信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER",
            tag = 3
    )
    public final AdFeedInfo ad_feed_info;

    /**
     * 空广告信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdEmptyInfo#ADAPTER",
            tag = 4
    )
    public final AdEmptyInfo ad_empty_info;

    /**
     * Null for any argument means absent; passing both a feed info and an empty info throws in the
     * delegated constructor.
     */
    public AdFeedDetailInfo(Boolean is_empty_ad, Integer index, AdFeedInfo ad_feed_info, AdEmptyInfo ad_empty_info) {
        this(is_empty_ad, index, ad_feed_info, ad_empty_info, ByteString.EMPTY);
    }

    public AdFeedDetailInfo(Boolean is_empty_ad, Integer index, AdFeedInfo ad_feed_info, AdEmptyInfo ad_empty_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // countNonNull counts the non-null arguments, so both branches set gives 2 and throws
        // IllegalArgumentException while one or none passes; is_empty_ad is not checked against
        // which branch is set.
        if (Internal.countNonNull(ad_feed_info, ad_empty_info) > 1) {
            throw new IllegalArgumentException("at most one of ad_feed_info, ad_empty_info may be non-null");
        }
        this.is_empty_ad = is_empty_ad;
        this.index = index;
        this.ad_feed_info = ad_feed_info;
        this.ad_empty_info = ad_empty_info;
    }

    @Override
    public Builder newBuilder() {
        // The source already holds at most one branch, so the copy can be built again without
        // tripping the one-of check.
        Builder builder = new Builder();
        builder.is_empty_ad = is_empty_ad;
        builder.index = index;
        builder.ad_feed_info = ad_feed_info;
        builder.ad_empty_info = ad_empty_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedDetailInfo)) return false;
        AdFeedDetailInfo o = (AdFeedDetailInfo) other;
        // Nested messages are compared with their own equals, and unknown fields also count toward
        // equality.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_empty_ad, o.is_empty_ad)
                && Internal.equals(index, o.index)
                && Internal.equals(ad_feed_info, o.ad_feed_info)
                && Internal.equals(ad_empty_info, o.ad_empty_info);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, with zero meaning not yet computed; nested messages add
        // their own hashCode, and each field is folded in after multiplying by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (is_empty_ad != null ? is_empty_ad.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (ad_feed_info != null ? ad_feed_info.hashCode() : 0);
            result = result * 37 + (ad_empty_info != null ? ad_empty_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (is_empty_ad != null) builder.append(", is_empty_ad=").append(is_empty_ad);
        if (index != null) builder.append(", index=").append(index);
        // Null fields are omitted, and nested messages appear through their own toString.
        if (ad_feed_info != null) builder.append(", ad_feed_info=").append(ad_feed_info);
        if (ad_empty_info != null) builder.append(", ad_empty_info=").append(ad_empty_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedDetailInfo{", '}');
    }

    /**
     * The branch fields are public, so assigning both directly bypasses the setters' clearing and
     * makes build throw.
     */
    public static final class Builder extends Message.Builder<AdFeedDetailInfo, Builder> {
        public Boolean is_empty_ad;

        public Integer index;

        public AdFeedInfo ad_feed_info;

        public AdEmptyInfo ad_empty_info;

        public Builder() {
        }

        /**
         * 是否 是空广告
         */
        public Builder is_empty_ad(Boolean is_empty_ad) {
            this.is_empty_ad = is_empty_ad;
            return this;
        }

        /**
         * 该 广告 出现 位置
         */
        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        /**
         * 下发的广告信息
         */
        public Builder ad_feed_info(AdFeedInfo ad_feed_info) {
            this.ad_feed_info = ad_feed_info;
            // Setting one branch drops the other, so the last setter called decides which is kept,
            // and passing null leaves neither set.
            this.ad_empty_info = null;
            return this;
        }

        /**
         * 空广告信息
         */
        public Builder ad_empty_info(AdEmptyInfo ad_empty_info) {
            this.ad_empty_info = ad_empty_info;
            // Mirrors ad_feed_info: this branch replaces the other.
            this.ad_feed_info = null;
            return this;
        }

        @Override
        public AdFeedDetailInfo build() {
            // The constructor's one-of check runs here, on the unknown fields gathered so far.
            return new AdFeedDetailInfo(is_empty_ad, index, ad_feed_info, ad_empty_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedDetailInfo extends ProtoAdapter<AdFeedDetailInfo> {
        ProtoAdapter_AdFeedDetailInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedDetailInfo.class);
        }

        @Override
        public int encodedSize(AdFeedDetailInfo value) {
            // Must match encode byte for byte; e.g. is_empty_ad false takes 2 bytes, index 3 takes
            // 2 bytes, and index -1 takes 11 because negative INT32 values are sign-extended to 10
            // varint bytes; nested messages add a tag, a length prefix and their body.
            return (value.is_empty_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_empty_ad) : 0)
                    + (value.index != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.index) : 0)
                    + (value.ad_feed_info != null ? AdFeedInfo.ADAPTER.encodedSizeWithTag(3, value.ad_feed_info) : 0)
                    + (value.ad_empty_info != null ? AdEmptyInfo.ADAPTER.encodedSizeWithTag(4, value.ad_empty_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedDetailInfo value) throws IOException {
            // Fields are written in tag order, null ones skipped, followed by the preserved
            // unknown fields.
            if (value.is_empty_ad != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_empty_ad);
            if (value.index != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.index);
            if (value.ad_feed_info != null) AdFeedInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_feed_info);
            if (value.ad_empty_info != null) AdEmptyInfo.ADAPTER.encodeWithTag(writer, 4, value.ad_empty_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, whose bounds beginMessage and
            // endMessage track.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.is_empty_ad(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.index(ProtoAdapter.INT32.decode(reader)); break;
                    // Because the setters clear the other branch, input carrying both tag 3 and
                    // tag 4 decodes to whichever came last instead of failing in the constructor.
                    case 3: builder.ad_feed_info(AdFeedInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.ad_empty_info(AdEmptyInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and kept,
                        // so re-encoding preserves it.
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
        public AdFeedDetailInfo redact(AdFeedDetailInfo value) {
            // Nested messages are redacted by their own adapters and this message's unknown fields
            // are removed; the flag and index are kept unchanged.
            Builder builder = value.newBuilder();
            if (builder.ad_feed_info != null) builder.ad_feed_info = AdFeedInfo.ADAPTER.redact(builder.ad_feed_info);
            if (builder.ad_empty_info != null) builder.ad_empty_info = AdEmptyInfo.ADAPTER.redact(builder.ad_empty_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
