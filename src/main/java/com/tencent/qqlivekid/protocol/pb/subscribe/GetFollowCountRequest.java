/*
 * Defines a Wire protobuf message with no known fields, so its only content is the unknown-field
 * bytes it was built or decoded with. The Builder and the nested adapter pass those bytes through
 * unchanged. Decode stores every tag it sees as an unknown field, encode writes them back, and
 * encodedSize is their length. An instance with no unknown fields encodes to zero bytes.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetFollowCountRequest extends Message<GetFollowCountRequest, GetFollowCountRequest.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetFollowCountRequest> ADAPTER = new ProtoAdapter_GetFollowCountRequest();

    public GetFollowCountRequest() {
        this(ByteString.EMPTY);
    }

    public GetFollowCountRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    /**
     * Only unknown fields are copied, as there is nothing else to carry.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GetFollowCountRequest;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the unknown-field bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // No instance state is passed, only the constant prefix and closing character.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetFollowCountRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetFollowCountRequest, Builder> {
        public Builder() {
        }

        @Override
        public GetFollowCountRequest build() {
            return new GetFollowCountRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetFollowCountRequest extends ProtoAdapter<GetFollowCountRequest> {
        ProtoAdapter_GetFollowCountRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFollowCountRequest.class);
        }

        @Override
        public int encodedSize(GetFollowCountRequest value) {
            // Example: an instance with no unknown fields sizes to 0, matching encode, which then
            // writes nothing.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFollowCountRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFollowCountRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag takes the default branch, because no field is known.
            for (int tag; (tag = reader.nextTag()) != -1;) {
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
        public GetFollowCountRequest redact(GetFollowCountRequest value) {
            // Dropping the unknown fields leaves an empty request.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
