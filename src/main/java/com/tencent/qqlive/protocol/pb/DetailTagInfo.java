/*
 * Immutable Wire protobuf message that pairs an optional tag-type enum at tag 1 with an optional
 * MultiStateTagInfo sub-message at tag 2. The nested DetailTagType enum maps wire numbers 0, 1 and
 * 2 to constants and has its own adapter, which decode uses for tag 1. Decode fills the Builder
 * field by field and keeps unrecognised tags and unrecognised enum numbers as unknown bytes;
 * build() then passes everything to the constructor. Encoding writes only non-null fields and then
 * the unknown bytes, so values this code cannot name survive a round trip.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DetailTagInfo extends Message<DetailTagInfo, DetailTagInfo.Builder> {
    public static final ProtoAdapter<DetailTagInfo> ADAPTER = new ProtoAdapter_DetailTagInfo();

    /**
     * This is the zero-valued constant. Neither the constructor nor decode substitutes it, so an
     * absent tag_type stays null on the message.
     */
    public static final DetailTagType DEFAULT_TAG_TYPE = DetailTagType.DETAIL_TAG_TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DetailTagInfo$DetailTagType#ADAPTER"
    )
    public final DetailTagType tag_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.MultiStateTagInfo#ADAPTER"
    )
    public final MultiStateTagInfo tag_info;

    public DetailTagInfo(DetailTagType tag_type, MultiStateTagInfo tag_info) {
        this(tag_type, tag_info, ByteString.EMPTY);
    }

    /**
     * Both fields may be null, and no defaults are filled in.
     */
    public DetailTagInfo(DetailTagType tag_type, MultiStateTagInfo tag_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_type = tag_type;
        this.tag_info = tag_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tag_type = tag_type;
        builder.tag_info = tag_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailTagInfo)) return false;
        DetailTagInfo o = (DetailTagInfo) other;
        // Unknown bytes are compared first. A message holding an unrecognised enum number as
        // unknown data is therefore unequal to one whose tag_type is simply null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tag_type, o.tag_type)
                && Internal.equals(tag_info, o.tag_info);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning "not computed". Null fields add
        // 0, so with unknown hash u and only tag_info present (hash t) the result is (u*37 + 0)*37
        // + t.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tag_type != null ? tag_type.hashCode() : 0);
            result = result * 37 + (tag_info != null ? tag_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tag_type != null) builder.append(", tag_type=").append(tag_type);
        if (tag_info != null) builder.append(", tag_info=").append(tag_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailTagInfo{", '}');
    }

    /**
     * Each constant carries its wire number. getValue returns it, and the enum adapter uses it
     * when encoding and decoding.
     */
    public enum DetailTagType implements WireEnum {
        DETAIL_TAG_TYPE_UNSPECIFIED(0),
        DETAIL_TAG_TYPE_DEFAULT(1),
        DETAIL_SPECIAL_TAG_TYPE_ATTENT(2);

        public static final ProtoAdapter<DetailTagType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailTagType.class);

        private final int value;

        DetailTagType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Maps a wire number back to its constant. Any number other than 0, 1 or 2 gives null
         * rather than an exception.
         */
        public static DetailTagType fromValue(int value)
        {
            switch (value) {
                case 0: return DETAIL_TAG_TYPE_UNSPECIFIED;
                case 1: return DETAIL_TAG_TYPE_DEFAULT;
                case 2: return DETAIL_SPECIAL_TAG_TYPE_ATTENT;
                default: return null;
            }
        }
    }

    private static final class ProtoAdapter_DetailTagInfo extends ProtoAdapter<DetailTagInfo> {
        ProtoAdapter_DetailTagInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailTagInfo.class);
        }

        @Override
        public int encodedSize(DetailTagInfo value) {
            // Mirrors encode: null fields add 0 bytes, and the unknown bytes add their raw size.
            return (value.tag_type != null ? DetailTagType.ADAPTER.encodedSizeWithTag(1, value.tag_type) : 0)
                    + (value.tag_info != null ? MultiStateTagInfo.ADAPTER.encodedSizeWithTag(2, value.tag_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailTagInfo value) throws IOException {
            if (value.tag_type != null) DetailTagType.ADAPTER.encodeWithTag(writer, 1, value.tag_type);
            if (value.tag_info != null) MultiStateTagInfo.ADAPTER.encodeWithTag(writer, 2, value.tag_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailTagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }

                switch(tag) {
                    case 1:
                        try {
                            // An enum number with no constant, say 7, throws
                            // EnumConstantNotFoundException. The catch stores 7 as a varint
                            // unknown field under tag 1 and never calls the setter, so tag_type
                            // keeps its earlier value and re-encoding still emits the number.
                            builder.tag_type(DetailTagInfo.DetailTagType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // A later tag-2 record replaces the earlier value rather than merging with
                        // it.
                        builder.tag_info(MultiStateTagInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is kept with its wire encoding and raw value and becomes
                        // part of unknownFields after build().
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailTagInfo redact(DetailTagInfo value) {
            Builder builder = value.newBuilder();
            // The enum is kept as it is; only the nested message is redacted. Unknown fields,
            // including any unrecognised enum numbers stored there, are removed.
            if (builder.tag_info != null) builder.tag_info = MultiStateTagInfo.ADAPTER.redact(builder.tag_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DetailTagInfo, Builder> {
        public DetailTagType tag_type;

        public MultiStateTagInfo tag_info;

        public Builder() {
        }

        public Builder tag_type(DetailTagType tag_type) {
            this.tag_type = tag_type;
            return this;
        }

        public Builder tag_info(MultiStateTagInfo tag_info) {
            this.tag_info = tag_info;
            return this;
        }

        @Override
        public DetailTagInfo build() {
            return new DetailTagInfo(this.tag_type, this.tag_info, super.buildUnknownFields());
        }
    }
}
