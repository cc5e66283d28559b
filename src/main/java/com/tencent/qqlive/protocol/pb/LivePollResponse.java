/*
 * Wraps one optional LivePollingContext at tag 1 as an immutable Wire protobuf message. The field
 * is null when absent, and each method checks for that. Encode and encodedSize skip a null field,
 * equals and hashCode accept it, and toString leaves it out. Sizing, writing, reading and
 * redacting of the nested message are all delegated to LivePollingContext.ADAPTER. Builder and
 * newBuilder pass the nested message by reference, which is sound because its fields are final and
 * its collections are frozen.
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

public final class LivePollResponse extends Message<LivePollResponse, LivePollResponse.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<LivePollResponse> ADAPTER = new ProtoAdapter_LivePollResponse();

    /**
     * Nullable; null means the response carries no context.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LivePollingContext#ADAPTER"
    )
    public final LivePollingContext polling_item;

    public LivePollResponse(LivePollingContext polling_item) {
        this(polling_item, ByteString.EMPTY);
    }

    public LivePollResponse(LivePollingContext polling_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Kept as given, with no copy and no null check.
        this.polling_item = polling_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.polling_item = polling_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePollResponse)) return false;
        LivePollResponse o = (LivePollResponse) other;
        // Internal.equals treats two nulls as equal, so two empty responses with the same unknown
        // bytes compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(polling_item, o.polling_item);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A missing context contributes 0 to the hash.
            result = result * 37 + (polling_item != null ? polling_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (polling_item != null) {
            builder.append(", polling_item=").append(polling_item);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePollResponse{", '}');
    }

    public static final class Builder extends Message.Builder<LivePollResponse, Builder> {
        public LivePollingContext polling_item;

        public Builder() {
        }

        public Builder polling_item(LivePollingContext polling_item) {
            this.polling_item = polling_item;
            return this;
        }

        @Override
        public LivePollResponse build() {
            return new LivePollResponse(polling_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePollResponse extends ProtoAdapter<LivePollResponse> {
        ProtoAdapter_LivePollResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePollResponse.class);
        }

        @Override
        public int encodedSize(LivePollResponse value) {
            // A present context costs 1 tag byte, the varint length of its body, and the body
            // itself. For example, a body of 10 bytes gives 1 + 1 + 10 = 12.
            return (value.polling_item != null ? LivePollingContext.ADAPTER.encodedSizeWithTag(1, value.polling_item) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePollResponse value) throws IOException {
            if (value.polling_item != null) {
                // Skipping null here keeps encode in step with encodedSize above, which counts 0
                // for a missing context.
                LivePollingContext.ADAPTER.encodeWithTag(writer, 1, value.polling_item);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePollResponse decode(ProtoReader reader) throws IOException {
            LivePollResponse.Builder builder = new LivePollResponse.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, the last context read replaces the
                        // earlier ones instead of merging with them.
                        builder.polling_item(LivePollingContext.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Unknown tags are kept as raw values and written back by encode.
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
        public LivePollResponse redact(LivePollResponse value) {
            LivePollResponse.Builder builder = value.newBuilder();
            // Redaction recurses into the context, which in turn redacts its groups, so unknown
            // fields are dropped at every level before those at this level are cleared.
            if (builder.polling_item != null) builder.polling_item = LivePollingContext.ADAPTER.redact(builder.polling_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
