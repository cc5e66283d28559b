/*
 * Defines an empty Wire protobuf message whose only content is whatever unknown fields arrive on
 * the wire. The shared ADAPTER decodes by keeping every tag as an unknown field and encodes by
 * writing those raw bytes back, so a reply round-trips byte for byte. newBuilder and Builder.build
 * pass the unknown fields between message and builder, and redact drops them.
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

public final class DeleteAllFilterReply extends Message<DeleteAllFilterReply, DeleteAllFilterReply.Builder> {
    /**
     * Single adapter instance, used by the constructors and by any caller that sizes, encodes or
     * decodes this type.
     */
    public static final ProtoAdapter<DeleteAllFilterReply> ADAPTER = new ProtoAdapter_DeleteAllFilterReply();

    private static final long serialVersionUID = 0L;

    public DeleteAllFilterReply() {
        this(ByteString.EMPTY);
    }

    public DeleteAllFilterReply(ByteString unknownFields) {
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
        return other instanceof DeleteAllFilterReply;
    }

    @Override
    public int hashCode() {
        // Only the unknown fields feed the hash, so every reply with no extra bytes hashes the
        // same as ByteString.EMPTY.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "DeleteAllFilterReply{", '}');
    }

    private static final class ProtoAdapter_DeleteAllFilterReply extends ProtoAdapter<DeleteAllFilterReply> {
        ProtoAdapter_DeleteAllFilterReply() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteAllFilterReply.class);
        }

        @Override
        public int encodedSize(DeleteAllFilterReply value) {
            // The size is exactly the retained unknown bytes, so an empty reply encodes to zero
            // bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeleteAllFilterReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeleteAllFilterReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; every tag seen is kept as an
            // unknown field, its value read by the raw adapter matching its wire encoding.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DeleteAllFilterReply redact(DeleteAllFilterReply value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared nothing is left, so the redacted copy is always an
            // empty reply.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DeleteAllFilterReply, Builder> {
        @Override
        public DeleteAllFilterReply build() {
            return new DeleteAllFilterReply(super.buildUnknownFields());
        }
    }
}
