/*
 * Defines an immutable Wire protobuf message with two optional int32 fields: vipStatus under tag 1
 * and isAutoPay under tag 2. Unrecognised fields are kept as unknown bytes. newBuilder copies both
 * fields and the unknown bytes into a mutable Builder, and build creates a new instance from them.
 * The nested adapter writes each field only when it is non-null, appends the unknown bytes last,
 * and on decode routes tags 1 and 2 into the builder while storing every other tag as unknown
 * data.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RenewalStatusInfo extends Message<RenewalStatusInfo, RenewalStatusInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<RenewalStatusInfo> ADAPTER = new ProtoAdapter_RenewalStatusInfo();

    public static final Integer DEFAULT_VIPSTATUS = Integer.valueOf(0);
    /**
     * Both defaults refer to the same Integer object holding 0. Neither is applied automatically:
     * a null field stays null and is omitted on encode.
     */
    public static final Integer DEFAULT_ISAUTOPAY = DEFAULT_VIPSTATUS;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer vipStatus;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer isAutoPay;

    public RenewalStatusInfo(Integer vipStatus, Integer isAutoPay) {
        this(vipStatus, isAutoPay, ByteString.EMPTY);
    }

    public RenewalStatusInfo(Integer vipStatus, Integer isAutoPay, ByteString unknownFields) {
        // The unknown bytes are stored as given and appended after the known fields when encoding.
        super(ADAPTER, unknownFields);
        this.vipStatus = vipStatus;
        this.isAutoPay = isAutoPay;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vipStatus = this.vipStatus;
        builder.isAutoPay = this.isAutoPay;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof RenewalStatusInfo)) {
            return false;
        } else {
            RenewalStatusInfo o = (RenewalStatusInfo)other;
            // Unknown fields are compared first, then vipStatus, then isAutoPay, and evaluation
            // stops at the first mismatch; Internal.equals treats two nulls as equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.vipStatus, o.vipStatus) && Internal.equals(this.isAutoPay, o.isAutoPay);
        }
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed;
        // immutability keeps the cache valid.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.vipStatus != null?this.vipStatus.hashCode():0);
            // For example, with empty unknown fields hashing to h, vipStatus 1 and isAutoPay 0,
            // the hash is (h*37+1)*37+0.
            result = result * 37 + (this.isAutoPay != null?this.isAutoPay.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.vipStatus != null) {
            builder.append(", vipStatus=").append(this.vipStatus);
        }

        if(this.isAutoPay != null) {
            builder.append(", isAutoPay=").append(this.isAutoPay);
        }

        // The first field's leading ", " is replaced by the prefix, so vipStatus=1 with
        // isAutoPay=0 prints "RenewalStatusInfo{vipStatus=1, isAutoPay=0}", and with both null the
        // output is "RenewalStatusInfo{}".
        return builder.replace(0, 2, "RenewalStatusInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_RenewalStatusInfo extends ProtoAdapter<RenewalStatusInfo> {
        ProtoAdapter_RenewalStatusInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RenewalStatusInfo.class);
        }

        public int encodedSize(RenewalStatusInfo value) {
            // Each INT32 entry is a one-byte key plus a varint. For example, a value of 1 takes 2
            // bytes, while -1 is sign-extended to ten varint bytes and takes 11; encode must
            // produce exactly this count.
            return (value.vipStatus != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.vipStatus):0) + (value.isAutoPay != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.isAutoPay):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RenewalStatusInfo value) throws IOException {
            if(value.vipStatus != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.vipStatus);
            }

            if(value.isAutoPay != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.isAutoPay);
            }

            // The unknown bytes are written last, after both known fields.
            writer.writeBytes(value.unknownFields());
        }

        public RenewalStatusInfo decode(ProtoReader reader) throws IOException {
            RenewalStatusInfo.Builder builder = new RenewalStatusInfo.Builder();
            long token = reader.beginMessage();

            while(true) {
                // A return of -1 marks the end of this message's bytes and ends the loop.
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag 1 or tag 2 overwrites the earlier value, so the last
                        // occurrence on the wire is the one kept.
                        builder.vipStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.isAutoPay(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read using its own wire type and kept, so a later
                        // encode writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public RenewalStatusInfo redact(RenewalStatusInfo value) {
            // Redaction keeps both status fields and drops only the unknown bytes.
            RenewalStatusInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RenewalStatusInfo, RenewalStatusInfo.Builder> {
        public Integer vipStatus;
        public Integer isAutoPay;

        public Builder() {
        }

        public RenewalStatusInfo.Builder vipStatus(Integer vipStatus) {
            this.vipStatus = vipStatus;
            return this;
        }

        public RenewalStatusInfo.Builder isAutoPay(Integer isAutoPay) {
            this.isAutoPay = isAutoPay;
            return this;
        }

        public RenewalStatusInfo build() {
            // Builds a new instance from the builder's fields and the unknown bytes it has
            // gathered; fields left unset stay null.
            return new RenewalStatusInfo(this.vipStatus, this.isAutoPay, super.buildUnknownFields());
        }
    }
}
