/*
 * Holds a feed entry made of a base-info message and an image list, both optional, and converts it
 * to and from the protocol buffer wire format through the Wire runtime. The nested adapter reads
 * and writes the two fields under tags 1 and 2 and carries any other tags along as unknown fields.
 * The Builder collects values during decoding, in newBuilder and during redaction, and build() is
 * how each of these paths produces a new immutable instance.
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

public final class FeedImageListInfo extends Message<FeedImageListInfo, FeedImageListInfo.Builder> {
    public static final ProtoAdapter<FeedImageListInfo> ADAPTER = new ProtoAdapter_FeedImageListInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo baseInfo;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ImageInfoList#ADAPTER"
    )
    public final ImageInfoList imageList;

    public FeedImageListInfo(FeedBaseInfo baseInfo, ImageInfoList imageList) {
        this(baseInfo, imageList, ByteString.EMPTY);
    }

    public FeedImageListInfo(FeedBaseInfo baseInfo, ImageInfoList imageList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.imageList = imageList;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.imageList = imageList;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality also requires identical unknown-field bytes, so a decoded message that carried
     * extra tags is not equal to one built with the same two fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedImageListInfo)) return false;
        FeedImageListInfo o = (FeedImageListInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(baseInfo, o.baseInfo)
                && Internal.equals(imageList, o.imageList);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value kept by the Wire Message base; zero means not yet computed,
        // so a result that happens to be zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: unknown-field hash 5, baseInfo hash 2 and imageList null give (5*37+2)*37+0
            // = 6919.
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + (imageList != null ? imageList.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped and each present one starts with ", "; the final call is given
        // the span 0 to 2 along with the class prefix and closing brace.
        if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
        if (imageList != null) builder.append(", imageList=").append(imageList);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedImageListInfo{", '}');
    }

    private static final class ProtoAdapter_FeedImageListInfo extends ProtoAdapter<FeedImageListInfo> {
        ProtoAdapter_FeedImageListInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedImageListInfo.class);
        }

        @Override
        public FeedImageListInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; if tag 1 or 2 appears
            // twice, the later value replaces the earlier one through the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.imageList(ImageInfoList.ADAPTER.decode(reader)); break;
                    // Any other tag is decoded raw by its wire encoding and stored on the builder,
                    // so re-encoding writes it back out unchanged.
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

        /**
         * Null fields are left off the wire, and unknown-field bytes are written last, after the
         * known tags.
         */
        @Override
        public void encode(ProtoWriter writer, FeedImageListInfo value) throws IOException {
            if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            if (value.imageList != null) ImageInfoList.ADAPTER.encodeWithTag(writer, 2, value.imageList);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must add up exactly what encode writes, because Wire uses this size as the length prefix
         * when the message is nested inside another.
         */
        @Override
        public int encodedSize(FeedImageListInfo value) {
            int size = 0;
            if (value.baseInfo != null) size += FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo);
            if (value.imageList != null) size += ImageInfoList.ADAPTER.encodedSizeWithTag(2, value.imageList);
            size += value.unknownFields().size();
            return size;
        }

        /**
         * Returns a copy in which both nested messages pass through their own adapters' redact and
         * all unknown fields are dropped; the input instance is left as it was.
         */
        @Override
        public FeedImageListInfo redact(FeedImageListInfo value) {
            Builder builder = value.newBuilder();
            if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            if (builder.imageList != null) builder.imageList = ImageInfoList.ADAPTER.redact(builder.imageList);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedImageListInfo, Builder> {
        public FeedBaseInfo baseInfo;

        public ImageInfoList imageList;

        public Builder() {
        }

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder imageList(ImageInfoList imageList) {
            this.imageList = imageList;
            return this;
        }

        @Override
        public FeedImageListInfo build() {
            return new FeedImageListInfo(baseInfo, imageList, super.buildUnknownFields());
        }
    }
}
