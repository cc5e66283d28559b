/*
 * Holds the display settings of a focus video ad as an immutable protobuf message and converts it
 * to and from the wire format through the Wire library. Instances are made by the constructors, by
 * Builder.build, or by the nested adapter's decode, which fills a Builder from a reader and then
 * builds. The adapter's encodedSize and encode must walk the same fields under the same tags,
 * because the size is written as the length prefix when this message is nested. Tags the decoder
 * does not know are kept as unknown fields, take part in equals and hashCode, and are written back
 * after the known fields on encode.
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

public final class AdFocusVideoStyleInfo extends Message<AdFocusVideoStyleInfo, AdFocusVideoStyleInfo.Builder> {
    public static final ProtoAdapter<AdFocusVideoStyleInfo> ADAPTER = new ProtoAdapter_AdFocusVideoStyleInfo();

    /**
     * The DEFAULT_ constants are not applied by the constructors or the Builder, so a field that
     * was never set stays null rather than taking these values.
     */
    public static final String DEFAULT_AD_TIP_TEXT = "";

    public static final String DEFAULT_WIFI_PRE_LOADED_TIPS = "";

    public static final AdVideoUiType DEFAULT_VIDEO_UI_TYPE = AdVideoUiType.AD_VIDEO_UI_TYPE_UNKNOWN;

    public static final Long DEFAULT_PLAY_DURATION = Long.valueOf(0L);

    /**
     * Reuses the same boxed zero as DEFAULT_PLAY_DURATION, so both defaults are the same Long
     * instance with value 0.
     */
    public static final Long DEFAULT_WIFI_PRE_LOADED_TIPS_SHOW_DURATION = DEFAULT_PLAY_DURATION;

    /**
     * The order of the field declarations does not matter for the wire format; each field's
     * position comes only from its tag, and encode writes tags in ascending order from 1 to 6.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_tip_text;

    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo#ADAPTER")
    public final AdPlayFinishMaskInfo finish_mask_info;

    private static final long serialVersionUID = 0L;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String wifi_pre_loaded_tips;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long play_duration;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdVideoUiType#ADAPTER")
    public final AdVideoUiType video_ui_type;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long wifi_pre_loaded_tips_show_duration;

    /**
     * Delegates with ByteString.EMPTY, so an instance built this way carries no unknown fields.
     */
    public AdFocusVideoStyleInfo(AdVideoUiType video_ui_type, Long play_duration, String ad_tip_text, String wifi_pre_loaded_tips, Long wifi_pre_loaded_tips_show_duration, AdPlayFinishMaskInfo finish_mask_info) {
        this(video_ui_type, play_duration, ad_tip_text, wifi_pre_loaded_tips, wifi_pre_loaded_tips_show_duration, finish_mask_info, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given with no null check or validation; null means the field is
     * absent and is skipped by encode, encodedSize and toString.
     */
    public AdFocusVideoStyleInfo(AdVideoUiType video_ui_type, Long play_duration, String ad_tip_text, String wifi_pre_loaded_tips, Long wifi_pre_loaded_tips_show_duration, AdPlayFinishMaskInfo finish_mask_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_ui_type = video_ui_type;
        this.play_duration = play_duration;
        this.ad_tip_text = ad_tip_text;
        this.wifi_pre_loaded_tips = wifi_pre_loaded_tips;
        this.wifi_pre_loaded_tips_show_duration = wifi_pre_loaded_tips_show_duration;
        this.finish_mask_info = finish_mask_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references into a fresh Builder, so changing the builder never alters this
        // immutable instance, though nested objects are shared rather than copied.
        Builder builder = new Builder();
        builder.video_ui_type = this.video_ui_type;
        builder.play_duration = this.play_duration;
        builder.ad_tip_text = this.ad_tip_text;
        builder.wifi_pre_loaded_tips = this.wifi_pre_loaded_tips;
        builder.wifi_pre_loaded_tips_show_duration = this.wifi_pre_loaded_tips_show_duration;
        builder.finish_mask_info = this.finish_mask_info;
        // Carries the unknown fields over so that a builder round trip keeps tags this class
        // cannot read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdFocusVideoStyleInfo)) {
            return false;
        }
        AdFocusVideoStyleInfo o = (AdFocusVideoStyleInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unread tags are not equal; Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.video_ui_type, o.video_ui_type) || !Internal.equals(this.play_duration, o.play_duration) || !Internal.equals(this.ad_tip_text, o.ad_tip_text) || !Internal.equals(this.wifi_pre_loaded_tips, o.wifi_pre_loaded_tips) || !Internal.equals(this.wifi_pre_loaded_tips_show_duration, o.wifi_pre_loaded_tips_show_duration) || !Internal.equals(this.finish_mask_info, o.finish_mask_info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where zero means not yet computed;
        // a sum that really is zero is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running total by 37 before adding the next field's hash, with
        // null counting as 0 and int overflow simply wrapping, so the order of fields changes the
        // result.
        result = ((unknownFields().hashCode() * 37) + (this.video_ui_type != null ? this.video_ui_type.hashCode() : 0)) * 37;
        int fieldHash;
        if (this.play_duration != null) {
            fieldHash = this.play_duration.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.ad_tip_text != null) {
            fieldHash = this.ad_tip_text.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.wifi_pre_loaded_tips != null) {
            fieldHash = this.wifi_pre_loaded_tips.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.wifi_pre_loaded_tips_show_duration != null) {
            fieldHash = this.wifi_pre_loaded_tips_show_duration.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.finish_mask_info != null) {
            fieldHash = this.finish_mask_info.hashCode();
        } else {
            fieldHash = 0;
        }
        result = result + fieldHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and absent fields are left out
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (this.video_ui_type != null) {
            builder.append(", video_ui_type=").append(this.video_ui_type);
        }
        if (this.play_duration != null) {
            builder.append(", play_duration=").append(this.play_duration);
        }
        if (this.ad_tip_text != null) {
            builder.append(", ad_tip_text=").append(this.ad_tip_text);
        }
        if (this.wifi_pre_loaded_tips != null) {
            builder.append(", wifi_pre_loaded_tips=").append(this.wifi_pre_loaded_tips);
        }
        if (this.wifi_pre_loaded_tips_show_duration != null) {
            builder.append(", wifi_pre_loaded_tips_show_duration=").append(this.wifi_pre_loaded_tips_show_duration);
        }
        if (this.finish_mask_info != null) {
            builder.append(", finish_mask_info=").append(this.finish_mask_info);
        }
        // Passes the range 0 to 2, which covers the leading ", " of the first appended field,
        // together with the class name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFocusVideoStyleInfo{", '}');
    }

    /**
     * Mutable counterpart of the message whose public fields can also be set directly, as decode
     * and redact do, instead of through the chaining setters.
     */
    public static final class Builder extends Message.Builder<AdFocusVideoStyleInfo, Builder> {
        public String ad_tip_text;

        public AdPlayFinishMaskInfo finish_mask_info;

        public Long play_duration;

        public AdVideoUiType video_ui_type;

        public String wifi_pre_loaded_tips;

        public Long wifi_pre_loaded_tips_show_duration;

        public Builder ad_tip_text(String ad_tip_text) {
            this.ad_tip_text = ad_tip_text;
            return this;
        }

        public Builder finish_mask_info(AdPlayFinishMaskInfo finish_mask_info) {
            this.finish_mask_info = finish_mask_info;
            return this;
        }

        public Builder play_duration(Long play_duration) {
            this.play_duration = play_duration;
            return this;
        }

        public Builder video_ui_type(AdVideoUiType video_ui_type) {
            this.video_ui_type = video_ui_type;
            return this;
        }

        public Builder wifi_pre_loaded_tips(String wifi_pre_loaded_tips) {
            this.wifi_pre_loaded_tips = wifi_pre_loaded_tips;
            return this;
        }

        public Builder wifi_pre_loaded_tips_show_duration(Long wifi_pre_loaded_tips_show_duration) {
            this.wifi_pre_loaded_tips_show_duration = wifi_pre_loaded_tips_show_duration;
            return this;
        }

        @Override
        public AdFocusVideoStyleInfo build() {
            // Unknown fields gathered by addUnknownField during decode are attached here via
            // buildUnknownFields.
            return new AdFocusVideoStyleInfo(this.video_ui_type, this.play_duration, this.ad_tip_text, this.wifi_pre_loaded_tips, this.wifi_pre_loaded_tips_show_duration, this.finish_mask_info, super.buildUnknownFields());
        }
    }

    /**
     * Single shared adapter exposed as ADAPTER; the message is length delimited, so a parent
     * writes encodedSize as a prefix before the bytes from encode.
     */
    private static final class ProtoAdapter_AdFocusVideoStyleInfo extends ProtoAdapter<AdFocusVideoStyleInfo> {
        ProtoAdapter_AdFocusVideoStyleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusVideoStyleInfo.class);
        }

        @Override
        public int encodedSize(AdFocusVideoStyleInfo value) {
            // Every null field adds 0; for example, play_duration 5 alone adds 2 bytes, one for
            // the tag key (2 << 3 = 16) and one for the varint 5, while ad_tip_text "ab" adds 4
            // bytes: key, length and two characters.
            int videoUiTypeSize;
            int playDurationSize;
            int adTipTextSize;
            int preLoadedTipsSize;
            int tipsShowDurationSize = 0;
            if (value.video_ui_type != null) {
                videoUiTypeSize = AdVideoUiType.ADAPTER.encodedSizeWithTag(1, value.video_ui_type);
            } else {
                videoUiTypeSize = 0;
            }
            if (value.play_duration != null) {
                playDurationSize = ProtoAdapter.INT64.encodedSizeWithTag(2, value.play_duration);
            } else {
                playDurationSize = 0;
            }
            int size = videoUiTypeSize + playDurationSize;
            if (value.ad_tip_text != null) {
                adTipTextSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.ad_tip_text);
            } else {
                adTipTextSize = 0;
            }
            size = size + adTipTextSize;
            if (value.wifi_pre_loaded_tips != null) {
                preLoadedTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.wifi_pre_loaded_tips);
            } else {
                preLoadedTipsSize = 0;
            }
            size = size + preLoadedTipsSize;
            if (value.wifi_pre_loaded_tips_show_duration != null) {
                tipsShowDurationSize = ProtoAdapter.INT64.encodedSizeWithTag(5, value.wifi_pre_loaded_tips_show_duration);
            }
            // The unknown field bytes are counted as well, because encode writes them after the
            // known fields.
            return size + tipsShowDurationSize + (value.finish_mask_info != null ? AdPlayFinishMaskInfo.ADAPTER.encodedSizeWithTag(6, value.finish_mask_info) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusVideoStyleInfo value) throws IOException {
            // Each known field is written only when it is non-null, in the same order and with the
            // same tags that encodedSize counted.
            if (value.video_ui_type != null) {
                AdVideoUiType.ADAPTER.encodeWithTag(writer, 1, value.video_ui_type);
            }
            if (value.play_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.play_duration);
            }
            if (value.ad_tip_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ad_tip_text);
            }
            if (value.wifi_pre_loaded_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.wifi_pre_loaded_tips);
            }
            if (value.wifi_pre_loaded_tips_show_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.wifi_pre_loaded_tips_show_duration);
            }
            if (value.finish_mask_info != null) {
                AdPlayFinishMaskInfo.ADAPTER.encodeWithTag(writer, 6, value.finish_mask_info);
            }
            // Appends the raw unknown field bytes last, so tags kept from an earlier decode
            // survive re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFocusVideoStyleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.video_ui_type(AdVideoUiType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            // If a tag repeats, each setter call overwrites the earlier value, so
                            // the last occurrence wins.
                            builder.play_duration(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            builder.ad_tip_text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.wifi_pre_loaded_tips(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.wifi_pre_loaded_tips_show_duration(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 6:
                            builder.finish_mask_info(AdPlayFinishMaskInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // Any other tag, for example 7, is read with the raw adapter for its
                            // wire encoding and stored so that encode can write it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public AdFocusVideoStyleInfo redact(AdFocusVideoStyleInfo value) {
            // Starts from a copy, so the original value is not changed by redaction.
            Builder builder = value.newBuilder();
            if (builder.finish_mask_info != null) {
                // Only the nested mask message is passed through its own adapter's redact; the
                // scalar and string fields are copied as they are.
                builder.finish_mask_info = AdPlayFinishMaskInfo.ADAPTER.redact(builder.finish_mask_info);
            }
            // Unknown fields are dropped, because their contents cannot be inspected to decide
            // what to redact.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
