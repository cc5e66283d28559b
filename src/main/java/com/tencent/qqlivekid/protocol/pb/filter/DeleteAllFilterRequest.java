/*
 * Defines an empty Wire protobuf request that keeps any unknown fields it receives and writes them
 * back unchanged. Three public string constants name a method, a package and a service for it, and
 * nothing in this class reads them. The nested adapter handles sizing, encoding, decoding and
 * redaction, while newBuilder and Builder carry the unknown fields across copies.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DeleteAllFilterRequest extends Message<DeleteAllFilterRequest, DeleteAllFilterRequest.Builder> {
    /**
     * Fixed names published for callers; they play no part in sizing or encoding the message.
     */
    public static final String PB_METHOD_NAME = "DeleteAllFilter";

    public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

    public static final String PB_SERVICE_NAME = "ChannelService";

    public static final ProtoAdapter<DeleteAllFilterRequest> ADAPTER = new ProtoAdapter_DeleteAllFilterRequest();

    private static final long serialVersionUID = 0L;

    public DeleteAllFilterRequest() {
        this(ByteString.EMPTY);
    }

    public DeleteAllFilterRequest(ByteString unknownFields) {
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
        return other instanceof DeleteAllFilterRequest;
    }

    @Override
    public int hashCode() {
        // The hash comes from the unknown fields alone, so two requests with no extra bytes give
        // equal hashes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "DeleteAllFilterRequest{", '}');
    }

    private static final class ProtoAdapter_DeleteAllFilterRequest extends ProtoAdapter<DeleteAllFilterRequest> {
        ProtoAdapter_DeleteAllFilterRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteAllFilterRequest.class);
        }

        @Override
        public int encodedSize(DeleteAllFilterRequest value) {
            // Sizing counts only the unknown bytes, since the request defines no fields of its
            // own.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeleteAllFilterRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeleteAllFilterRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1; each tag is stored as an unknown field, read
            // by the raw adapter for its wire encoding.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // endMessage, given the token from beginMessage, closes this message's
            // length-delimited span so the reader can go on with the bytes after it.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DeleteAllFilterRequest redact(DeleteAllFilterRequest value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an empty request, which is the whole redacted
            // result.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DeleteAllFilterRequest, Builder> {
        @Override
        public DeleteAllFilterRequest build() {
            return new DeleteAllFilterRequest(super.buildUnknownFields());
        }
    }
}
