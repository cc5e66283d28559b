/*
 * Holds the reply to an app video pre-auth call as an immutable Wire protobuf message with five
 * tagged fields: a string-to-string video info map, a pay status, a top tip string, a nested pay
 * view URL and a pay view JSON string. The nested adapter turns messages into bytes and back. Its
 * decode fills a Builder whose build() makes the instance, and newBuilder() copies an instance
 * back into a Builder for edits. Fields missing on the wire stay null (the map stays empty). Tags
 * this code does not know are carried as unknown fields, so encode writes them out again.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class GetAppVideoPreAuthResponse extends Message<GetAppVideoPreAuthResponse, GetAppVideoPreAuthResponse.Builder> {
    public static final ProtoAdapter<GetAppVideoPreAuthResponse> ADAPTER = new ProtoAdapter_GetAppVideoPreAuthResponse();
    private static final long serialVersionUID = 0;
    /**
     * Neither the constructor nor decode applies these defaults; an absent field stays null, so
     * callers that want them must substitute them.
     */
    public static final PayInfoStatus DEFAULT_PAYINFO_STATUS = PayInfoStatus.PAYINFO_STATUS_UNSPECIFIED;
    public static final String DEFAULT_PLAYER_PAY_VIEW_JSON = "";
    public static final String DEFAULT_PLAYER_TOP_TIPS = "";
    /**
     * Tag 1; the constructor stores an unmodifiable copy, so later changes to the map that was
     * passed in do not show up here.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> video_info;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PayInfoStatus#ADAPTER", tag = 2)
    public final PayInfoStatus payinfo_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String player_top_tips;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayerPayViewUrl#ADAPTER", tag = 4)
    public final PlayerPayViewUrl player_pay_view_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String player_pay_view_json;

    public GetAppVideoPreAuthResponse(Map<String, String> video_info, PayInfoStatus payinfo_status, String player_top_tips, PlayerPayViewUrl player_pay_view_url, String player_pay_view_json) {
        this(video_info, payinfo_status, player_top_tips, player_pay_view_url, player_pay_view_json, ByteString.EMPTY);
    }

    /**
     * Main constructor, also reached through build() and so through decode; unknownFields holds
     * the raw bytes of unrecognized tags so that re-encoding reproduces them.
     */
    public GetAppVideoPreAuthResponse(Map<String, String> video_info, PayInfoStatus payinfo_status, String player_top_tips, PlayerPayViewUrl player_pay_view_url, String player_pay_view_json, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_info = Internal.immutableCopyOf("video_info", video_info);
        this.payinfo_status = payinfo_status;
        this.player_top_tips = player_top_tips;
        this.player_pay_view_url = player_pay_view_url;
        this.player_pay_view_json = player_pay_view_json;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The map is copied so that edits made through the builder cannot reach this message's
        // map.
        builder.video_info = Internal.copyOf("video_info", this.video_info);
        builder.payinfo_status = this.payinfo_status;
        builder.player_top_tips = this.player_top_tips;
        builder.player_pay_view_url = this.player_pay_view_url;
        builder.player_pay_view_json = this.player_pay_view_json;
        // Unknown fields are carried over so that a rebuilt message still encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetAppVideoPreAuthResponse)) {
            return false;
        }
        GetAppVideoPreAuthResponse o = (GetAppVideoPreAuthResponse) other;
        // Equal only if every field and the raw unknown bytes match; the map is compared with
        // Map.equals, so entry order does not matter.
        if (unknownFields().equals(o.unknownFields()) && this.video_info.equals(o.video_info) && Internal.equals(this.payinfo_status, o.payinfo_status) && Internal.equals(this.player_top_tips, o.player_top_tips) && Internal.equals(this.player_pay_view_url, o.player_pay_view_url) && Internal.equals(this.player_pay_view_json, o.player_pay_view_json)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // hashCode is a cache field inherited from Message, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call. The fields are final, so a
        // cached value stays valid.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        // Each step multiplies the running total by 37 before adding the next field's hash, with a
        // null field counting as 0; the map is folded in by LogStringUtil.hashMapScaled, starting
        // from the unknown-field hash times 37.
        int result3 = (((LogStringUtil.hashMapScaled(this.video_info, result2 * 37, 37) + (this.payinfo_status != null ? this.payinfo_status.hashCode() : 0)) * 37 + (this.player_top_tips != null ? this.player_top_tips.hashCode() : 0)) * 37 + (this.player_pay_view_url != null ? this.player_pay_view_url.hashCode() : 0)) * 37;
        if (this.player_pay_view_json != null) {
            i = this.player_pay_view_json.hashCode();
        }
        result = result3 + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only set fields (or a non-empty map) are listed, each piece starting with ", ";
        // LogStringUtil then combines the builder with the class-name prefix and the closing
        // brace.
        if (!this.video_info.isEmpty()) {
            builder.append(", video_info=");
            builder.append(this.video_info);
        }
        if (this.payinfo_status != null) {
            builder.append(", payinfo_status=");
            builder.append(this.payinfo_status);
        }
        if (this.player_top_tips != null) {
            builder.append(", player_top_tips=");
            builder.append(this.player_top_tips);
        }
        if (this.player_pay_view_url != null) {
            builder.append(", player_pay_view_url=");
            builder.append(this.player_pay_view_url);
        }
        if (this.player_pay_view_json != null) {
            builder.append(", player_pay_view_json=");
            builder.append(this.player_pay_view_json);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetAppVideoPreAuthResponse{", '}');
    }

    private static final class ProtoAdapter_GetAppVideoPreAuthResponse extends ProtoAdapter<GetAppVideoPreAuthResponse> {
        /**
         * Map adapter for tag 1; each map entry is written as its own tag-1 record holding a key
         * and a value.
         */
        private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetAppVideoPreAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetAppVideoPreAuthResponse.class);
        }

        @Override
        public int encodedSize(GetAppVideoPreAuthResponse value) {
            int i = 0;
            int encodedSizeWithTag = this.video_info.encodedSizeWithTag(1, value.video_info);
            int encodedSizeWithTag2 = (value.payinfo_status != null ? PayInfoStatus.ADAPTER.encodedSizeWithTag(2, value.payinfo_status) : 0) + encodedSizeWithTag;
            if (value.player_top_tips != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(3, value.player_top_tips);
            }
            i = (encodedSizeWithTag2 + i) + (value.player_pay_view_url != null ? PlayerPayViewUrl.ADAPTER.encodedSizeWithTag(4, value.player_pay_view_url) : 0);
            if (value.player_pay_view_json != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(5, value.player_pay_view_json);
            }
            return i + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetAppVideoPreAuthResponse value) throws IOException {
            // The map is written unconditionally, and an empty map writes nothing; unknown bytes
            // come last, after the known tags.
            this.video_info.encodeWithTag(writer, 1, value.video_info);
            if (value.payinfo_status != null) {
                PayInfoStatus.ADAPTER.encodeWithTag(writer, 2, value.payinfo_status);
            }
            if (value.player_top_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.player_top_tips);
            }
            if (value.player_pay_view_url != null) {
                PlayerPayViewUrl.ADAPTER.encodeWithTag(writer, 4, value.player_pay_view_url);
            }
            if (value.player_pay_view_json != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.player_pay_view_json);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetAppVideoPreAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the end of the bounds set by beginMessage, and endMessage must
            // get this same token before the builder is built.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 record carries one entry, so entries are merged into the
                        // builder's map; a repeated key keeps the last value read.
                        builder.video_info.putAll(this.video_info.decode(reader));
                        break;
                    case 2:
                        // An enum number this code does not know is kept as an unknown varint
                        // under tag 2 rather than failing the whole decode; payinfo_status then
                        // stays null.
                        try {
                            builder.payinfo_status(PayInfoStatus.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        builder.player_top_tips(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.player_pay_view_url(PlayerPayViewUrl.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.player_pay_view_json(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read in their raw wire form and stored, so that
                        // encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetAppVideoPreAuthResponse redact(GetAppVideoPreAuthResponse value) {
            Builder builder = value.newBuilder();
            if (builder.player_pay_view_url != null) {
                builder.player_pay_view_url = PlayerPayViewUrl.ADAPTER.redact(builder.player_pay_view_url);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetAppVideoPreAuthResponse, Builder> {
        /**
         * Public mutable fields that build() passes straight to the constructor, which makes its
         * own copy of the map.
         */
        public PayInfoStatus payinfo_status;
        public String player_pay_view_json;
        public PlayerPayViewUrl player_pay_view_url;
        public String player_top_tips;
        /**
         * Starts as an empty mutable map so that decode can putAll into it without a null check.
         */
        public Map<String, String> video_info = Internal.newMutableMap();

        public Builder payinfo_status(PayInfoStatus payinfo_status) {
            this.payinfo_status = payinfo_status;
            return this;
        }

        public Builder player_pay_view_json(String player_pay_view_json) {
            this.player_pay_view_json = player_pay_view_json;
            return this;
        }

        public Builder player_pay_view_url(PlayerPayViewUrl player_pay_view_url) {
            this.player_pay_view_url = player_pay_view_url;
            return this;
        }

        public Builder player_top_tips(String player_top_tips) {
            this.player_top_tips = player_top_tips;
            return this;
        }

        public Builder video_info(Map<String, String> video_info) {
            // Rejects a map with null keys or values; the map itself is kept by reference until
            // build() copies it.
            Internal.checkElementsNotNull(video_info);
            this.video_info = video_info;
            return this;
        }

        @Override
        public GetAppVideoPreAuthResponse build() {
            // Unknown fields collected through addUnknownField or addUnknownFields are turned into
            // bytes here.
            return new GetAppVideoPreAuthResponse(this.video_info, this.payinfo_status, this.player_top_tips, this.player_pay_view_url, this.player_pay_view_json, super.buildUnknownFields());
        }
    }
}
