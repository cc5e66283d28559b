/*
 * Defines a response message with no declared fields that is carried by Wire serialisation. decode
 * keeps each incoming tag as an unknown field, encode writes those bytes back verbatim and
 * encodedSize reports their length. As a result, a decoded and then re-encoded message keeps its
 * bytes. newBuilder copies the unknown fields into a Builder, and its build wraps them in a new
 * instance.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ResSetJoinAlertStatus extends Message<ResSetJoinAlertStatus, ResSetJoinAlertStatus.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<ResSetJoinAlertStatus> ADAPTER = new ProtoAdapter_ResSetJoinAlertStatus();

    private static final class ProtoAdapter_ResSetJoinAlertStatus extends ProtoAdapter<ResSetJoinAlertStatus> {
        ProtoAdapter_ResSetJoinAlertStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, ResSetJoinAlertStatus.class);
        }

        @Override
        public int encodedSize(ResSetJoinAlertStatus value) {
            // The size is exactly the unknown bytes, matching what encode writes below.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResSetJoinAlertStatus value) throws IOException {
            // The retained bytes are written as they are, with no tags added, because they already
            // include their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResSetJoinAlertStatus redact(ResSetJoinAlertStatus value) {
            Builder builder = value.newBuilder();
            // Redaction empties the message, since unknown fields are all it holds.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ResSetJoinAlertStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, and nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // The field encoding is peeked before decoding so the raw adapter reads the
                    // right wire type, and it is stored with the value so it can be re-encoded the
                    // same way.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<ResSetJoinAlertStatus, Builder> {
        @Override
        public ResSetJoinAlertStatus build() {
            return new ResSetJoinAlertStatus(super.buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any instance equals any other of this type, regardless of unknown fields.
        return other instanceof ResSetJoinAlertStatus;
    }

    @Override
    public int hashCode() {
        // The hash is derived solely from the unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // drops the leading ", " and wraps the fields in the message name and braces
        sb.replace(0, 2, "ResSetJoinAlertStatus{").append('}');
        return sb.toString();
    }

    public ResSetJoinAlertStatus() {
        // Starts with no unknown fields, so it encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public ResSetJoinAlertStatus(ByteString byteString) {
        super(ADAPTER, byteString);
    }
}
