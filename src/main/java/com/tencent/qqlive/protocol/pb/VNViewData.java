/*
 * Wraps a single string field, json, as an immutable protobuf message that also keeps any fields
 * it does not recognise. The Builder and newBuilder move values in and out. The private adapter
 * writes tag 1 followed by the raw unknown bytes and reads them back into a Builder. The string is
 * carried as it is, and nothing here parses or checks its content.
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

public final class VNViewData extends Message<VNViewData, VNViewData.Builder> {
    public static final ProtoAdapter<VNViewData> ADAPTER = new ProtoAdapter_VNViewData();

    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied by the constructor or by decode, so a missing json field stays
     * null rather than "".
     */
    public static final String DEFAULT_JSON = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String json;

    public VNViewData(String json) {
        this(json, ByteString.EMPTY);
    }

    /**
     * The string is stored as given, null included, and unknownFields holds the unrecognised bytes
     * that re-encoding writes back.
     */
    public VNViewData(String json, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.json = json;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.json = json;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VNViewData)) return false;
        VNViewData o = (VNViewData) other;
        // Unknown bytes take part in equality, so the same json with different unrecognised fields
        // is not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(json, o.json);
    }

    @Override
    public int hashCode() {
        // With json null and unknown-fields hash u, the result is u*37. A result of 0 is never
        // cached and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (json != null ? json.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null json gives an empty body, and a set one is appended after ", ", the two
        // characters that the 0 to 2 range below covers.
        if (json != null) builder.append(", json=").append(json);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VNViewData{", '}');
    }

    public static final class Builder extends Message.Builder<VNViewData, Builder> {
        public String json;

        public Builder() {
        }

        public Builder json(String json) {
            this.json = json;
            return this;
        }

        @Override
        public VNViewData build() {
            return new VNViewData(json, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VNViewData extends ProtoAdapter<VNViewData> {
        ProtoAdapter_VNViewData() {
            super(FieldEncoding.LENGTH_DELIMITED, VNViewData.class);
        }

        @Override
        public int encodedSize(VNViewData value) {
            // For example, 200 ASCII characters of json need 1 key byte, a 2-byte length varint
            // (200 is at least 128) and 200 data bytes, 203 in all. This sum must match what
            // encode writes.
            return (value.json != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.json) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VNViewData value) throws IOException {
            if (value.json != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.json);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VNViewData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1. A repeated tag 1 replaces the earlier string,
            // and any other tag is kept as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.json(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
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
        public VNViewData redact(VNViewData value) {
            Builder builder = value.newBuilder();
            // json is kept, and only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
