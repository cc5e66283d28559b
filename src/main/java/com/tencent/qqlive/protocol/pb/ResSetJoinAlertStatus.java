package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Response with no declared fields. Its content is only the unknown fields, passed through
 * unchanged.
 */
public final class ResSetJoinAlertStatus extends Message<ResSetJoinAlertStatus, ResSetJoinAlertStatus.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<ResSetJoinAlertStatus> ADAPTER = new ProtoAdapter_ResSetJoinAlertStatus();

    private static final class ProtoAdapter_ResSetJoinAlertStatus extends ProtoAdapter<ResSetJoinAlertStatus> {
        ProtoAdapter_ResSetJoinAlertStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, ResSetJoinAlertStatus.class);
        }

        @Override
        public int encodedSize(ResSetJoinAlertStatus resSetJoinAlertStatus) {
            // Size is the retained unknown bytes alone and must match what encode writes.
            return resSetJoinAlertStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ResSetJoinAlertStatus resSetJoinAlertStatus) throws IOException {
            protoWriter.writeBytes(resSetJoinAlertStatus.unknownFields());
        }

        @Override
        public ResSetJoinAlertStatus redact(ResSetJoinAlertStatus resSetJoinAlertStatus) {
            // With nothing but unknown fields, redacting always yields an empty message.
            Builder newBuilder = resSetJoinAlertStatus.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        @Override
        public ResSetJoinAlertStatus decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // End of this message. endMessage needs the token from beginMessage.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Every tag becomes an unknown field, so nothing the peer sent is lost on
                    // re-encoding.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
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
        // Equality checks only the type, so instances with different unknown fields still compare
        // equal.
        return other instanceof ResSetJoinAlertStatus;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // Nothing is appended, so the output is always "ResSetJoinAlertStatus{}".
        StringBuilder sb = new StringBuilder();
        // drops the leading ", " and wraps the fields in the message name and braces
        sb.replace(0, 2, "ResSetJoinAlertStatus{").append('}');
        return sb.toString();
    }

    public ResSetJoinAlertStatus() {
        this(ByteString.EMPTY);
    }

    public ResSetJoinAlertStatus(ByteString byteString) {
        super(ADAPTER, byteString);
    }
}
