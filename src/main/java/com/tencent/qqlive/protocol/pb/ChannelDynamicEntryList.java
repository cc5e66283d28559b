/*
 * Holds a protobuf message with one repeated field of ChannelDynamicEntry elements under tag 1,
 * and converts it to and from wire bytes through the nested adapter. Decoding collects entries
 * into a Builder, and build() hands that list plus any unrecognised fields to the constructor.
 * newBuilder() goes the other way, so an existing message can be changed and rebuilt. Fields the
 * adapter does not recognise are kept as unknown bytes, written back on encode and counted in
 * equals and hashCode.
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
import java.util.List;

import okio.ByteString;

public final class ChannelDynamicEntryList extends Message<ChannelDynamicEntryList, ChannelDynamicEntryList.Builder> {
    /**
     * Encode, decode, size and redact all go through this one instance, and every constructor
     * passes it to the superclass.
     */
    public static final ProtoAdapter<ChannelDynamicEntryList> ADAPTER = new ProtoAdapter_ChannelDynamicEntryList();

    private static final long serialVersionUID = 0L;

    /**
     * Repeated tag 1: each occurrence of the tag on the wire adds one element in arrival order,
     * and an empty list writes nothing.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ChannelDynamicEntry#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelDynamicEntry> entries;

    public ChannelDynamicEntryList(List<ChannelDynamicEntry> entries) {
        this(entries, ByteString.EMPTY);
    }

    public ChannelDynamicEntryList(List<ChannelDynamicEntry> entries, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list goes through Internal.immutableCopyOf, so the stored list cannot be altered
        // through this message or by later changes to the builder's list.
        this.entries = Internal.immutableCopyOf("entries", entries);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so adding entries there leaves this message untouched.
        builder.entries = Internal.copyOf("entries", entries);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ChannelDynamicEntryList extends ProtoAdapter<ChannelDynamicEntryList> {
        ProtoAdapter_ChannelDynamicEntryList() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelDynamicEntryList.class);
        }

        @Override
        public int encodedSize(ChannelDynamicEntryList value) {
            // Adds the tag-prefixed size of every entry to the raw unknown bytes; this must agree
            // with encode, which writes exactly these parts.
            return ChannelDynamicEntry.ADAPTER.asRepeated().encodedSizeWithTag(1, value.entries)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelDynamicEntryList value) throws IOException {
            ChannelDynamicEntry.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.entries);
            // Unknown fields are appended after the known ones, so data from tags this class does
            // not know survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelDynamicEntryList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Appends rather than replaces, so three tag-1 records decode into a
                    // three-element list.
                    case 1: builder.entries.add(ChannelDynamicEntry.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept
                        // rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the scope opened by beginMessage, and the token pairs the two
            // calls.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelDynamicEntryList redact(ChannelDynamicEntryList value) {
            Builder builder = value.newBuilder();
            // Each entry is redacted with its own adapter, and the unknown bytes are discarded
            // because their content cannot be inspected.
            Internal.redactElements(builder.entries, ChannelDynamicEntry.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelDynamicEntryList)) return false;
        ChannelDynamicEntryList o = (ChannelDynamicEntryList) other;
        // Unknown fields take part in equality, so two lists with the same entries but different
        // unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && entries.equals(o.entries);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not yet computed. A message
        // whose hash really comes to 0 is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + entries.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present part starts with ", "; an empty list adds nothing before the class-name
        // prefix is applied.
        if (!entries.isEmpty()) builder.append(", entries=").append(entries);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelDynamicEntryList{", '}');
    }

    public static final class Builder extends Message.Builder<ChannelDynamicEntryList, Builder> {
        public List<ChannelDynamicEntry> entries;

        public Builder() {
            entries = Internal.newMutableList();
        }

        /**
         * Rejects null elements, then keeps the caller's list itself, so edits the caller makes to
         * it before build() still show up in the built message.
         */
        public Builder entries(List<ChannelDynamicEntry> entries) {
            Internal.checkElementsNotNull(entries);
            this.entries = entries;
            return this;
        }

        @Override
        public ChannelDynamicEntryList build() {
            return new ChannelDynamicEntryList(entries, buildUnknownFields());
        }
    }
}
