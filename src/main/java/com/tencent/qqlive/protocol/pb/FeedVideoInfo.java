/*
 * Immutable Wire protobuf message grouping three optional nested messages: a FeedBaseInfo at tag
 * 1, a VideoBoard at tag 2 and a VideoPlayConfig at tag 3. Values are assembled with Builder or
 * the constructors. The nested adapter writes present fields in tag order, sizes them with the
 * same null checks, and reads them back into a Builder, holding unrecognised tags as unknown
 * fields that are written out again after the known ones. redact rebuilds a copy with each present
 * nested message redacted and unknown fields removed.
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

public final class FeedVideoInfo extends Message<FeedVideoInfo, FeedVideoInfo.Builder> {
    /**
     * Codec for this type, handed to Message by the four-argument constructor.
     */
    public static final ProtoAdapter<FeedVideoInfo> ADAPTER = new ProtoAdapter_FeedVideoInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo baseInfo;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
    )
    public final VideoBoard videoBoard;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
    )
    public final VideoPlayConfig videoConfig;

    public FeedVideoInfo(FeedBaseInfo baseInfo, VideoBoard videoBoard, VideoPlayConfig videoConfig) {
        this(baseInfo, videoBoard, videoConfig, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given with no checks, so any of the three may be null; every method
     * below tests each one before use.
     */
    public FeedVideoInfo(FeedBaseInfo baseInfo, VideoBoard videoBoard, VideoPlayConfig videoConfig, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.videoBoard = videoBoard;
        this.videoConfig = videoConfig;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.videoBoard = videoBoard;
        builder.videoConfig = videoConfig;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedVideoInfo)) return false;
        FeedVideoInfo o = (FeedVideoInfo) other;
        // Equality covers the three fields and the preserved unknown fields; a null field equals
        // only a null field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(baseInfo, o.baseInfo)
                && Internal.equals(videoBoard, o.videoBoard)
                && Internal.equals(videoConfig, o.videoConfig);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Cached in Message's hashCode field; 0 means not computed, so a hash that comes out as 0
        // is recomputed each time. Example with all three fields null and an unknown-field hash of
        // 1: ((1*37+0)*37+0)*37+0 = 50653.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + (videoBoard != null ? videoBoard.hashCode() : 0);
            result = result * 37 + (videoConfig != null ? videoConfig.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each piece starts with ", "; the helper below receives the 0..2 span covering the first
        // such separator, along with the type prefix and the closing brace.
        if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
        if (videoBoard != null) builder.append(", videoBoard=").append(videoBoard);
        if (videoConfig != null) builder.append(", videoConfig=").append(videoConfig);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedVideoInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedVideoInfo, Builder> {
        public FeedBaseInfo baseInfo;

        public VideoBoard videoBoard;

        public VideoPlayConfig videoConfig;

        public Builder() {
        }

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder videoBoard(VideoBoard videoBoard) {
            this.videoBoard = videoBoard;
            return this;
        }

        public Builder videoConfig(VideoPlayConfig videoConfig) {
            this.videoConfig = videoConfig;
            return this;
        }

        @Override
        public FeedVideoInfo build() {
            return new FeedVideoInfo(baseInfo, videoBoard, videoConfig, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedVideoInfo extends ProtoAdapter<FeedVideoInfo> {
        ProtoAdapter_FeedVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedVideoInfo.class);
        }

        @Override
        public int encodedSize(FeedVideoInfo value) {
            // Sum of each present field's tagged size plus the raw unknown bytes. It must match
            // what encode writes, since it becomes the length prefix when this message is nested
            // in another.
            return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
                    + (value.videoBoard != null ? VideoBoard.ADAPTER.encodedSizeWithTag(2, value.videoBoard) : 0)
                    + (value.videoConfig != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(3, value.videoConfig) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedVideoInfo value) throws IOException {
            if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            if (value.videoBoard != null) VideoBoard.ADAPTER.encodeWithTag(writer, 2, value.videoBoard);
            if (value.videoConfig != null) VideoPlayConfig.ADAPTER.encodeWithTag(writer, 3, value.videoConfig);
            // Unknown fields go last, after the known tags, so a re-encoded message may order them
            // differently from the bytes it was decoded from.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order and any number of times; each known tag sets its
            // builder field, so for a duplicate the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.videoBoard(VideoBoard.ADAPTER.decode(reader)); break;
                    case 3: builder.videoConfig(VideoPlayConfig.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage and closes this message's bounds before
            // build runs.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedVideoInfo redact(FeedVideoInfo value) {
            // newBuilder starts from the original's field values, so the result differs only in
            // the replaced nested messages and the cleared unknown fields; the final fields of the
            // input are not changed.
            Builder builder = value.newBuilder();
            if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            if (builder.videoBoard != null) builder.videoBoard = VideoBoard.ADAPTER.redact(builder.videoBoard);
            if (builder.videoConfig != null) builder.videoConfig = VideoPlayConfig.ADAPTER.redact(builder.videoConfig);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
