/*
 * Holds a prize-video reply as an immutable Wire protobuf message with a video id set, an activity
 * condition set, a state enum and an integer-keyed map of Any values, and converts it to and from
 * the wire format. Values enter through the constructors or through Builder, whose build() passes
 * its fields and collected unknown bytes to the five-argument constructor. newBuilder() copies
 * them back for editing. The nested adapter writes non-null fields in tag order 1 to 4, then the
 * unknown bytes. It reads fields back in any order into a Builder and redacts nested messages.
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
import java.util.Map;

import okio.ByteString;

public final class PrizeVideoResponse extends Message<PrizeVideoResponse, PrizeVideoResponse.Builder> {
    public static final ProtoAdapter<PrizeVideoResponse> ADAPTER = new ProtoAdapter_PrizeVideoResponse();
    /**
     * This is the declared default for field 3, but decode never applies it, so a reply without
     * tag 3 keeps prize_video_state_type null rather than this constant.
     */
    public static final PrizeVideoStateType DEFAULT_PRIZE_VIDEO_STATE_TYPE = PrizeVideoStateType.PRIZE_VIDEO_STATE_TYPE_KEY_UNSPECIFIED;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ActivityConditionSet#ADAPTER", tag = 2)
    public final ActivityConditionSet activity_condition_set;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PrizeVideoStateType#ADAPTER", tag = 3)
    public final PrizeVideoStateType prize_video_state_type;
    /**
     * Each map entry travels as a separate tag-4 record. The value here is built from the
     * builder's map, which starts empty, so it is an empty map rather than null when no entries
     * were decoded.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Map<Integer, Any> prize_video_tips_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoIdSet#ADAPTER", tag = 1)
    public final VideoIdSet video_id_set;

    public PrizeVideoResponse(VideoIdSet video_id_set, ActivityConditionSet activity_condition_set, PrizeVideoStateType prize_video_state_type, Map<Integer, Any> prize_video_tips_list) {
        this(video_id_set, activity_condition_set, prize_video_state_type, prize_video_tips_list, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PrizeVideoResponse)) {
            return false;
        }
        PrizeVideoResponse o = (PrizeVideoResponse) other;
        // Two messages match only when the unknown-field bytes and all four fields are equal.
        // Internal.equals treats two nulls as equal, and Map.equals ignores entry order.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.video_id_set, o.video_id_set) || !Internal.equals(this.activity_condition_set, o.activity_condition_set) || !Internal.equals(this.prize_video_state_type, o.prize_video_state_type) || !this.prize_video_tips_list.equals(o.prize_video_tips_list) ? false : true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on each call but yields the same value,
        // because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the unknown fields, then fields 1, 2, 3 and the map, with multiplier 37, and each
        // null adds 0. For example, with unknown-field hash u, all fields null and an empty map
        // (hash 0), the result is u*37^4 under int overflow.
        result = (((((((unknownFields().hashCode() * 37) + (this.video_id_set != null ? this.video_id_set.hashCode() : 0)) * 37) + (this.activity_condition_set != null ? this.activity_condition_set.hashCode() : 0)) * 37) + (this.prize_video_state_type != null ? this.prize_video_state_type.hashCode() : 0)) * 37) + this.prize_video_tips_list.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.video_id_set != null) {
            sb.append(", video_id_set=");
            sb.append(this.video_id_set);
        }
        if (this.activity_condition_set != null) {
            sb.append(", activity_condition_set=");
            sb.append(this.activity_condition_set);
        }
        if (this.prize_video_state_type != null) {
            sb.append(", prize_video_state_type=");
            sb.append(this.prize_video_state_type);
        }
        if (!this.prize_video_tips_list.isEmpty()) {
            sb.append(", prize_video_tips_list=");
            sb.append(this.prize_video_tips_list);
        }
        // Swaps the leading ", " for the type name and closes the brace
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "PrizeVideoResponse{", '}');
    }

    private static final class ProtoAdapter_PrizeVideoResponse extends ProtoAdapter<PrizeVideoResponse> {
        /**
         * One map adapter is reused for every size, encode and decode call. It writes each entry
         * as its own key/value record under the outer tag.
         */
        private final ProtoAdapter<Map<Integer, Any>> prize_video_tips_list = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_PrizeVideoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PrizeVideoResponse.class);
        }

        @Override
        public int encodedSize(PrizeVideoResponse value) {
            // This must add up exactly what encode writes: each non-null field's tagged size, the
            // map's per-entry sizes (0 for an empty map) and the raw unknown bytes. A mismatch
            // would corrupt the length prefix of any message that embeds this one.
            return (value.video_id_set != null ? VideoIdSet.ADAPTER.encodedSizeWithTag(1, value.video_id_set) : 0) + (value.activity_condition_set != null ? ActivityConditionSet.ADAPTER.encodedSizeWithTag(2, value.activity_condition_set) : 0) + (value.prize_video_state_type != null ? PrizeVideoStateType.ADAPTER.encodedSizeWithTag(3, value.prize_video_state_type) : 0) + this.prize_video_tips_list.encodedSizeWithTag(4, value.prize_video_tips_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PrizeVideoResponse value) throws IOException {
            if (value.video_id_set != null) {
                VideoIdSet.ADAPTER.encodeWithTag(writer, 1, value.video_id_set);
            }
            if (value.activity_condition_set != null) {
                ActivityConditionSet.ADAPTER.encodeWithTag(writer, 2, value.activity_condition_set);
            }
            if (value.prize_video_state_type != null) {
                PrizeVideoStateType.ADAPTER.encodeWithTag(writer, 3, value.prize_video_state_type);
            }
            this.prize_video_tips_list.encodeWithTag(writer, 4, value.prize_video_tips_list);
            // Unknown fields gathered during decode are written back unchanged after the known
            // ones, so a round trip keeps data that has no field here.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PrizeVideoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, so the reader stops at this message's
            // length limit when it is embedded inside another.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of the message. Fields may arrive in any order,
                // and a repeated tag 1, 2 or 3 overwrites the earlier value.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.video_id_set(VideoIdSet.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.activity_condition_set(ActivityConditionSet.ADAPTER.decode(reader));
                } else if (tag != 3) {
                    if (tag != 4) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is decoded with the raw adapter for its wire type
                        // and stored as an unknown field rather than dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-4 record decodes to a one-entry map that is merged into the
                        // builder. A key seen twice keeps the later value: entries (5,a) then
                        // (5,b) leave 5 mapped to b.
                        builder.prize_video_tips_list.putAll(this.prize_video_tips_list.decode(reader));
                    }
                } else {
                    try {
                        builder.prize_video_state_type(PrizeVideoStateType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // A number with no PrizeVideoStateType constant is kept as an unknown
                        // varint under tag 3. The field stays null, but the number survives
                        // re-encoding.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public PrizeVideoResponse redact(PrizeVideoResponse value) {
            Builder builder = value.newBuilder();
            if (builder.video_id_set != null) {
                builder.video_id_set = VideoIdSet.ADAPTER.redact(builder.video_id_set);
            }
            if (builder.activity_condition_set != null) {
                builder.activity_condition_set = ActivityConditionSet.ADAPTER.redact(builder.activity_condition_set);
            }
            // Redacts each Any value in the builder's own map copy, so the source message is
            // untouched. prize_video_state_type is kept as is.
            Internal.redactElements(builder.prize_video_tips_list, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_id_set = this.video_id_set;
        builder.activity_condition_set = this.activity_condition_set;
        builder.prize_video_state_type = this.prize_video_state_type;
        // Gives the builder a mutable copy of the map, so edits through the builder, including
        // redaction, do not reach this message's immutable map.
        builder.prize_video_tips_list = Internal.copyOf("prize_video_tips_list", this.prize_video_tips_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public PrizeVideoResponse(VideoIdSet video_id_set, ActivityConditionSet activity_condition_set, PrizeVideoStateType prize_video_state_type, Map<Integer, Any> prize_video_tips_list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.video_id_set = video_id_set;
        this.activity_condition_set = activity_condition_set;
        this.prize_video_state_type = prize_video_state_type;
        // Stores an immutable copy, so later changes to the caller's or the builder's map do not
        // affect this message.
        this.prize_video_tips_list = Internal.immutableCopyOf("prize_video_tips_list", prize_video_tips_list);
    }

    public static final class Builder extends Message.Builder<PrizeVideoResponse, Builder> {
        public ActivityConditionSet activity_condition_set;
        public PrizeVideoStateType prize_video_state_type;
        /**
         * Starts as an empty mutable map so decode can putAll entries into it without calling the
         * setter.
         */
        public Map<Integer, Any> prize_video_tips_list = Internal.newMutableMap();
        public VideoIdSet video_id_set;

        public Builder activity_condition_set(ActivityConditionSet activity_condition_set) {
            this.activity_condition_set = activity_condition_set;
            return this;
        }

        public Builder prize_video_state_type(PrizeVideoStateType prize_video_state_type) {
            this.prize_video_state_type = prize_video_state_type;
            return this;
        }

        public Builder prize_video_tips_list(Map<Integer, Any> prize_video_tips_list) {
            // Rejects a map holding null keys or values. The map itself is then kept by reference
            // and is not copied until build().
            Internal.checkElementsNotNull(prize_video_tips_list);
            this.prize_video_tips_list = prize_video_tips_list;
            return this;
        }

        public Builder video_id_set(VideoIdSet video_id_set) {
            this.video_id_set = video_id_set;
            return this;
        }

        @Override
        public PrizeVideoResponse build() {
            // Each build() makes a fresh immutable copy of the map through the constructor, so one
            // builder can produce several independent messages.
            return new PrizeVideoResponse(this.video_id_set, this.activity_condition_set, this.prize_video_state_type, this.prize_video_tips_list, super.buildUnknownFields());
        }
    }
}
