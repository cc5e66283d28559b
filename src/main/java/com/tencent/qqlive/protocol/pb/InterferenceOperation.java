/*
 * Wraps one protobuf map of 32-bit integer keys to Any values as an immutable Wire message, stored
 * under tag 1. The private adapter turns bytes into a Builder whose mutable map collects the
 * decoded entries, and build() turns that map into a read-only copy held by the message. On the
 * way out the adapter writes the map entries and then the unknown fields exactly as they were
 * captured, so tags this class does not know are kept. Any edit goes through newBuilder(), which
 * hands out a separate mutable map and leaves the original message unchanged.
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

public final class InterferenceOperation extends Message<InterferenceOperation, InterferenceOperation.Builder> {
    /**
     * This adapter is handed to the superclass by every constructor call, so encoding and decoding
     * of any instance go through ProtoAdapter_InterferenceOperation.
     */
    public static final ProtoAdapter<InterferenceOperation> ADAPTER = new ProtoAdapter_InterferenceOperation();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Map<Integer, Any> interference_map;

    public InterferenceOperation(Map<Integer, Any> interference_map) {
        this(interference_map, ByteString.EMPTY);
    }

    public InterferenceOperation(Map<Integer, Any> interference_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies into an unmodifiable map, so a caller or builder that keeps changing its own map
        // cannot alter this message.
        this.interference_map = Internal.immutableCopyOf("interference_map", interference_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy because decode adds entries to it and redact
        // replaces its values in place.
        builder.interference_map = Internal.copyOf("interference_map", interference_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InterferenceOperation)) return false;
        InterferenceOperation o = (InterferenceOperation) other;
        // Unknown fields are compared as well, so equal maps with different unrecognised bytes
        // still make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && interference_map.equals(o.interference_map);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The value 0 in the inherited hashCode field means the hash is not yet computed; a hash
        // that really is 0 is therefore recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + interference_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map prints nothing; a present field begins with ", ", and the offsets 0 and 2
        // passed to the helper cover that leading separator.
        if (!interference_map.isEmpty()) builder.append(", interference_map=").append(interference_map);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InterferenceOperation{", '}');
    }

    private static final class ProtoAdapter_InterferenceOperation extends ProtoAdapter<InterferenceOperation> {
        /**
         * The map adapter writes each entry as a separate nested record under tag 1 with the INT32
         * key and the Any value, so a map of three entries produces three tag-1 records.
         */
        private final ProtoAdapter<Map<Integer, Any>> interference_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_InterferenceOperation() {
            super(FieldEncoding.LENGTH_DELIMITED, InterferenceOperation.class);
        }

        @Override
        public int encodedSize(InterferenceOperation value) {
            return this.interference_map.encodedSizeWithTag(1, value.interference_map) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InterferenceOperation value) throws IOException {
            this.interference_map.encodeWithTag(writer, 1, value.interference_map);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InterferenceOperation decode(ProtoReader reader) throws IOException {
            InterferenceOperation.Builder builder = new InterferenceOperation.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 from nextTag() marks the end of this message's bytes.
                if (tag == -1) break;
                switch (tag) {
                    // Each tag-1 record decodes to its entry and is merged with putAll; a key seen
                    // twice keeps the value from the later record.
                    case 1: builder.interference_map.putAll(this.interference_map.decode(reader)); break;
                    default:
                        // Unknown tags are decoded by their wire type and saved, so a later encode
                        // writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object object = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, object);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InterferenceOperation redact(InterferenceOperation value) {
            InterferenceOperation.Builder builder = value.newBuilder();
            // Works on the builder's copy: each Any value is replaced by its redacted form, and
            // the unknown fields are then cleared.
            Internal.redactElements(builder.interference_map, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<InterferenceOperation, Builder> {
        public Map<Integer, Any> interference_map;

        public Builder() {
            // Starts with an empty mutable map so that decode can merge entries into it directly.
            interference_map = Internal.newMutableMap();
        }

        public Builder interference_map(Map<Integer, Any> interference_map) {
            // A null key or value in the given map causes an exception here; the map itself is
            // kept by reference until build() copies it.
            Internal.checkElementsNotNull(interference_map);
            this.interference_map = interference_map;
            return this;
        }

        @Override
        public InterferenceOperation build() {
            return new InterferenceOperation(interference_map, super.buildUnknownFields());
        }
    }
}
