/*
 * Holds an immutable Wire protobuf message with three string fields and three int32 fields, and
 * converts it to and from protobuf bytes. Instances come from the constructors, from
 * Builder.build, or from the adapter's decode, which reads tagged fields into a Builder and then
 * builds. newBuilder goes the other way, so a copy can be changed and rebuilt. Both encodedSize
 * and encode skip null fields, so a null field is absent on the wire and decodes back to null.
 * Tags this class does not know are kept as unknown-field bytes, written back after the known
 * fields and counted in equals and hashCode.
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

public final class TVKPlayAppInfo extends Message<TVKPlayAppInfo, TVKPlayAppInfo.Builder> {
    /**
     * Every constructor passes this to the Message base class, so every instance serializes
     * through the adapter defined below.
     */
    public static final ProtoAdapter<TVKPlayAppInfo> ADAPTER = new ProtoAdapter_TVKPlayAppInfo();
    public static final String DEFAULT_APP_VERSION = "";
    public static final Integer DEFAULT_DTYPE = 0;
    public static final String DEFAULT_DEFN = "";
    public static final Integer DEFAULT_HEVCLV = 0;
    public static final Integer DEFAULT_SP_HTTPS = 0;
    public static final String DEFAULT_FLOWID = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared out of tag order; the tag in each annotation, not the declaration order,
     * fixes the wire position, and the constructors take the values in tag order 1 to 6.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String app_version;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer dtype;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String defn;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer hevclv;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String flowid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer sp_https;

    /**
     * Parameters run in tag order, from flowid (1) to sp_https (6). Three are Strings and three
     * are Integers, so swapped arguments of the same type still compile. The message starts with
     * no unknown fields.
     */
    public TVKPlayAppInfo(String flowid, String defn, String app_version, Integer hevclv, Integer dtype, Integer sp_https) {
        this(flowid,defn,app_version,hevclv,dtype,sp_https, ByteString.EMPTY);
    }

    /**
     * Reached from Builder.build, and so from decode, with unknownFields holding the raw bytes of
     * unrecognized tags.
     */
    public TVKPlayAppInfo(String flowid, String defn, String app_version, Integer hevclv, Integer dtype, Integer sp_https, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.flowid = flowid;
        this.defn = defn;
        this.app_version = app_version;
        this.hevclv = hevclv;
        this.dtype = dtype;
        this.sp_https = sp_https;
    }

    /**
     * Copies every field plus the unknown-field bytes, so building without changes gives an equal
     * message; redact relies on this and then clears only the unknown part.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.flowid = this.flowid;
        builder.defn = this.defn;
        builder.app_version = this.app_version;
        builder.hevclv = this.hevclv;
        builder.dtype = this.dtype;
        builder.sp_https = this.sp_https;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TVKPlayAppInfo)) {
            return false;
        }
        TVKPlayAppInfo o = (TVKPlayAppInfo) other;
        // Unknown fields are compared first, so two messages with the same six known values are
        // unequal if one carries extra unrecognized tags.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.flowid, o.flowid)
                && Internal.equals(this.defn, o.defn)
                && Internal.equals(this.app_version, o.app_version)
                && Internal.equals(this.hevclv, o.hevclv)
                && Internal.equals(this.dtype, o.dtype)
                && Internal.equals(this.sp_https, o.sp_https);
    }

    public int hashCode() {
        // The result is cached in the base class's hashCode field, with 0 meaning not yet
        // computed; a message whose hash really is 0 is recomputed on each call, which gives the
        // same answer because the fields are final.
        int result = this.hashCode;
        if (result == 0) {
            // Folds in the unknown bytes and then each field in tag order, multiplying by 37
            // between steps and counting null as 0, in int arithmetic that may wrap.
            result = (((((((((((unknownFields().hashCode() * 37)
                    + (this.flowid != null ? this.flowid.hashCode() : 0)) * 37)
                    + (this.defn != null ? this.defn.hashCode() : 0)) * 37)
                    + (this.app_version != null ? this.app_version.hashCode() : 0)) * 37)
                    + (this.hevclv != null ? this.hevclv.hashCode() : 0)) * 37)
                    + (this.dtype != null ? this.dtype.hashCode() : 0)) * 37)
                    + (this.sp_https != null ? this.sp_https.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields appear, each preceded by ", "; the helper is given the range 0 to 2,
     * which holds the separator before the first listed field, along with the class-name prefix
     * and closing brace.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.flowid != null) {
            sb.append(", flowid=");
            sb.append(this.flowid);
        }
        if (this.defn != null) {
            sb.append(", defn=");
            sb.append(this.defn);
        }
        if (this.app_version != null) {
            sb.append(", app_version=");
            sb.append(this.app_version);
        }
        if (this.hevclv != null) {
            sb.append(", hevclv=");
            sb.append(this.hevclv);
        }
        if (this.dtype != null) {
            sb.append(", dtype=");
            sb.append(this.dtype);
        }
        if (this.sp_https != null) {
            sb.append(", sp_https=");
            sb.append(this.sp_https);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "TVKPlayAppInfo{", '}');
    }

    /**
     * Mutable counterpart with public fields. Setters return this for chaining and accept null,
     * which leaves that field off the wire.
     */
    public static final class Builder extends Message.Builder<TVKPlayAppInfo, Builder> {
        public String app_version;
        public Integer dtype;
        public String defn;
        public Integer hevclv;
        public String flowid;
        public Integer sp_https;

        public Builder app_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder dtype(Integer dtype) {
            this.dtype = dtype;
            return this;
        }

        public Builder defn(String defn) {
            this.defn = defn;
            return this;
        }

        public Builder hevclv(Integer hevclv) {
            this.hevclv = hevclv;
            return this;
        }

        public Builder flowid(String flowid) {
            this.flowid = flowid;
            return this;
        }

        public TVKPlayAppInfo build() {
            // No field is required, so building never fails on nulls; the unknown fields gathered
            // during decode are attached here.
            return new TVKPlayAppInfo(this.flowid, this.defn, this.app_version, this.hevclv, this.dtype, this.sp_https, super.buildUnknownFields());
        }

        public Builder sp_https(Integer sp_https) {
            this.sp_https = sp_https;
            return this;
        }
    }

    /**
     * LENGTH_DELIMITED means that when this message is embedded in another, it is written as a
     * length-prefixed run of bytes.
     */
    private static final class ProtoAdapter_TVKPlayAppInfo extends ProtoAdapter<TVKPlayAppInfo> {
        ProtoAdapter_TVKPlayAppInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayAppInfo.class);
        }

        public int encodedSize(TVKPlayAppInfo value) {
            // Must count exactly what encode writes. For example, flowid "ab" costs 1 key byte, 1
            // length byte and 2 data bytes, 4 in all; dtype 5 costs 1 key byte and 1 varint byte,
            // 2 in all; a negative int32 takes 10 varint bytes.
            return (value.flowid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.flowid) : 0) + (value.defn != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.defn) : 0) + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_version) : 0) + (value.hevclv != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.hevclv) : 0) + (value.dtype != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.dtype) : 0) + (value.sp_https != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.sp_https) : 0) + value.unknownFields().size();
        }

        /**
         * Writes the known fields in ascending tag order, then the unknown-field bytes verbatim,
         * so re-encoding a decoded message keeps tags this class does not know.
         */
        public void encode(ProtoWriter writer, TVKPlayAppInfo value) throws IOException {
            if (value.flowid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.flowid);
            }
            if (value.defn != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.defn);
            }
            if (value.app_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_version);
            }
            if (value.hevclv != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.hevclv);
            }
            if (value.dtype != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.dtype);
            }
            if (value.sp_https != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.sp_https);
            }
            writer.writeBytes(value.unknownFields());
        }

        public TVKPlayAppInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // A tag seen twice overwrites the earlier value in the builder, so the
                            // last occurrence wins.
                            builder.flowid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.defn(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.app_version(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.hevclv(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.dtype(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.sp_https(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // An unrecognized tag is read as a raw value in its own wire encoding
                            // and kept rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // endMessage is paired with the token from beginMessage so that the reader
                    // returns to the bounds of any enclosing message.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Keeps all six known fields and drops only the unknown-field bytes.
         */
        public TVKPlayAppInfo redact(TVKPlayAppInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
