/*
 * Models a protobuf response message with an unsigned request id (tag 3), two signed codes (tags 4
 * and 5), raw error bytes (tag 6), a string-to-bytes map (tag 8) and an unsigned content encoding
 * (tag 10), using the Wire runtime. The map and content encoding use different tags from the
 * request message in the vbpb package (8 and 10 versus 9 and 11). Scalar fields are nullable, and
 * null ones are omitted on encode. The adapter's decode fills a Builder per tag, and build passes
 * the values and preserved unknown bytes to the constructor. Encode writes them back in tag order
 * with the unknown bytes last.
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

public final class ResponseProtocol extends Message<ResponseProtocol, ResponseProtocol.Builder> {
    /**
     * This shared adapter is passed to the base class by every constructor and is used by callers
     * for decoding.
     */
    public static final ProtoAdapter<ResponseProtocol> ADAPTER = new ProtoAdapter_ResponseProtocol();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never assigned by the constructor or the builder, so unset fields stay
     * null and are omitted on the wire.
     */
    public static final Integer DEFAULT_REQUEST_ID = 0;

    public static final Integer DEFAULT_RET = 0;

    public static final Integer DEFAULT_FUNC_RET = 0;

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

    /**
     * Negative INT32 values are sign-extended to a ten-byte varint, so ret = -1 costs 11 bytes
     * including its one-byte key (4<<3 = 32).
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ret;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer func_ret;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString error_msg;

    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final Map<String, ByteString> trans_info;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_encoding;

    public ResponseProtocol(Integer request_id, Integer ret, Integer func_ret, ByteString error_msg, Map<String, ByteString> trans_info, Integer content_encoding) {
        this(request_id, ret, func_ret, error_msg, trans_info, content_encoding, ByteString.EMPTY);
    }

    public ResponseProtocol(Integer request_id, Integer ret, Integer func_ret, ByteString error_msg, Map<String, ByteString> trans_info, Integer content_encoding, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_id = request_id;
        this.ret = ret;
        this.func_ret = func_ret;
        this.error_msg = error_msg;
        // The message stores a read-only copy of the map, so the builder's later edits do not
        // reach it.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
        this.content_encoding = content_encoding;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_id = request_id;
        builder.ret = ret;
        builder.func_ret = func_ret;
        builder.error_msg = error_msg;
        // The builder gets a mutable copy, so editing it leaves this instance unchanged.
        builder.trans_info = Internal.copyOf("trans_info", trans_info);
        builder.content_encoding = content_encoding;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseProtocol)) return false;
        ResponseProtocol o = (ResponseProtocol) other;
        // Unknown field bytes count toward equality. Internal.equals treats two nulls as equal, so
        // two messages that both omit ret match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(ret, o.ret)
                && Internal.equals(func_ret, o.func_ret)
                && Internal.equals(error_msg, o.error_msg)
                && trans_info.equals(o.trans_info)
                && Internal.equals(content_encoding, o.content_encoding);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and a computed 0 is never cached, so it is
        // recomputed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            // A null ret adds 0, the same as ret 0, so such messages collide in hash while equals
            // still separates them.
            result = result * 37 + (ret != null ? ret.hashCode() : 0);
            result = result * 37 + (func_ret != null ? func_ret.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + trans_info.hashCode();
            result = result * 37 + (content_encoding != null ? content_encoding.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only present fields are printed, each with a leading ", ".
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (ret != null) builder.append(", ret=").append(ret);
        if (func_ret != null) builder.append(", func_ret=").append(func_ret);
        if (error_msg != null) builder.append(", error_msg=").append(error_msg);
        if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
        if (content_encoding != null) builder.append(", content_encoding=").append(content_encoding);
        // Offsets 0 and 2 passed to the helper cover the first ", " separator, which sits ahead of
        // the type prefix.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ResponseProtocol{", '}');
    }

    public static final class Builder extends Message.Builder<ResponseProtocol, Builder> {
        public Integer request_id;

        public Integer ret;

        public Integer func_ret;

        public ByteString error_msg;

        public Map<String, ByteString> trans_info;

        public Integer content_encoding;

        public Builder() {
            // The map starts empty and mutable so decode can putAll into it directly. The scalar
            // fields start null.
            trans_info = Internal.newMutableMap();
        }

        public Builder request_id(Integer request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder func_ret(Integer func_ret) {
            this.func_ret = func_ret;
            return this;
        }

        public Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder trans_info(Map<String, ByteString> trans_info) {
            // Null keys or values are rejected. The map is held by reference until build copies
            // it.
            Internal.checkElementsNotNull(trans_info);
            this.trans_info = trans_info;
            return this;
        }

        public Builder content_encoding(Integer content_encoding) {
            this.content_encoding = content_encoding;
            return this;
        }

        @Override
        public ResponseProtocol build() {
            return new ResponseProtocol(request_id, ret, func_ret, error_msg, trans_info, content_encoding, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResponseProtocol extends ProtoAdapter<ResponseProtocol> {
        /**
         * Handles field 8 as repeated key/value entries, which is the protobuf encoding for maps.
         */
        private final ProtoAdapter<Map<String, ByteString>> trans_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        ProtoAdapter_ResponseProtocol() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseProtocol.class);
        }

        @Override
        public int encodedSize(ResponseProtocol value) {
            // The total must equal exactly what encode writes. For example, request_id 5 with
            // every other field null and no map entries or unknown bytes gives 2 bytes: key 24
            // plus the value 5.
            return (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
                    + (value.ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.ret) : 0)
                    + (value.func_ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.func_ret) : 0)
                    + (value.error_msg != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.error_msg) : 0)
                    + trans_info.encodedSizeWithTag(8, value.trans_info)
                    + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.content_encoding) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResponseProtocol value) throws IOException {
            if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
            if (value.ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ret);
            if (value.func_ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.func_ret);
            if (value.error_msg != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.error_msg);
            // Written under tag 8. Changing it here also requires changing encodedSize, decode and
            // the annotation.
            trans_info.encodeWithTag(writer, 8, value.trans_info);
            if (value.content_encoding != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.content_encoding);
            // Unknown bytes follow every known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResponseProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A scalar tag seen twice keeps its last value, because each setter call
                    // overwrites the field.
                    case 3: builder.request_id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.ret(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.func_ret(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.error_msg(ProtoAdapter.BYTES.decode(reader)); break;
                    // Each tag-8 entry is merged with putAll, and a duplicate key keeps the later
                    // value.
                    case 8: builder.trans_info.putAll(trans_info.decode(reader)); break;
                    case 10: builder.content_encoding(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag, including 9 or 11 as used by the request message,
                        // is read according to its wire type and kept as unknown bytes.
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
        public ResponseProtocol redact(ResponseProtocol value) {
            Builder builder = value.newBuilder();
            // Redaction drops only unknown fields, because no known field is flagged for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
