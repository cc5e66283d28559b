/*
 * Holds one optional nested VideoBoardAdConfig under protobuf tag 1 as an immutable Wire message,
 * and keeps the bytes of any tags it does not know. The static ADAPTER decodes bytes into a
 * Builder and then builds the message. It also encodes a message back to bytes. The message and
 * the adapter share two pieces of state: ad_config and the unknown-field bytes. newBuilder
 * followed by build makes an edited copy, and redact uses that path to redact the nested config
 * and drop unknown bytes.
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

public final class VideoItemAdsInfo extends Message<VideoItemAdsInfo, VideoItemAdsInfo.Builder> {
    /**
     * Both constructors pass this adapter to super, so every instance encodes through it.
     */
    public static final ProtoAdapter<VideoItemAdsInfo> ADAPTER = new ProtoAdapter_VideoItemAdsInfo();
    private static final long serialVersionUID = 0;
    /**
     * Tag 1. A null value means the field is absent: encode skips it, encodedSize counts 0 for it,
     * and toString leaves it out.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoBoardAdConfig#ADAPTER", tag = 1)
    public final VideoBoardAdConfig ad_config;

    /**
     * Builds a message with no unknown-field bytes.
     */
    public VideoItemAdsInfo(VideoBoardAdConfig videoBoardAdConfig) {
        this(videoBoardAdConfig, ByteString.EMPTY);
    }

    public VideoItemAdsInfo(VideoBoardAdConfig videoBoardAdConfig, ByteString byteString) {
        super(ADAPTER, byteString);
        this.ad_config = videoBoardAdConfig;
    }

    @Override
    public Builder newBuilder() {
        // Copies the field and the unknown bytes, so calling build() on an untouched builder gives
        // a message equal to this one.
        Builder builder = new Builder();
        builder.ad_config = this.ad_config;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoItemAdsInfo)) {
            return false;
        }
        VideoItemAdsInfo o = (VideoItemAdsInfo) other;
        // Two messages are equal only if their unknown bytes also match. Internal.equals treats
        // two null configs as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.ad_config, o.ad_config);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means the hash has not been computed yet. A message whose hash really
        // is 0 is recomputed on every call. For example, an unknown-bytes hash of 5 with a null
        // ad_config gives 5*37+0=185.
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
        StringBuilder sb = new StringBuilder();
        // Each appended part starts with the two characters ", ", which is the span the 0 and 2
        // arguments below cover for the first part.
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
        public VideoItemAdsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage. nextTag returns -1
            // once this message's bytes are used up.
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
                    builder.ad_config(VideoBoardAdConfig.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, VideoItemAdsInfo value) throws IOException {
            VideoBoardAdConfig videoBoardAdConfig = value.ad_config;
            if (videoBoardAdConfig != null) {
                VideoBoardAdConfig.ADAPTER.encodeWithTag(writer, 1, videoBoardAdConfig);
            }
            // Unknown bytes are written after the known field, in the order they were collected.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(VideoItemAdsInfo value) {
            VideoBoardAdConfig videoBoardAdConfig = value.ad_config;
            // This must equal the number of bytes encode writes, so it uses the same null check
            // for ad_config.
            return (videoBoardAdConfig != null ? VideoBoardAdConfig.ADAPTER.encodedSizeWithTag(1, videoBoardAdConfig) : 0) + value.unknownFields().size();
        }

        @Override
        public VideoItemAdsInfo redact(VideoItemAdsInfo value) {
            Builder builder = value.newBuilder();
            VideoBoardAdConfig videoBoardAdConfig = builder.ad_config;
            if (videoBoardAdConfig != null) {
                builder.ad_config = VideoBoardAdConfig.ADAPTER.redact(videoBoardAdConfig);
            }
            // The redacted copy keeps no unparsed bytes. Only the nested config, redacted by its
            // own adapter, survives.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
