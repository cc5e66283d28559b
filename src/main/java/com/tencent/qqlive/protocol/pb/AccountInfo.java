/*
 * Wire protobuf message with no declared fields: decoding keeps every tag as unknown bytes, and
 * encoding writes those bytes back as they came. Values pass through the nested Builder on the way
 * in and through ProtoAdapter_AccountInfo on the way to and from the wire. Equality and the cached
 * hash compare only those preserved bytes.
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

public final class AccountInfo extends Message<AccountInfo, AccountInfo.Builder> {
    public static final ProtoAdapter<AccountInfo> ADAPTER = new ProtoAdapter_AccountInfo();

    private static final long serialVersionUID = 0L;

    public AccountInfo() {
        this(ByteString.EMPTY);
    }

    public AccountInfo(ByteString unknownFields) {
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
        if (!(other instanceof AccountInfo)) return false;
        // Only the unknown bytes are compared, since the class has no fields of its own.
        return unknownFields().equals(((AccountInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash was never computed, so a bytes hash of exactly 0 is recomputed
        // each time.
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
        // The builder gets no field text before being passed to LogStringUtil with the type name
        // prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AccountInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AccountInfo, Builder> {
        public Builder() {
        }

        @Override
        public AccountInfo build() {
            return new AccountInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AccountInfo extends ProtoAdapter<AccountInfo> {
        ProtoAdapter_AccountInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountInfo.class);
        }

        @Override
        public int encodedSize(AccountInfo value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AccountInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AccountInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag gives -1. Each tag falls to the default branch and is stored as
            // an unknown field with its wire encoding, which keeps it for a later encode.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AccountInfo redact(AccountInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so the redacted copy is always an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
