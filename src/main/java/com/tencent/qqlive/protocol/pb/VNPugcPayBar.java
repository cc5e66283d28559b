/*
 * Carries an immutable protobuf message of two string identifiers, cid and vid, and two int32
 * codes, pay_type and cid_pay_type, along with any unrecognised wire fields. The Builder collects
 * values, and newBuilder copies a message back out for edits. The private adapter sizes, writes
 * and reads tags 1 to 4, and on encode writes the kept unknown bytes after them. redact only
 * strips the unknown fields, since no field here is nested or marked redacted.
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

public final class VNPugcPayBar extends Message<VNPugcPayBar, VNPugcPayBar.Builder> {
    public static final ProtoAdapter<VNPugcPayBar> ADAPTER = new ProtoAdapter_VNPugcPayBar();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_VID = "";

    /**
     * Both integer defaults refer to the same boxed 0. Neither is applied on construction or
     * decode, so an absent int field stays null rather than 0.
     */
    public static final Integer DEFAULT_PAY_TYPE = 0;

    public static final Integer DEFAULT_CID_PAY_TYPE = DEFAULT_PAY_TYPE;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * The value is encoded as a protobuf int32 varint, so a negative value takes 10 bytes on the
     * wire.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pay_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer cid_pay_type;

    public VNPugcPayBar(String cid, String vid, Integer pay_type, Integer cid_pay_type) {
        this(cid, vid, pay_type, cid_pay_type, ByteString.EMPTY);
    }

    /**
     * The fields are stored as given, nulls included. unknownFields holds the unrecognised bytes
     * that encode writes back, and the four-argument constructor uses ByteString.EMPTY.
     */
    public VNPugcPayBar(String cid, String vid, Integer pay_type, Integer cid_pay_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.vid = vid;
        this.pay_type = pay_type;
        this.cid_pay_type = cid_pay_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.vid = vid;
        builder.pay_type = pay_type;
        builder.cid_pay_type = cid_pay_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VNPugcPayBar)) return false;
        VNPugcPayBar o = (VNPugcPayBar) other;
        // Equality compares the unknown bytes first and then each field with a null-tolerant
        // check. Integer fields compare by value, so two separately boxed 7s are equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(vid, o.vid)
                && Internal.equals(pay_type, o.pay_type)
                && Internal.equals(cid_pay_type, o.cid_pay_type);
    }

    @Override
    public int hashCode() {
        // The fields fold in as result*37+h. With only pay_type = 1 set and unknown-fields hash u,
        // the result is (u*37*37*37 + 1)*37. A result of 0 is not cached and is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (pay_type != null ? pay_type.hashCode() : 0);
            result = result * 37 + (cid_pay_type != null ? cid_pay_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields appear, each after a ", " whose first occurrence falls in the 0 to
        // 2 range passed below.
        StringBuilder builder = new StringBuilder();
        if (cid != null) builder.append(", cid=").append(cid);
        if (vid != null) builder.append(", vid=").append(vid);
        if (pay_type != null) builder.append(", pay_type=").append(pay_type);
        if (cid_pay_type != null) builder.append(", cid_pay_type=").append(cid_pay_type);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VNPugcPayBar{", '}');
    }

    public static final class Builder extends Message.Builder<VNPugcPayBar, Builder> {
        public String cid;

        public String vid;

        public Integer pay_type;

        public Integer cid_pay_type;

        public Builder() {
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder pay_type(Integer pay_type) {
            this.pay_type = pay_type;
            return this;
        }

        public Builder cid_pay_type(Integer cid_pay_type) {
            this.cid_pay_type = cid_pay_type;
            return this;
        }

        @Override
        public VNPugcPayBar build() {
            // Fields never set stay null in the message, and the bytes gathered by addUnknownField
            // are attached through buildUnknownFields.
            return new VNPugcPayBar(cid, vid, pay_type, cid_pay_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VNPugcPayBar extends ProtoAdapter<VNPugcPayBar> {
        ProtoAdapter_VNPugcPayBar() {
            super(FieldEncoding.LENGTH_DELIMITED, VNPugcPayBar.class);
        }

        @Override
        public int encodedSize(VNPugcPayBar value) {
            // pay_type 0 is still counted because only null is skipped. Tag 3 with wire type 0 is
            // one key byte, and 0 is one varint byte, 2 bytes in all.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
                    + (value.pay_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pay_type) : 0)
                    + (value.cid_pay_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.cid_pay_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VNPugcPayBar value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            if (value.pay_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pay_type);
            if (value.cid_pay_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.cid_pay_type);
            // The unknown bytes are written last and unchanged, matching the size added in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VNPugcPayBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1. A repeated tag calls the setter again, so the
            // later value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.pay_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.cid_pay_type(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire
                        // encoding and kept on the builder, so encode writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must be paired with the token from beginMessage above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VNPugcPayBar redact(VNPugcPayBar value) {
            // Every known field is kept as it is, and only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
