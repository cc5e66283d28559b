/*
 * A Wire protobuf message for a request with no declared fields; all it holds is the unknown-field
 * bytes met while decoding. The adapter stores each incoming tag raw with its wire type and writes
 * the bytes back unchanged, so a default request encodes to zero bytes. The Builder only gathers
 * unknown fields for build().
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetVipChanelImageRequest extends Message<GetVipChanelImageRequest, GetVipChanelImageRequest.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * This codec is given to Message by the constructor, and it treats every field it reads as
     * unknown.
     */
    public static final ProtoAdapter<GetVipChanelImageRequest> ADAPTER = new ProtoAdapter_GetVipChanelImageRequest();

    /**
     * Creates the usual empty request, with no unknown bytes.
     */
    public GetVipChanelImageRequest() {
        this(ByteString.EMPTY);
    }

    public GetVipChanelImageRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Carries the unknown bytes over, since this message has no other state.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GetVipChanelImageRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetVipChanelImageRequest{", '}');
    }

    private static final class ProtoAdapter_GetVipChanelImageRequest extends ProtoAdapter<GetVipChanelImageRequest> {
        ProtoAdapter_GetVipChanelImageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipChanelImageRequest.class);
        }

        @Override
        public int encodedSize(GetVipChanelImageRequest value) {
            // Only unknown bytes are counted, so a default instance reports 0.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVipChanelImageRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVipChanelImageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag is unknown here, and each is kept with its wire type so
                    // re-encoding reproduces it.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must follow the loop, and it pairs with the token from beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetVipChanelImageRequest redact(GetVipChanelImageRequest value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared, the redacted copy equals a default request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetVipChanelImageRequest, Builder> {
        @Override
        public GetVipChanelImageRequest build() {
            // Builds from the unknown fields added so far, which may be none.
            return new GetVipChanelImageRequest(super.buildUnknownFields());
        }
    }
}
