/*
 * Defines a protobuf message with no declared fields, encoded and decoded through the Wire
 * runtime. Every tag read from the wire is kept as an unknown field, so decoding and then
 * re-encoding writes the same field bytes back. The Builder, the nested adapter, equality, hashing
 * and sizing all work only from the unknownFields byte string.
 */
package com.tencent.qqlive.protocol.vb.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class EnvInfo extends Message<EnvInfo, EnvInfo.Builder> {
    /**
     * One adapter is shared by every instance, and each constructor hands it to the Message
     * superclass.
     */
    public static final ProtoAdapter<EnvInfo> ADAPTER = new ProtoAdapter_EnvInfo();

    private static final long serialVersionUID = 0L;

    public EnvInfo() {
        this(ByteString.EMPTY);
    }

    public EnvInfo(ByteString unknownFields) {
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
        if (!(other instanceof EnvInfo)) return false;
        return unknownFields().equals(((EnvInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The cached value stays 0 until it is first computed. If the byte hash really is 0, it is
        // recomputed on every call, which costs only time.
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
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "EnvInfo{", '}');
    }

    public static final class Builder extends Message.Builder<EnvInfo, Builder> {
        public Builder() {
        }

        @Override
        public EnvInfo build() {
            return new EnvInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EnvInfo extends ProtoAdapter<EnvInfo> {
        ProtoAdapter_EnvInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, EnvInfo.class);
        }

        @Override
        public int encodedSize(EnvInfo value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EnvInfo value) throws IOException {
            // With no known fields, the stored unknown bytes are the whole body, and they are
            // written unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EnvInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. Every tag falls to default,
            // so no field is dropped.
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
        public EnvInfo redact(EnvInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content leaves an empty body, so the redacted result equals new
            // EnvInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
