/*
 * A Wire protobuf message with three optional uint32 fields and a string-to-bytes map at tag 9,
 * plus any unknown fields read off the wire, which are kept and written back out. Instances are
 * immutable; newBuilder copies one into a mutable Builder, whose build makes a new message. The
 * nested adapter measures, writes and reads the wire form, and its redact only drops the unknown
 * fields.
 */
package com.tencent.trpc.proto.standard.common;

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

public final class RequestProtocol extends Message<RequestProtocol, RequestProtocol.Builder> {
    public static final ProtoAdapter<RequestProtocol> ADAPTER = new ProtoAdapter_RequestProtocol();

    private static final long serialVersionUID = 0L;

    /**
     * The defaults are 0, but nothing in this class applies them: an unset field stays null.
     */
    public static final Integer DEFAULT_VERSION = 0;

    public static final Integer DEFAULT_CALL_TYPE = 0;

    public static final Integer DEFAULT_REQUEST_ID = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer version;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer call_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer request_id;

    /**
     * Decoding starts from an empty map, so a message with no tag 9 entries gets an empty map, not
     * null.
     */
    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final Map<String, ByteString> trans_info;

    public RequestProtocol(Integer version, Integer call_type, Integer request_id, Map<String, ByteString> trans_info) {
        this(version, call_type, request_id, trans_info, ByteString.EMPTY);
    }

    public RequestProtocol(Integer version, Integer call_type, Integer request_id, Map<String, ByteString> trans_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.call_type = call_type;
        this.request_id = request_id;
        // The map is copied into an immutable one, so later changes to the caller's map don't
        // reach the message.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.version = version;
        builder.call_type = call_type;
        builder.request_id = request_id;
        // The builder gets its own mutable copy, so editing it leaves this message unchanged.
        builder.trans_info = Internal.copyOf("trans_info", trans_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestProtocol)) return false;
        RequestProtocol o = (RequestProtocol) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(version, o.version)
                && Internal.equals(call_type, o.call_type)
                && Internal.equals(request_id, o.request_id)
                && trans_info.equals(o.trans_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 recomputes it on each call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (call_type != null ? call_type.hashCode() : 0);
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + trans_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (version != null) builder.append(", version=").append(version);
        if (call_type != null) builder.append(", call_type=").append(call_type);
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RequestProtocol{", '}');
    }

    public static final class Builder extends Message.Builder<RequestProtocol, Builder> {
        public Integer version;

        public Integer call_type;

        public Integer request_id;

        public Map<String, ByteString> trans_info;

        /**
         * The map starts empty and mutable, so decode can putAll into it directly.
         */
        public Builder() {
            trans_info = Internal.newMutableMap();
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder call_type(Integer call_type) {
            this.call_type = call_type;
            return this;
        }

        public Builder request_id(Integer request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder trans_info(Map<String, ByteString> trans_info) {
            // The entries are checked for nulls, and the map is kept as given rather than copied;
            // build copies it later.
            Internal.checkElementsNotNull(trans_info);
            this.trans_info = trans_info;
            return this;
        }

        @Override
        public RequestProtocol build() {
            // Unknown fields gathered while decoding, or added by hand, are carried into the
            // message.
            return new RequestProtocol(version, call_type, request_id, trans_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RequestProtocol extends ProtoAdapter<RequestProtocol> {
        /**
         * Tag 9 map adapter: each entry goes on the wire as its own length-delimited record with a
         * string key and a bytes value.
         */
        private final ProtoAdapter<Map<String, ByteString>> trans_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        ProtoAdapter_RequestProtocol() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestProtocol.class);
        }

        @Override
        public int encodedSize(RequestProtocol value) {
            // Sums the same pieces that encode writes: null fields cost nothing, and the unknown
            // fields add their raw byte count.
            return (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.version) : 0)
                    + (value.call_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.call_type) : 0)
                    + (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
                    + trans_info.encodedSizeWithTag(9, value.trans_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestProtocol value) throws IOException {
            // Fields are written in tag order with null ones skipped, and the unknown fields'
            // bytes are appended unchanged at the end.
            if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.version);
            if (value.call_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.call_type);
            if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
            trans_info.encodeWithTag(writer, 9, value.trans_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until the end of the message, where nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.version(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.call_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.request_id(ProtoAdapter.UINT32.decode(reader)); break;
                    // A map can arrive as several tag 9 records, each decoding to one entry, so
                    // they are merged with putAll; a repeated key keeps its last value.
                    case 9: builder.trans_info.putAll(trans_info.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire type and kept as an unknown
                        // field, so it survives re-encoding.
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
        public RequestProtocol redact(RequestProtocol value) {
            // Redacting here only drops unknown fields; the known fields, the map included, are
            // kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
