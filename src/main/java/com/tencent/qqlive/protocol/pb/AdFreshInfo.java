/*
 * Wire protobuf message with no declared fields that keeps every incoming tag as an unknown field
 * and writes it back unchanged, letting the message pass along data it cannot interpret. The
 * Builder collects those fields and build() freezes them into an immutable instance; the nested
 * adapter handles size, encoding, decoding and redaction. Equality and the cached hash are
 * computed only from the retained unknown bytes.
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

public final class AdFreshInfo extends Message<AdFreshInfo, AdFreshInfo.Builder> {
    public static final ProtoAdapter<AdFreshInfo> ADAPTER = new ProtoAdapter_AdFreshInfo();

    private static final long serialVersionUID = 0L;

    public AdFreshInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The unknown bytes are passed to Message, which stores them and returns them from
     * unknownFields().
     */
    public AdFreshInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdFreshInfo)) return false;
        return unknownFields().equals(((AdFreshInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // A stored zero means not yet computed; once set, later calls return the cached value
        // without rehashing.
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
        // Nothing is appended because the message has no fields, so only the class-name prefix and
        // closing brace are supplied.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFreshInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdFreshInfo, Builder> {
        public Builder() {
        }

        @Override
        public AdFreshInfo build() {
            return new AdFreshInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFreshInfo extends ProtoAdapter<AdFreshInfo> {
        ProtoAdapter_AdFreshInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFreshInfo.class);
        }

        @Override
        public int encodedSize(AdFreshInfo value) {
            // Size equals the unknown bytes alone, matching encode, which writes nothing else.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFreshInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFreshInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Runs until nextTag reports -1 at the message end; with no declared tags every field
            // takes the default branch.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The peeked encoding selects a raw adapter that reads one value of that
                        // wire type, which is then stored under its original tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFreshInfo redact(AdFreshInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves nothing, so a redacted instance carries no data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
