/*
 * Holds one protobuf map field as an immutable Wire message; the map is keyed by 32-bit integers
 * and holds Any values. Decoding runs from the reader through the adapter into a Builder, and
 * build() then copies the builder's map into a read-only one. Encoding goes back through the same
 * adapter: it writes the map under tag 1 and then replays any unknown fields as they were read, so
 * unrecognised data survives a decode and re-encode. newBuilder() and redact() work on a mutable
 * copy of the map, so a built message never changes.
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

public final class InteractTrigger extends Message<InteractTrigger, InteractTrigger.Builder> {
    /**
     * Every instance passes this shared adapter to the Message superclass, so all serialization of
     * this type goes through ProtoAdapter_InteractTrigger.
     */
    public static final ProtoAdapter<InteractTrigger> ADAPTER = new ProtoAdapter_InteractTrigger();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Map<Integer, Any> trigger_list;

    public InteractTrigger(Map<Integer, Any> trigger_list) {
        this(trigger_list, ByteString.EMPTY);
    }

    public InteractTrigger(Map<Integer, Any> trigger_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores a read-only copy, so later changes to the caller's map, such as a Builder's, do
        // not reach the message.
        this.trigger_list = Internal.immutableCopyOf("trigger_list", trigger_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy is needed because decode fills the builder's map with putAll and redact
        // rewrites its values in place.
        builder.trigger_list = Internal.copyOf("trigger_list", trigger_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InteractTrigger)) return false;
        InteractTrigger o = (InteractTrigger) other;
        // Unknown fields take part in equality, so two messages with the same map but different
        // unrecognised bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && trigger_list.equals(o.trigger_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 recomputes it on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + trigger_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field starts with ", ", and the helper is given offsets 0 and 2, the span
        // of that first separator; an empty map adds nothing.
        if (!trigger_list.isEmpty()) builder.append(", trigger_list=").append(trigger_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InteractTrigger{", '}');
    }

    private static final class ProtoAdapter_InteractTrigger extends ProtoAdapter<InteractTrigger> {
        /**
         * Each map entry is written as its own nested message under tag 1, holding the INT32 key
         * and the Any value; for example, {5: a} becomes one entry with key 5 and value a.
         */
        private final ProtoAdapter<Map<Integer, Any>> trigger_list = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_InteractTrigger() {
            super(FieldEncoding.LENGTH_DELIMITED, InteractTrigger.class);
        }

        @Override
        public int encodedSize(InteractTrigger value) {
            return this.trigger_list.encodedSizeWithTag(1, value.trigger_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InteractTrigger value) throws IOException {
            this.trigger_list.encodeWithTag(writer, 1, value.trigger_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InteractTrigger decode(ProtoReader reader) throws IOException {
            InteractTrigger.Builder builder = new InteractTrigger.Builder();

            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag() returns -1 once this message's bytes are used up, which ends the loop
                // before endMessage checks the token.
                if (tag == -1) break;

                switch (tag) {
                    // Each tag-1 occurrence decodes to the entry it carries, and putAll merges it
                    // in, so if the same key appears twice the later entry wins.
                    case 1: builder.trigger_list.putAll(this.trigger_list.decode(reader)); break;
                    default:
                        // Unrecognised tags are read by their wire type and kept as unknown fields
                        // so that encode can write them back.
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
        public InteractTrigger redact(InteractTrigger value) {
            InteractTrigger.Builder builder = value.newBuilder();
            // Redacts each Any value in the builder's own copy of the map and then drops the
            // unknown fields, leaving the source message untouched.
            Internal.redactElements(builder.trigger_list, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<InteractTrigger, Builder> {
        public Map<Integer, Any> trigger_list;

        public Builder() {
            trigger_list = Internal.newMutableMap();
        }

        /**
         * Throws if any key or value in the given map is null; otherwise the map is held by
         * reference and copied only when build() runs.
         */
        public Builder trigger_list(Map<Integer, Any> trigger_list) {
            Internal.checkElementsNotNull(trigger_list);
            this.trigger_list = trigger_list;
            return this;
        }

        @Override
        public InteractTrigger build() {
            return new InteractTrigger(trigger_list, super.buildUnknownFields());
        }
    }
}
