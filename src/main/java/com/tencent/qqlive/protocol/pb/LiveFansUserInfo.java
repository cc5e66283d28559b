/*
 * Wraps a protobuf message that declares no fields: the content lives entirely in unknown-field
 * bytes, which pass through unchanged. Decoding feeds each tag into a Builder and builds, and
 * encoding writes the stored bytes back, so a decode and re-encode keeps every field read. equals
 * and hashCode use those bytes only, and toString does not show them.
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

public final class LiveFansUserInfo extends Message<LiveFansUserInfo, LiveFansUserInfo.Builder> {
    public static final ProtoAdapter<LiveFansUserInfo> ADAPTER = new ProtoAdapter_LiveFansUserInfo();

    private static final long serialVersionUID = 0L;

    public LiveFansUserInfo() {
        // ByteString.EMPTY yields an instance with no unknown fields.
        this(ByteString.EMPTY);
    }

    public LiveFansUserInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries over the unknown bytes so the rebuilt message equals this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveFansUserInfo)) return false;
        // Compares unknown bytes alone, since there are no declared fields.
        return unknownFields().equals(((LiveFansUserInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The cached value sits in the inherited field, and 0 means it has not been computed yet.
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
        // No field is appended, so the builder passed to LogStringUtil is empty.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveFansUserInfo{", '}');
    }

    public static final class Builder extends Message.Builder<LiveFansUserInfo, Builder> {
        public Builder() {
        }

        @Override
        public LiveFansUserInfo build() {
            return new LiveFansUserInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveFansUserInfo extends ProtoAdapter<LiveFansUserInfo> {
        ProtoAdapter_LiveFansUserInfo() {
            // With LENGTH_DELIMITED, an instance nested in another message is written with a
            // length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, LiveFansUserInfo.class);
        }

        @Override
        public int encodedSize(LiveFansUserInfo value) {
            // The size is just the unknown bytes, matching what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveFansUserInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveFansUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // This is the only arm: every tag keeps its raw value and wire encoding as an
                    // unknown field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveFansUserInfo redact(LiveFansUserInfo value) {
            Builder builder = value.newBuilder();
            // Redaction drops the unknown fields, which are all this message holds.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
