/*
 * Defines an immutable Wire protobuf message with four optional int32 fields at tags 1 to 4,
 * together with its Builder and adapter. The constructor, Builder.build, encode, encodedSize,
 * hashCode and toString all handle the fields in tag order, even though the field declarations are
 * listed in a different order. Decoding goes through the Builder and keeps unrecognised tags as
 * unknown fields, which encode writes back after the known ones.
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

import okio.ByteString;

public final class PriceBasicInfo extends Message<PriceBasicInfo, PriceBasicInfo.Builder> {
    public static final ProtoAdapter<PriceBasicInfo> ADAPTER;
    public static final Integer DEFAULT_NON_VIP_PRICE = Integer.valueOf(0);
    public static final Integer DEFAULT_SINGLE_NON_VIP_PRICE = Integer.valueOf(0);
    public static final Integer DEFAULT_SINGLE_VIP_PRICE = Integer.valueOf(0);
    public static final Integer DEFAULT_VIP_PRICE = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order. The wire format and the positional constructor
     * follow the tags: vip_price is 1, non_vip_price is 2, single_vip_price is 3 and
     * single_non_vip_price is 4.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer non_vip_price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer single_non_vip_price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer single_vip_price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer vip_price;

    public static final class Builder extends com.squareup.wire.Message.Builder<PriceBasicInfo, Builder> {
        public Integer non_vip_price;
        public Integer single_non_vip_price;
        public Integer single_vip_price;
        public Integer vip_price;

        public Builder non_vip_price(Integer num) {
            this.non_vip_price = num;
            return this;
        }

        public Builder single_non_vip_price(Integer num) {
            this.single_non_vip_price = num;
            return this;
        }

        public Builder single_vip_price(Integer num) {
            this.single_vip_price = num;
            return this;
        }

        public Builder vip_price(Integer num) {
            this.vip_price = num;
            return this;
        }

        /**
         * Passes the fields in tag order to match the constructor's positional parameters.
         */
        public PriceBasicInfo build() {
            return new PriceBasicInfo(this.vip_price, this.non_vip_price, this.single_vip_price, this.single_non_vip_price, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PriceBasicInfo extends ProtoAdapter<PriceBasicInfo> {
        ProtoAdapter_PriceBasicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PriceBasicInfo.class);
        }

        /**
         * Adds the tag-plus-varint size of each non-null field. Example: vip_price 100 needs 1 tag
         * byte and 1 varint byte, 2 in all, while 300 needs 3 bytes. A negative int32 is
         * sign-extended to ten varint bytes, 11 with its tag. A non-null 0 is still counted, so
         * zero and absent stay distinct.
         */
        public int encodedSize(PriceBasicInfo priceBasicInfo) {
            int i = 0;
            int encodedSizeWithTag = priceBasicInfo.vip_price != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, priceBasicInfo.vip_price) : 0;
            if (priceBasicInfo.non_vip_price != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(2, priceBasicInfo.non_vip_price);
            }
            if (priceBasicInfo.single_vip_price != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(3, priceBasicInfo.single_vip_price);
            }
            if (priceBasicInfo.single_non_vip_price != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(4, priceBasicInfo.single_non_vip_price);
            }
            return (encodedSizeWithTag + i) + priceBasicInfo.unknownFields().size();
        }

        /**
         * Only null is skipped, so a field set to 0 is still written and decodes back as 0 rather
         * than null.
         */
        public void encode(ProtoWriter protoWriter, PriceBasicInfo priceBasicInfo) throws IOException {
            if (priceBasicInfo.vip_price != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, priceBasicInfo.vip_price);
            }
            if (priceBasicInfo.non_vip_price != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, priceBasicInfo.non_vip_price);
            }
            if (priceBasicInfo.single_vip_price != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, priceBasicInfo.single_vip_price);
            }
            if (priceBasicInfo.single_non_vip_price != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, priceBasicInfo.single_non_vip_price);
            }
            protoWriter.writeBytes(priceBasicInfo.unknownFields());
        }

        /**
         * Tags 1 to 4 set their fields, and a repeated tag overwrites the earlier value. The -1
         * end marker is checked before the switch, so it never reaches the default branch.
         */
        public PriceBasicInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.vip_price(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 2:
                        builder.non_vip_price(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 3:
                        builder.single_vip_price(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 4:
                        builder.single_non_vip_price(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    default:
                        // Any other tag is read with the encoding the reader reports and stored,
                        // so a decode followed by an encode keeps it.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        /**
         * All four fields are kept; only the unknown fields are removed.
         */
        public PriceBasicInfo redact(PriceBasicInfo priceBasicInfo) {
            Builder newBuilder = priceBasicInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * All four parameters share one type, so swapping two arguments still compiles silently; the
     * Builder names each field instead.
     */
    public PriceBasicInfo(Integer num, Integer num2, Integer num3, Integer num4) {
        this(num, num2, num3, num4, ByteString.EMPTY);
    }

    public PriceBasicInfo(Integer num, Integer num2, Integer num3, Integer num4, ByteString byteString) {
        super(ADAPTER, byteString);
        this.vip_price = num;
        this.non_vip_price = num2;
        this.single_vip_price = num3;
        this.single_non_vip_price = num4;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vip_price = this.vip_price;
        builder.non_vip_price = this.non_vip_price;
        builder.single_vip_price = this.single_vip_price;
        builder.single_non_vip_price = this.single_non_vip_price;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PriceBasicInfo)) {
            return false;
        }
        PriceBasicInfo priceBasicInfo = (PriceBasicInfo) obj;
        if (unknownFields().equals(priceBasicInfo.unknownFields()) && Internal.equals(this.vip_price, priceBasicInfo.vip_price) && Internal.equals(this.non_vip_price, priceBasicInfo.non_vip_price) && Internal.equals(this.single_vip_price, priceBasicInfo.single_vip_price) && Internal.equals(this.single_non_vip_price, priceBasicInfo.single_non_vip_price)) {
            return true;
        }
        return false;
    }

    /**
     * Example: with unknown-field hash u and field values v1 to v4 in tag order, the result is
     * (((u*37+v1)*37+v2)*37+v3)*37+v4 with int wrap-around, and a null field counts as 0.
     * Integer.hashCode is the value itself, so vip_price 5 adds 5 at the first step.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        i = (unknownFields().hashCode() * 37) + (this.vip_price != null ? this.vip_price.hashCode() : 0);
        i = (i * 37) + (this.non_vip_price != null ? this.non_vip_price.hashCode() : 0);
        i = (i * 37) + (this.single_vip_price != null ? this.single_vip_price.hashCode() : 0);
        i = (i * 37) + (this.single_non_vip_price != null ? this.single_non_vip_price.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.vip_price != null) {
            stringBuilder.append(", vip_price=");
            stringBuilder.append(this.vip_price);
        }
        if (this.non_vip_price != null) {
            stringBuilder.append(", non_vip_price=");
            stringBuilder.append(this.non_vip_price);
        }
        if (this.single_vip_price != null) {
            stringBuilder.append(", single_vip_price=");
            stringBuilder.append(this.single_vip_price);
        }
        if (this.single_non_vip_price != null) {
            stringBuilder.append(", single_non_vip_price=");
            stringBuilder.append(this.single_non_vip_price);
        }
        // Only non-null fields are listed, in tag order. The leading ", " of the first field falls
        // in the range 0 to 2 that is passed along with the type prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(stringBuilder, 0, 2, "PriceBasicInfo{", '}');
    }

    static {
        ADAPTER = new ProtoAdapter_PriceBasicInfo();
    }
}
