/*
 * Wire protobuf message that declares no fields, so every byte it decodes is kept as unknown
 * fields and written back unchanged. Its nested Builder and ProtoAdapter carry the data both ways:
 * decode fills a Builder tag by tag, build wraps the collected unknown bytes, and encode writes
 * them out again. Equality, hashing and size all rest on those bytes alone.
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

public final class ADVideoInfo extends Message<ADVideoInfo, ADVideoInfo.Builder> {
    public static final ProtoAdapter<ADVideoInfo> ADAPTER = new ProtoAdapter_ADVideoInfo();

    private static final long serialVersionUID = 0L;

    public ADVideoInfo() {
        this(ByteString.EMPTY);
    }

    public ADVideoInfo(ByteString unknownFields) {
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
        if (!(other instanceof ADVideoInfo)) return false;
        // Two instances are equal exactly when their preserved unknown bytes match, so any two
        // messages that carry no bytes are equal.
        return unknownFields().equals(((ADVideoInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the result in Message's hashCode field, where 0 means not yet computed; a message
        // whose bytes hash to 0 recomputes on every call.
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
        // No fields exist to list, so the builder passed to LogStringUtil with the name prefix and
        // closing brace is still empty.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ADVideoInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ADVideoInfo, Builder> {
        public Builder() {
        }

        @Override
        public ADVideoInfo build() {
            return new ADVideoInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADVideoInfo extends ProtoAdapter<ADVideoInfo> {
        ProtoAdapter_ADVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ADVideoInfo.class);
        }

        @Override
        public int encodedSize(ADVideoInfo value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADVideoInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ADVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. Every tag takes the default
            // branch, which reads the value in its own wire encoding and keeps it as unknown, so
            // nothing is lost.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the scope that beginMessage opened; the token pairs the two calls
            // when messages nest.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ADVideoInfo redact(ADVideoInfo value) {
            Builder builder = value.newBuilder();
            // Redaction removes the unknown bytes, which are all this message holds, so redact
            // always returns an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
