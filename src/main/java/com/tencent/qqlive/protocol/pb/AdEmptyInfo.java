/*
 * Protobuf message with no declared fields, built on Wire: every tag read from the wire is kept as
 * an unknown field and written back unchanged, so the message carries data it does not itself
 * understand. The Builder gathers those fields, build() freezes them into an immutable instance,
 * and the nested adapter handles size, encoding, decoding and redaction. Equality and hashing
 * depend only on the retained unknown bytes.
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

public final class AdEmptyInfo extends Message<AdEmptyInfo, AdEmptyInfo.Builder> {
    /**
     * The one shared adapter; it is handed to Message's constructor, so instance-level encode
     * calls route through it.
     */
    public static final ProtoAdapter<AdEmptyInfo> ADAPTER = new ProtoAdapter_AdEmptyInfo();

    private static final long serialVersionUID = 0L;

    public AdEmptyInfo() {
        this(ByteString.EMPTY);
    }

    public AdEmptyInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdEmptyInfo)) return false;
        return unknownFields().equals(((AdEmptyInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message; zero means not yet computed, so a hash
        // that really is zero is recomputed on every call.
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
        // No fields exist, so the builder stays empty and only the class-name prefix and closing
        // brace reach LogStringUtil.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdEmptyInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdEmptyInfo, Builder> {
        public Builder() {
        }

        @Override
        public AdEmptyInfo build() {
            return new AdEmptyInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdEmptyInfo extends ProtoAdapter<AdEmptyInfo> {
        ProtoAdapter_AdEmptyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdEmptyInfo.class);
        }

        @Override
        public int encodedSize(AdEmptyInfo value) {
            // The encoded size is exactly the retained unknown bytes, because encode writes
            // nothing else.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEmptyInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdEmptyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; with no declared tags, every field
            // falls through to the default branch.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        // Peeking the encoding first lets the raw adapter consume exactly one
                        // value of the right wire type before it is stored.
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
        public AdEmptyInfo redact(AdEmptyInfo value) {
            Builder builder = value.newBuilder();
            // Redaction drops every unknown field, so the result carries no data and equals a
            // freshly built empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
