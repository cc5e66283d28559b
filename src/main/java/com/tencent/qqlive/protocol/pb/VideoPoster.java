/*
 * Pairs a VideoBoard with an optional auto-play flag as an immutable protobuf message, with a
 * Builder for construction and a private adapter for the wire format. Decoding collects tags 1 and
 * 2 into a Builder, keeps unrecognised tags as unknown fields and builds the result. encode and
 * encodedSize skip null fields and then append the unknown bytes, so a decode followed by an
 * encode keeps tags this class does not know. redact rebuilds the message with the board redacted
 * and the unknown fields dropped.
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

public final class VideoPoster extends Message<VideoPoster, VideoPoster.Builder> {
    /**
     * The adapter passed to Message by every instance's constructor and used for reading and
     * writing this type.
     */
    public static final ProtoAdapter<VideoPoster> ADAPTER = new ProtoAdapter_VideoPoster();

    private static final long serialVersionUID = 0;

    /**
     * decode does not apply this default: an absent tag 2 leaves is_auto_play null, which differs
     * from an explicit false.
     */
    public static final Boolean DEFAULT_IS_AUTO_PLAY = false;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
    )
    public final VideoBoard video_board;

    /**
     * 是否自动播放
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_auto_play;

    public VideoPoster(VideoBoard video_board, Boolean is_auto_play) {
        // Supplies ByteString.EMPTY, so no unknown fields are attached.
        this(video_board, is_auto_play, ByteString.EMPTY);
    }

    public VideoPoster(VideoBoard video_board, Boolean is_auto_play, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_board = video_board;
        this.is_auto_play = is_auto_play;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_board = video_board;
        builder.is_auto_play = is_auto_play;
        // The unknown fields go along, so an unchanged builder builds an instance equal to this
        // one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoPoster)) return false;
        VideoPoster o = (VideoPoster) other;
        // Unknown fields are part of equality. Internal.equals lets two null boards or two null
        // flags match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_board, o.video_board)
                && Internal.equals(is_auto_play, o.is_auto_play);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means unset, so an actual
        // hash of 0 is recomputed on each call. The formula is
        // ((unknown*37)+boardHash)*37+flagHash, with null as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
            result = result * 37 + (is_auto_play != null ? is_auto_play.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields are appended with a leading ", ". The 0..2 range passed to replaceAndAppendChar
        // spans that separator on the first entry, together with the "VideoPoster{" prefix and
        // '}'.
        if (video_board != null) builder.append(", video_board=").append(video_board);
        if (is_auto_play != null) builder.append(", is_auto_play=").append(is_auto_play);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoPoster{", '}');
    }

    public static final class Builder extends Message.Builder<VideoPoster, Builder> {
        public VideoBoard video_board;

        public Boolean is_auto_play;

        public Builder() {
        }

        public Builder video_board(VideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public Builder is_auto_play(Boolean is_auto_play) {
            this.is_auto_play = is_auto_play;
            return this;
        }

        @Override
        public VideoPoster build() {
            return new VideoPoster(video_board, is_auto_play, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoPoster extends ProtoAdapter<VideoPoster> {
        ProtoAdapter_VideoPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoPoster.class);
        }

        @Override
        public int encodedSize(VideoPoster value) {
            // Null means absent and costs nothing, but false is still counted: a false flag takes
            // 1 tag byte + 1 varint byte = 2.
            return (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_board) : 0)
                    + (value.is_auto_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_auto_play) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoPoster value) throws IOException {
            if (value.video_board != null) VideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_board);
            // An explicit false is written, so a receiver can tell false apart from unset (null).
            if (value.is_auto_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_play);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1. A later duplicate of tag 1 or 2 overwrites the
            // earlier value rather than merging with it.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
                    case 2: builder.is_auto_play(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // An unknown tag is consumed with the raw adapter for its wire type and
                        // buffered on the builder, so encode writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message using the token from beginMessage, and must run before build.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoPoster redact(VideoPoster value) {
            Builder builder = value.newBuilder();
            // Only the nested board is redacted; is_auto_play is kept, and the unknown fields are
            // then cleared.
            if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
