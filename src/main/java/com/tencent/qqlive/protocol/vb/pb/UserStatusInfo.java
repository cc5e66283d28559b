/*
 * Wire protobuf message that declares no fields of its own, so everything it carries on the wire
 * is held as unknown bytes. Decode routes every tag into the unknown-field store, encode writes
 * those bytes back unchanged, and equality and hashing depend on them alone. ResponseHead embeds
 * one on its tag 4 and redacts it through this ADAPTER.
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

public final class UserStatusInfo extends Message<UserStatusInfo, UserStatusInfo.Builder> {
    public static final ProtoAdapter<UserStatusInfo> ADAPTER = new ProtoAdapter_UserStatusInfo();

    private static final long serialVersionUID = 0L;

    /**
     * An instance made this way is empty and encodes to zero bytes.
     */
    public UserStatusInfo() {
        this(ByteString.EMPTY);
    }

    public UserStatusInfo(ByteString unknownFields) {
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
        if (!(other instanceof UserStatusInfo)) return false;
        // With no declared fields, two instances are equal exactly when their raw unknown bytes
        // are equal.
        return unknownFields().equals(((UserStatusInfo) other).unknownFields());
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
        // The builder is passed in empty, since no field is ever appended to it.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserStatusInfo{", '}');
    }

    public static final class Builder extends Message.Builder<UserStatusInfo, Builder> {
        public Builder() {
        }

        @Override
        public UserStatusInfo build() {
            return new UserStatusInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserStatusInfo extends ProtoAdapter<UserStatusInfo> {
        ProtoAdapter_UserStatusInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserStatusInfo.class);
        }

        @Override
        public int encodedSize(UserStatusInfo value) {
            // The size is just the unknown bytes, matching what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserStatusInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserStatusInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                // The switch has only a default branch, so each tag becomes an unknown field and
                // the whole content survives a decode and encode round trip.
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
        public UserStatusInfo redact(UserStatusInfo value) {
            // Clearing the unknown fields removes everything this message holds, so the result is
            // an empty instance.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
