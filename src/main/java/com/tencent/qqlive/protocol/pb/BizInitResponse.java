/*
 * Wire protobuf message with a single map field, tag 1, from 32-bit integer keys to Any messages,
 * plus any unknown fields kept from decoding. The nested adapter reads and writes the wire format.
 * While decoding it fills a Builder, and build hands the map and unknown fields to the
 * constructor, which freezes the map. Messages are immutable, so newBuilder copies the map back
 * into a mutable builder for edits.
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

public final class BizInitResponse extends Message<BizInitResponse, BizInitResponse.Builder> {
    public static final ProtoAdapter<BizInitResponse> ADAPTER = new ProtoAdapter_BizInitResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Map<Integer, Any> info_map;

    public BizInitResponse(Map<Integer, Any> info_map) {
        this(info_map, ByteString.EMPTY);
    }

    public BizInitResponse(Map<Integer, Any> info_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an immutable copy, so later changes to the caller's or builder's map never reach
        // this message; equals, hashCode and encode all depend on it staying fixed.
        this.info_map = Internal.immutableCopyOf("info_map", info_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits made through the builder leave this message unchanged; the
        // unknown fields are carried over so a rebuilt message still encodes them.
        builder.info_map = Internal.copyOf("info_map", info_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BizInitResponse)) return false;
        BizInitResponse o = (BizInitResponse) other;
        return unknownFields().equals(o.unknownFields())
                && info_map.equals(o.info_map);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and zero means not yet computed, so a message
        // whose real hash is zero recomputes it on each call. For example, an unknown-field hash
        // of 5 and a map hash of 7 give 5*37+7=192.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + info_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!info_map.isEmpty()) builder.append(", info_map=").append(info_map);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BizInitResponse{", '}');
    }

    private static final class ProtoAdapter_BizInitResponse extends ProtoAdapter<BizInitResponse> {
        private final ProtoAdapter<Map<Integer, Any>> info_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_BizInitResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, BizInitResponse.class);
        }

        @Override
        public int encodedSize(BizInitResponse value) {
            // Must match what encode writes: the map entries under tag 1, then the raw
            // unknown-field bytes.
            return info_map.encodedSizeWithTag(1, value.info_map)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BizInitResponse value) throws IOException {
            info_map.encodeWithTag(writer, 1, value.info_map);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BizInitResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each map entry arrives as its own tag-1 record, so putAll gathers them one
                    // by one; if a key repeats, the last value read wins.
                    case 1: builder.info_map.putAll(info_map.decode(reader)); break;
                    default: {
                        // Unknown tags are kept with their wire encoding rather than dropped, so
                        // encode writes them back out unchanged.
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
        public BizInitResponse redact(BizInitResponse value) {
            Builder builder = value.newBuilder();
            // Redacts every Any value with its own adapter, then drops the unknown fields, since
            // their contents can't be inspected.
            Internal.redactElements(builder.info_map, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<BizInitResponse, Builder> {
        public Map<Integer, Any> info_map;

        public Builder() {
            info_map = Internal.newMutableMap();
        }

        public Builder info_map(Map<Integer, Any> info_map) {
            // Rejects null keys or values up front; the map is held by reference and is only
            // copied when build calls the constructor.
            Internal.checkElementsNotNull(info_map);
            this.info_map = info_map;
            return this;
        }

        @Override
        public BizInitResponse build() {
            return new BizInitResponse(info_map, super.buildUnknownFields());
        }
    }
}
