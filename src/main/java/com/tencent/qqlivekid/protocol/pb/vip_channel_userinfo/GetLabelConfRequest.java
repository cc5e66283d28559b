/*
 * Defines a request message with no declared fields, together with three public string constants.
 * Decoding keeps every tag it finds as an unknown field, and encoding writes back just those
 * bytes, so the message round-trips whatever it was given. A request made with the no-argument
 * constructor encodes to zero bytes.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetLabelConfRequest extends Message<GetLabelConfRequest, GetLabelConfRequest.Builder> {
    public static final String PB_METHOD_NAME = "GetLabelConf";
    
    public static final String PB_SERVICE_NAME = "VipChannelUserInfo";
    
    public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_channel_userinfo";
    
    public static final ProtoAdapter<GetLabelConfRequest> ADAPTER = new ProtoAdapter_GetLabelConfRequest();
    
    private static final long serialVersionUID = 0L;
    /**
     * Passes ByteString.EMPTY, so unknownFields().size() is 0 and encodedSize returns 0 for this
     * request.
     */
    public GetLabelConfRequest() {
        this(ByteString.EMPTY);
    }
    
    public GetLabelConfRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
    
    public GetLabelConfRequest.Builder newBuilder() {
        GetLabelConfRequest.Builder builder = new GetLabelConfRequest.Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        return other instanceof GetLabelConfRequest;
    }
    
    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }
    
    @Override
    public String toString() {
        // The builder is passed empty because there are no fields to append.
        StringBuilder builder = new StringBuilder();
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetLabelConfRequest{", '}');
    }
    
    private static final class ProtoAdapter_GetLabelConfRequest extends ProtoAdapter<GetLabelConfRequest> {
        ProtoAdapter_GetLabelConfRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetLabelConfRequest.class);
        }
        
        @Override
        public int encodedSize(GetLabelConfRequest value) {
            // With no declared fields, the encoded size is exactly the unknown-field byte count.
            return value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, GetLabelConfRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public GetLabelConfRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch has only a default branch, so every tag, whatever its number, goes to the
            // unknown fields.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public GetLabelConfRequest redact(GetLabelConfRequest value) {
            // Unknown fields are the only contents, so clearing them leaves a request that encodes
            // to zero bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    public static final class Builder extends Message.Builder<GetLabelConfRequest, GetLabelConfRequest.Builder> {
        public Builder() {
        }
        
        @Override
        public GetLabelConfRequest build() {
            // buildUnknownFields carries over the tags kept by decode or copied in by newBuilder.
            return new GetLabelConfRequest(super.buildUnknownFields());
        }
    }
}
