/*
 * Defines a Wire protobuf message that bundles optional activity, operation and video-control
 * sub-messages (tags 1, 2 and 4) with a repeated list of video items (tag 3). The nested adapter
 * turns instances into wire bytes and back. encodedSize and encode walk the same fields in tag
 * order, decode fills a Builder tag by tag and keeps unrecognised tags as unknown fields, and
 * redact rebuilds a copy with its nested messages redacted. The Builder is the mutable staging
 * form used by decode, newBuilder and redact, and build hands its values to the five-argument
 * constructor.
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
import java.util.List;

import okio.ByteString;

public final class LivePlayerExtraData extends Message<LivePlayerExtraData, LivePlayerExtraData.Builder> {
    /**
     * One adapter is shared by every instance and passed to the Message base class, which
     * serializes through it.
     */
    public static final ProtoAdapter<LivePlayerExtraData> ADAPTER = new ProtoAdapter_LivePlayerExtraData();

    private static final long serialVersionUID = 0L;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LivePlayerActivityData#ADAPTER",
        tag = 1
    )
    public final LivePlayerActivityData player_activity_info;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LivePlayerOperationData#ADAPTER",
        tag = 2
    )
    public final LivePlayerOperationData player_operation_info;

    /**
     * Each tag-3 record on the wire adds one element, and encode writes one record per element, so
     * an empty list writes nothing at all.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 3
    )
    public final List<VideoItemData> video_list;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveVideoControlData#ADAPTER",
        tag = 4
    )
    public final LiveVideoControlData control_data;

    public LivePlayerExtraData(LivePlayerActivityData player_activity_info, LivePlayerOperationData player_operation_info, List<VideoItemData> video_list, LiveVideoControlData control_data) {
        this(player_activity_info, player_operation_info, video_list, control_data, ByteString.EMPTY);
    }

    /**
     * build and decode use this constructor; unknownFields holds bytes for tags this class does
     * not recognise, so that re-encoding the message keeps them.
     */
    public LivePlayerExtraData(LivePlayerActivityData player_activity_info, LivePlayerOperationData player_operation_info, List<VideoItemData> video_list, LiveVideoControlData control_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.player_activity_info = player_activity_info;
        this.player_operation_info = player_operation_info;
        this.video_list = Internal.immutableCopyOf("video_list", video_list);
        this.control_data = control_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.player_activity_info = player_activity_info;
        builder.player_operation_info = player_operation_info;
        // The builder needs a list it can change, because decode and redact alter
        // builder.video_list in place.
        builder.video_list = Internal.copyOf("video_list", video_list);
        builder.control_data = control_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePlayerExtraData)) return false;
        LivePlayerExtraData o = (LivePlayerExtraData) other;
        // Unknown bytes count toward equality, so two messages with identical known fields but
        // different unrecognised data are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(player_activity_info, o.player_activity_info)
                && Internal.equals(player_operation_info, o.player_operation_info)
                && Internal.equals(video_list, o.video_list)
                && Internal.equals(control_data, o.control_data);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache in which 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (player_activity_info != null ? player_activity_info.hashCode() : 0);
            result = result * 37 + (player_operation_info != null ? player_operation_info.hashCode() : 0);
            // Unlike the nullable message fields, video_list gets no null check here, in toString
            // or in encode; an empty list contributes List.hashCode's value of 1.
            result = result * 37 + video_list.hashCode();
            result = result * 37 + (control_data != null ? control_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (player_activity_info != null) builder.append(", player_activity_info=").append(player_activity_info);
        if (player_operation_info != null) builder.append(", player_operation_info=").append(player_operation_info);
        if (!video_list.isEmpty()) builder.append(", video_list=").append(video_list);
        if (control_data != null) builder.append(", control_data=").append(control_data);
        // Each present field is appended with a leading ", ", so replacing the first two
        // characters swaps that separator for the class prefix; if nothing was appended, replace
        // clamps its end to the empty builder and the result is LivePlayerExtraData{}.
        return builder.replace(0, 2, "LivePlayerExtraData{").append('}').toString();
    }

    private static final class ProtoAdapter_LivePlayerExtraData extends ProtoAdapter<LivePlayerExtraData> {
        ProtoAdapter_LivePlayerExtraData() {
            // LENGTH_DELIMITED because, as a field of another message, this one is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LivePlayerExtraData.class);
        }

        @Override
        public int encodedSize(LivePlayerExtraData value) {
            // This must count exactly what encode writes, with the same null checks, because the
            // size becomes the length prefix when the message is nested.
            int size = 0;
            size += value.player_activity_info != null ? LivePlayerActivityData.ADAPTER.encodedSizeWithTag(1, value.player_activity_info) : 0;
            size += value.player_operation_info != null ? LivePlayerOperationData.ADAPTER.encodedSizeWithTag(2, value.player_operation_info) : 0;
            size += VideoItemData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.video_list);
            size += value.control_data != null ? LiveVideoControlData.ADAPTER.encodedSizeWithTag(4, value.control_data) : 0;
            // Unknown fields are already encoded bytes, so their byte count is added directly.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, LivePlayerExtraData value) throws IOException {
            if (value.player_activity_info != null) {
                LivePlayerActivityData.ADAPTER.encodeWithTag(writer, 1, value.player_activity_info);
            }
            if (value.player_operation_info != null) {
                LivePlayerOperationData.ADAPTER.encodeWithTag(writer, 2, value.player_operation_info);
            }
            VideoItemData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.video_list);
            if (value.control_data != null) {
                LiveVideoControlData.ADAPTER.encodeWithTag(writer, 4, value.control_data);
            }
            // Unrecognised fields always go last, as raw bytes after the known tags, wherever they
            // first appeared.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePlayerExtraData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop;
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second tag-1 record replaces the earlier value, since the setter simply
                    // assigns.
                    case 1: builder.player_activity_info(LivePlayerActivityData.ADAPTER.decode(reader)); break;
                    case 2: builder.player_operation_info(LivePlayerOperationData.ADAPTER.decode(reader)); break;
                    // Each tag-3 record appends one element, so the list keeps wire order.
                    case 3: builder.video_list.add(VideoItemData.ADAPTER.decode(reader)); break;
                    case 4: builder.control_data(LiveVideoControlData.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read with the generic adapter for their wire type and
                        // stored, so encode can write them back out.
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
        public LivePlayerExtraData redact(LivePlayerExtraData value) {
            // The method works on a builder copy and leaves the input message unchanged; nested
            // messages are redacted by their own adapters and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.player_activity_info != null) builder.player_activity_info = LivePlayerActivityData.ADAPTER.redact(builder.player_activity_info);
            if (builder.player_operation_info != null) builder.player_operation_info = LivePlayerOperationData.ADAPTER.redact(builder.player_operation_info);
            // Replaces each list element with its redacted form, inside the builder's own list.
            Internal.redactElements(builder.video_list, VideoItemData.ADAPTER);
            if (builder.control_data != null) builder.control_data = LiveVideoControlData.ADAPTER.redact(builder.control_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The public fields mirror the message and may be null to mean absent; each setter returns
     * this for chaining.
     */
    public static final class Builder extends Message.Builder<LivePlayerExtraData, Builder> {
        public LivePlayerActivityData player_activity_info;
        public LivePlayerOperationData player_operation_info;
        public List<VideoItemData> video_list;
        public LiveVideoControlData control_data;

        public Builder() {
            // Starts with an empty mutable list so that decode can add elements without calling
            // the setter.
            video_list = Internal.newMutableList();
        }

        public Builder player_activity_info(LivePlayerActivityData player_activity_info) {
            this.player_activity_info = player_activity_info;
            return this;
        }

        public Builder player_operation_info(LivePlayerOperationData player_operation_info) {
            this.player_operation_info = player_operation_info;
            return this;
        }

        public Builder video_list(List<VideoItemData> video_list) {
            // Null elements are rejected up front, but the caller's list reference itself is kept,
            // so changes made to that list before build still show up.
            Internal.checkElementsNotNull(video_list);
            this.video_list = video_list;
            return this;
        }

        public Builder control_data(LiveVideoControlData control_data) {
            this.control_data = control_data;
            return this;
        }

        @Override
        public LivePlayerExtraData build() {
            // buildUnknownFields gathers what addUnknownField and addUnknownFields collected, for
            // example during decode or newBuilder.
            return new LivePlayerExtraData(player_activity_info, player_operation_info, video_list, control_data, super.buildUnknownFields());
        }
    }
}
