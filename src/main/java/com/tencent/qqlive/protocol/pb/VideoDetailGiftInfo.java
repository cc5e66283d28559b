/*
 * Holds five optional values as an immutable protobuf message, encoded and decoded with the Wire
 * library: two enums and three strings. The nested adapter decodes by filling a Builder tag by tag
 * and then calling build(), and it encodes by writing each non-null field in ascending tag order.
 * Tags it does not recognise are kept as raw unknown fields. Enum numbers this build does not know
 * are kept the same way. All of these bytes are written back on encode and count in equality and
 * hashing.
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

public final class VideoDetailGiftInfo extends Message<VideoDetailGiftInfo, VideoDetailGiftInfo.Builder> {
    public static final ProtoAdapter<VideoDetailGiftInfo> ADAPTER = new ProtoAdapter_VideoDetailGiftInfo();
    public static final GiftOpenWay DEFAULT_GIFT_OPEN_WAY = GiftOpenWay.GIFT_OPEN_WAY_NONE;
    public static final DetailToolBarPresentRightType DEFAULT_PRESENT_RIGHT_INFO = DetailToolBarPresentRightType.DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_UNSPECIFIED;
    public static final String DEFAULT_BUBBLE_TIP_TEXT = "";
    public static final String DEFAULT_GIFT_H5_URL = "";
    public static final String DEFAULT_MARKLABEL_TEXT = "";
    private static final long serialVersionUID = 0;
    /**
     * Decoded and encoded through the enum's own adapter as a varint under tag 2.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GiftOpenWay#ADAPTER", tag = 2)
    public final GiftOpenWay gift_open_way;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String gift_h5_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String bubble_tip_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String marklabel_text;
    /**
     * Declared last but uses tag 1, so it is the first field written by encode.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailToolBarPresentRightType#ADAPTER", tag = 1)
    public final DetailToolBarPresentRightType present_right_info;

    private static final class ProtoAdapter_VideoDetailGiftInfo extends ProtoAdapter<VideoDetailGiftInfo> {
        ProtoAdapter_VideoDetailGiftInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDetailGiftInfo.class);
        }

        @Override
        public int encodedSize(VideoDetailGiftInfo value) {
            // i holds the tag-5 size and stays 0 when marklabel_text is null.
            int i = 0;
            // Each null field adds nothing; each set field adds its tag, plus a varint for the
            // enums or a length prefix and UTF-8 bytes for the strings.
            int encodedSizeWithTag = ((value.gift_h5_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.gift_h5_url) : 0) + ((value.present_right_info != null ? DetailToolBarPresentRightType.ADAPTER.encodedSizeWithTag(1, value.present_right_info) : 0) + (value.gift_open_way != null ? GiftOpenWay.ADAPTER.encodedSizeWithTag(2, value.gift_open_way) : 0))) + (value.bubble_tip_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.bubble_tip_text) : 0);
            if (value.marklabel_text != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(5, value.marklabel_text);
            }
            // Unknown fields are counted because encode appends them unchanged; this total must
            // equal the bytes encode produces.
            return (encodedSizeWithTag + i) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoDetailGiftInfo value) throws IOException {
            // Fields are written in tag order 1 to 5, and each null field is skipped entirely.
            if (value.present_right_info != null) {
                DetailToolBarPresentRightType.ADAPTER.encodeWithTag(writer, 1, value.present_right_info);
            }
            if (value.gift_open_way != null) {
                GiftOpenWay.ADAPTER.encodeWithTag(writer, 2, value.gift_open_way);
            }
            if (value.gift_h5_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gift_h5_url);
            }
            if (value.bubble_tip_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bubble_tip_text);
            }
            if (value.marklabel_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.marklabel_text);
            }
            // Raw unknown bytes, including any unrecognised enum numbers saved during decode, are
            // appended after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoDetailGiftInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage when nextTag reports the end
            // of this message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // If the number on the wire has no matching constant, the adapter
                            // throws; the catch stores the raw number as a varint unknown field
                            // under tag 1 and leaves present_right_info null.
                            try {
                                builder.present_right_info(DetailToolBarPresentRightType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                // For example, an unrecognised value 7 becomes an unknown varint 7
                                // under tag 1, so re-encoding writes 7 again under the same tag.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                                break;
                            }
                        case 2:
                            // Same fallback as tag 1: an unrecognised gift_open_way number is kept
                            // as an unknown varint under tag 2, and the field itself stays null.
                            try {
                                builder.gift_open_way(GiftOpenWay.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e2) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e2.value));
                                break;
                            }
                        // For strings, a repeated tag overwrites the earlier value, so the last
                        // occurrence wins.
                        case 3:
                            builder.gift_h5_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.bubble_tip_text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.marklabel_text(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read using their own wire encoding and stored,
                            // so fields from a newer schema are not lost.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public VideoDetailGiftInfo redact(VideoDetailGiftInfo value) {
            // Only unknown fields are removed, including saved enum numbers; none of the five
            // fields is marked for redaction, so all keep their values.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VideoDetailGiftInfo, Builder> {
        public String bubble_tip_text;
        public String gift_h5_url;
        public GiftOpenWay gift_open_way;
        public String marklabel_text;
        public DetailToolBarPresentRightType present_right_info;

        public Builder present_right_info(DetailToolBarPresentRightType present_right_info) {
            this.present_right_info = present_right_info;
            return this;
        }

        public Builder gift_open_way(GiftOpenWay gift_open_way) {
            this.gift_open_way = gift_open_way;
            return this;
        }

        public Builder gift_h5_url(String gift_h5_url) {
            this.gift_h5_url = gift_h5_url;
            return this;
        }

        public Builder bubble_tip_text(String bubble_tip_text) {
            this.bubble_tip_text = bubble_tip_text;
            return this;
        }

        public Builder marklabel_text(String marklabel_text) {
            this.marklabel_text = marklabel_text;
            return this;
        }

        @Override
        public VideoDetailGiftInfo build() {
            // Arguments follow the constructor's order (tags 1 to 5), with the unknown fields
            // gathered so far appended.
            return new VideoDetailGiftInfo(this.present_right_info, this.gift_open_way, this.gift_h5_url, this.bubble_tip_text, this.marklabel_text, super.buildUnknownFields());
        }
    }

    public VideoDetailGiftInfo(DetailToolBarPresentRightType present_right_info, GiftOpenWay gift_open_way, String gift_h5_url, String bubble_tip_text, String marklabel_text) {
        // Starts with no unknown fields, so encoding writes only the given values.
        this(present_right_info, gift_open_way, gift_h5_url, bubble_tip_text, marklabel_text, ByteString.EMPTY);
    }

    public VideoDetailGiftInfo(DetailToolBarPresentRightType present_right_info, GiftOpenWay gift_open_way, String gift_h5_url, String bubble_tip_text, String marklabel_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.present_right_info = present_right_info;
        this.gift_open_way = gift_open_way;
        this.gift_h5_url = gift_h5_url;
        this.bubble_tip_text = bubble_tip_text;
        this.marklabel_text = marklabel_text;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.present_right_info = this.present_right_info;
        builder.gift_open_way = this.gift_open_way;
        builder.gift_h5_url = this.gift_h5_url;
        builder.bubble_tip_text = this.bubble_tip_text;
        builder.marklabel_text = this.marklabel_text;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoDetailGiftInfo)) {
            return false;
        }
        VideoDetailGiftInfo o = (VideoDetailGiftInfo) other;
        // Unknown fields are compared as well, so two messages whose only difference is an
        // unrecognised enum number saved there are not equal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.present_right_info, o.present_right_info) && Internal.equals(this.gift_open_way, o.gift_open_way) && Internal.equals(this.gift_h5_url, o.gift_h5_url) && Internal.equals(this.bubble_tip_text, o.bubble_tip_text) && Internal.equals(this.marklabel_text, o.marklabel_text))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field; 0 means "not yet computed", so a hash that
        // truly equals 0 is computed again on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int i;
        int i2 = 0;
        // i and hashCode2 take turns as the running total. With U the unknown-fields hash and P,
        // G, H, B, M the field hashes (0 when null), the result is ((((U*37 + P)*37 + G)*37 +
        // H)*37 + B)*37 + M.
        int hashCode2 = ((unknownFields().hashCode() * 37) + (this.present_right_info != null ? this.present_right_info.hashCode() : 0)) * 37;
        if (this.gift_open_way != null) {
            i = this.gift_open_way.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode2 + i) * 37;
        if (this.gift_h5_url != null) {
            hashCode2 = this.gift_h5_url.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (i + hashCode2) * 37;
        if (this.bubble_tip_text != null) {
            i = this.bubble_tip_text.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode2 + i) * 37;
        // i2 starts at 0, so a null marklabel_text adds nothing in the last step.
        if (this.marklabel_text != null) {
            i2 = this.marklabel_text.hashCode();
        }
        hashCode = i + i2;
        // Stored so later calls return at once; the fields are final, so the cached value stays
        // valid.
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.present_right_info != null) {
            builder.append(", present_right_info=").append(this.present_right_info);
        }
        if (this.gift_open_way != null) {
            builder.append(", gift_open_way=").append(this.gift_open_way);
        }
        if (this.gift_h5_url != null) {
            builder.append(", gift_h5_url=").append(this.gift_h5_url);
        }
        if (this.bubble_tip_text != null) {
            builder.append(", bubble_tip_text=").append(this.bubble_tip_text);
        }
        if (this.marklabel_text != null) {
            builder.append(", marklabel_text=").append(this.marklabel_text);
        }
        // Each non-null field adds a ", name=value" piece; the helper is given the range 0 to 2,
        // which covers the first piece's leading ", ", along with the type-name prefix and the
        // closing '}'.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDetailGiftInfo{", '}');
    }
}
