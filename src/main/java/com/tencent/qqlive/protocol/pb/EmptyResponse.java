/*
 * Defines a field-less protobuf response message with a Builder and a Wire ProtoAdapter. Decode
 * stores every tag as an unknown field, encode writes those bytes back unchanged, and encodedSize
 * returns their byte count.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class EmptyResponse extends Message<EmptyResponse, EmptyResponse.Builder> {
    public static final ProtoAdapter<EmptyResponse> ADAPTER;
    private static final long serialVersionUID = 0;

    public static final class Builder extends com.squareup.wire.Message.Builder<EmptyResponse, Builder> {
        public EmptyResponse build() {
            return new EmptyResponse(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EmptyResponse extends ProtoAdapter<EmptyResponse> {
        ProtoAdapter_EmptyResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, EmptyResponse.class);
        }

        public int encodedSize(EmptyResponse value) {
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, EmptyResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public EmptyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // The reader returns -1 once the message's bytes are exhausted, after which
                // endMessage closes the scope opened by beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Unrecognised fields are decoded with the raw adapter for their wire type, so
                // they can be re-encoded byte for byte.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        /**
         * Clears the unknown fields, which are the only content, yielding an empty response.
         */
        public EmptyResponse redact(EmptyResponse value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_EmptyResponse();
    }

    public EmptyResponse() {
        this(ByteString.EMPTY);
    }

    public EmptyResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    /**
     * Copies the unknown fields, so build() reproduces an equivalent message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Equality holds for any EmptyResponse instance and is false for null or other types.
        return other instanceof EmptyResponse;
    }

    public int hashCode() {
        // The hash comes from the unknown bytes, so an instance built with no unknown fields
        // hashes the same as ByteString.EMPTY.
        return unknownFields().hashCode();
    }

    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "EmptyResponse{", '}');
    }
}
