/*
 * Defines a protobuf message that holds one map from int32 keys to Any values under field tag 1,
 * plus any unrecognized fields read from the wire. Instances are immutable. To change one,
 * newBuilder copies its state into a mutable Builder, and build creates a fresh message from it.
 * The nested adapter turns messages into bytes and back. Its encode and encodedSize must cover the
 * same fields, and decode fills a Builder one entry at a time before building.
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

public final class ExtraData extends Message<ExtraData, ExtraData.Builder> {
    /**
     * Every constructor passes this single adapter to the base class, so each instance serializes
     * through it.
     */
    public static final ProtoAdapter<ExtraData> ADAPTER = new ProtoAdapter_ExtraData();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, Any> data;

    public ExtraData(Map<Integer, Any> data) {
        this(data, ByteString.EMPTY);
    }

    public ExtraData(Map<Integer, Any> data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The map is stored through Internal.immutableCopyOf, so the message cannot be changed
        // through this field or through the map the caller passed in.
        this.data = Internal.immutableCopyOf("data", data);
    }

    @Override
    public ExtraData.Builder newBuilder() {
        ExtraData.Builder builder = new ExtraData.Builder();
        // The builder gets its own mutable copy of the map, so edits made on the builder never
        // reach this message.
        builder.data = Internal.copyOf("data", data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraData)) return false;
        ExtraData o = (ExtraData) other;
        return unknownFields().equals(o.unknownFields())
                && data.equals(o.data);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field of the base class, and 0 means it has not been computed yet.
        // Example: an unknown-field hash of 5 and a map hash of 3 give 5*37+3 = 188, which is then
        // stored. A combination that really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a non-empty map is printed. Each field's text begins with a two-character
        // separator, which is why positions 0 and 2 are passed along with the type prefix and the
        // closing brace.
        if (!data.isEmpty()) builder.append(", data=").append(data);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ExtraData{", '}');
    }

    public static final class Builder extends Message.Builder<ExtraData, ExtraData.Builder> {
        public Map<Integer, Any> data;

        public Builder() {
            data = Internal.newMutableMap();
        }

        public ExtraData.Builder data(Map<Integer, Any> data) {
            Internal.checkElementsNotNull(data);
            // After the null check the caller's map is kept by reference, so changing that map
            // before build changes the built message.
            this.data = data;
            return this;
        }

        @Override
        public ExtraData build() {
            return new ExtraData(data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExtraData extends ProtoAdapter<ExtraData> {
        private final ProtoAdapter<Map<Integer, Any>> data;

        ProtoAdapter_ExtraData() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraData.class);
            this.data = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);
        }

        @Override
        public int encodedSize(ExtraData value) {
            return data.encodedSizeWithTag(1, value.data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraData value) throws IOException {
            data.encodeWithTag(writer, 1, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExtraData decode(ProtoReader reader) throws IOException {
            ExtraData.Builder builder = new ExtraData.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Each map entry arrives as its own
            // tag-1 record, and putAll merges them one by one, so a key seen twice keeps the later
            // value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.data.putAll(data.decode(reader)); break;
                    default: {
                        // Tags unknown here are kept together with their wire encoding, so encode
                        // writes them back unchanged after the known field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must run after the loop, paired with beginMessage through the token, before the
            // builder is turned into a message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExtraData redact(ExtraData value) {
            ExtraData.Builder builder = value.newBuilder();
            // Each Any value is redacted through its own adapter, and unknown fields are dropped,
            // so the redacted copy holds only known, redacted data.
            Internal.redactElements(builder.data, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
