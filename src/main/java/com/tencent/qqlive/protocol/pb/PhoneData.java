/*
 * Holds one immutable protobuf message of seven optional fields, three int32 and four string, with
 * a Wire adapter that turns it into bytes and back. Values are set on the Builder and frozen by
 * build(), and newBuilder() copies them back out for edits. The adapter sizes and then writes each
 * non-null field under its tag, in tag order. On decode it fills a Builder tag by tag and keeps
 * unrecognised tags as unknown fields, which encode writes out again. Equality, hashing and
 * toString all treat a null field as absent.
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

public final class PhoneData extends Message<PhoneData, PhoneData.Builder> {
    /**
     * Single shared codec; every instance hands it to the Message superclass, so encoding an
     * instance goes through this adapter.
     */
    public static final ProtoAdapter<PhoneData> ADAPTER = new ProtoAdapter_PhoneData();
    /**
     * All three Integer defaults are set to one boxed zero in the static block below. build() does
     * not apply them, so an unset field stays null and is left off the wire.
     */
    public static final Integer DEFAULT_CARRIER_TYPE;
    public static final Integer DEFAULT_CHANNEL_CARRIER_TYPE;
    public static final Integer DEFAULT_CITY_CODE;
    public static final String DEFAULT_CITY_NAME = "";
    public static final String DEFAULT_MOBILE = "";
    public static final String DEFAULT_PROV_CN = "";
    public static final String DEFAULT_STATION = "";
    private static final long serialVersionUID = 0;
    /**
     * Each tag here must match the tag used in encodedSize, encode and decode, or a value written
     * under one tag would be read back into another field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer carrier_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer channel_carrier_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer city_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String city_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String mobile;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String prov_cn;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String station;

    /**
     * Mutable staging area. Its fields start null, each setter overwrites the previous value and
     * returns this for chaining, and build() copies the current values plus any collected unknown
     * fields into a new PhoneData.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PhoneData, Builder> {
        public Integer carrier_type;
        public Integer channel_carrier_type;
        public Integer city_code;
        public String city_name;
        public String mobile;
        public String prov_cn;
        public String station;

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder channel_carrier_type(Integer channel_carrier_type) {
            this.channel_carrier_type = channel_carrier_type;
            return this;
        }

        public Builder station(String station) {
            this.station = station;
            return this;
        }

        public Builder prov_cn(String prov_cn) {
            this.prov_cn = prov_cn;
            return this;
        }

        public Builder carrier_type(Integer carrier_type) {
            this.carrier_type = carrier_type;
            return this;
        }

        public Builder city_code(Integer city_code) {
            this.city_code = city_code;
            return this;
        }

        public Builder city_name(String city_name) {
            this.city_name = city_name;
            return this;
        }

        /**
         * Arguments follow tag order 1 to 7, not declaration order. Swapping two same-typed
         * arguments, such as station and prov_cn, would still compile but would mislabel data.
         */
        public PhoneData build() {
            return new PhoneData(this.mobile, this.channel_carrier_type, this.station, this.prov_cn, this.carrier_type, this.city_code, this.city_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PhoneData extends ProtoAdapter<PhoneData> {
        ProtoAdapter_PhoneData() {
            super(FieldEncoding.LENGTH_DELIMITED, PhoneData.class);
        }

        /**
         * Must return exactly the byte count that encode() writes, because Wire relies on it for
         * length prefixes; both methods skip the same null fields. Example: with only mobile =
         * "138" set, the size is 1 tag byte + 1 length byte + 3 bytes = 5, plus
         * unknownFields().size(). A negative int32 is sign-extended and costs 10 varint bytes plus
         * its tag.
         */
        public int encodedSize(PhoneData value) {
            int size;
            int cityNameSize = 0;
            if (value.mobile != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile);
            } else {
                size = 0;
            }
            if (value.channel_carrier_type != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel_carrier_type);
            }
            if (value.station != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.station);
            }
            if (value.prov_cn != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.prov_cn);
            }
            if (value.carrier_type != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.carrier_type);
            }
            if (value.city_code != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.city_code);
            }
            if (value.city_name != null) {
                cityNameSize = ProtoAdapter.STRING.encodedSizeWithTag(7, value.city_name);
            }
            // The city_name size is held apart and added only here; the total is the same as
            // adding it into size.
            return size + cityNameSize + value.unknownFields().size();
        }

        /**
         * Fields go out in tag order 1 to 7, and then the raw unknown-field bytes are appended
         * unchanged, so data this class does not model survives a round trip.
         */
        public void encode(ProtoWriter writer, PhoneData value) throws IOException {
            if (value.mobile != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
            }
            if (value.channel_carrier_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel_carrier_type);
            }
            if (value.station != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.station);
            }
            if (value.prov_cn != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.prov_cn);
            }
            if (value.carrier_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.carrier_type);
            }
            if (value.city_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.city_code);
            }
            if (value.city_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.city_name);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * beginMessage and endMessage bracket the length-delimited body, and nextTag returns -1
         * once that body is used up. If a tag appears twice, the last value wins because each
         * setter overwrites.
         */
        public PhoneData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.mobile(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.channel_carrier_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.station(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.prov_cn(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.carrier_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.city_code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.city_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the wire type peeked from the stream
                        // and stored together with it, so encode() can write it back in a
                        // compatible form.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * No field is marked for redaction, so all seven known values are kept and only the
         * unknown fields are dropped.
         */
        public PhoneData redact(PhoneData value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        // One boxed zero is shared by all three Integer defaults.
        DEFAULT_CHANNEL_CARRIER_TYPE = Integer.valueOf(0);
        DEFAULT_CARRIER_TYPE = DEFAULT_CHANNEL_CARRIER_TYPE;
        DEFAULT_CITY_CODE = DEFAULT_CARRIER_TYPE;
    }

    /**
     * Builds a message that carries no unknown fields.
     */
    public PhoneData(String mobile, Integer channel_carrier_type, String station, String prov_cn, Integer carrier_type, Integer city_code, String city_name) {
        this(mobile, channel_carrier_type, station, prov_cn, carrier_type, city_code, city_name, ByteString.EMPTY);
    }

    /**
     * byteString holds unknown fields that are already encoded; the superclass keeps it and
     * returns it from unknownFields().
     */
    public PhoneData(String mobile, Integer channel_carrier_type, String station, String prov_cn, Integer carrier_type, Integer city_code, String city_name, ByteString byteString) {
        super(ADAPTER, byteString);
        this.mobile = mobile;
        this.channel_carrier_type = channel_carrier_type;
        this.station = station;
        this.prov_cn = prov_cn;
        this.carrier_type = carrier_type;
        this.city_code = city_code;
        this.city_name = city_name;
    }

    /**
     * Copies every field and the unknown fields, so calling build() on the untouched result gives
     * an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mobile = this.mobile;
        builder.channel_carrier_type = this.channel_carrier_type;
        builder.station = this.station;
        builder.prov_cn = this.prov_cn;
        builder.carrier_type = this.carrier_type;
        builder.city_code = this.city_code;
        builder.city_name = this.city_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof PhoneData)) {
            return false;
        }
        PhoneData o = (PhoneData) other;
        // Internal.equals is null-safe, so two nulls match but a null and a value do not. Unknown
        // fields also take part, so two messages that differ only in unrecognised data are
        // unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.mobile, o.mobile) && Internal.equals(this.channel_carrier_type, o.channel_carrier_type) && Internal.equals(this.station, o.station) && Internal.equals(this.prov_cn, o.prov_cn) && Internal.equals(this.carrier_type, o.carrier_type) && Internal.equals(this.city_code, o.city_code) && Internal.equals(this.city_name, o.city_name)) {
            equal = true;
        }
        return equal;
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. Starting from the unknown
     * fields, each step multiplies by 37 and adds the next field's hash in tag order, with null
     * counting as 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int cityNameHash = 0;
        result = ((((((((((((unknownFields().hashCode() * 37) + (this.mobile != null ? this.mobile.hashCode() : 0)) * 37) + (this.channel_carrier_type != null ? this.channel_carrier_type.hashCode() : 0)) * 37) + (this.station != null ? this.station.hashCode() : 0)) * 37) + (this.prov_cn != null ? this.prov_cn.hashCode() : 0)) * 37) + (this.carrier_type != null ? this.carrier_type.hashCode() : 0)) * 37) + (this.city_code != null ? this.city_code.hashCode() : 0)) * 37;
        if (this.city_name != null) {
            cityNameHash = this.city_name.hashCode();
        }
        result += cityNameHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields are listed, each with a ", " prefix. The builder, the range 0 to 2 (the
     * first entry's leading ", " when any field is set), the class label and a closing brace are
     * passed to LogStringUtil, which produces the text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.mobile != null) {
            builder.append(", mobile=");
            builder.append(this.mobile);
        }
        if (this.channel_carrier_type != null) {
            builder.append(", channel_carrier_type=");
            builder.append(this.channel_carrier_type);
        }
        if (this.station != null) {
            builder.append(", station=");
            builder.append(this.station);
        }
        if (this.prov_cn != null) {
            builder.append(", prov_cn=");
            builder.append(this.prov_cn);
        }
        if (this.carrier_type != null) {
            builder.append(", carrier_type=");
            builder.append(this.carrier_type);
        }
        if (this.city_code != null) {
            builder.append(", city_code=");
            builder.append(this.city_code);
        }
        if (this.city_name != null) {
            builder.append(", city_name=");
            builder.append(this.city_name);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PhoneData{", '}');
    }
}
