/*
 * Protobuf request type on the Wire runtime with no declared fields. It also exposes three string
 * constants naming the remote call. Its only content is the unknown-field bytes, which the nested
 * adapter gathers into a Builder during decode and writes back verbatim during encode.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * trpc.qqlivekid.xqe_history_write.HistoryWriteServ的XQEHistoryMigrate接口
 */
public final class XQEHistoryMigrateRequest extends Message<XQEHistoryMigrateRequest, XQEHistoryMigrateRequest.Builder> {
    /**
     * The package, service and method names of the call can be read without creating an instance.
     */
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_write";
    public static final String PB_SERVICE_NAME = "HistoryWriteServ";
    public static final String PB_METHOD_NAME = "XQEHistoryMigrate";
    public static final ProtoAdapter<XQEHistoryMigrateRequest> ADAPTER = new ProtoAdapter_XQEHistoryMigrateRequest();
    private static final long serialVersionUID = 0L;

    public XQEHistoryMigrateRequest() {
        // ByteString.EMPTY gives a request with no unknown fields, and that request encodes to
        // zero bytes.
        this(ByteString.EMPTY);
    }

    public XQEHistoryMigrateRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof XQEHistoryMigrateRequest)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "XQEHistoryMigrateRequest{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown fields over keeps them when the builder is built again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<XQEHistoryMigrateRequest, Builder> {
        @Override
        public XQEHistoryMigrateRequest build() {
            // buildUnknownFields returns whatever addUnknownField collected, which is empty for a
            // fresh Builder.
            return new XQEHistoryMigrateRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEHistoryMigrateRequest extends ProtoAdapter<XQEHistoryMigrateRequest> {
        ProtoAdapter_XQEHistoryMigrateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEHistoryMigrateRequest.class);
        }

        @Override
        public int encodedSize(XQEHistoryMigrateRequest value) {
            // The size is only the length of the unknown bytes, because encode writes nothing
            // else.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEHistoryMigrateRequest value) throws IOException {
            // The stored bytes already include their tags, so writing them raw reproduces the
            // fields exactly as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEHistoryMigrateRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the limit of this message, and endMessage restores the outer limit
            // after the loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                // No tag is declared to match, so each field is decoded by its wire type and kept,
                // and it survives a decode and encode round trip.
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public XQEHistoryMigrateRequest redact(XQEHistoryMigrateRequest value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so redaction always yields an empty
            // request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
