/*
 * Defines an immutable Wire protobuf message with a rank string, a trend enum and a description
 * string. It follows the same flow as its sibling messages: Builder collects values, build()
 * creates the instance, and the nested adapter decodes tags into a Builder and re-encodes non-null
 * fields followed by unknown ones. Trend values that DokiRankTrendType does not define are not
 * dropped. They are kept as a raw unknown varint under tag 2, so they round-trip even though
 * trend_type reads null.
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

/**
 * All three fields are nullable, and null means absent on the wire, because encode and encodedSize
 * skip null fields.
 */
public final class DokiRankInfo extends Message<DokiRankInfo, DokiRankInfo.Builder> {
    public static final ProtoAdapter<DokiRankInfo> ADAPTER = new ProtoAdapter_DokiRankInfo();

    /**
     * No code here applies this constant, so an unset or unrecognised trend leaves trend_type null
     * rather than DOKI_RANK_TREND_TYPE_UNSPECIFIED.
     */
    public static final DokiRankTrendType DEFAULT_TREND_TYPE = DokiRankTrendType.DOKI_RANK_TREND_TYPE_UNSPECIFIED;

    public static final String DEFAULT_RANK_NUM = "";

    public static final String DEFAULT_DESCRIPTION = "";

    private static final long serialVersionUID = 0L;

    /**
     * 排名
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_num;

    /**
     * 趋势类型
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DokiRankTrendType#ADAPTER"
    )
    public final DokiRankTrendType trend_type;

    /**
     * 描述
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;

    /**
     * Starts with no unknown fields, so encoding writes only these three values.
     */
    public DokiRankInfo(String rank_num, DokiRankTrendType trend_type, String description) {
        this(rank_num, trend_type, description, ByteString.EMPTY);
    }

    /**
     * Assigns the arguments unchanged; unknownFields keeps tags, and unrecognised trend values,
     * from decoding.
     */
    public DokiRankInfo(String rank_num, DokiRankTrendType trend_type, String description, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rank_num = rank_num;
        this.trend_type = trend_type;
        this.description = description;
    }

    /**
     * Copies all three fields and the unknown fields, so calling build() on it without changes
     * yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.rank_num = rank_num;
        builder.trend_type = trend_type;
        builder.description = description;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with null trend_type but different
     * unrecognised trend numbers kept under tag 2 are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiRankInfo)) {
            return false;
        }
        DokiRankInfo o = (DokiRankInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(rank_num, o.rank_num)
                && Internal.equals(trend_type, o.trend_type)
                && Internal.equals(description, o.description);
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, and
     * built as result * 37 + field hash for rank_num, trend_type and description in that order,
     * with null adding 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (rank_num != null ? rank_num.hashCode() : 0);
            result = result * 37 + (trend_type != null ? trend_type.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Appends ", name=value" only for non-null fields, and the 0 and 2 passed on cover the leading
     * ", " of the first piece.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (rank_num != null) builder.append(", rank_num=").append(rank_num);
        if (trend_type != null) builder.append(", trend_type=").append(trend_type);
        if (description != null) builder.append(", description=").append(description);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiRankInfo{", '}');
    }

    /**
     * The setters chain by returning this; a field left unset stays null when build() runs.
     */
    public static final class Builder extends Message.Builder<DokiRankInfo, Builder> {
        public String rank_num;

        public DokiRankTrendType trend_type;

        public String description;

        public Builder() {
        }

        /**
         * 排名
         */
        public Builder rank_num(String rank_num) {
            this.rank_num = rank_num;
            return this;
        }

        /**
         * 趋势类型
         */
        public Builder trend_type(DokiRankTrendType trend_type) {
            this.trend_type = trend_type;
            return this;
        }

        /**
         * 描述
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Passes on the unknown fields collected during decode, including any unrecognised trend
         * value stored there.
         */
        @Override
        public DokiRankInfo build() {
            return new DokiRankInfo(rank_num, trend_type, description, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED means that, when nested, this message is written as a length-prefixed
     * block.
     */
    private static final class ProtoAdapter_DokiRankInfo extends ProtoAdapter<DokiRankInfo> {
        ProtoAdapter_DokiRankInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiRankInfo.class);
        }

        @Override
        public DokiRankInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be passed to endMessage once nextTag reports -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.rank_num(ProtoAdapter.STRING.decode(reader)); break;
                    // Wire's enum adapter throws EnumConstantNotFoundException when the varint has
                    // no matching constant. For example, a trend number of 99 would leave
                    // trend_type untouched and store 99 as an unknown field under tag 2, so
                    // re-encoding writes 99 back after the known fields.
                    case 2: {
                        try {
                            builder.trend_type(DokiRankTrendType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The cast makes the stored value a Long, the type the VARINT raw
                            // adapter expects when the unknown fields are written out.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags other than 1, 2 and 3 are decoded with the raw adapter for their wire
                    // type and kept, so they are not lost on re-encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Writes the non-null fields in tag order and then the saved unknown bytes, which may
         * place an unrecognised tag 2 value after description.
         */
        @Override
        public void encode(ProtoWriter writer, DokiRankInfo value) throws IOException {
            if (value.rank_num != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_num);
            if (value.trend_type != null) DokiRankTrendType.ADAPTER.encodeWithTag(writer, 2, value.trend_type);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * The sum has to equal what encode writes; each term matches one encode line, with 0 bytes
         * for a null field.
         */
        @Override
        public int encodedSize(DokiRankInfo value) {
            return (value.rank_num != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_num) : 0)
                    + (value.trend_type != null ? DokiRankTrendType.ADAPTER.encodedSizeWithTag(2, value.trend_type) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Because there are no nested messages, redacting only clears the unknown fields, which
         * also removes any unrecognised trend number saved there.
         */
        @Override
        public DokiRankInfo redact(DokiRankInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
