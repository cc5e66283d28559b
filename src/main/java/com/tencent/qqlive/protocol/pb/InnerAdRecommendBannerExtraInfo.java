/*
 * Holds an immutable protobuf message with one optional boolean at tag 1, plus any unknown fields
 * met while decoding, and converts it to and from wire bytes with Wire. Instances come from the
 * constructors, from Builder.build or from ADAPTER.decode, and newBuilder copies an instance back
 * into a Builder for editing. The adapter's encodedSize must agree with encode, which writes the
 * flag only when it is non-null and then the preserved unknown bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InnerAdRecommendBannerExtraInfo extends Message<InnerAdRecommendBannerExtraInfo, InnerAdRecommendBannerExtraInfo.Builder> {
    public static final ProtoAdapter<InnerAdRecommendBannerExtraInfo> ADAPTER = new ProtoAdapter_InnerAdRecommendBannerExtraInfo();
    /**
     * Not applied anywhere here: an absent flag stays null after decode or build, so a reader
     * wanting false must fall back to this constant.
     */
    public static final Boolean DEFAULT_SUPPORT_AD_LINKAGE = Boolean.FALSE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean support_ad_linkage;

    public InnerAdRecommendBannerExtraInfo(Boolean support_ad_linkage) {
        this(support_ad_linkage, ByteString.EMPTY);
    }

    public InnerAdRecommendBannerExtraInfo(Boolean support_ad_linkage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.support_ad_linkage = support_ad_linkage;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.support_ad_linkage = this.support_ad_linkage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InnerAdRecommendBannerExtraInfo)) {
            return false;
        }
        InnerAdRecommendBannerExtraInfo o = (InnerAdRecommendBannerExtraInfo) other;
        // Both the flag and the raw unknown-field bytes must match, so two messages with the same
        // flag still differ if only one was decoded with extra fields.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.support_ad_linkage, o.support_ad_linkage)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // For example, a TRUE flag contributes Boolean.TRUE.hashCode(), 1231, giving
        // unknownFields().hashCode() * 37 + 1231, while a null flag contributes 0; the result is
        // cached, with 0 meaning not yet computed.
        result = (unknownFields().hashCode() * 37) + (this.support_ad_linkage != null ? this.support_ad_linkage.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.support_ad_linkage != null) {
            builder.append(", support_ad_linkage=");
            builder.append(this.support_ad_linkage);
        }
        // With a null flag the builder is empty and replace clamps its end index, giving
        // InnerAdRecommendBannerExtraInfo{}; with TRUE the output is
        // InnerAdRecommendBannerExtraInfo{support_ad_linkage=true}.
        StringBuilder replace = builder.replace(0, 2, "InnerAdRecommendBannerExtraInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<InnerAdRecommendBannerExtraInfo, Builder> {
        public Boolean support_ad_linkage;

        public Builder support_ad_linkage(Boolean support_ad_linkage) {
            this.support_ad_linkage = support_ad_linkage;
            return this;
        }

        @Override
        public InnerAdRecommendBannerExtraInfo build() {
            return new InnerAdRecommendBannerExtraInfo(this.support_ad_linkage, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdRecommendBannerExtraInfo extends ProtoAdapter<InnerAdRecommendBannerExtraInfo> {
        ProtoAdapter_InnerAdRecommendBannerExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdRecommendBannerExtraInfo.class);
        }

        @Override
        public int encodedSize(InnerAdRecommendBannerExtraInfo value) {
            // A null flag adds no bytes, matching encode, which skips it; a set flag costs 2
            // bytes, one for the tag-1 key and one for the varint value.
            int supportAdLinkageSize = value.support_ad_linkage != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.support_ad_linkage) : 0;
            return value.unknownFields().size() + supportAdLinkageSize;
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdRecommendBannerExtraInfo value) throws IOException {
            if (value.support_ad_linkage != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.support_ad_linkage);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdRecommendBannerExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If tag 1 appears more than once, the last value wins because the setter
                    // overwrites.
                    builder.support_ad_linkage(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        @Override
        public InnerAdRecommendBannerExtraInfo redact(InnerAdRecommendBannerExtraInfo value) {
            // Redaction here only discards unknown fields; the flag is copied across as is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
