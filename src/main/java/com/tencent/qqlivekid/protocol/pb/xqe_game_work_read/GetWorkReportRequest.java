/*
 * Holds a request for one work report as an immutable Wire protobuf message, keyed by a 64-bit
 * xworkid (tag 1) with a string sign (tag 3). The nested adapter reads and writes those two tags.
 * It keeps every other tag, tag 2 included, as unknown fields and writes them after the known
 * ones. Builder, newBuilder and the constructors move values between the mutable and immutable
 * forms. redact goes through newBuilder to drop the unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetWorkReportRequest extends Message<GetWorkReportRequest, GetWorkReportRequest.Builder> {
    public static final ProtoAdapter<GetWorkReportRequest> ADAPTER = new ProtoAdapter_GetWorkReportRequest();

    /**
     * build() keeps an unset sign or xworkid as null instead of these values, and the adapter then
     * writes no bytes for it.
     */
    public static final String DEFAULT_SIGN = "";

    public static final Long DEFAULT_XWORKID = 0L;
    private static final long serialVersionUID = 0L;

    /**
     * Declared before xworkid but carries the higher tag; the byte order follows encode, which
     * writes tag 1 first.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String sign;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long xworkid;

    /**
     * Arguments are taken as xworkid then sign, the reverse of the field declaration order.
     */
    public GetWorkReportRequest(Long xworkid, String sign) {
        this(xworkid, sign, ByteString.EMPTY);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetWorkReportRequest)) {
            return false;
        }
        GetWorkReportRequest getWorkReportRequest = (GetWorkReportRequest) other;
        // Equal only when unknown fields, xworkid and sign all match; Internal.equals treats two
        // nulls as equal.
        if (!unknownFields().equals(getWorkReportRequest.unknownFields()) || !Internal.equals(this.xworkid, getWorkReportRequest.xworkid) || !Internal.equals(this.sign, getWorkReportRequest.sign)) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // For unknown-field hash U, xworkid 5 and sign s the result is ((U*37)+5)*37+s.hashCode(),
        // since Long 5 hashes to 5; null fields add 0, and the value stays cached unless it comes
        // out 0.
        result = ((unknownFields().hashCode() * 37) + (this.xworkid != null ? this.xworkid.hashCode() : 0)) * 37;
        String sign = this.sign;
        result = result + (sign != null ? sign.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Fields are prefixed with ", " and the first two characters become the class prefix, as
        // in GetWorkReportRequest{xworkid=5, sign=abc}; sign is printed unquoted, exactly as
        // stored.
        StringBuilder sb = new StringBuilder();
        if (this.xworkid != null) {
            sb.append(", xworkid=");
            sb.append(this.xworkid);
        }
        if (this.sign != null) {
            sb.append(", sign=");
            sb.append(this.sign);
        }
        StringBuilder replace = sb.replace(0, 2, "GetWorkReportRequest{");
        replace.append('}');
        return replace.toString();
    }

    public GetWorkReportRequest(Long xworkid, String sign, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xworkid = xworkid;
        this.sign = sign;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xworkid = this.xworkid;
        builder.sign = this.sign;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_GetWorkReportRequest extends ProtoAdapter<GetWorkReportRequest> {
        ProtoAdapter_GetWorkReportRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetWorkReportRequest.class);
        }

        public GetWorkReportRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // Tag 1 is read as INT64 into xworkid and tag 3 as STRING into sign; any other
                    // tag, 2 included, is kept raw as an unknown field, and -1 marks the end of
                    // the message.
                    if (nextTag != 1) {
                        if (nextTag != 3) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            builder.sign(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        builder.xworkid(ProtoAdapter.INT64.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetWorkReportRequest getWorkReportRequest) throws IOException {
            if (getWorkReportRequest.xworkid != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 1, getWorkReportRequest.xworkid);
            }
            if (getWorkReportRequest.sign != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, getWorkReportRequest.sign);
            }
            protoWriter.writeBytes(getWorkReportRequest.unknownFields());
        }

        /**
         * Sums the tagged size of each non-null field and the raw unknown-field bytes, matching
         * exactly what encode writes so that an enclosing message's length prefix is right.
         */
        public int encodedSize(GetWorkReportRequest getWorkReportRequest) {
            int xworkidSize;
            int signSize = 0;
            if (getWorkReportRequest.xworkid != null) {
                xworkidSize = ProtoAdapter.INT64.encodedSizeWithTag(1, getWorkReportRequest.xworkid);
            } else {
                xworkidSize = 0;
            }
            if (getWorkReportRequest.sign != null) {
                signSize = ProtoAdapter.STRING.encodedSizeWithTag(3, getWorkReportRequest.sign);
            }
            return xworkidSize + signSize + getWorkReportRequest.unknownFields().size();
        }

        /**
         * Both fields are kept; only the unknown fields are removed.
         */
        public GetWorkReportRequest redact(GetWorkReportRequest getWorkReportRequest) {
            Builder newBuilder = getWorkReportRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetWorkReportRequest, Builder> {
        public String sign;

        public Long xworkid;

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder xworkid(Long xworkid) {
            this.xworkid = xworkid;
            return this;
        }

        public GetWorkReportRequest build() {
            return new GetWorkReportRequest(this.xworkid, this.sign, super.buildUnknownFields());
        }
    }
}
