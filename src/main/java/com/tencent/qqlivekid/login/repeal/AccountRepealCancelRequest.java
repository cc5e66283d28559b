/*
 * Wire protobuf message carrying one optional int64 field, vuid (tag 1), with the service and
 * method names it belongs to. Instances are immutable. Builder fills fields, and ADAPTER encodes,
 * sizes, decodes and redacts them. Unrecognized tags read during decode are kept as unknown fields
 * and written back out by encode, so they survive a round trip.
 */
package com.tencent.qqlivekid.login.repeal;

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
 * 账号注销取消
 */
public final class AccountRepealCancelRequest extends Message<AccountRepealCancelRequest, AccountRepealCancelRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "LoginService";
    public static final String PB_METHOD_NAME = "doAccountRepealCancel";

    /**
     * Shared adapter that the Message superclass receives in the constructor. It is used for every
     * encode and decode of this type.
     */
    public static final ProtoAdapter<AccountRepealCancelRequest> ADAPTER = new Adapter();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply this default: a null vuid stays null and is left out of the
     * encoded bytes.
     */
    public static final Long DEFAULT_VUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long mVuid;

    public AccountRepealCancelRequest(Long vuid) {
        this(vuid, ByteString.EMPTY);
    }

    public AccountRepealCancelRequest(Long vuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mVuid = vuid;
    }

    /**
     * Copies vuid and the unknown fields, so build() on the result gives a message equal to this
     * one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vuid = this.mVuid;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AccountRepealCancelRequest)) {
            return false;
        } else {
            AccountRepealCancelRequest o = (AccountRepealCancelRequest)other;
            // Unknown fields count toward equality, so two messages with the same vuid but
            // different preserved extra tags are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.mVuid, o.mVuid);
        }
    }

    public int hashCode() {
        // The Message superclass's hashCode field caches the result, and 0 means not yet computed.
        // A hash that really is 0 is recomputed on every call, with the same value each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result + (this.mVuid != null ? this.mVuid.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.mVuid != null) {
            builder.append(", vuid=").append(this.mVuid);
        }

        // The first two characters replaced are the ", " in front of the first field. With vuid 7
        // this gives "AccountRepealCancelRequest{vuid=7}". With vuid null the builder is empty,
        // and StringBuilder.replace caps the end at length 0, which gives
        // "AccountRepealCancelRequest{}".
        return builder.replace(0, 2, "AccountRepealCancelRequest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AccountRepealCancelRequest, Builder> {
        public Long vuid;

        public Builder() {
        }

        public Builder setVuid(Long vuid) {
            this.vuid = vuid;
            return this;
        }

        public AccountRepealCancelRequest build() {
            return new AccountRepealCancelRequest(this.vuid, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<AccountRepealCancelRequest> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountRepealCancelRequest.class);
        }

        public int encodedSize(AccountRepealCancelRequest value) {
            // Must agree with encode byte for byte. Tag 1 costs one key byte plus the varint of
            // the value. For example, vuid 300 takes 1 + 2 = 3 bytes, and a negative vuid takes a
            // full 10-byte varint.
            return (value.mVuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.mVuid) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AccountRepealCancelRequest value) throws IOException {
            if (value.mVuid != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.mVuid);
            }

            writer.writeBytes(value.unknownFields());
        }

        public AccountRepealCancelRequest decode(ProtoReader reader) throws IOException {
            AccountRepealCancelRequest.Builder builder = new AccountRepealCancelRequest.Builder();

            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message's bounds, which beginMessage set.
            // Repeated tag-1 entries leave the last value read.
            while((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setVuid(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw according to its wire encoding and kept, so
                        // newer senders' fields are not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);

            return builder.build();
        }

        public AccountRepealCancelRequest redact(AccountRepealCancelRequest value) {
            Builder builder = value.newBuilder();
            // Redaction here drops only the unknown fields. vuid itself is carried over unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
