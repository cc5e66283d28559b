/*
 * Defines the request message, a single string-to-string map, with its builder and Wire adapter.
 * Building a message copies the map into an immutable one, and newBuilder copies it back into a
 * mutable one, so neither side sees the other's later edits. The adapter encodes the map under tag
 * 1 through a map adapter created once per adapter instance. Decoding merges each tag-1 record
 * into the builder's map, and any other tag is kept as an unknown field.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class SendGiftEntranceRequest extends Message<SendGiftEntranceRequest, SendGiftEntranceRequest.Builder> {
    public static final ProtoAdapter<SendGiftEntranceRequest> ADAPTER = new ProtoAdapter_SendGiftEntranceRequest();
    /**
     * Package, service and method names identifying the remote call this request is sent with.
     */
    public static final String PB_METHOD_NAME = "getBlockList";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "SendGiftEntranceService";
    private static final long serialVersionUID = 0;
    /**
     * Both key and value use the string adapter. An absent map decodes as empty rather than null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> page_params;

    public SendGiftEntranceRequest(Map<String, String> page_params2) {
        this(page_params2, ByteString.EMPTY);
    }

    public SendGiftEntranceRequest(Map<String, String> page_params2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an immutable copy, so later changes to the caller's map do not reach this
        // message.
        this.page_params = Internal.immutableCopyOf("page_params", page_params2);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the builder its own mutable map, so edits made through the builder
        // leave this message unchanged.
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SendGiftEntranceRequest)) {
            return false;
        }
        SendGiftEntranceRequest o = (SendGiftEntranceRequest) other;
        // Map equality ignores entry order, so two requests with the same entries and the same
        // unknown bytes are equal whatever order the entries were decoded in.
        if (!unknownFields().equals(o.unknownFields()) || !this.page_params.equals(o.page_params)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Same cached-hash scheme as SendGiftEntrance: the unknown-bytes hash times 37, plus the
        // map's hash.
        int result2 = (unknownFields().hashCode() * 37) + this.page_params.hashCode();
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out, so a request with no entries prints as
        // "SendGiftEntranceRequest{}".
        if (!this.page_params.isEmpty()) {
            builder.append(", page_params=");
            builder.append(this.page_params);
        }
        return builder.replace(0, 2, "SendGiftEntranceRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SendGiftEntranceRequest, Builder> {
        /**
         * Starts as an empty mutable map so the decoder can putAll into it without a null check.
         */
        public Map<String, String> page_params = Internal.newMutableMap();

        /**
         * Rejects a map containing nulls, then keeps the caller's map object rather than a copy.
         * Changes the caller makes to that map before build are therefore still picked up.
         */
        public Builder page_params(Map<String, String> page_params2) {
            Internal.checkElementsNotNull(page_params2);
            this.page_params = page_params2;
            return this;
        }

        public SendGiftEntranceRequest build() {
            return new SendGiftEntranceRequest(this.page_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SendGiftEntranceRequest extends ProtoAdapter<SendGiftEntranceRequest> {
        /**
         * Created once per adapter, so every encode and decode reuses the same string-to-string
         * map adapter.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_SendGiftEntranceRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SendGiftEntranceRequest.class);
        }

        /**
         * The map adapter sizes each entry as its own tag-1 record, so an empty map adds nothing
         * beyond the unknown bytes.
         */
        public int encodedSize(SendGiftEntranceRequest value) {
            return this.page_params.encodedSizeWithTag(1, value.page_params) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SendGiftEntranceRequest value) throws IOException {
            this.page_params.encodeWithTag(writer, 1, value.page_params);
            writer.writeBytes(value.unknownFields());
        }

        public SendGiftEntranceRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-1 record decodes to a map entry that putAll merges in; a key
                        // seen twice keeps the later value.
                        builder.page_params.putAll(this.page_params.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Only unknown fields are dropped; the map entries are kept as they are.
         */
        public SendGiftEntranceRequest redact(SendGiftEntranceRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
