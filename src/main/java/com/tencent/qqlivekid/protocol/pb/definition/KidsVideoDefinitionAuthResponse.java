/*
 * Defines the wire message that answers a video definition authorization request: a
 * string-to-string video_info map, a pay status enum, an int32 window type, a toast string and a
 * nested pay view message. Instances are built through the Builder or produced by the nested
 * adapter's decode, and the adapter's encode and encodedSize write the same fields in tag order.
 * The hash is cached on the instance after its first computation. Unrecognised tags and
 * unrecognised pay status numbers are both kept as unknown fields, so they survive a decode and
 * re-encode round trip until redact clears them.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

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

public final class KidsVideoDefinitionAuthResponse
        extends Message<KidsVideoDefinitionAuthResponse, KidsVideoDefinitionAuthResponse.Builder> {
    public static final ProtoAdapter<KidsVideoDefinitionAuthResponse> ADAPTER =
            new ProtoAdapter_KidsVideoDefinitionAuthResponse();
    /**
     * Refers to the enum in the com.tencent.qqlive.protocol.pb package, the same type the
     * pay_info_status field and its adapter use, not the enum declared next to this class.
     */
    public static final com.tencent.qqlive.protocol.pb.VideoPayInfoStatus DEFAULT_PAY_INFO_STATUS =
            com.tencent.qqlive.protocol.pb.VideoPayInfoStatus.Video_PAYINFO_STATUS_UNSPECIFIED;
    public static final String DEFAULT_PLAYER_TOAST = "";
    public static final Integer DEFAULT_WINDOW_TYPE = 0;
    private static final long serialVersionUID = 0;

    /**
     * Nested message at tag 5; its own adapter encodes, decodes and redacts it.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.KidsPlayerPayViewInfo#ADAPTER", tag = 5)
    public final KidsPlayerPayViewInfo kids_vip_player_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoPayInfoStatus#ADAPTER", tag = 2)
    public final com.tencent.qqlive.protocol.pb.VideoPayInfoStatus pay_info_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String player_toast;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer window_type;
    /**
     * Map field at tag 1; never null once constructed, empty when no entries were received.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> video_info;

    public KidsVideoDefinitionAuthResponse(Map<String, String> video_info2, com.tencent.qqlive.protocol.pb.VideoPayInfoStatus pay_info_status2, Integer window_type2, String player_toast2, KidsPlayerPayViewInfo kids_vip_player_info2) {
        this(video_info2, pay_info_status2, window_type2, player_toast2, kids_vip_player_info2, ByteString.EMPTY);
    }

    public KidsVideoDefinitionAuthResponse(Map<String, String> video_info2, com.tencent.qqlive.protocol.pb.VideoPayInfoStatus pay_info_status2, Integer window_type2, String player_toast2, KidsPlayerPayViewInfo kids_vip_player_info2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf rejects a null map and freezes a copy; the other fields are
        // stored as given and may be null.
        this.video_info = Internal.immutableCopyOf("video_info", video_info2);
        this.pay_info_status = pay_info_status2;
        this.window_type = window_type2;
        this.player_toast = player_toast2;
        this.kids_vip_player_info = kids_vip_player_info2;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy of the map goes into the builder so edits there cannot change this
        // instance; the nested message is shared as is, being immutable itself.
        builder.video_info = Internal.copyOf("video_info", this.video_info);
        builder.pay_info_status = this.pay_info_status;
        builder.window_type = this.window_type;
        builder.player_toast = this.player_toast;
        builder.kids_vip_player_info = this.kids_vip_player_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof KidsVideoDefinitionAuthResponse)) {
            return false;
        }
        KidsVideoDefinitionAuthResponse o = (KidsVideoDefinitionAuthResponse) other;
        // Equality also covers unknown fields and the nested message's own equals.
        if (!unknownFields().equals(o.unknownFields()) || !this.video_info.equals(o.video_info) || !Internal.equals(this.pay_info_status, o.pay_info_status) || !Internal.equals(this.window_type, o.window_type) || !Internal.equals(this.player_toast, o.player_toast) || !Internal.equals(this.kids_vip_player_info, o.kids_vip_player_info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A cached value of zero is treated as not computed, so a hash that really is zero is
        // recomputed each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = LogStringUtil.hashMapScaled(this.video_info, unknownFields().hashCode() * 37, 37);
        com.tencent.qqlive.protocol.pb.VideoPayInfoStatus videoPayInfoStatus = this.pay_info_status;
        int i = 0;
        // Same 37-multiplier chain as the other fields: with a map-stage value R, enum hash E,
        // window 1, toast hash T and nested hash N the result is (((R + E) * 37 + 1) * 37 + T) *
        // 37 + N.
        int hashCode = (result2 + (videoPayInfoStatus != null ? videoPayInfoStatus.hashCode() : 0)) * 37;
        Integer num = this.window_type;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        String str = this.player_toast;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 37;
        KidsPlayerPayViewInfo kidsPlayerPayViewInfo = this.kids_vip_player_info;
        if (kidsPlayerPayViewInfo != null) {
            i = kidsPlayerPayViewInfo.hashCode();
        }
        int hashCode4 = hashCode3 + i;
        this.hashCode = hashCode4;
        return hashCode4;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null and empty fields are left out; an empty toast string is still printed because only
        // null is skipped.
        if (!this.video_info.isEmpty()) {
            builder.append(", video_info=");
            builder.append(this.video_info);
        }
        if (this.pay_info_status != null) {
            builder.append(", pay_info_status=");
            builder.append(this.pay_info_status);
        }
        if (this.window_type != null) {
            builder.append(", window_type=");
            builder.append(this.window_type);
        }
        if (this.player_toast != null) {
            builder.append(", player_toast=");
            builder.append(this.player_toast);
        }
        if (this.kids_vip_player_info != null) {
            builder.append(", kids_vip_player_info=");
            builder.append(this.kids_vip_player_info);
        }
        // The call is passed the span 0 to 2, which covers the ", " opening the first printed
        // field, along with the class-name prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KidsVideoDefinitionAuthResponse{", '}');
    }

    /**
     * Collector shared by callers and the decoder; fields not set stay null, and the DEFAULT
     * constants are not applied by build().
     */
    public static final class Builder extends Message.Builder<KidsVideoDefinitionAuthResponse, Builder> {
        public KidsPlayerPayViewInfo kids_vip_player_info;
        public com.tencent.qqlive.protocol.pb.VideoPayInfoStatus pay_info_status;
        public String player_toast;
        public Integer window_type;
        public Map<String, String> video_info = Internal.newMutableMap();

        public Builder kids_vip_player_info(KidsPlayerPayViewInfo kids_vip_player_info2) {
            this.kids_vip_player_info = kids_vip_player_info2;
            return this;
        }

        public Builder pay_info_status(com.tencent.qqlive.protocol.pb.VideoPayInfoStatus pay_info_status2) {
            this.pay_info_status = pay_info_status2;
            return this;
        }

        public Builder player_toast(String player_toast2) {
            this.player_toast = player_toast2;
            return this;
        }

        public Builder video_info(Map<String, String> video_info2) {
            // Wire's check throws on a null map or a null key or value; the map is kept by
            // reference until build() copies it.
            Internal.checkElementsNotNull(video_info2);
            this.video_info = video_info2;
            return this;
        }

        public Builder window_type(Integer window_type2) {
            this.window_type = window_type2;
            return this;
        }

        @Override
        public KidsVideoDefinitionAuthResponse build() {
            // The unknown fields gathered during decode, including unrecognised pay status
            // numbers, are passed into the new instance.
            return new KidsVideoDefinitionAuthResponse(this.video_info, this.pay_info_status, this.window_type, this.player_toast, this.kids_vip_player_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KidsVideoDefinitionAuthResponse extends ProtoAdapter<KidsVideoDefinitionAuthResponse> {
        private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_KidsVideoDefinitionAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, KidsVideoDefinitionAuthResponse.class);
        }

        @Override
        public int encodedSize(KidsVideoDefinitionAuthResponse value) {
            int i;
            int i2;
            int i3;
            // Must match encode exactly; each optional field adds its tag plus payload only when
            // non-null, and the map adds one entry record per key.
            int encodedSizeWithTag = this.video_info.encodedSizeWithTag(1, value.video_info);
            if (value.pay_info_status != null) {
                i = com.tencent.qqlive.protocol.pb.VideoPayInfoStatus.ADAPTER.encodedSizeWithTag(2, value.pay_info_status);
            } else {
                i = 0;
            }
            int i4 = encodedSizeWithTag + i;
            if (value.window_type != null) {
                i2 = ProtoAdapter.INT32.encodedSizeWithTag(3, value.window_type);
            } else {
                i2 = 0;
            }
            int i5 = i4 + i2;
            if (value.player_toast != null) {
                i3 = ProtoAdapter.STRING.encodedSizeWithTag(4, value.player_toast);
            } else {
                i3 = 0;
            }
            int i6 = i5 + i3;
            KidsPlayerPayViewInfo kidsPlayerPayViewInfo = value.kids_vip_player_info;
            // The nested message's size includes its own length prefix, as computed by its
            // adapter.
            return i6 + (kidsPlayerPayViewInfo != null ? KidsPlayerPayViewInfo.ADAPTER.encodedSizeWithTag(5, kidsPlayerPayViewInfo) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KidsVideoDefinitionAuthResponse value) throws IOException {
            // Tag order 1 to 5 is kept here; unknown bytes are appended last and unchanged.
            this.video_info.encodeWithTag(writer, 1, value.video_info);
            if (value.pay_info_status != null) {
                com.tencent.qqlive.protocol.pb.VideoPayInfoStatus.ADAPTER.encodeWithTag(writer, 2, value.pay_info_status);
            }
            if (value.window_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.window_type);
            }
            if (value.player_toast != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.player_toast);
            }
            if (value.kids_vip_player_info != null) {
                KidsPlayerPayViewInfo.ADAPTER.encodeWithTag(writer, 5, value.kids_vip_player_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public KidsVideoDefinitionAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    // Each tag 1 record holds a single entry, merged into the builder's map; a
                    // later duplicate key overwrites the earlier value.
                    builder.video_info.putAll(this.video_info.decode(reader));
                } else if (nextTag == 2) {
                    // An enum number the adapter does not know raises
                    // EnumConstantNotFoundException instead of failing the whole decode.
                    try {
                        builder.pay_info_status(com.tencent.qqlive.protocol.pb.VideoPayInfoStatus.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // The raw number is kept as a varint unknown field at tag 2, so for
                        // example a status of 7 leaves pay_info_status null but is written back
                        // out by encode.
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 3) {
                    builder.window_type(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 4) {
                    builder.player_toast(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 5) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.kids_vip_player_info(KidsPlayerPayViewInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public KidsVideoDefinitionAuthResponse redact(KidsVideoDefinitionAuthResponse value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested message so any redacted fields inside it are
            // cleared too.
            KidsPlayerPayViewInfo kidsPlayerPayViewInfo = builder.kids_vip_player_info;
            if (kidsPlayerPayViewInfo != null) {
                builder.kids_vip_player_info = KidsPlayerPayViewInfo.ADAPTER.redact(kidsPlayerPayViewInfo);
            }
            // Unknown fields, including kept enum numbers, are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
