/*
 * Defines a request message with no fields of its own, so any content is unknown-field bytes.
 * Decode stores each field by its tag, and encode writes the stored bytes back unchanged.
 * newBuilder() and the builder simply carry those bytes between messages.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetFilterInfoRequest extends Message<GetFilterInfoRequest, GetFilterInfoRequest.Builder> {
    public static final ProtoAdapter<GetFilterInfoRequest> ADAPTER = new ProtoAdapter_GetFilterInfoRequest();

    private static final long serialVersionUID = 0L;

    public GetFilterInfoRequest() {
        // Starts with the empty byte string, so no fields are stored.
        this(ByteString.EMPTY);
    }

    public GetFilterInfoRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GetFilterInfoRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // Only the type name and the closing brace reach the helper, since there are no fields to
        // list.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetFilterInfoRequest{", '}');
    }

    private static final class ProtoAdapter_GetFilterInfoRequest extends ProtoAdapter<GetFilterInfoRequest> {
        ProtoAdapter_GetFilterInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFilterInfoRequest.class);
        }

        @Override
        public int encodedSize(GetFilterInfoRequest value) {
            // The size equals the stored byte count, which is 0 for a request built from scratch.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFilterInfoRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFilterInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // No case matches a known tag, so each field goes to the default branch, where it is
            // read raw by its wire type and kept. endMessage(token) then checks the message
            // boundary.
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
        public GetFilterInfoRequest redact(GetFilterInfoRequest value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields empties the message completely.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetFilterInfoRequest, Builder> {
        /**
         * Holds no state apart from the inherited unknown-field storage.
         */
        public Builder() {
        }

        @Override
        public GetFilterInfoRequest build() {
            return new GetFilterInfoRequest(super.buildUnknownFields());
        }
    }
}
