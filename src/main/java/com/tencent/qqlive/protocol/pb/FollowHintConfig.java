/*
 * Immutable Wire protobuf message holding one optional 32-bit integer under tag 1, plus any
 * unrecognised fields as raw bytes. The Builder collects the value and build creates the message,
 * and newBuilder copies it back for edits. ADAPTER computes the encoded size, writes and reads the
 * message while keeping unknown tags, and redact removes only those unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FollowHintConfig extends Message<FollowHintConfig, FollowHintConfig.Builder> {
    public static final ProtoAdapter<FollowHintConfig> ADAPTER = new ProtoAdapter_FollowHintConfig();

    public static final Integer DEFAULT_SHOW_PROGRESS = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Null means absent and is left out of the encoding. Zero is still written, since only null is
     * skipped.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 1
    )
    public final Integer show_progress;

    public FollowHintConfig(Integer show_progress) {
        this(show_progress, ByteString.EMPTY);
    }

    public FollowHintConfig(Integer show_progress, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.show_progress = show_progress;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show_progress = show_progress;
        // Carrying the unknown fields over lets an edited copy re-encode them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowHintConfig)) return false;
        FollowHintConfig o = (FollowHintConfig) other;
        // Unknown bytes are compared as well, so equal show_progress values alone do not make two
        // instances equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(show_progress, o.show_progress);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Integer's hash is its value, so with unknown-bytes hash h and show_progress 5 the
            // result is h*37 + 5, wrapping on int overflow.
            result = result * 37 + (show_progress != null ? show_progress.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is removed and the class prefix added by the LogStringUtil call below.
        if (show_progress != null) builder.append(", show_progress=").append(show_progress);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowHintConfig{", '}');
    }

    public static final class Builder extends Message.Builder<FollowHintConfig, Builder> {
        public Integer show_progress;

        public Builder show_progress(Integer show_progress) {
            this.show_progress = show_progress;
            return this;
        }

        @Override
        public FollowHintConfig build() {
            // Nothing is validated, so a null show_progress gives an empty message apart from any
            // unknown fields.
            return new FollowHintConfig(show_progress, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FollowHintConfig extends ProtoAdapter<FollowHintConfig> {
        ProtoAdapter_FollowHintConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, FollowHintConfig.class);
        }

        @Override
        public int encodedSize(FollowHintConfig value) {
            int size = 0;
            // INT32 writes a one-byte tag and then a varint. For 5 the size is 1 + 1 = 2 bytes,
            // while a negative value is sign-extended to a 10-byte varint, so -1 takes 1 + 10 =
            // 11.
            size += value.show_progress != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.show_progress) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, FollowHintConfig value) throws IOException {
            // Unknown fields are written after the single known field, exactly as they were
            // stored.
            if (value.show_progress != null) ProtoAdapter.INT32.encodeWithTag(writer,1, value.show_progress);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FollowHintConfig decode(ProtoReader reader) throws IOException {
            FollowHintConfig.Builder builder = new FollowHintConfig.Builder();
            long token = reader.beginMessage();
            // Reading ends when nextTag returns -1. A repeated tag 1 overwrites the earlier value,
            // so the last one read is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.show_progress(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is decoded by the raw adapter for its wire type and kept,
                        // so a round trip does not lose it.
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
        public FollowHintConfig redact(FollowHintConfig value) {
            Builder builder = value.newBuilder();
            // The integer is kept; only unknown fields are cleared.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
