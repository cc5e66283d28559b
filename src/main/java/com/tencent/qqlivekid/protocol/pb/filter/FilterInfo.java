/*
 * Models a Wire protobuf message holding one repeated string field, cids, at tag 1, together with
 * any unknown fields. Decoding appends each tag-1 string to a mutable builder list in wire order,
 * and build hands that list to the constructor, which stores an immutable copy. Encoding writes
 * each element under tag 1 and then replays the unknown bytes. newBuilder copies the list back
 * into a fresh mutable one, so editing a builder does not change an existing message.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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

public final class FilterInfo extends Message<FilterInfo, FilterInfo.Builder> {
    public static final ProtoAdapter<FilterInfo> ADAPTER = new ProtoAdapter_FilterInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Holds the immutable copy made in the constructor; after decoding, its order is the order the
     * strings appeared on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<String> cids;

    public FilterInfo(List<String> cids) {
        this(cids, ByteString.EMPTY);
    }

    public FilterInfo(List<String> cids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf detaches the message from the caller's list, so later edits to a
        // builder's list cannot reach this instance.
        this.cids = Internal.immutableCopyOf("cids", cids);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // copyOf gives the builder its own mutable list, so adding to it leaves this message
        // untouched.
        builder.cids = Internal.copyOf("cids", cids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterInfo)) return false;
        FilterInfo o = (FilterInfo) other;
        return unknownFields().equals(o.unknownFields())
                && cids.equals(o.cids);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field inherited from Message; 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + cids.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text entirely.
        if (!cids.isEmpty()) builder.append(", cids=").append(cids);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FilterInfo{", '}');
    }

    private static final class ProtoAdapter_FilterInfo extends ProtoAdapter<FilterInfo> {
        ProtoAdapter_FilterInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FilterInfo.class);
        }

        @Override
        public int encodedSize(FilterInfo value) {
            // Each string costs one key byte for tag 1, a length varint and its UTF-8 bytes; for
            // cids ["a", "bc"] that is 3 + 4 = 7 bytes, before any unknown fields.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.cids)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FilterInfo value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.cids);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FilterInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated field arrives as one tag per element, so each occurrence appends
                    // to the list rather than replacing it.
                    case 1: builder.cids.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FilterInfo redact(FilterInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; the cids are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FilterInfo, Builder> {
        public List<String> cids;

        public Builder() {
            // Starts with an empty mutable list so decode can append to it directly.
            cids = Internal.newMutableList();
        }

        public Builder cids(List<String> cids) {
            // Null elements are rejected up front; the list is then stored by reference, so
            // changes made to it before build still show up in the built message.
            Internal.checkElementsNotNull(cids);
            this.cids = cids;
            return this;
        }

        @Override
        public FilterInfo build() {
            return new FilterInfo(cids, super.buildUnknownFields());
        }
    }
}
