/*
 * Holds one string-to-string map as a Wire protobuf message under field tag 1, together with the
 * raw bytes of any fields this type does not know. The Builder collects the map and hands it to
 * the constructor, which freezes it, while newBuilder goes the other way with a mutable copy. The
 * nested adapter turns the message into wire bytes and back. Unknown fields read by decode are
 * kept and written out again by encode, so a round trip does not drop them.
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

public final class CommonStyleMap extends Message<CommonStyleMap, CommonStyleMap.Builder> {
    /**
     * Shared codec instance, passed to the superclass constructor so the message can serialize
     * itself.
     */
    public static final ProtoAdapter<CommonStyleMap> ADAPTER = new ProtoAdapter_CommonStyleMap();
    private static final long serialVersionUID = 0;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final Map<String, String> style_map;

    public CommonStyleMap(Map<String, String> style_map) {
        this(style_map, ByteString.EMPTY);
    }

    public CommonStyleMap(Map<String, String> style_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf rejects a null map and copies the rest, so later changes to the
        // caller's or a builder's map never reach this message.
        this.style_map = Internal.immutableCopyOf("style_map", style_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits made on the builder leave this message's map unchanged.
        builder.style_map = Internal.copyOf("style_map", style_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommonStyleMap)) return false;
        CommonStyleMap o = (CommonStyleMap) other;
        return unknownFields().equals(o.unknownFields())
                && style_map.equals(o.style_map);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached superclass field where 0 means not yet computed, so a result that
        // really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + style_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out of the text. Each part starts with ", ", and the helper gets
        // the range 0 to 2 along with the type prefix and the closing brace.
        if (!style_map.isEmpty()) builder.append(", style_map=").append(style_map);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CommonStyleMap{", '}');
    }

    public static final class Builder extends Message.Builder<CommonStyleMap, Builder> {
        public Map<String, String> style_map;

        public Builder() {
            style_map = Internal.newMutableMap();
        }

        public Builder style_map(Map<String, String> style_map) {
            // Throws if any key or value is null. The map is stored without copying, so changes
            // the caller makes before build still show up.
            Internal.checkElementsNotNull(style_map);
            this.style_map = style_map;
            return this;
        }

        @Override
        public CommonStyleMap build() {
            return new CommonStyleMap(style_map, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommonStyleMap extends ProtoAdapter<CommonStyleMap> {
        /**
         * Map adapter that writes each entry as its own tag-1 record holding one key and one
         * value.
         */
        private final ProtoAdapter<Map<String, String>> style_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_CommonStyleMap() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonStyleMap.class);
        }

        @Override
        public int encodedSize(CommonStyleMap value) {
            return style_map.encodedSizeWithTag(1, value.style_map)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommonStyleMap value) throws IOException {
            style_map.encodeWithTag(writer, 1, value.style_map);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommonStyleMap decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to a single entry and putAll merges them, so when
                    // keys are duplicated the last record read wins.
                    case 1: builder.style_map.putAll(style_map.decode(reader)); break;
                    default: {
                        // Unknown tags are read by their wire type and kept raw, which lets encode
                        // write them back unchanged.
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
        public CommonStyleMap redact(CommonStyleMap value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; the map's keys and values are plain strings and
            // are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
