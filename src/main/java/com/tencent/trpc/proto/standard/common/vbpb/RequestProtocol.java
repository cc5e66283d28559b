/*
 * Models a protobuf request message with an unsigned request id (tag 3), two raw byte fields (tags
 * 6 and 7), a string-to-bytes map (tag 9) and an unsigned content encoding (tag 11), using the
 * Wire runtime. The scalar fields are nullable: null means absent, so the field is left out on
 * encode, and the shown code never fills in the DEFAULT_ constants. The adapter's decode fills a
 * Builder per tag, and build passes everything, plus any unrecognised fields, to the constructor.
 * Encode writes the fields back in tag order, followed by the preserved unknown bytes.
 */
package com.tencent.trpc.proto.standard.common.vbpb;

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
    /**
     * This shared adapter is handed to the base class by each constructor, and callers use it
     * directly to decode.
     */
    public static final ProtoAdapter<RequestProtocol> ADAPTER = new ProtoAdapter_RequestProtocol();

    private static final long serialVersionUID = 0L;

    /**
     * This value is for reference only. An unset request_id stays null and is not written, which
     * is different from sending 0.
     */
    public static final Integer DEFAULT_REQUEST_ID = 0;

    public static final Integer DEFAULT_CONTENT_ENCODING = 0;

    /**
     * Declared as UINT32 but held in a signed Integer, so a wire value of 4294967295 decodes to
     * -1.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer request_id;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString callee;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString func;

    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final Map<String, ByteString> trans_info;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_encoding;

    /**
     * Used when building new messages, which start with no unknown fields.
     */
    public RequestProtocol(Integer request_id, ByteString callee, ByteString func, Map<String, ByteString> trans_info, Integer content_encoding) {
        this(request_id, callee, func, trans_info, content_encoding, ByteString.EMPTY);
    }

    public RequestProtocol(Integer request_id, ByteString callee, ByteString func, Map<String, ByteString> trans_info, Integer content_encoding, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_id = request_id;
        this.callee = callee;
        this.func = func;
        // The message keeps a read-only copy, so later changes to the builder's map do not reach
        // it. The other fields are immutable values stored directly.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
        this.content_encoding = content_encoding;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_id = request_id;
        builder.callee = callee;
        builder.func = func;
        // The builder gets a mutable copy, so edits through it leave this instance unchanged.
        builder.trans_info = Internal.copyOf("trans_info", trans_info);
        builder.content_encoding = content_encoding;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestProtocol)) return false;
        RequestProtocol o = (RequestProtocol) other;
        // Unknown field bytes count toward equality. Internal.equals treats two nulls as equal, so
        // two messages that both omit request_id match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(callee, o.callee)
                && Internal.equals(func, o.func)
                && trans_info.equals(o.trans_info)
                && Internal.equals(content_encoding, o.content_encoding);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and a computed result of 0 is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field contributes 0, the same as Integer 0, so null and 0 hash alike while
            // equals still tells them apart.
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (callee != null ? callee.hashCode() : 0);
            result = result * 37 + (func != null ? func.hashCode() : 0);
            result = result * 37 + trans_info.hashCode();
            result = result * 37 + (content_encoding != null ? content_encoding.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Absent fields are skipped, so an empty request prints only the prefix and the closing
        // brace.
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (callee != null) builder.append(", callee=").append(callee);
        if (func != null) builder.append(", func=").append(func);
        if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
        if (content_encoding != null) builder.append(", content_encoding=").append(content_encoding);
        // Each present field carries a leading ", ". Offsets 0 and 2 passed to the helper span
        // that separator ahead of the type prefix.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RequestProtocol{", '}');
    }

    public static final class Builder extends Message.Builder<RequestProtocol, Builder> {
        public Integer request_id;

        public ByteString callee;

        public ByteString func;

        public Map<String, ByteString> trans_info;

        public Integer content_encoding;

        public Builder() {
            // Only the map gets an initial value, so decode can putAll into it. The scalar fields
            // start null, meaning absent.
            trans_info = Internal.newMutableMap();
        }

        public Builder request_id(Integer request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder callee(ByteString callee) {
            this.callee = callee;
            return this;
        }

        public Builder func(ByteString func) {
            this.func = func;
            return this;
        }

        public Builder trans_info(Map<String, ByteString> trans_info) {
            // Null keys or values are rejected before the map is stored by reference. build copies
            // it later.
            Internal.checkElementsNotNull(trans_info);
            this.trans_info = trans_info;
            return this;
        }

        public Builder content_encoding(Integer content_encoding) {
            this.content_encoding = content_encoding;
            return this;
        }

        @Override
        public RequestProtocol build() {
            return new RequestProtocol(request_id, callee, func, trans_info, content_encoding, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RequestProtocol extends ProtoAdapter<RequestProtocol> {
        /**
         * Handles field 9 as repeated key/value entries, which is the protobuf encoding for maps.
         */
        private final ProtoAdapter<Map<String, ByteString>> trans_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        ProtoAdapter_RequestProtocol() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestProtocol.class);
        }

        @Override
        public int encodedSize(RequestProtocol value) {
            // The total must match encode byte for byte. For example, request_id 300 costs 3
            // bytes: a one-byte key (3<<3 = 24) plus a two-byte varint. A null field costs 0.
            return (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
                    + (value.callee != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.callee) : 0)
                    + (value.func != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.func) : 0)
                    + trans_info.encodedSizeWithTag(9, value.trans_info)
                    + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.content_encoding) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestProtocol value) throws IOException {
            if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
            if (value.callee != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.callee);
            if (value.func != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.func);
            // The map is written even when empty, and an empty map simply contributes no entries.
            trans_info.encodeWithTag(writer, 9, value.trans_info);
            if (value.content_encoding != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.content_encoding);
            // Unknown bytes are appended after every known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag occurs twice, the second call overwrites the first, so the
                    // last value read wins.
                    case 3: builder.request_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.callee(ProtoAdapter.BYTES.decode(reader)); break;
                    case 7: builder.func(ProtoAdapter.BYTES.decode(reader)); break;
                    // Each tag-9 occurrence adds one entry through putAll, and a repeated key
                    // keeps its later value.
                    case 9: builder.trans_info.putAll(trans_info.decode(reader)); break;
                    case 11: builder.content_encoding(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its own wire type and kept, so
                        // re-encoding preserves it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage closes this message's length-delimited scope before the
            // builder is turned into an instance.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RequestProtocol redact(RequestProtocol value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are stripped, because none of the known fields is flagged for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
