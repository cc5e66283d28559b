/*
 * Defines a protobuf message with no declared fields, together with its Builder and adapter. Every
 * tag that decode reads falls to the default branch and is stored as an unknown field, and encode
 * writes those bytes back unchanged. Equals and hashCode look only at those bytes, so the content
 * survives a decode and re-encode without being readable by name.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Tag extends Message<Tag, Tag.Builder> {
    public static final ProtoAdapter<Tag> ADAPTER = new ProtoAdapter_Tag();

    private static final long serialVersionUID = 0L;

    /**
     * An empty message with no unknown fields, so it encodes to zero bytes.
     */
    public Tag() {
        this(ByteString.EMPTY);
    }

    public Tag(ByteString unknownFields) {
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
        if (other == this) return true;
        if (!(other instanceof Tag)) return false;
        // Equal exactly when the unknown-field bytes are equal, so any two empty Tags are equal.
        return unknownFields().equals(((Tag) other).unknownFields());
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Tag{", '}');
    }

    public static final class Builder extends Message.Builder<Tag, Builder> {
        public Builder() {
        }

        @Override
        public Tag build() {
            return new Tag(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Tag extends ProtoAdapter<Tag> {
        ProtoAdapter_Tag() {
            super(FieldEncoding.LENGTH_DELIMITED, Tag.class);
        }

        @Override
        public int encodedSize(Tag value) {
            // The size is just the raw unknown bytes, which encode writes verbatim.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Tag value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Tag decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no case labels, each tag is read by the raw adapter for its wire encoding and
            // then kept, so nothing is lost.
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
        public Tag redact(Tag value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
