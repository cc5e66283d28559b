/*
 * Represents a request message whose only known field is a string-to-string map at tag 1, built on
 * the Wire protobuf runtime. A message can be built directly or through Builder, and both paths
 * end in the two-argument constructor, which freezes the map. The nested adapter converts messages
 * to bytes and back. Decode fills a fresh Builder tag by tag and then calls build, while encode
 * and encodedSize walk the same fields in the same order. Tags the adapter does not know are kept
 * as unknown fields, so a decode followed by an encode writes them out again.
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
import java.util.Map;

import okio.ByteString;

public final class LivePollRequest extends Message<LivePollRequest, LivePollRequest.Builder> {

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "LiveDetailService";

    private static final long serialVersionUID = 0L;

    public static final String PB_METHOD_NAME = "refreshLiveInfo";

    public static final ProtoAdapter<LivePollRequest> ADAPTER = new ProtoAdapter_LivePollRequest();

    /**
     * Never null after construction. An empty map writes no bytes at all.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> polling_context;

    public LivePollRequest(Map<String, String> polling_context) {
        this(polling_context, ByteString.EMPTY);
    }

    public LivePollRequest(Map<String, String> polling_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Storing an immutable copy means later edits to the caller's map, including a Builder's,
        // do not reach this message.
        this.polling_context = Internal.immutableCopyOf("polling_context", polling_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so the builder can be edited without touching this immutable message.
        builder.polling_context = Internal.copyOf("polling_context", polling_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePollRequest)) return false;
        LivePollRequest o = (LivePollRequest) other;
        // Unknown fields are compared too, so two requests with equal maps but different unknown
        // bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && polling_context.equals(o.polling_context);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really works out to 0 is recomputed on each call, but it always gives the same
        // value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + polling_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out of the text. When the map is appended, the text starts with ",
        // ", and those are the two characters the 0..2 range below points at, next to the
        // class-name prefix.
        if (!polling_context.isEmpty()) {
            builder.append(", polling_context=").append(polling_context);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePollRequest{", '}');
    }

    public static final class Builder extends Message.Builder<LivePollRequest, Builder> {
        public Map<String, String> polling_context;

        public Builder() {
            // The map must start out mutable, because decode adds entries to this field directly.
            this.polling_context = Internal.newMutableMap();
        }

        /**
         * Stores the caller's map itself after checking it for null entries. The copy is made only
         * in build, so edits to that map before build still count.
         */
        public Builder polling_context(Map<String, String> polling_context) {
            Internal.checkElementsNotNull(polling_context);
            this.polling_context = polling_context;
            return this;
        }

        @Override
        public LivePollRequest build() {
            return new LivePollRequest(polling_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePollRequest extends ProtoAdapter<LivePollRequest> {
        /**
         * Each map entry travels as its own small message, with the key at field 1 and the value
         * at field 2. For example, {"k":"v"} costs 3 + 3 entry bytes plus 1 tag byte and 1 length
         * byte, 8 in all.
         */
        private final ProtoAdapter<Map<String, String>> polling_context
                = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_LivePollRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePollRequest.class);
        }

        @Override
        public int encodedSize(LivePollRequest value) {
            // Must match the bytes encode writes, since an enclosing message uses this value as
            // the length prefix.
            return polling_context.encodedSizeWithTag(1, value.polling_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePollRequest value) throws IOException {
            polling_context.encodeWithTag(writer, 1, value.polling_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePollRequest decode(ProtoReader reader) throws IOException {
            LivePollRequest.Builder builder = new LivePollRequest.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each entry arrives as a separate tag-1 record, so the entries are merged
                        // into the builder's map. A key seen twice keeps the later value.
                        builder.polling_context.putAll(polling_context.decode(reader));
                        break;
                    default: {
                        // An unrecognised tag is read raw by its wire type and stored for
                        // re-encoding, not dropped.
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
        public LivePollRequest redact(LivePollRequest value) {
            LivePollRequest.Builder builder = value.newBuilder();
            // No field here is marked redacted, so redaction only discards the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
