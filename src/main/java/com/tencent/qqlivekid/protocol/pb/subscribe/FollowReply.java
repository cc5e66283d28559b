/*
 * Defines a protobuf message with no declared fields, together with its Wire adapter, so its only
 * content is whatever unknown fields arrive on the wire. Decoding routes every tag into unknown
 * fields, encoding writes those bytes back unchanged, and the size is just their byte count.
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

public final class FollowReply extends Message<FollowReply, FollowReply.Builder> {
    public static final ProtoAdapter<FollowReply> ADAPTER = new ProtoAdapter_FollowReply();

    private static final long serialVersionUID = 0L;

    public FollowReply() {
        this(ByteString.EMPTY);
    }

    public FollowReply(ByteString unknownFields) {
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
        return other instanceof FollowReply;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "FollowReply{", '}');
    }

    public static final class Builder extends Message.Builder<FollowReply, Builder> {

        @Override
        public FollowReply build() {
            // Copies the unknown fields collected by decode or newBuilder into the new reply.
            return new FollowReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FollowReply extends ProtoAdapter<FollowReply> {
        ProtoAdapter_FollowReply() {
            super(FieldEncoding.LENGTH_DELIMITED, FollowReply.class);
        }

        @Override
        public int encodedSize(FollowReply value) {
            // With no declared fields, a reply holding no unknown fields has size 0.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FollowReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FollowReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch has only a default branch, so every tag is read by the raw adapter for
            // its wire type and kept as an unknown field until nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FollowReply redact(FollowReply value) {
            // Dropping the unknown fields leaves a reply that encodes to zero bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
