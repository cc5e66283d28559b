/*
 * Defines a Wire protobuf message that pairs a live video item (tag 1) with a LivePlayerExtraData
 * (tag 2); both fields are optional nested messages. The nested adapter sizes and writes the two
 * fields in tag order, followed by any unknown bytes. It decodes by filling a Builder until the
 * message ends, and it redacts by rebuilding through newBuilder, with each nested message redacted
 * by its own adapter. The Builder is the mutable form behind decode, newBuilder and redact, and
 * build passes its fields and collected unknown fields to the three-argument constructor.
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

public final class LivePlayerInfo extends Message<LivePlayerInfo, LivePlayerInfo.Builder> {
    public static final ProtoAdapter<LivePlayerInfo> ADAPTER = new ProtoAdapter_LivePlayerInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveVideoItemData#ADAPTER",
        tag = 1
    )
    public final LiveVideoItemData live_video_item_data;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LivePlayerExtraData#ADAPTER",
        tag = 2
    )
    public final LivePlayerExtraData live_player_extra_data;

    /**
     * Builds a message with no unknown fields.
     */
    public LivePlayerInfo(LiveVideoItemData live_video_item_data, LivePlayerExtraData live_player_extra_data) {
        this(live_video_item_data, live_player_extra_data, ByteString.EMPTY);
    }

    public LivePlayerInfo(LiveVideoItemData live_video_item_data, LivePlayerExtraData live_player_extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.live_video_item_data = live_video_item_data;
        this.live_player_extra_data = live_player_extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.live_video_item_data = live_video_item_data;
        builder.live_player_extra_data = live_player_extra_data;
        // Carrying the unknown fields over keeps them through a newBuilder().build() round trip;
        // redact clears them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePlayerInfo)) return false;
        LivePlayerInfo o = (LivePlayerInfo) other;
        // Internal.equals treats two nulls as equal, so two messages that both lack a field still
        // match; differing unknown bytes make them unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(live_video_item_data, o.live_video_item_data)
                && Internal.equals(live_player_extra_data, o.live_player_extra_data);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited field. For example, an
        // unknown-field hash of 5, an item hash of 2 and null extra data give (5*37+2)*37+0 =
        // 6919.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (live_video_item_data != null ? live_video_item_data.hashCode() : 0);
            result = result * 37 + (live_player_extra_data != null ? live_player_extra_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (live_video_item_data != null) builder.append(", live_video_item_data=").append(live_video_item_data);
        if (live_player_extra_data != null) builder.append(", live_player_extra_data=").append(live_player_extra_data);
        // With both fields null nothing is appended, the replace on the empty builder just inserts
        // the prefix, and the result is LivePlayerInfo{}.
        return builder.replace(0, 2, "LivePlayerInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_LivePlayerInfo extends ProtoAdapter<LivePlayerInfo> {
        ProtoAdapter_LivePlayerInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePlayerInfo.class);
        }

        @Override
        public int encodedSize(LivePlayerInfo value) {
            int size = 0;
            // Null fields add no bytes, mirroring the checks in encode; the two must agree because
            // the total becomes this message's length prefix when it is nested.
            size += value.live_video_item_data != null ? LiveVideoItemData.ADAPTER.encodedSizeWithTag(1, value.live_video_item_data) : 0;
            size += value.live_player_extra_data != null ? LivePlayerExtraData.ADAPTER.encodedSizeWithTag(2, value.live_player_extra_data) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, LivePlayerInfo value) throws IOException {
            if (value.live_video_item_data != null) {
                LiveVideoItemData.ADAPTER.encodeWithTag(writer, 1, value.live_video_item_data);
            }
            if (value.live_player_extra_data != null) {
                LivePlayerExtraData.ADAPTER.encodeWithTag(writer, 2, value.live_player_extra_data);
            }
            // Unknown bytes are written after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePlayerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must bracket the loop with the same token; nextTag
            // signals the end of this message with -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.live_video_item_data(LiveVideoItemData.ADAPTER.decode(reader)); break;
                    // This recurses into LivePlayerExtraData's adapter, which runs its own
                    // begin/end pair inside this one; a repeated tag-2 record replaces the earlier
                    // value.
                    case 2: builder.live_player_extra_data(LivePlayerExtraData.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag other than 1 or 2 is kept raw, so re-encoding preserves it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LivePlayerInfo redact(LivePlayerInfo value) {
            // The method starts from a builder copy, leaving the input unchanged, and substitutes
            // redacted nested messages where they are present.
            Builder builder = value.newBuilder();
            if (builder.live_video_item_data != null) builder.live_video_item_data = LiveVideoItemData.ADAPTER.redact(builder.live_video_item_data);
            if (builder.live_player_extra_data != null) builder.live_player_extra_data = LivePlayerExtraData.ADAPTER.redact(builder.live_player_extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LivePlayerInfo, Builder> {
        public LiveVideoItemData live_video_item_data;
        public LivePlayerExtraData live_player_extra_data;

        /**
         * Both fields start null, meaning absent, and build accepts that state.
         */
        public Builder() {
        }

        public Builder live_video_item_data(LiveVideoItemData live_video_item_data) {
            this.live_video_item_data = live_video_item_data;
            return this;
        }

        public Builder live_player_extra_data(LivePlayerExtraData live_player_extra_data) {
            this.live_player_extra_data = live_player_extra_data;
            return this;
        }

        @Override
        public LivePlayerInfo build() {
            return new LivePlayerInfo(live_video_item_data, live_player_extra_data, super.buildUnknownFields());
        }
    }
}
