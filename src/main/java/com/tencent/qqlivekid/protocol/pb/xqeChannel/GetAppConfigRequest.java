/*
 * Represents a request message with no declared fields, so everything it carries is unknown-field
 * bytes. The adapter stores those bytes on decode and writes them back verbatim on encode. The
 * builder exists only to hold the bytes until build().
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

public final class GetAppConfigRequest extends Message<GetAppConfigRequest, GetAppConfigRequest.Builder> {
    public static final ProtoAdapter<GetAppConfigRequest> ADAPTER = new ProtoAdapter_GetAppConfigRequest();

    private static final long serialVersionUID = 0L;

    public GetAppConfigRequest() {
        // Uses the shared empty ByteString, meaning no unknown fields.
        this(ByteString.EMPTY);
    }

    public GetAppConfigRequest(ByteString unknownFields) {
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
        return other instanceof GetAppConfigRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // With no fields to list, the helper receives only the type prefix, the closing brace and
        // the same 0 and 2 offsets that the field-bearing messages pass.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetAppConfigRequest{", '}');
    }

    private static final class ProtoAdapter_GetAppConfigRequest extends ProtoAdapter<GetAppConfigRequest> {
        ProtoAdapter_GetAppConfigRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetAppConfigRequest.class);
        }

        @Override
        public int encodedSize(GetAppConfigRequest value) {
            // The encoded size is exactly the length of the stored unknown bytes, for example 0
            // for a freshly built request.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetAppConfigRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetAppConfigRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch, where the field is read raw by its wire type
            // and saved in the builder. endMessage(token) then confirms the message ended where
            // expected.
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
        public GetAppConfigRequest redact(GetAppConfigRequest value) {
            // Redaction clears the only content, giving a request equivalent to a new one.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetAppConfigRequest, Builder> {
        /**
         * Holds nothing but the unknown fields added by decode or newBuilder.
         */
        public Builder() {
        }

        @Override
        public GetAppConfigRequest build() {
            return new GetAppConfigRequest(super.buildUnknownFields());
        }
    }
}
