/*
 * Defines a protobuf response message whose only field, tag 1, is a nested ResponsStatus message,
 * together with a Builder and a private ProtoAdapter for the wire format. Decoding reads tags into
 * a Builder and then builds the message. Encoding writes the status if present, followed by the
 * saved unknown-field bytes. A null status means the field was absent, and size, encode, toString
 * and redact all skip it.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FeedbackActionBatchResponse extends Message<FeedbackActionBatchResponse, FeedbackActionBatchResponse.Builder> {

    public static final ProtoAdapter<FeedbackActionBatchResponse> ADAPTER = new ProtoAdapter_FeedbackActionBatchResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ResponsStatus#ADAPTER",
            tag = 1
    )
    public final ResponsStatus status;

    public FeedbackActionBatchResponse(ResponsStatus status) {
        this(status, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes are handed to the superclass, which supplies unknownFields for
     * encode, equality and hashing.
     */
    public FeedbackActionBatchResponse(ResponsStatus status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedbackActionBatchResponse)) return false;
        FeedbackActionBatchResponse o = (FeedbackActionBatchResponse) other;
        // Unknown fields take part in equality, and Internal.equals compares status even when
        // either side is null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, with 0 meaning not yet computed; with status
        // null, the result is just the unknown fields' hash times 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (status != null ? status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The field text starts with ", "; LogStringUtil gets that text with the 0 to 2 range, the
        // class prefix and a closing brace.
        if (status != null) builder.append(", status=").append(status);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedbackActionBatchResponse{", '}');
    }

    private static final class ProtoAdapter_FeedbackActionBatchResponse extends ProtoAdapter<FeedbackActionBatchResponse> {
        ProtoAdapter_FeedbackActionBatchResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedbackActionBatchResponse.class);
        }

        @Override
        public int encodedSize(FeedbackActionBatchResponse value) {
            // The nested size is the tag byte, a length varint and the status's own encoded size;
            // a null status adds nothing.
            return (value.status != null ? ResponsStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedbackActionBatchResponse value) throws IOException {
            if (value.status != null) ResponsStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            // Unknown bytes are written after the known field so fields read in from a peer are
            // sent on unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedbackActionBatchResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1; the token from beginMessage has to be passed
            // to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, each decode overwrites the builder's
                    // status, so the last one wins.
                    case 1: builder.status(ResponsStatus.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded raw by their wire encoding and kept, so
                        // re-encoding keeps them.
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
        public FeedbackActionBatchResponse redact(FeedbackActionBatchResponse value) {
            Builder builder = value.newBuilder();
            // The nested status is redacted through its own adapter before the unknown fields are
            // cleared.
            if (builder.status != null) builder.status = ResponsStatus.ADAPTER.redact(builder.status);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedbackActionBatchResponse, Builder> {
        public ResponsStatus status;

        public Builder status(ResponsStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public FeedbackActionBatchResponse build() {
            return new FeedbackActionBatchResponse(status, super.buildUnknownFields());
        }
    }
}
