/*
 * Defines a protobuf message with no declared fields, together with a Builder and a Wire
 * ProtoAdapter. Every tag read during decode becomes an unknown field, so the encoded bytes are
 * exactly the retained unknown bytes and the size is their length. The three PB_ string constants
 * name a package, a service and a method for the request.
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

public final class EmptyRequest extends Message<EmptyRequest, EmptyRequest.Builder> {
    public static final ProtoAdapter<EmptyRequest> ADAPTER;
    public static final String PB_METHOD_NAME = "getPage";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "EmptyService";
    private static final long serialVersionUID = 0;

    public static final class Builder extends com.squareup.wire.Message.Builder<EmptyRequest, Builder> {
        /**
         * The message's only content is the set of unknown fields collected by the builder.
         */
        public EmptyRequest build() {
            return new EmptyRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EmptyRequest extends ProtoAdapter<EmptyRequest> {
        ProtoAdapter_EmptyRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, EmptyRequest.class);
        }

        public int encodedSize(EmptyRequest value) {
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, EmptyRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public EmptyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of the message; every other tag falls through and is kept as a
                // raw unknown field.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        /**
         * With no declared fields, redaction leaves an empty message.
         */
        public EmptyRequest redact(EmptyRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_EmptyRequest();
    }

    public EmptyRequest() {
        this(ByteString.EMPTY);
    }

    public EmptyRequest(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Any EmptyRequest instance is equal to this one; null and other types fail the instanceof
        // check.
        return other instanceof EmptyRequest;
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        // There are no fields to print, so only the class-name prefix and the closing brace are
        // passed to LogStringUtil with offsets 0 and 2.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "EmptyRequest{", '}');
    }
}
