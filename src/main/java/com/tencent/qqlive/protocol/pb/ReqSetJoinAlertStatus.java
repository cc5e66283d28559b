/*
 * Defines a request message with no declared fields, serialised through a Wire ProtoAdapter. Its
 * whole content is whatever unknown fields it carries. decode stores every tag it reads as an
 * unknown field, encode writes those bytes back unchanged, and encodedSize is just their byte
 * count. Builder and newBuilder move the unknown bytes between instances, and build is how every
 * decoded value is produced.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ReqSetJoinAlertStatus extends Message<ReqSetJoinAlertStatus, ReqSetJoinAlertStatus.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Single shared codec that the constructor hands to the Message superclass, so every instance
     * encodes and decodes through it.
     */
    public static final ProtoAdapter<ReqSetJoinAlertStatus> ADAPTER = new ProtoAdapter_ReqSetJoinAlertStatus();
    public static final String PB_METHOD_NAME = "SetJoinAlertStatus";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "JoinAlert";

    private static final class ProtoAdapter_ReqSetJoinAlertStatus extends ProtoAdapter<ReqSetJoinAlertStatus> {
        ProtoAdapter_ReqSetJoinAlertStatus() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written as
            // a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ReqSetJoinAlertStatus.class);
        }

        @Override
        public int encodedSize(ReqSetJoinAlertStatus value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReqSetJoinAlertStatus value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReqSetJoinAlertStatus redact(ReqSetJoinAlertStatus value) {
            Builder builder = value.newBuilder();
            // With no declared fields, clearing the unknown fields removes all content, so a
            // redacted value is always an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ReqSetJoinAlertStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag returns -1,
            // which signals the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Every tag, whatever its number, is kept with its original wire encoding, so
                    // a later encode reproduces it.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<ReqSetJoinAlertStatus, Builder> {
        @Override
        public ReqSetJoinAlertStatus build() {
            return new ReqSetJoinAlertStatus(super.buildUnknownFields());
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
        // Any instance compares equal to any other instance of this type, whatever unknown fields
        // either holds.
        return other instanceof ReqSetJoinAlertStatus;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the retained unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // drops the leading ", " and wraps the fields in the message name and braces
        sb.replace(0, 2, "ReqSetJoinAlertStatus{").append('}');
        return sb.toString();
    }

    public ReqSetJoinAlertStatus() {
        // Starts with no unknown fields, so encoding it writes zero bytes.
        this(ByteString.EMPTY);
    }

    public ReqSetJoinAlertStatus(ByteString byteString) {
        super(ADAPTER, byteString);
    }
}
