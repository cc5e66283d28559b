/*
 * Wire protobuf message with a single map field, tag 1, from string keys to string values, plus
 * unknown fields kept from decoding. The nested adapter turns the message into wire bytes and
 * back. While decoding it fills a Builder, whose build passes the map and unknown fields to the
 * constructor, which freezes the map. newBuilder reverses this for edits, and equals and hashCode
 * cover both the map and the unknown-field bytes.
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

public final class BizParamsValue extends Message<BizParamsValue, BizParamsValue.Builder> {
    public static final ProtoAdapter<BizParamsValue> ADAPTER = new ProtoAdapter_BizParamsValue();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> biz_inner_params;

    public BizParamsValue(Map<String, String> biz_inner_params) {
        this(biz_inner_params, ByteString.EMPTY);
    }

    public BizParamsValue(Map<String, String> biz_inner_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an immutable copy, so changes to the caller's or builder's map made afterwards
        // cannot alter this message or its cached hash.
        this.biz_inner_params = Internal.immutableCopyOf("biz_inner_params", biz_inner_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies into a fresh mutable map so the builder can be edited without touching this
        // message, and carries the unknown fields over so rebuilding keeps them.
        builder.biz_inner_params = Internal.copyOf("biz_inner_params", biz_inner_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BizParamsValue)) return false;
        BizParamsValue o = (BizParamsValue) other;
        // Unknown fields count toward equality, so two messages with the same map but different
        // unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && biz_inner_params.equals(o.biz_inner_params);
    }

    @Override
    public int hashCode() {
        // Zero marks the cached hash as not yet computed; with an unknown-field hash of 2 and a
        // map hash of 10 the result is 2*37+10=84, stored for later calls.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + biz_inner_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!biz_inner_params.isEmpty()) builder.append(", biz_inner_params=").append(biz_inner_params);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BizParamsValue{", '}');
    }

    private static final class ProtoAdapter_BizParamsValue extends ProtoAdapter<BizParamsValue> {
        /**
         * Encodes each map entry as a nested key/value record under the field's tag, both sides as
         * strings.
         */
        private final ProtoAdapter<Map<String, String>> biz_inner_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_BizParamsValue() {
            super(FieldEncoding.LENGTH_DELIMITED, BizParamsValue.class);
        }

        @Override
        public int encodedSize(BizParamsValue value) {
            // Has to equal the byte count encode produces: the map entries first, then the
            // unknown-field bytes appended as is.
            return biz_inner_params.encodedSizeWithTag(1, value.biz_inner_params)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BizParamsValue value) throws IOException {
            biz_inner_params.encodeWithTag(writer, 1, value.biz_inner_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BizParamsValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // One tag-1 record carries one entry, so the entries are merged with putAll; a
                    // key seen twice keeps its last value.
                    case 1: builder.biz_inner_params.putAll(biz_inner_params.decode(reader)); break;
                    default: {
                        // Any other tag is read in its raw encoding and stored on the builder, so
                        // a later encode writes it back unchanged.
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
        public BizParamsValue redact(BizParamsValue value) {
            Builder builder = value.newBuilder();
            // String entries have no redaction of their own here, so only the unknown fields are
            // cleared and the map is kept as is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<BizParamsValue, Builder> {
        public Map<String, String> biz_inner_params;

        public Builder() {
            biz_inner_params = Internal.newMutableMap();
        }

        public Builder biz_inner_params(Map<String, String> biz_inner_params) {
            // Fails on null keys or values at once; the map itself is kept by reference until
            // build copies it.
            Internal.checkElementsNotNull(biz_inner_params);
            this.biz_inner_params = biz_inner_params;
            return this;
        }

        @Override
        public BizParamsValue build() {
            // Build can be called more than once; each call makes a new message from the builder's
            // current map.
            return new BizParamsValue(biz_inner_params, super.buildUnknownFields());
        }
    }
}
