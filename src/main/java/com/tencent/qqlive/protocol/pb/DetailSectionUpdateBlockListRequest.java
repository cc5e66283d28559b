/*
 * Immutable Wire protobuf request message carrying one string-to-string map, request_params, under
 * tag 1, plus constant strings naming a service, a method and a package. Instances are built
 * through the constructor or Builder. ADAPTER.encode writes every map entry as its own tag-1
 * record and then any unknown bytes, and ADAPTER.decode merges those records back into a Builder's
 * map before building. The map is stored as an immutable copy, so it is never null and a message
 * cannot change after construction.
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

public final class DetailSectionUpdateBlockListRequest extends Message<DetailSectionUpdateBlockListRequest, DetailSectionUpdateBlockListRequest.Builder> {
    public static final ProtoAdapter<DetailSectionUpdateBlockListRequest> ADAPTER = new ProtoAdapter_DetailSectionUpdateBlockListRequest();

    public static final String PB_SERVICE_NAME = "VideoDetailService";
    public static final String PB_METHOD_NAME = "getBlockList";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> request_params;

    public DetailSectionUpdateBlockListRequest(Map<String, String> request_params) {
        this(request_params, ByteString.EMPTY);
    }

    public DetailSectionUpdateBlockListRequest(Map<String, String> request_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The immutable copy decouples the message from the Builder's map, which decode and
        // callers keep mutating until build.
        this.request_params = Internal.immutableCopyOf("request_params", request_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable map, so edits made through it never reach this
        // message.
        builder.request_params = Internal.copyOf("request_params", request_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSectionUpdateBlockListRequest)) return false;
        DetailSectionUpdateBlockListRequest o = (DetailSectionUpdateBlockListRequest) other;
        return unknownFields().equals(o.unknownFields())
                && request_params.equals(o.request_params);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Combined as unknownHash * 37 + the map's own hashCode. The result is cached in the
            // inherited field, where 0 means not yet computed.
            result = result * 37 + request_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map prints nothing, leaving the builder empty before the helper adds the
        // class-name prefix and closing brace.
        if (!request_params.isEmpty()) builder.append(", request_params=").append(request_params);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSectionUpdateBlockListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<DetailSectionUpdateBlockListRequest, Builder> {
        public Map<String, String> request_params;

        public Builder() {
            // Starts with an empty mutable map, so decode can putAll into it directly without a
            // null check.
            request_params = Internal.newMutableMap();
        }

        public Builder request_params(Map<String, String> request_params) {
            // Null keys or values are rejected here. The map itself is stored by reference and
            // only copied at build, so changes the caller makes before build do show up in the
            // message.
            Internal.checkElementsNotNull(request_params);
            this.request_params = request_params;
            return this;
        }

        @Override
        public DetailSectionUpdateBlockListRequest build() {
            return new DetailSectionUpdateBlockListRequest(request_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailSectionUpdateBlockListRequest extends ProtoAdapter<DetailSectionUpdateBlockListRequest> {
        private final ProtoAdapter<Map<String, String>> request_params;

        ProtoAdapter_DetailSectionUpdateBlockListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionUpdateBlockListRequest.class);
            this.request_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(DetailSectionUpdateBlockListRequest value) {
            // Must match encode, and the map adapter counts each entry as a separate tag-1 record,
            // so an empty map adds zero bytes. Example: one entry "a"→"b" is key 3 bytes (tag,
            // length, 'a') plus value 3 bytes, making 6; wrapped with 1 tag byte and 1 length
            // byte, that gives 8, plus the unknown-field size.
            return request_params.encodedSizeWithTag(1, value.request_params) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionUpdateBlockListRequest value) throws IOException {
            request_params.encodeWithTag(writer, 1, value.request_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailSectionUpdateBlockListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Entries arrive as separate records and are merged, so a key seen twice
                        // keeps the later value.
                        builder.request_params.putAll(request_params.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and saved
                        // as an unknown field, which encode writes back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSectionUpdateBlockListRequest redact(DetailSectionUpdateBlockListRequest value) {
            // Redaction clears only unknown fields; request_params is kept as is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
