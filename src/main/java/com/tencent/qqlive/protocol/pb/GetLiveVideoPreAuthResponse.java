/*
 * Defines a Wire protobuf response message with four known fields: a string map (tag 1), a
 * LivePayInfoStatus enum (tag 2), a top-tips string (tag 3) and a nested PlayerPayViewInfo (tag
 * 4), plus unrecognized fields kept as raw bytes. The nested adapter decodes by dispatching on
 * each tag into a Builder, whose build call produces the immutable message. Encoding writes tags 1
 * to 4 in order, skipping null optional fields, then the unknown bytes, and encodedSize adds up
 * exactly the same parts. Redaction replaces the nested pay view with its redacted form and drops
 * unknown fields.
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

public final class GetLiveVideoPreAuthResponse extends Message<GetLiveVideoPreAuthResponse, GetLiveVideoPreAuthResponse.Builder> {
    public static final ProtoAdapter<GetLiveVideoPreAuthResponse> ADAPTER = new ProtoAdapter_GetLiveVideoPreAuthResponse();
    /**
     * Neither build nor decode fills these defaults in, so a field absent on the wire stays null
     * on the message.
     */
    public static final LivePayInfoStatus DEFAULT_LIVE_PAYINFO_STATUS = LivePayInfoStatus.LIVE_PAYINFO_STATUS_UNSPECIFIED;
    public static final String DEFAULT_PLAYER_TOP_TIPS = "";

    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LivePayInfoStatus#ADAPTER", tag = 2)
    public final LivePayInfoStatus live_payinfo_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> live_video_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerPayViewInfo#ADAPTER", tag = 4)
    public final PlayerPayViewInfo player_pay_view_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String player_top_tips;

    public GetLiveVideoPreAuthResponse(Map<String, String> map, LivePayInfoStatus livePayInfoStatus, String str, PlayerPayViewInfo playerPayViewInfo) {
        this(map, livePayInfoStatus, str, playerPayViewInfo, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetLiveVideoPreAuthResponse)) {
            return false;
        }
        GetLiveVideoPreAuthResponse getLiveVideoPreAuthResponse = (GetLiveVideoPreAuthResponse) obj;
        // The map is compared with equals, while the three optional fields go through
        // Internal.equals so that two nulls count as equal.
        return unknownFields().equals(getLiveVideoPreAuthResponse.unknownFields()) && this.live_video_info.equals(getLiveVideoPreAuthResponse.live_video_info) && Internal.equals(this.live_payinfo_status, getLiveVideoPreAuthResponse.live_payinfo_status) && Internal.equals(this.player_top_tips, getLiveVideoPreAuthResponse.player_top_tips) && Internal.equals(this.player_pay_view_info, getLiveVideoPreAuthResponse.player_pay_view_info);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The map and the unknown-field hash times 37 are passed to the helper with multiplier 37.
        // Each null optional field then adds 0 before the next multiply by 37. Example: if the
        // helper returns 5 and all three optional fields are null, the result is 5*37*37 = 6845.
        int hashCode = LogStringUtil.hashMapScaled(this.live_video_info, unknownFields().hashCode() * 37, 37);
        LivePayInfoStatus livePayInfoStatus = this.live_payinfo_status;
        int i2 = 0;
        int hashCode2 = (hashCode + (livePayInfoStatus != null ? livePayInfoStatus.hashCode() : 0)) * 37;
        String str = this.player_top_tips;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 37;
        PlayerPayViewInfo playerPayViewInfo = this.player_pay_view_info;
        if (playerPayViewInfo != null) {
            i2 = playerPayViewInfo.hashCode();
        }
        int i3 = hashCode3 + i2;
        // Caching uses 0 as the marker for not yet computed, so a message whose real hash is 0 is
        // rehashed on every call.
        this.hashCode = i3;
        return i3;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty map and any null field are left out. Every part that is printed starts with ",
        // ", which the helper is told about through offsets 0 and 2.
        if (!this.live_video_info.isEmpty()) {
            sb.append(", live_video_info=");
            sb.append(this.live_video_info);
        }
        if (this.live_payinfo_status != null) {
            sb.append(", live_payinfo_status=");
            sb.append(this.live_payinfo_status);
        }
        if (this.player_top_tips != null) {
            sb.append(", player_top_tips=");
            sb.append(this.player_top_tips);
        }
        if (this.player_pay_view_info != null) {
            sb.append(", player_pay_view_info=");
            sb.append(this.player_pay_view_info);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "GetLiveVideoPreAuthResponse{", '}');
    }

    public GetLiveVideoPreAuthResponse(Map<String, String> map, LivePayInfoStatus livePayInfoStatus, String str, PlayerPayViewInfo playerPayViewInfo, ByteString byteString) {
        super(ADAPTER, byteString);
        // Only the map is copied into an immutable form; the enum, string and nested message are
        // stored as the references given.
        this.live_video_info = Internal.immutableCopyOf("live_video_info", map);
        this.live_payinfo_status = livePayInfoStatus;
        this.player_top_tips = str;
        this.player_pay_view_info = playerPayViewInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The Builder receives a mutable copy of the map but shares the same enum, string and
        // nested message references, which are used read-only here.
        builder.live_video_info = Internal.copyOf("live_video_info", this.live_video_info);
        builder.live_payinfo_status = this.live_payinfo_status;
        builder.player_top_tips = this.player_top_tips;
        builder.player_pay_view_info = this.player_pay_view_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<GetLiveVideoPreAuthResponse, Builder> {
        public LivePayInfoStatus live_payinfo_status;
        public Map<String, String> live_video_info = Internal.newMutableMap();
        public PlayerPayViewInfo player_pay_view_info;
        public String player_top_tips;

        public Builder live_payinfo_status(LivePayInfoStatus livePayInfoStatus) {
            this.live_payinfo_status = livePayInfoStatus;
            return this;
        }

        public Builder live_video_info(Map<String, String> map) {
            // Null keys or values are rejected, but the map is stored by reference until build
            // copies it.
            Internal.checkElementsNotNull(map);
            this.live_video_info = map;
            return this;
        }

        public Builder player_pay_view_info(PlayerPayViewInfo playerPayViewInfo) {
            this.player_pay_view_info = playerPayViewInfo;
            return this;
        }

        public Builder player_top_tips(String str) {
            this.player_top_tips = str;
            return this;
        }

        @Override
        public GetLiveVideoPreAuthResponse build() {
            return new GetLiveVideoPreAuthResponse(this.live_video_info, this.live_payinfo_status, this.player_top_tips, this.player_pay_view_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetLiveVideoPreAuthResponse extends ProtoAdapter<GetLiveVideoPreAuthResponse> {
        private final ProtoAdapter<Map<String, String>> live_video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetLiveVideoPreAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetLiveVideoPreAuthResponse.class);
        }

        @Override
        public GetLiveVideoPreAuthResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // The nested ifs dispatch on tags 1 to 4, and any other tag is kept raw as an
                // unknown field. When a tag repeats, the map merges entries and later values win,
                // while each of the other three fields is simply overwritten by the last value
                // read.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            } else {
                                builder.player_pay_view_info(PlayerPayViewInfo.ADAPTER.decode(protoReader));
                            }
                        } else {
                            builder.player_top_tips(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        // A tag-2 number with no matching LivePayInfoStatus constant throws. Its
                        // raw value is then saved as a VARINT unknown field, so it is written back
                        // unchanged on re-encode while live_payinfo_status stays null.
                        try {
                            builder.live_payinfo_status(LivePayInfoStatus.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    builder.live_video_info.putAll(this.live_video_info.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetLiveVideoPreAuthResponse getLiveVideoPreAuthResponse) throws IOException {
            // Fields are written in tag order 1 to 4, and null optional fields write nothing at
            // all. Because unknown bytes are appended last, a status number with no matching
            // constant ends up after the known fields.
            this.live_video_info.encodeWithTag(protoWriter, 1, getLiveVideoPreAuthResponse.live_video_info);
            LivePayInfoStatus livePayInfoStatus = getLiveVideoPreAuthResponse.live_payinfo_status;
            if (livePayInfoStatus != null) {
                LivePayInfoStatus.ADAPTER.encodeWithTag(protoWriter, 2, livePayInfoStatus);
            }
            String str = getLiveVideoPreAuthResponse.player_top_tips;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, str);
            }
            PlayerPayViewInfo playerPayViewInfo = getLiveVideoPreAuthResponse.player_pay_view_info;
            if (playerPayViewInfo != null) {
                PlayerPayViewInfo.ADAPTER.encodeWithTag(protoWriter, 4, playerPayViewInfo);
            }
            protoWriter.writeBytes(getLiveVideoPreAuthResponse.unknownFields());
        }

        @Override
        public int encodedSize(GetLiveVideoPreAuthResponse getLiveVideoPreAuthResponse) {
            // Mirrors encode exactly: each null optional field adds 0, and the length of the
            // unknown bytes is added at the end.
            int encodedSizeWithTag = this.live_video_info.encodedSizeWithTag(1, getLiveVideoPreAuthResponse.live_video_info);
            int i = 0;
            int encodedSizeWithTag2 = encodedSizeWithTag + (getLiveVideoPreAuthResponse.live_payinfo_status != null ? LivePayInfoStatus.ADAPTER.encodedSizeWithTag(2, getLiveVideoPreAuthResponse.live_payinfo_status) : 0);
            int i2 = encodedSizeWithTag2 + (getLiveVideoPreAuthResponse.player_top_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, getLiveVideoPreAuthResponse.player_top_tips) : 0);
            if (getLiveVideoPreAuthResponse.player_pay_view_info != null) {
                i = PlayerPayViewInfo.ADAPTER.encodedSizeWithTag(4, getLiveVideoPreAuthResponse.player_pay_view_info);
            }
            return i2 + i + getLiveVideoPreAuthResponse.unknownFields().size();
        }

        @Override
        public GetLiveVideoPreAuthResponse redact(GetLiveVideoPreAuthResponse getLiveVideoPreAuthResponse) {
            Builder newBuilder = getLiveVideoPreAuthResponse.newBuilder();
            // Only the nested pay view is passed through its adapter's redact. The map, the status
            // and the tips string are kept as they are, and the unknown fields are cleared next.
            PlayerPayViewInfo playerPayViewInfo = newBuilder.player_pay_view_info;
            if (playerPayViewInfo != null) {
                newBuilder.player_pay_view_info = PlayerPayViewInfo.ADAPTER.redact(playerPayViewInfo);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
