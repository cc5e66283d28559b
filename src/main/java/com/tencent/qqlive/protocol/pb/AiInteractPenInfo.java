/*
 * Defines an immutable protocol-buffer message on the Wire runtime that holds a video item, two
 * 64-bit numbers, a boolean, a user record and a string-to-string map. Values are assembled
 * through the nested Builder, and build() freezes the map and attaches any unknown fields gathered
 * while parsing. The private adapter converts between message and bytes. encode writes each
 * non-null field under its tag and then the kept unknown bytes, and decode feeds tags into a fresh
 * Builder until the message ends. Equality and hashing cover all six fields plus the unknown
 * fields, while the text form lists only the fields that are set.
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

public final class AiInteractPenInfo extends Message<AiInteractPenInfo, AiInteractPenInfo.Builder> {
    /**
     * Shared adapter that every instance passes to its superclass. Callers encode and decode
     * through this object.
     */
    public static final ProtoAdapter<AiInteractPenInfo> ADAPTER = new ProtoAdapter_AiInteractPenInfo();

    public static final Long DEFAULT_HOST_START_TIME = 0L;

    public static final Long DEFAULT_PEN_DURATION = 0L;

    public static final Boolean DEFAULT_IS_START_PEN = false;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers are the identifiers written to the wire and must match the adapter's switch
     * cases and the encodedSize and encode calls. Renumbering makes bytes written earlier decode
     * into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER"
    )
    public final VideoItemData pen_video_info;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long host_start_time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long pen_duration;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_start_pen;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo star_info;

    /**
     * Map field whose keys and values are both strings. On the wire, each entry is written as its
     * own record under tag 6.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * Convenience constructor that records no unknown fields.
     */
    public AiInteractPenInfo(VideoItemData pen_video_info, Long host_start_time, Long pen_duration,
                             Boolean is_start_pen, UserInfo star_info, Map<String, String> report_dict) {
        this(pen_video_info, host_start_time, pen_duration, is_start_pen, star_info, report_dict, ByteString.EMPTY);
    }

    public AiInteractPenInfo(VideoItemData pen_video_info, Long host_start_time, Long pen_duration,
                             Boolean is_start_pen, UserInfo star_info, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pen_video_info = pen_video_info;
        this.host_start_time = host_start_time;
        this.pen_duration = pen_duration;
        this.is_start_pen = is_start_pen;
        this.star_info = star_info;
        // Stores an unmodifiable copy of the map. Later edits to the caller's map or the builder's
        // map therefore cannot change this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pen_video_info = pen_video_info;
        builder.host_start_time = host_start_time;
        builder.pen_duration = pen_duration;
        builder.is_start_pen = is_start_pen;
        builder.star_info = star_info;
        // Hands the builder a mutable copy, so builder edits leave this message's frozen map
        // untouched.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiInteractPenInfo)) return false;
        AiInteractPenInfo o = (AiInteractPenInfo) other;
        // Nullable fields go through Internal.equals so that two nulls count as equal. report_dict
        // is compared directly, with no null guard, because the constructor always stores a copied
        // map.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pen_video_info, o.pen_video_info)
                && Internal.equals(host_start_time, o.host_start_time)
                && Internal.equals(pen_duration, o.pen_duration)
                && Internal.equals(is_start_pen, o.is_start_pen)
                && Internal.equals(star_info, o.star_info)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. If
        // the real hash happens to be 0, it is recomputed on every call. Each step multiplies by
        // 37 and adds the next field's hash, with 0 for a null field. Changing the order of the
        // steps changes the value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pen_video_info != null ? pen_video_info.hashCode() : 0);
            result = result * 37 + (host_start_time != null ? host_start_time.hashCode() : 0);
            result = result * 37 + (pen_duration != null ? pen_duration.hashCode() : 0);
            result = result * 37 + (is_start_pen != null ? is_start_pen.hashCode() : 0);
            result = result * 37 + (star_info != null ? star_info.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Appends only the fields that are set, each as ", name=value". An empty map is skipped.
        // The assembled text goes to LogStringUtil together with the class-name prefix and the
        // closing brace.
        StringBuilder builder = new StringBuilder();
        if (pen_video_info != null) builder.append(", pen_video_info=").append(pen_video_info);
        if (host_start_time != null) builder.append(", host_start_time=").append(host_start_time);
        if (pen_duration != null) builder.append(", pen_duration=").append(pen_duration);
        if (is_start_pen != null) builder.append(", is_start_pen=").append(is_start_pen);
        if (star_info != null) builder.append(", star_info=").append(star_info);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AiInteractPenInfo{", '}');
    }

    /**
     * Mutable counterpart of the message. Its fields are public and may be set directly or through
     * the chaining setters, and build() produces the immutable instance.
     */
    public static final class Builder extends Message.Builder<AiInteractPenInfo, Builder> {
        public VideoItemData pen_video_info;

        public Long host_start_time;

        public Long pen_duration;

        public Boolean is_start_pen;

        public UserInfo star_info;

        public Map<String, String> report_dict;

        public Builder() {
            // Starts with an empty map rather than null, so decode can putAll into it straight
            // away.
            report_dict = Internal.newMutableMap();
        }

        public Builder pen_video_info(VideoItemData pen_video_info) {
            this.pen_video_info = pen_video_info;
            return this;
        }

        public Builder host_start_time(Long host_start_time) {
            this.host_start_time = host_start_time;
            return this;
        }

        public Builder pen_duration(Long pen_duration) {
            this.pen_duration = pen_duration;
            return this;
        }

        public Builder is_start_pen(Boolean is_start_pen) {
            this.is_start_pen = is_start_pen;
            return this;
        }

        public Builder star_info(UserInfo star_info) {
            this.star_info = star_info;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Validates the map's entries before storing it. The map is kept by reference, not
            // copied, so changes to it before build() still appear in the result.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public AiInteractPenInfo build() {
            // No field is required, so build() accepts any combination of null fields. Unknown
            // fields added during decoding are attached here.
            return new AiInteractPenInfo(pen_video_info, host_start_time, pen_duration, is_start_pen, star_info, report_dict, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED because, when nested inside another message, this message is
     * written as a length-prefixed byte block.
     */
    private static final class ProtoAdapter_AiInteractPenInfo extends ProtoAdapter<AiInteractPenInfo> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        ProtoAdapter_AiInteractPenInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AiInteractPenInfo.class);
            // The map adapter is created once per adapter instance and reused for sizing, encoding
            // and decoding tag 6.
            report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(AiInteractPenInfo value) {
            // Must return exactly the number of bytes that encode writes. Null fields add 0, and
            // the map adapter adds nothing for an empty map. If this method and encode disagree,
            // the length prefixes of enclosing messages come out wrong.
            return (value.pen_video_info != null ? VideoItemData.ADAPTER.encodedSizeWithTag(1, value.pen_video_info) : 0)
                    + (value.host_start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.host_start_time) : 0)
                    + (value.pen_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.pen_duration) : 0)
                    + (value.is_start_pen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_start_pen) : 0)
                    + (value.star_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.star_info) : 0)
                    + report_dict.encodedSizeWithTag(6, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiInteractPenInfo value) throws IOException {
            // Writes fields in tag order, skipping nulls, so an unset field and a field that was
            // never sent produce identical bytes.
            if (value.pen_video_info != null) VideoItemData.ADAPTER.encodeWithTag(writer, 1, value.pen_video_info);
            if (value.host_start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.host_start_time);
            if (value.pen_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.pen_duration);
            if (value.is_start_pen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_start_pen);
            if (value.star_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.star_info);
            report_dict.encodeWithTag(writer, 6, value.report_dict);
            // Unknown fields are copied back as raw bytes, so data from newer senders survives a
            // decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiInteractPenInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes. nextTag returns -1 once
            // the end is reached, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, each setter call replaces the previous
                    // value, so the last occurrence wins.
                    case 1: builder.pen_video_info(VideoItemData.ADAPTER.decode(reader)); break;
                    case 2: builder.host_start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.pen_duration(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.is_start_pen(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.star_info(UserInfo.ADAPTER.decode(reader)); break;
                    // Each tag-6 record holds one entry and is merged into the builder's map.
                    // Entries therefore accumulate, and a repeated key keeps its last value.
                    case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with their own wire encoding and stored on
                        // the builder, so they are re-emitted later rather than lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AiInteractPenInfo redact(AiInteractPenInfo value) {
            // Redacts the two nested messages through their own adapters. The numbers, the boolean
            // and the map are kept as they are, and all unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.pen_video_info != null) builder.pen_video_info = VideoItemData.ADAPTER.redact(builder.pen_video_info);
            if (builder.star_info != null) builder.star_info = UserInfo.ADAPTER.redact(builder.star_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
