/*
 * Holds an immutable protobuf message whose one field, at tag 1, maps int keys to Any values, and
 * converts it to and from wire bytes with Wire. A Builder collects the map, either directly or
 * through decode, and build passes it to the constructor, which freezes a copy; newBuilder goes
 * the other way with a mutable copy. The nested adapter uses one map adapter for size, encode and
 * decode, which keeps the three consistent, and it appends unknown fields after the map.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class InnerAdVideoBoardResourceList extends Message<InnerAdVideoBoardResourceList, InnerAdVideoBoardResourceList.Builder> {
    public static final ProtoAdapter<InnerAdVideoBoardResourceList> ADAPTER = new ProtoAdapter_InnerAdVideoBoardResourceList();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Map<Integer, Any> video_board_resource_list;

    public InnerAdVideoBoardResourceList(Map<Integer, Any> video_board_resource_list) {
        this(video_board_resource_list, ByteString.EMPTY);
    }

    public InnerAdVideoBoardResourceList(Map<Integer, Any> video_board_resource_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf rejects a null map and stores an unmodifiable copy, so the field
        // is never null and later edits to the builder's map do not leak into this message.
        this.video_board_resource_list = Internal.immutableCopyOf("video_board_resource_list", video_board_resource_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_board_resource_list = Internal.copyOf("video_board_resource_list", this.video_board_resource_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InnerAdVideoBoardResourceList)) {
            return false;
        }
        InnerAdVideoBoardResourceList o = (InnerAdVideoBoardResourceList) other;
        // Map equality ignores entry order, so the same entries received in a different order
        // compare equal as long as the unknown bytes match.
        if (unknownFields().equals(o.unknownFields()) && this.video_board_resource_list.equals(o.video_board_resource_list)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The result is cached unless it is 0; for example, an empty map hashes to 0, so the
        // result is just unknownFields().hashCode() * 37.
        result = (unknownFields().hashCode() * 37) + this.video_board_resource_list.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map prints nothing, and replace then turns the empty builder into
        // InnerAdVideoBoardResourceList{}; otherwise the class prefix overwrites the leading ", ".
        if (!this.video_board_resource_list.isEmpty()) {
            builder.append(", video_board_resource_list=");
            builder.append(this.video_board_resource_list);
        }
        StringBuilder replace = builder.replace(0, 2, "InnerAdVideoBoardResourceList{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<InnerAdVideoBoardResourceList, Builder> {
        public Map<Integer, Any> video_board_resource_list = Internal.newMutableMap();

        /**
         * Null keys or values are rejected here, but the caller's map is stored as is and copied
         * only in build, so changes made to it before build are kept.
         */
        public Builder video_board_resource_list(Map<Integer, Any> video_board_resource_list) {
            Internal.checkElementsNotNull(video_board_resource_list);
            this.video_board_resource_list = video_board_resource_list;
            return this;
        }

        @Override
        public InnerAdVideoBoardResourceList build() {
            return new InnerAdVideoBoardResourceList(this.video_board_resource_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdVideoBoardResourceList extends ProtoAdapter<InnerAdVideoBoardResourceList> {
        /**
         * Built once and reused, this adapter writes each entry as a nested tag-1 field that holds
         * an int32 key and an Any value.
         */
        private final ProtoAdapter<Map<Integer, Any>> video_board_resource_list = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

        ProtoAdapter_InnerAdVideoBoardResourceList() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdVideoBoardResourceList.class);
        }

        @Override
        public int encodedSize(InnerAdVideoBoardResourceList value) {
            // An empty map adds 0 bytes, so a message with no entries and no unknown fields
            // encodes to nothing.
            int size = this.video_board_resource_list.encodedSizeWithTag(1, value.video_board_resource_list);
            return value.unknownFields().size() + size;
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdVideoBoardResourceList value) throws IOException {
            this.video_board_resource_list.encodeWithTag(writer, 1, value.video_board_resource_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdVideoBoardResourceList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 occurrence carries one entry; putAll adds it to the builder's
                    // map, and a repeated key keeps the value read last.
                    builder.video_board_resource_list.putAll(this.video_board_resource_list.decode(reader));
                }
            }
        }

        @Override
        public InnerAdVideoBoardResourceList redact(InnerAdVideoBoardResourceList value) {
            Builder builder = value.newBuilder();
            // Each Any value is replaced by its redacted form via Any.ADAPTER, and unknown fields
            // are dropped; the keys stay as they are.
            Internal.redactElements(builder.video_board_resource_list, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
