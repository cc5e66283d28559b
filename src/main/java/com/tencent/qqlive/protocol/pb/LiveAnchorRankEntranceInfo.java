/*
 * Represents a protobuf message with no declared fields, so its whole content is unknown-field
 * bytes kept exactly as read. ADAPTER.decode collects every tag into a Builder, build turns those
 * bytes into an instance, and encode writes the same bytes back. Equality and hashing depend on
 * those bytes alone, and the toString output includes none of them.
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

public final class LiveAnchorRankEntranceInfo extends Message<LiveAnchorRankEntranceInfo, LiveAnchorRankEntranceInfo.Builder> {
    public static final ProtoAdapter<LiveAnchorRankEntranceInfo> ADAPTER = new ProtoAdapter_LiveAnchorRankEntranceInfo();

    private static final long serialVersionUID = 0L;

    public LiveAnchorRankEntranceInfo() {
        // Uses ByteString.EMPTY, so this instance has no unknown fields.
        this(ByteString.EMPTY);
    }

    public LiveAnchorRankEntranceInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes, so building the returned builder unchanged gives an equal
        // instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveAnchorRankEntranceInfo)) return false;
        // Compares unknown-field bytes only, so two instances decoded from the same bytes are
        // equal.
        return unknownFields().equals(((LiveAnchorRankEntranceInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; 0 marks it as not yet computed.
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
        // With no fields to append, LogStringUtil gets an empty builder together with the type
        // prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveAnchorRankEntranceInfo{", '}');
    }

    public static final class Builder extends Message.Builder<LiveAnchorRankEntranceInfo, Builder> {
        public Builder() {
        }

        @Override
        public LiveAnchorRankEntranceInfo build() {
            return new LiveAnchorRankEntranceInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveAnchorRankEntranceInfo extends ProtoAdapter<LiveAnchorRankEntranceInfo> {
        ProtoAdapter_LiveAnchorRankEntranceInfo() {
            // LENGTH_DELIMITED makes a nested instance appear with a length prefix inside its
            // parent.
            super(FieldEncoding.LENGTH_DELIMITED, LiveAnchorRankEntranceInfo.class);
        }

        @Override
        public int encodedSize(LiveAnchorRankEntranceInfo value) {
            // The size equals the stored unknown bytes, which is exactly what encode emits.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveAnchorRankEntranceInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveAnchorRankEntranceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // There is no known tag, so each tag read is decoded raw by its wire encoding
                    // and kept as an unknown field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage through its token to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveAnchorRankEntranceInfo redact(LiveAnchorRankEntranceInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves nothing, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
