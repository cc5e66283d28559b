/*
 * Groups a Poster, a VideoBoard, an InsertNewLineConfig and an auto-play flag into one immutable
 * Wire protobuf message. The first three are nested messages encoded through their own ADAPTERs.
 * Messages are made by a constructor or the Builder, and newBuilder copies a message back into a
 * Builder for edits. Size calculation and encoding skip null fields and finish with the stored
 * unknown-field bytes, while decoding reads tags in a loop into a Builder and keeps unrecognised
 * ones. Redaction recurses into each nested message before clearing unknown fields.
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

public final class ShortStripLong extends Message<ShortStripLong, ShortStripLong.Builder> {
    public static final ProtoAdapter<ShortStripLong> ADAPTER = new ProtoAdapter_ShortStripLong();

    /**
     * A null is_auto_play_next means the flag was absent; this constant is never filled in
     * automatically.
     */
    public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = false;
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
            tag = 1
    )
    public final Poster poster;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER",
            tag = 2
    )
    public final VideoBoard video_board;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsertNewLineConfig#ADAPTER",
            tag = 3
    )
    public final InsertNewLineConfig new_line_config;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean is_auto_play_next;

    /**
     * Leaves the unknown fields empty.
     */
    public ShortStripLong(Poster poster, VideoBoard video_board, InsertNewLineConfig new_line_config, Boolean is_auto_play_next) {
        this(poster, video_board, new_line_config, is_auto_play_next, ByteString.EMPTY);
    }

    public ShortStripLong(Poster poster, VideoBoard video_board, InsertNewLineConfig new_line_config, Boolean is_auto_play_next, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.video_board = video_board;
        this.new_line_config = new_line_config;
        this.is_auto_play_next = is_auto_play_next;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Nested messages are shared by reference, not copied.
        builder.poster = poster;
        builder.video_board = video_board;
        builder.new_line_config = new_line_config;
        builder.is_auto_play_next = is_auto_play_next;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ShortStripLong)) return false;
        ShortStripLong o = (ShortStripLong) other;
        // Nested messages are compared with their own equals, so two instances match only when
        // every child message and the unknown fields match too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(video_board, o.video_board)
                && Internal.equals(new_line_config, o.new_line_config)
                && Internal.equals(is_auto_play_next, o.is_auto_play_next);
    }

    @Override
    public int hashCode() {
        // The hash is cached, with 0 meaning not yet computed. Each step multiplies by 37 and adds
        // the next field, with null counting as 0, so the field order below fixes the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
            result = result * 37 + (new_line_config != null ? new_line_config.hashCode() : 0);
            result = result * 37 + (is_auto_play_next != null ? is_auto_play_next.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages are embedded through their own toString output.
        if (poster != null) builder.append(", poster=").append(poster);
        if (video_board != null) builder.append(", video_board=").append(video_board);
        if (new_line_config != null) builder.append(", new_line_config=").append(new_line_config);
        if (is_auto_play_next != null) builder.append(", is_auto_play_next=").append(is_auto_play_next);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ShortStripLong{", '}');
    }

    private static final class ProtoAdapter_ShortStripLong extends ProtoAdapter<ShortStripLong> {
        ProtoAdapter_ShortStripLong() {
            super(FieldEncoding.LENGTH_DELIMITED, ShortStripLong.class);
        }

        @Override
        public int encodedSize(ShortStripLong value) {
            // Each nested message costs a key byte, a varint length and its own encoded size, and
            // the flag costs 1 key byte plus 1 value byte. For instance, a message with only the
            // flag set and no unknown bytes sizes to 1 + 1 = 2.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(2, value.video_board) : 0)
                    + (value.new_line_config != null ? InsertNewLineConfig.ADAPTER.encodedSizeWithTag(3, value.new_line_config) : 0)
                    + (value.is_auto_play_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_auto_play_next) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ShortStripLong value) throws IOException {
            // Fields are written in tag order, with the unknown bytes last, matching the sum in
            // encodedSize.
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            if (value.video_board != null) VideoBoard.ADAPTER.encodeWithTag(writer, 2, value.video_board);
            if (value.new_line_config != null) InsertNewLineConfig.ADAPTER.encodeWithTag(writer, 3, value.new_line_config);
            // false is still written when non-null, so a decoded message can tell an explicit
            // false from an absent flag.
            if (value.is_auto_play_next != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_auto_play_next);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ShortStripLong decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's length is used up, and the token ties
            // endMessage to the matching beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag replaces the earlier nested value rather than merging the
                    // two.
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
                    case 3: builder.new_line_config(InsertNewLineConfig.ADAPTER.decode(reader)); break;
                    case 4: builder.is_auto_play_next(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unknown tags are kept raw with their wire encoding so encode writes them
                        // back unchanged.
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
        public ShortStripLong redact(ShortStripLong value) {
            Builder builder = value.newBuilder();
            // Each nested message is swapped for its own redacted form, so redaction reaches the
            // whole tree. The Boolean flag is kept as it is.
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
            if (builder.new_line_config != null) builder.new_line_config = InsertNewLineConfig.ADAPTER.redact(builder.new_line_config);
            // Clearing happens on the copy from newBuilder, so the message passed in is left
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ShortStripLong, Builder> {
        public Poster poster;

        public VideoBoard video_board;

        public InsertNewLineConfig new_line_config;

        public Boolean is_auto_play_next;

        public Builder() {
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder video_board(VideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public Builder new_line_config(InsertNewLineConfig new_line_config) {
            this.new_line_config = new_line_config;
            return this;
        }

        public Builder is_auto_play_next(Boolean is_auto_play_next) {
            this.is_auto_play_next = is_auto_play_next;
            return this;
        }

        @Override
        public ShortStripLong build() {
            // Passes whatever is set, nulls included; no field is required for build to succeed.
            return new ShortStripLong(poster, video_board, new_line_config, is_auto_play_next, super.buildUnknownFields());
        }
    }
}
