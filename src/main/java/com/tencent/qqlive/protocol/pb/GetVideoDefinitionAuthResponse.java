/*
 * Defines the reply message: a string-to-string map under tag 1, a VideoPayInfoStatus enum under
 * tag 2 and a string under tag 3, with an immutable value class, a Builder and a ProtoAdapter.
 * Values are put together in the Builder and fixed by build, which stores an immutable copy of the
 * map and attaches the collected unknown bytes, while newBuilder copies an instance back out for
 * editing. The adapter writes the known fields followed by the preserved unknown bytes. Its decode
 * loop fills a fresh Builder, and it diverts any enum number that VideoPayInfoStatus has no
 * constant for into the unknown fields instead of failing.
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

public final class GetVideoDefinitionAuthResponse extends Message<GetVideoDefinitionAuthResponse, GetVideoDefinitionAuthResponse.Builder> {
    public static final ProtoAdapter<GetVideoDefinitionAuthResponse> ADAPTER = new ProtoAdapter_GetVideoDefinitionAuthResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply these defaults, so an absent field stays null.
     */
    public static final VideoPayInfoStatus DEFAULT_PAY_INFO_STATUS = VideoPayInfoStatus.Video_PAYINFO_STATUS_UNSPECIFIED;

    public static final String DEFAULT_PLAYER_TOAST = "";

    /**
     * After construction the map is never null, because the Builder starts with an empty map and
     * the constructor stores a copy, so equality, hashing and toString skip a null check for it.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> video_info;

    /**
     * This is null when tag 2 was absent and also when its number matched no constant; in the
     * second case the number survives only in unknownFields.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPayInfoStatus#ADAPTER"
    )
    public final VideoPayInfoStatus pay_info_status;

    /**
     * Null means not set and is omitted from the encoding, whereas an empty string is written as
     * tag 3 with a zero-length value.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String player_toast;

    public GetVideoDefinitionAuthResponse(Map<String, String> video_info, VideoPayInfoStatus pay_info_status, String player_toast) {
        this(video_info, pay_info_status, player_toast, ByteString.EMPTY);
    }

    public GetVideoDefinitionAuthResponse(Map<String, String> video_info, VideoPayInfoStatus pay_info_status, String player_toast, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_info = Internal.immutableCopyOf("video_info", video_info);
        this.pay_info_status = pay_info_status;
        this.player_toast = player_toast;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The map is copied so that edits made through the builder cannot alter this instance's
        // immutable map.
        builder.video_info = Internal.copyOf("video_info", video_info);
        builder.pay_info_status = pay_info_status;
        builder.player_toast = player_toast;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetVideoDefinitionAuthResponse)) return false;
        GetVideoDefinitionAuthResponse o = (GetVideoDefinitionAuthResponse) other;
        // Because unknown fields count, a response that carried an unrecognised status number
        // differs from one with no status at all, even though pay_info_status is null in both.
        return unknownFields().equals(o.unknownFields())
                && video_info.equals(o.video_info)
                && Internal.equals(pay_info_status, o.pay_info_status)
                && Internal.equals(player_toast, o.player_toast);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field with 0 meaning not yet computed, and each
        // field is folded in with a multiplier of 37, where a null field contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + video_info.hashCode();
            result = result * 37 + (pay_info_status != null ? pay_info_status.hashCode() : 0);
            result = result * 37 + (player_toast != null ? player_toast.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!video_info.isEmpty()) builder.append(", video_info=").append(video_info);
        if (pay_info_status != null) builder.append(", pay_info_status=").append(pay_info_status);
        if (player_toast != null) builder.append(", player_toast=").append(player_toast);
        // Each present field is appended with a leading ", ", so positions 0 to 2 of the buffer
        // hold the first field's separator, and those offsets go to the helper with the prefix and
        // closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVideoDefinitionAuthResponse{", '}');
    }

    public static final class Builder extends Message.Builder<GetVideoDefinitionAuthResponse, Builder> {
        public Map<String, String> video_info;

        public VideoPayInfoStatus pay_info_status;

        public String player_toast;

        public Builder() {
            video_info = Internal.newMutableMap();
        }

        public Builder video_info(Map<String, String> video_info) {
            Internal.checkElementsNotNull(video_info);
            // The caller's map is stored by reference, not copied, so later changes to it before
            // build() are included, and build() makes the immutable copy.
            this.video_info = video_info;
            return this;
        }

        public Builder pay_info_status(VideoPayInfoStatus pay_info_status) {
            this.pay_info_status = pay_info_status;
            return this;
        }

        public Builder player_toast(String player_toast) {
            this.player_toast = player_toast;
            return this;
        }

        @Override
        public GetVideoDefinitionAuthResponse build() {
            // buildUnknownFields returns the raw bytes collected by addUnknownField and
            // addUnknownFields, including any status number that decode could not map.
            return new GetVideoDefinitionAuthResponse(video_info, pay_info_status, player_toast, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetVideoDefinitionAuthResponse extends ProtoAdapter<GetVideoDefinitionAuthResponse> {
        /**
         * Every map entry is encoded under tag 1 as its own length-delimited record, so an empty
         * map writes nothing.
         */
        private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetVideoDefinitionAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVideoDefinitionAuthResponse.class);
        }

        @Override
        public int encodedSize(GetVideoDefinitionAuthResponse value) {
            // The size must agree with encode exactly: each optional field counts only when it is
            // non-null, and the unknown bytes are added at their stored length.
            return video_info.encodedSizeWithTag(1, value.video_info)
                    + (value.pay_info_status != null ? VideoPayInfoStatus.ADAPTER.encodedSizeWithTag(2, value.pay_info_status) : 0)
                    + (value.player_toast != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.player_toast) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVideoDefinitionAuthResponse value) throws IOException {
            video_info.encodeWithTag(writer, 1, value.video_info);
            if (value.pay_info_status != null) VideoPayInfoStatus.ADAPTER.encodeWithTag(writer, 2, value.pay_info_status);
            if (value.player_toast != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.player_toast);
            // Unknown bytes, including an unmapped status number, are written after all the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVideoDefinitionAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message, and the token from beginMessage must
            // be passed back to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence is one map entry, and putAll merges them, so a
                    // repeated key keeps the value decoded last.
                    case 1: builder.video_info.putAll(video_info.decode(reader)); break;
                    case 2: {
                        try {
                            // A number with no matching constant throws
                            // EnumConstantNotFoundException carrying the raw int, which the catch
                            // stores as a varint unknown field under tag 2. For example, if status
                            // 7 has no constant, pay_info_status stays null, tag 2 = 7 is kept,
                            // and re-encoding writes it back after the known fields.
                            builder.pay_info_status(VideoPayInfoStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If tag 3 appears more than once, the setter overwrites the earlier value, so
                    // the last string decoded wins.
                    case 3: builder.player_toast(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags not listed above are read raw with the peeked wire type and kept as
                        // unknown fields rather than discarded.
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
        public GetVideoDefinitionAuthResponse redact(GetVideoDefinitionAuthResponse value) {
            // No field is marked for redaction, so redact returns the same known fields with the
            // unknown bytes removed, and that includes any preserved unmapped status number.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
