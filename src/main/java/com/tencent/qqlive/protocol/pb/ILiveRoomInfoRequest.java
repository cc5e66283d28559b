/*
 * Carries a string-to-string parameter map as protobuf field 1 and converts it to and from wire
 * bytes through the static ADAPTER. Instances are immutable. The Builder collects entries, either
 * during decode or from a caller, and build hands them with any unknown fields to the constructor,
 * which copies the map. newBuilder reverses that path with a mutable copy, so a message can be
 * edited and rebuilt. The three PB_ string constants hold package, service and method names, and
 * nothing in this file reads them.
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

public final class ILiveRoomInfoRequest extends Message<ILiveRoomInfoRequest, ILiveRoomInfoRequest.Builder> {
    public static final ProtoAdapter<ILiveRoomInfoRequest> ADAPTER = new ProtoAdapter_ILiveRoomInfoRequest();

    public static final String PB_METHOD_NAME = "ilive_room_info";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "ILiveRoomInfoService";

    private static final long serialVersionUID = 0L;

    @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> request_params;

    public ILiveRoomInfoRequest(Map<String, String> request_params) {
        this(request_params, ByteString.EMPTY);
    }

    public ILiveRoomInfoRequest(Map<String, String> request_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an unmodifiable copy, so later edits to the caller's or a builder's map do not
        // change this message.
        this.request_params = Internal.immutableCopyOf("request_params", request_params);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ILiveRoomInfoRequest)) {
            return false;
        }
        ILiveRoomInfoRequest o = (ILiveRoomInfoRequest) other;
        return unknownFields().equals(o.unknownFields())
                && request_params.equals(o.request_params);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A
        // result that is itself 0 is recomputed on every call, which still gives the same answer
        // because the fields never change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + request_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public ILiveRoomInfoRequest.Builder newBuilder() {
        ILiveRoomInfoRequest.Builder builder = new ILiveRoomInfoRequest.Builder();
        // A mutable copy lets callers add or remove entries on the builder without touching this
        // message's unmodifiable map.
        builder.request_params = Internal.copyOf("request_params", request_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written after a leading ", " separator. The call below receives
        // the span 0 to 2 covering that first separator, together with the class-name prefix and
        // the closing brace.
        if (!request_params.isEmpty()) {
            builder.append(", request_params=");
            builder.append(request_params);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ILiveRoomInfoRequest{", '}');
    }

    private static final class ProtoAdapter_ILiveRoomInfoRequest extends ProtoAdapter<ILiveRoomInfoRequest> {
        private final ProtoAdapter<Map<String, String>> request_params;

        ProtoAdapter_ILiveRoomInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ILiveRoomInfoRequest.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.request_params = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public int encodedSize(ILiveRoomInfoRequest value) {
            // Must equal the byte count that encode writes: the tagged map entries plus the raw
            // unknown-field bytes. An empty map with no unknown fields gives 0.
            return this.request_params.encodedSizeWithTag(1, value.request_params) + value.unknownFields().size();
        }

        @Override
        public ILiveRoomInfoRequest decode(ProtoReader reader) throws IOException {
            ILiveRoomInfoRequest.Builder builder = new ILiveRoomInfoRequest.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, and endMessage must
                // receive the token from beginMessage before returning.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are read according to their wire encoding and kept as
                    // unknown fields, so encode writes them back unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each map entry arrives as its own tag-1 record holding one key and one
                    // value, so entries are merged one at a time. When a key repeats, the value
                    // read last is kept.
                    builder.request_params.putAll(this.request_params.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, ILiveRoomInfoRequest value) throws IOException {
            this.request_params.encodeWithTag(writer, 1, value.request_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ILiveRoomInfoRequest redact(ILiveRoomInfoRequest value) {
            ILiveRoomInfoRequest.Builder builder = value.newBuilder();
            // The map holds only strings, so redaction just drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ILiveRoomInfoRequest, ILiveRoomInfoRequest.Builder> {
        public Map<String, String> request_params = Internal.newMutableMap();

        @Override
        public ILiveRoomInfoRequest build() {
            return new ILiveRoomInfoRequest(this.request_params, super.buildUnknownFields());
        }

        public ILiveRoomInfoRequest.Builder request_params(Map<String, String> request_params) {
            // Rejects a map with null entries before storing it. The map itself is kept by
            // reference until build copies it.
            Internal.checkElementsNotNull(request_params);
            this.request_params = request_params;
            return this;
        }
    }
}
