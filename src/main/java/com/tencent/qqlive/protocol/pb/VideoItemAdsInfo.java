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

/**
 * Wire message with one optional field, ad_config at tag 1. Instances are immutable. Bytes for
 * tags this class does not know are kept in unknownFields, so decoding and then re-encoding does
 * not lose them.
 */
public final class VideoItemAdsInfo extends Message<VideoItemAdsInfo, VideoItemAdsInfo.Builder> {
    public static final ProtoAdapter<VideoItemAdsInfo> ADAPTER = new ProtoAdapter_VideoItemAdsInfo();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoBoardAdConfig#ADAPTER", tag = 1)
    public final VideoBoardAdConfig ad_config;

    public VideoItemAdsInfo(VideoBoardAdConfig videoBoardAdConfig) {
        this(videoBoardAdConfig, ByteString.EMPTY);
    }

    public VideoItemAdsInfo(VideoBoardAdConfig videoBoardAdConfig, ByteString byteString) {
        super(ADAPTER, byteString);
        this.ad_config = videoBoardAdConfig;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_config = this.ad_config;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality. Two messages with the same ad_config but different
     * unrecognized bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoItemAdsInfo)) {
            return false;
        }
        VideoItemAdsInfo o = (VideoItemAdsInfo) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.ad_config, o.ad_config);
    }

    /**
     * A cached value of 0 means "not yet computed". A message whose hash really is 0 therefore
     * recomputes it on every call.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.ad_config != null ? this.ad_config.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each set field adds an entry that starts with ", ". The offsets 0 and 2 passed below
        // span that two-character separator at the front of the first entry.
        StringBuilder sb = new StringBuilder();
        if (this.ad_config != null) {
            sb.append(", ad_config=");
            sb.append(this.ad_config);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "VideoItemAdsInfo{", '}');
    }

    public static final class Builder extends Message.Builder<VideoItemAdsInfo, Builder> {
        public VideoBoardAdConfig ad_config;

        public Builder ad_config(VideoBoardAdConfig videoBoardAdConfig) {
            this.ad_config = videoBoardAdConfig;
            return this;
        }

        @Override
        public VideoItemAdsInfo build() {
            return new VideoItemAdsInfo(this.ad_config, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoItemAdsInfo extends ProtoAdapter<VideoItemAdsInfo> {
        ProtoAdapter_VideoItemAdsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoItemAdsInfo.class);
        }

        @Override
        public VideoItemAdsInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which marks the end of this message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 appears more than once, the later value replaces the earlier one.
                    builder.ad_config(VideoBoardAdConfig.ADAPTER.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, VideoItemAdsInfo videoItemAdsInfo) throws IOException {
            // A null ad_config writes nothing. Unknown fields are always written last.
            VideoBoardAdConfig videoBoardAdConfig = videoItemAdsInfo.ad_config;
            if (videoBoardAdConfig != null) {
                VideoBoardAdConfig.ADAPTER.encodeWithTag(protoWriter, 1, videoBoardAdConfig);
            }
            protoWriter.writeBytes(videoItemAdsInfo.unknownFields());
        }

        @Override
        public int encodedSize(VideoItemAdsInfo videoItemAdsInfo) {
            VideoBoardAdConfig videoBoardAdConfig = videoItemAdsInfo.ad_config;
            return (videoBoardAdConfig != null ? VideoBoardAdConfig.ADAPTER.encodedSizeWithTag(1, videoBoardAdConfig) : 0) + videoItemAdsInfo.unknownFields().size();
        }

        @Override
        public VideoItemAdsInfo redact(VideoItemAdsInfo videoItemAdsInfo) {
            Builder newBuilder = videoItemAdsInfo.newBuilder();
            VideoBoardAdConfig videoBoardAdConfig = newBuilder.ad_config;
            if (videoBoardAdConfig != null) {
                newBuilder.ad_config = VideoBoardAdConfig.ADAPTER.redact(videoBoardAdConfig);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
