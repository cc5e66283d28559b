/*
 * Defines a Wire protobuf request message that declares no fields. Every tag it decodes is kept as
 * unknown bytes, and encode writes those bytes back unchanged. Its Builder carries only those
 * unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetVipRenewalStateRequest extends Message<GetVipRenewalStateRequest, GetVipRenewalStateRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "trpc.kidsvip.getvipinfo";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetVipRenewalStateRequest> ADAPTER = new ProtoAdapter_GetVipRenewalStateRequest();

    public GetVipRenewalStateRequest() {
        // An instance made this way has no unknown fields and so encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public GetVipRenewalStateRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        return other instanceof GetVipRenewalStateRequest;
    }

    public int hashCode() {
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The StringBuilder is always empty, so the replace just inserts the prefix and the result
        // is always "GetVipRenewalStateRequest{}".
        return builder.replace(0, 2, "GetVipRenewalStateRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetVipRenewalStateRequest extends ProtoAdapter<GetVipRenewalStateRequest> {
        ProtoAdapter_GetVipRenewalStateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipRenewalStateRequest.class);
        }

        public int encodedSize(GetVipRenewalStateRequest value) {
            // The unknown bytes are the whole encoded body, so the size is their length.
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetVipRenewalStateRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public GetVipRenewalStateRequest decode(ProtoReader reader) throws IOException {
            GetVipRenewalStateRequest.Builder builder = new GetVipRenewalStateRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // With no declared fields, every tag reaches this point and is stored using the
                // raw adapter for its wire type.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        public GetVipRenewalStateRequest redact(GetVipRenewalStateRequest value) {
            GetVipRenewalStateRequest.Builder builder = value.newBuilder();
            // Clearing the unknown fields removes everything the message holds, so the result
            // encodes to zero bytes, just like new GetVipRenewalStateRequest().
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetVipRenewalStateRequest, Builder> {
        public Builder() {
        }

        public GetVipRenewalStateRequest build() {
            // The only state passed on is whatever was added through addUnknownField or
            // addUnknownFields.
            return new GetVipRenewalStateRequest(super.buildUnknownFields());
        }
    }
}
