/*
 * Carries a nested Attent message (tag 1) and two enum values (tags 2 and 3) as an immutable Wire
 * protobuf message, serialised through the static ADAPTER. Builder collects values, and build()
 * hands them to the four-argument constructor in tag order. decode fills a fresh Builder as it
 * reads tags, while encode and encodedSize walk the same three fields with matching null checks.
 * Unrecognised tags, and enum numbers with no matching constant, are kept as unknown fields, so
 * they survive re-encoding and count in equals and hashCode.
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

public final class DetailToolBarInfo extends Message<DetailToolBarInfo, DetailToolBarInfo.Builder> {
    public static final ProtoAdapter<DetailToolBarInfo> ADAPTER = new ProtoAdapter_DetailToolBarInfo();
    /**
     * Absent enum fields decode as null, and decode does not fill in these UNSPECIFIED constants,
     * so callers must apply them.
     */
    public static final DetailToolBarLeftSideUIType DEFAULT_LEFT_SIDE_UI_TYPE = DetailToolBarLeftSideUIType.DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_UNSPECIFIED;
    public static final DetailToolBarPresentRightType DEFAULT_PRESENT_RIGHT_INFO = DetailToolBarPresentRightType.DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Attent#ADAPTER", tag = 1)
    public final Attent attent_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailToolBarLeftSideUIType#ADAPTER", tag = 3)
    public final DetailToolBarLeftSideUIType left_side_ui_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailToolBarPresentRightType#ADAPTER", tag = 2)
    public final DetailToolBarPresentRightType present_right_info;

    public static final class Builder extends Message.Builder<DetailToolBarInfo, Builder> {
        public Attent attent_item;
        public DetailToolBarLeftSideUIType left_side_ui_type;
        public DetailToolBarPresentRightType present_right_info;

        public Builder attent_item(Attent attent) {
            this.attent_item = attent;
            return this;
        }

        public Builder left_side_ui_type(DetailToolBarLeftSideUIType detailToolBarLeftSideUIType) {
            this.left_side_ui_type = detailToolBarLeftSideUIType;
            return this;
        }

        public Builder present_right_info(DetailToolBarPresentRightType detailToolBarPresentRightType) {
            this.present_right_info = detailToolBarPresentRightType;
            return this;
        }

        public DetailToolBarInfo build() {
            // The constructor takes present_right_info before left_side_ui_type, matching tags 2
            // and 3, even though the Builder declares its fields in a different order. Keep the
            // arguments aligned with the constructor parameters.
            return new DetailToolBarInfo(this.attent_item, this.present_right_info, this.left_side_ui_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailToolBarInfo extends ProtoAdapter<DetailToolBarInfo> {
        ProtoAdapter_DetailToolBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailToolBarInfo.class);
        }

        public int encodedSize(DetailToolBarInfo value) {
            // Sums tag-plus-payload sizes only for non-null fields, mirroring encode's checks,
            // then adds the stored unknown bytes. The size the nested Attent adapter reports for
            // its length-delimited field includes the length prefix.
            return (((value.attent_item != null ? Attent.ADAPTER.encodedSizeWithTag(1, value.attent_item) : 0) + (value.present_right_info != null ? DetailToolBarPresentRightType.ADAPTER.encodedSizeWithTag(2, value.present_right_info) : 0)) + (value.left_side_ui_type != null ? DetailToolBarLeftSideUIType.ADAPTER.encodedSizeWithTag(3, value.left_side_ui_type) : 0)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DetailToolBarInfo value) throws IOException {
            if (value.attent_item != null) {
                Attent.ADAPTER.encodeWithTag(writer, 1, value.attent_item);
            }
            if (value.present_right_info != null) {
                DetailToolBarPresentRightType.ADAPTER.encodeWithTag(writer, 2, value.present_right_info);
            }
            if (value.left_side_ui_type != null) {
                DetailToolBarLeftSideUIType.ADAPTER.encodeWithTag(writer, 3, value.left_side_ui_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        public DetailToolBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, the later Attent replaces the
                            // earlier one, so the last occurrence wins.
                            builder.attent_item(Attent.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // The enum adapter throws EnumConstantNotFoundException for a number
                            // that has no constant in this enum. That number is then stored as a
                            // VARINT unknown field under tag 2, so the field reads null but the
                            // value is still re-encoded. For example, if 7 has no constant, the
                            // output carries tag 2 with varint 7 again.
                            try {
                                builder.present_right_info(DetailToolBarPresentRightType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 3:
                            try {
                                builder.left_side_ui_type(DetailToolBarLeftSideUIType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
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

        public DetailToolBarInfo redact(DetailToolBarInfo value) {
            Builder builder = value.newBuilder();
            // The nested Attent is redacted through its own adapter. The two enum values are kept
            // unchanged, and unknown fields are dropped afterwards.
            if (builder.attent_item != null) {
                builder.attent_item = Attent.ADAPTER.redact(builder.attent_item);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DetailToolBarInfo(Attent attent, DetailToolBarPresentRightType detailToolBarPresentRightType, DetailToolBarLeftSideUIType detailToolBarLeftSideUIType) {
        this(attent, detailToolBarPresentRightType, detailToolBarLeftSideUIType, ByteString.EMPTY);
    }

    public DetailToolBarInfo(Attent attent, DetailToolBarPresentRightType detailToolBarPresentRightType, DetailToolBarLeftSideUIType detailToolBarLeftSideUIType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.attent_item = attent;
        this.present_right_info = detailToolBarPresentRightType;
        this.left_side_ui_type = detailToolBarLeftSideUIType;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.attent_item = this.attent_item;
        builder.present_right_info = this.present_right_info;
        builder.left_side_ui_type = this.left_side_ui_type;
        // Copies the unknown fields too, so a message rebuilt from newBuilder() keeps values that
        // decode could not map.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailToolBarInfo)) {
            return false;
        }
        DetailToolBarInfo o = (DetailToolBarInfo) other;
        // Unknown fields take part in equality, so two messages that differ only in an unmatched
        // enum number from the wire are unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.attent_item, o.attent_item) && Internal.equals(this.present_right_info, o.present_right_info) && Internal.equals(this.left_side_ui_type, o.left_side_ui_type)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero in the inherited hashCode field means not yet computed. The combination below
        // multiplies by 37 between fields, and null fields add 0.
        if (result != 0) {
            return result;
        }
        result = (((((unknownFields().hashCode() * 37) + (this.attent_item != null ? this.attent_item.hashCode() : 0)) * 37) + (this.present_right_info != null ? this.present_right_info.hashCode() : 0)) * 37) + (this.left_side_ui_type != null ? this.left_side_ui_type.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.attent_item != null) {
            sb.append(", attent_item=");
            sb.append(this.attent_item);
        }
        if (this.present_right_info != null) {
            sb.append(", present_right_info=");
            sb.append(this.present_right_info);
        }
        if (this.left_side_ui_type != null) {
            sb.append(", left_side_ui_type=");
            sb.append(this.left_side_ui_type);
        }
        // Drops the leading ", " of the first appended part. With all three fields null this
        // yields DetailToolBarInfo{}.
        StringBuilder replace = sb.replace(0, 2, "DetailToolBarInfo{");
        replace.append('}');
        return replace.toString();
    }
}
