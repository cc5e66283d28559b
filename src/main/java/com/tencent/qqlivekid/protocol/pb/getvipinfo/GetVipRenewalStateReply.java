/*
 * Defines an immutable Wire protobuf reply with three optional fields: int32 ret under tag 1,
 * string msg under tag 2 and a nested RenewalResult message under tag 3. Size, encode, decode and
 * redact all hand the nested field to RenewalResult.ADAPTER, so that adapter's size and encode
 * output must agree for the length prefix here to be correct. Decoding fills a Builder tag by tag
 * and keeps unrecognised tags as unknown bytes. Redaction is applied recursively: it redacts the
 * nested result and then clears this message's unknown fields.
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

public final class GetVipRenewalStateReply extends Message<GetVipRenewalStateReply, GetVipRenewalStateReply.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetVipRenewalStateReply> ADAPTER = new ProtoAdapter_GetVipRenewalStateReply();

    /**
     * Neither default is applied automatically; an unset ret or msg stays null and is left out of
     * the encoding.
     */
    public static final Integer DEFAULT_RET = Integer.valueOf(0);
    public static final String DEFAULT_MSG = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer ret;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String msg;

    @WireField(
            adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.RenewalResult#ADAPTER",
            tag = 3
    )
    public final RenewalResult result;

    public GetVipRenewalStateReply(Integer ret, String msg, RenewalResult result) {
        this(ret, msg, result, ByteString.EMPTY);
    }

    /**
     * The unknown bytes are stored as given and are written after the known fields on encode.
     */
    public GetVipRenewalStateReply(Integer ret, String msg, RenewalResult result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        this.msg = msg;
        this.result = result;
    }

    public GetVipRenewalStateReply.Builder newBuilder() {
        GetVipRenewalStateReply.Builder builder = new GetVipRenewalStateReply.Builder();
        builder.ret = this.ret;
        builder.msg = this.msg;
        // The builder receives the same RenewalResult reference, so setting a new result on the
        // builder leaves this instance unchanged.
        builder.result = this.result;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof GetVipRenewalStateReply)) {
            return false;
        } else {
            GetVipRenewalStateReply o = (GetVipRenewalStateReply)other;
            // The checks run in this order: unknown fields, ret, msg, result, and the first
            // mismatch returns false; result equality relies on RenewalResult's own equals.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.ret, o.ret)?false:(!Internal.equals(this.msg, o.msg)?false:(!Internal.equals(this.result, o.result)?false:true)));
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            hashCode = this.unknownFields().hashCode();
            // Integer 0 hashes to 0, the same as null, so a null ret and ret 0 give the same hash
            // while equals still tells them apart.
            hashCode = hashCode * 37 + (this.ret != null?this.ret.hashCode():0);
            hashCode = hashCode * 37 + (this.msg != null?this.msg.hashCode():0);
            hashCode = hashCode * 37 + (this.result != null?this.result.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.ret != null) {
            builder.append(", ret=").append(this.ret);
        }

        if(this.msg != null) {
            builder.append(", msg=").append(this.msg);
        }

        if(this.result != null) {
            builder.append(", result=").append(this.result);
        }

        // For example, ret=0 with msg "ok" and no result prints "GetVipRenewalStateReply{ret=0,
        // msg=ok}"; msg is printed without quotes.
        return builder.replace(0, 2, "GetVipRenewalStateReply{").append('}').toString();
    }

    private static final class ProtoAdapter_GetVipRenewalStateReply extends ProtoAdapter<GetVipRenewalStateReply> {
        ProtoAdapter_GetVipRenewalStateReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipRenewalStateReply.class);
        }

        public int encodedSize(GetVipRenewalStateReply value) {
            // The string size counts the tag, the length varint and the UTF-8 bytes; the nested
            // part counts tag 3, a length prefix and RenewalResult's own size.
            return (value.ret != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret):0) + (value.msg != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg):0) + (value.result != null?RenewalResult.ADAPTER.encodedSizeWithTag(3, value.result):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetVipRenewalStateReply value) throws IOException {
            if(value.ret != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            }

            if(value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }

            if(value.result != null) {
                // The nested result is written as a length-delimited field whose body comes from
                // RenewalResult.ADAPTER.
                RenewalResult.ADAPTER.encodeWithTag(writer, 3, value.result);
            }

            // Unknown bytes always come after the known fields, so re-encoding a decoded message
            // can order fields differently from the input it was read from.
            writer.writeBytes(value.unknownFields());
        }

        public GetVipRenewalStateReply decode(ProtoReader reader) throws IOException {
            GetVipRenewalStateReply.Builder builder = new GetVipRenewalStateReply.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If a tag appears more than once, the setter overwrites the earlier
                        // value, so the last occurrence wins, and that includes the nested result.
                        builder.ret(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.result(RenewalResult.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public GetVipRenewalStateReply redact(GetVipRenewalStateReply value) {
            GetVipRenewalStateReply.Builder builder = value.newBuilder();
            // Only a result that is present is redacted; a null result stays null.
            if(builder.result != null) {
                builder.result = RenewalResult.ADAPTER.redact(builder.result);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetVipRenewalStateReply, GetVipRenewalStateReply.Builder> {
        public Integer ret;
        public String msg;
        public RenewalResult result;

        public Builder() {
        }

        public GetVipRenewalStateReply.Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public GetVipRenewalStateReply.Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public GetVipRenewalStateReply.Builder result(RenewalResult result) {
            this.result = result;
            return this;
        }

        public GetVipRenewalStateReply build() {
            // Builds a new instance from the current builder values and the gathered unknown
            // bytes.
            return new GetVipRenewalStateReply(this.ret, this.msg, this.result, super.buildUnknownFields());
        }
    }
}
