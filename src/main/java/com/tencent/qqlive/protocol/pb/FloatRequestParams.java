/*
 * Wraps a string-to-string parameter map as a Wire protobuf message stored under field tag 1. The
 * adapter writes the map as tag-1 records followed by any preserved unknown bytes. Decoding
 * rebuilds the map through a Builder, so unrecognized tags survive a decode/encode round trip. The
 * instance caches its hash code, and equality covers both the map and the unknown bytes.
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

public final class FloatRequestParams extends Message<FloatRequestParams, FloatRequestParams.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * The shared codec for this type; it is handed to the Message superclass in the constructor
     * and is the entry point for encoding and decoding.
     */
    public static final ProtoAdapter<FloatRequestParams> ADAPTER = new ProtoAdapter_FloatRequestParams();

    /**
     * 请求参数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final Map<String, String> request_params;

    public FloatRequestParams(Map<String, String> request_params) {
        this(request_params, ByteString.EMPTY);
    }

    /**
     * unknownFields carries bytes for tags this type does not model, so that encode can write them
     * back out unchanged.
     */
    public FloatRequestParams(Map<String, String> request_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_params = Internal.immutableCopyOf("request_params", request_params);
    }

    @Override
    public FloatRequestParams.Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives its own map via Internal.copyOf, so edits made through the builder
        // do not reach this instance's field.
        builder.request_params = Internal.copyOf("request_params", this.request_params);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof FloatRequestParams)) {
            return false;
        } else {
            FloatRequestParams o = (FloatRequestParams)other;
            // Unknown bytes take part in equality, so two instances with identical maps but
            // different preserved tags compare unequal.
            return this.unknownFields().equals(o.unknownFields())
                    && this.request_params.equals(o.request_params);
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a true
        // hash of 0 is recomputed on each call. Example: unknown-bytes hash 1 and map hash 5 give
        // 1*37+5 = 42.
        int result = hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.request_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map adds nothing, so the text then holds only what the helper adds around the
        // type name.
        if(!this.request_params.isEmpty()) {
            builder.append(", request_params=");
            builder.append(this.request_params);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FloatRequestParams{", '}');
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FloatRequestParams, FloatRequestParams.Builder> {
        /**
         * 请求参数
         */
        public Map<String, String> request_params;

        public Builder() {
            this.request_params = Internal.newMutableMap();
        }

        public FloatRequestParams.Builder request_params(Map<String, String> request_params) {
            // The entries are checked first, and the caller's map is then stored as is, so changes
            // the caller makes before build() will show up in the built message.
            Internal.checkElementsNotNull(request_params);
            this.request_params = request_params;
            return this;
        }

        @Override
        public FloatRequestParams build() {
            return new FloatRequestParams(this.request_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FloatRequestParams extends ProtoAdapter<FloatRequestParams> {
        private final ProtoAdapter<Map<String, String>> request_params;

        ProtoAdapter_FloatRequestParams() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatRequestParams.class);
            ProtoAdapter<String> request_paramsadapter = ProtoAdapter.STRING;
            // Keys and values both use the STRING adapter, so each map entry is encoded as its own
            // small key/value record under tag 1.
            this.request_params = ProtoAdapter.newMapAdapter(request_paramsadapter, request_paramsadapter);
        }

        @Override
        public int encodedSize(FloatRequestParams value) {
            // This must equal the number of bytes encode writes, because an enclosing message uses
            // it as this message's length prefix.
            return this.request_params.encodedSizeWithTag(1, value.request_params) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatRequestParams value) throws IOException {
            this.request_params.encodeWithTag(writer, 1, value.request_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatRequestParams decode(ProtoReader reader) throws IOException {
            FloatRequestParams.Builder builder = new FloatRequestParams.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 record decodes to a single entry. putAll gathers them, and a
                        // repeated key keeps the value read last.
                        builder.request_params.putAll(this.request_params.decode(reader));
                        break;
                    default:
                        // Unmodelled tags are read raw by their wire type and kept, so encode can
                        // reproduce them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public FloatRequestParams redact(FloatRequestParams value) {
            FloatRequestParams.Builder builder = value.newBuilder();
            // Only unknown bytes are dropped; the string map has nothing to redact further.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
