/*
 * Immutable Wire protobuf message for a video board that bundles a poster, video item data, an ad
 * config and a board type, with a builder and a binary adapter. The adapter's decode reads tags
 * into a Builder and calls build(), while encode and encodedSize walk the same tags 1 to 4 in
 * order, skipping null fields and appending the preserved unknown bytes last. Unknown tags and
 * unrecognised board-type numbers are kept as unknown fields, so they survive a decode and
 * re-encode round trip. newBuilder copies the fields back out, and redact uses it to rebuild a
 * copy without unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoBoard extends Message<VideoBoard, VideoBoard.Builder> {
    /**
     * Codec used by encode, decode and the Message base class; every constructor passes it to
     * super, so it is set in the static initializer before any instance exists.
     */
    public static final ProtoAdapter<VideoBoard> ADAPTER = new ProtoAdapter_VideoBoard();

    /**
     * Long video, wire value 0; decode doesn't apply this default, so a message without tag 4 has
     * a null video_board_type.
     */
    public static final VideoBoardType DEFAULT_VIDEO_BOARD_TYPE = VideoBoardType.VIDEO_BOARD_TYPE_LONG_VIDEO;

    private static final long serialVersionUID = 0L;

    /**
     * 海报数据
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    /**
     * 视频物料数据
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER"
    )
    public final VideoItemData video_item_data;

    /**
     * 广告配置参数
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardAdConfig#ADAPTER"
    )
    public final VideoBoardAdConfig ad_config;

    /**
     * Tag 4 holds the board type enum; a wire number with no matching constant is not stored here
     * but kept as an unknown field by decode, leaving this null.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard$VideoBoardType#ADAPTER"
    )
    public final VideoBoardType video_board_type;

    /**
     * Constructor for messages built in code: no unknown fields are carried.
     */
    public VideoBoard(Poster poster, VideoItemData video_item_data, VideoBoardAdConfig ad_config, VideoBoardType video_board_type) {
        this(poster, video_item_data, ad_config, video_board_type, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes gathered by decode or Builder.build, so encode writes them out
     * again unchanged.
     */
    public VideoBoard(Poster poster, VideoItemData video_item_data, VideoBoardAdConfig ad_config, VideoBoardType video_board_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.video_item_data = video_item_data;
        this.ad_config = ad_config;
        this.video_board_type = video_board_type;
    }

    @Override
    public Builder newBuilder() {
        // Every field and the unknown bytes go into a fresh builder; nested messages are the same
        // references, not copies.
        Builder builder = new Builder();
        builder.poster = poster;
        builder.video_item_data = video_item_data;
        builder.ad_config = ad_config;
        builder.video_board_type = video_board_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoBoard)) return false;
        VideoBoard o = (VideoBoard) other;
        // Unknown fields take part in equality, so two boards with identical known fields but
        // different preserved unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(video_item_data, o.video_item_data)
                && Internal.equals(ad_config, o.ad_config)
                && Internal.equals(video_board_type, o.video_board_type);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message; a computed hash of 0 looks the same
        // as "not cached yet", so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds a field hash (0 for null), so field order
            // matters; e.g. with unknown hash u and only a poster whose hash is 5, the result is
            // u*37^4 + 5*37^3 = u*1874161 + 253265.
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (video_item_data != null ? video_item_data.hashCode() : 0);
            result = result * 37 + (ad_config != null ? ad_config.hashCode() : 0);
            result = result * 37 + (video_board_type != null ? video_board_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator; null fields are left out
        // entirely.
        if (poster != null) builder.append(", poster=").append(poster);
        if (video_item_data != null) builder.append(", video_item_data=").append(video_item_data);
        if (ad_config != null) builder.append(", ad_config=").append(ad_config);
        if (video_board_type != null) builder.append(", video_board_type=").append(video_board_type);
        // The 0 and 2 arguments span the two-character ", " that opens the text; the class-name
        // prefix and closing brace are also passed to the helper.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoBoard{", '}');
    }

    /**
     * Mutable collector used by decode and newBuilder; any field may stay null, and build()
     * doesn't check them.
     */
    public static final class Builder extends Message.Builder<VideoBoard, Builder> {
        public Poster poster;

        public VideoItemData video_item_data;

        public VideoBoardAdConfig ad_config;

        public VideoBoardType video_board_type;

        public Builder() {
        }

        /**
         * 海报数据
         */
        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * 视频物料数据
         */
        public Builder video_item_data(VideoItemData video_item_data) {
            this.video_item_data = video_item_data;
            return this;
        }

        /**
         * 广告配置参数
         */
        public Builder ad_config(VideoBoardAdConfig ad_config) {
            this.ad_config = ad_config;
            return this;
        }

        public Builder video_board_type(VideoBoardType video_board_type) {
            this.video_board_type = video_board_type;
            return this;
        }

        @Override
        public VideoBoard build() {
            // buildUnknownFields hands over the bytes gathered through addUnknownField or
            // addUnknownFields during decode or newBuilder.
            return new VideoBoard(poster, video_item_data, ad_config, video_board_type, super.buildUnknownFields());
        }
    }

    public enum VideoBoardType implements WireEnum {
        VIDEO_BOARD_TYPE_LONG_VIDEO(0),

        VIDEO_BOARD_TYPE_SHORT_VIDEO(1);

        /**
         * Wire's enum adapter maps wire numbers to constants and throws
         * EnumConstantNotFoundException for numbers it can't map, which decode catches.
         */
        public static final ProtoAdapter<VideoBoardType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardType.class);

        private final int value;

        VideoBoardType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Maps a wire number to a constant; any other number, e.g. 2, yields null rather than
         * throwing.
         */
        public static VideoBoardType fromValue(int value) {
            switch(value) {
            case 0: return VIDEO_BOARD_TYPE_LONG_VIDEO;
            case 1: return VIDEO_BOARD_TYPE_SHORT_VIDEO;
            default: return null;
            }
        }
    }

    private static final class ProtoAdapter_VideoBoard extends ProtoAdapter<VideoBoard> {
        ProtoAdapter_VideoBoard() {
            // When embedded in a parent message, a board is written as a length-delimited field.
            super(FieldEncoding.LENGTH_DELIMITED, VideoBoard.class);
        }

        @Override
        public int encodedSize(VideoBoard value) {
            // Must add up exactly the bytes encode writes (same tags, same null skips, plus the
            // raw unknown bytes), or a parent's length prefix would not match the body.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.video_item_data != null ? VideoItemData.ADAPTER.encodedSizeWithTag(2, value.video_item_data) : 0)
                    + (value.ad_config != null ? VideoBoardAdConfig.ADAPTER.encodedSizeWithTag(3, value.ad_config) : 0)
                    + (value.video_board_type != null ? VideoBoardType.ADAPTER.encodedSizeWithTag(4, value.video_board_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoBoard value) throws IOException {
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            if (value.video_item_data != null) VideoItemData.ADAPTER.encodeWithTag(writer, 2, value.video_item_data);
            if (value.ad_config != null) VideoBoardAdConfig.ADAPTER.encodeWithTag(writer, 3, value.ad_config);
            if (value.video_board_type != null) VideoBoardType.ADAPTER.encodeWithTag(writer, 4, value.video_board_type);
            // Unknown bytes are written after the known tags, in the raw form in which they were
            // captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound this message within the stream; nextTag returns -1
            // at the end of that span.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the setter replaces the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.video_item_data(VideoItemData.ADAPTER.decode(reader)); break;
                    case 3: builder.ad_config(VideoBoardAdConfig.ADAPTER.decode(reader)); break;
                    case 4: {
                        try {
                            builder.video_board_type(VideoBoardType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised board-type number, e.g. 5, is kept as a varint
                            // unknown field under tag 4, so it re-encodes unchanged while
                            // video_board_type keeps its prior value (null unless set earlier).
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read raw according to its wire encoding and preserved,
                        // so fields this class doesn't declare pass through encode unchanged.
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
        public VideoBoard redact(VideoBoard value) {
            // Redaction recurses into the three nested messages and drops unknown fields;
            // video_board_type is kept as it is.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.video_item_data != null) builder.video_item_data = VideoItemData.ADAPTER.redact(builder.video_item_data);
            if (builder.ad_config != null) builder.ad_config = VideoBoardAdConfig.ADAPTER.redact(builder.ad_config);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
