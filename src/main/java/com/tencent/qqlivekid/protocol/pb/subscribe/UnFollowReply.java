/*
 * Represents a Wire protobuf reply that declares no fields: every tag it reads is kept as an
 * unknown field and written back unchanged. The Builder only gathers those unknown fields, and
 * ADAPTER sizes, encodes and decodes the message purely from them.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnFollowReply
        extends Message<UnFollowReply, UnFollowReply.Builder> {
    public static final ProtoAdapter<UnFollowReply> ADAPTER = new ProtoAdapter_UnFollowReply();

    private static final long serialVersionUID = 0L;

    public UnFollowReply() {
        this(ByteString.EMPTY);
    }

    public UnFollowReply(ByteString unknownFields) {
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
        return other instanceof UnFollowReply;
    }

    @Override
    public int hashCode() {
        // Not cached: it hashes only the unknown-field bytes and recomputes them on each call.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0,2,"UnFollowReply{", '}');
    }

    public static final class Builder
            extends Message.Builder<UnFollowReply, Builder> {

        public Builder() {
        }

        @Override
        public UnFollowReply build() {
            return new UnFollowReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UnFollowReply extends ProtoAdapter<UnFollowReply> {
        ProtoAdapter_UnFollowReply() {
            super(FieldEncoding.LENGTH_DELIMITED, UnFollowReply.class);
        }

        @Override
        public int encodedSize(UnFollowReply value) {
            // The size is just the stored unknown bytes, so a reply built with no unknown fields
            // encodes to 0 bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UnFollowReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UnFollowReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no declared tags the switch has only a default branch, so every field read
            // lands in unknownFields.
            for (int tag; (tag = reader.nextTag()) != -1;) {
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
        public UnFollowReply redact(UnFollowReply value) {
            // Clearing the unknown fields leaves a message that encodes to zero bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
