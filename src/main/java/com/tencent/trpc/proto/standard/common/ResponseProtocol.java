/*
 * Models a protobuf response message that carries only a string-to-bytes map at field 9, built on
 * the Wire runtime. The nested adapter converts instances to and from wire bytes. Its decode fills
 * a Builder tag by tag, and build hands the map and any unrecognised fields to the constructor.
 * Fields other than 9 are not dropped: they are kept as raw unknown bytes and written back after
 * the map on encode, so a decode and re-encode keeps them. Instances are immutable, and newBuilder
 * copies one back into a mutable Builder when it needs changing.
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

public final class ResponseProtocol extends Message<ResponseProtocol, ResponseProtocol.Builder> {
    /**
     * This one shared adapter is passed to the Message base class by every constructor, and
     * callers use it directly to decode bytes into instances.
     */
    public static final ProtoAdapter<ResponseProtocol> ADAPTER = new ProtoAdapter_ResponseProtocol();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final Map<String, ByteString> trans_info;

    public ResponseProtocol(Map<String, ByteString> trans_info) {
        this(trans_info, ByteString.EMPTY);
    }

    public ResponseProtocol(Map<String, ByteString> trans_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps a read-only copy, so later changes to the caller's or builder's map do
        // not reach it.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so edits made through it leave this immutable instance
        // unchanged.
        builder.trans_info = Internal.copyOf("trans_info", trans_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseProtocol)) return false;
        ResponseProtocol o = (ResponseProtocol) other;
        // Unknown field bytes take part in equality, so two messages with equal maps but different
        // unrecognised fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && trans_info.equals(o.trans_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field after the first call. A result that happens
        // to be 0 is never stored, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + trans_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map adds nothing, so a message with no entries prints with only the type
        // prefix.
        if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
        // Each present field is appended with a leading ", ". The helper receives offsets 0 and 2,
        // which is the width of that separator, along with the prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ResponseProtocol{", '}');
    }

    public static final class Builder extends Message.Builder<ResponseProtocol, Builder> {
        public Map<String, ByteString> trans_info;

        public Builder() {
            // Starts with an empty mutable map so decode can putAll into it without a null check.
            trans_info = Internal.newMutableMap();
        }

        public Builder trans_info(Map<String, ByteString> trans_info) {
            // Null keys or values are rejected here. The map itself is kept by reference until
            // build copies it.
            Internal.checkElementsNotNull(trans_info);
            this.trans_info = trans_info;
            return this;
        }

        @Override
        public ResponseProtocol build() {
            return new ResponseProtocol(trans_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResponseProtocol extends ProtoAdapter<ResponseProtocol> {
        /**
         * A protobuf map is encoded as repeated key/value entries, and this adapter reads and
         * writes those entries for field 9.
         */
        private final ProtoAdapter<Map<String, ByteString>> trans_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        ProtoAdapter_ResponseProtocol() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseProtocol.class);
        }

        @Override
        public int encodedSize(ResponseProtocol value) {
            // The total must equal exactly what encode writes: the map entries under tag 9, then
            // the raw unknown bytes.
            return trans_info.encodedSizeWithTag(9, value.trans_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResponseProtocol value) throws IOException {
            trans_info.encodeWithTag(writer, 9, value.trans_info);
            // Unknown bytes go last, after all known fields, so preserved fields follow the map on
            // the wire.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResponseProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-9 occurrence supplies an entry, and putAll merges them into the
                    // builder's map. If key "k" arrives twice, the later value overwrites the
                    // earlier one.
                    case 9: builder.trans_info.putAll(trans_info.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its own wire type and kept, so
                        // encode can write it back unchanged.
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
            // Redaction only strips unknown fields. The map survives because its field carries no
            // redaction flag.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
