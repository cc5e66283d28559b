/*
 * Defines the response message, an ordered list of Block messages under tag 1, with its builder
 * and Wire adapter. Building copies the list into an immutable list, and newBuilder copies it back
 * into a mutable one. The adapter writes each Block as its own tag-1 record through Block.ADAPTER.
 * On decode it appends them in wire order, so order is preserved across a round trip. Unknown tags
 * are kept as unknown fields, and redaction is passed down to every Block.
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
import java.util.List;

import okio.ByteString;

public final class SendGiftEntranceResponse extends Message<SendGiftEntranceResponse, SendGiftEntranceResponse.Builder> {
    public static final ProtoAdapter<SendGiftEntranceResponse> ADAPTER = new ProtoAdapter_SendGiftEntranceResponse();
    private static final long serialVersionUID = 0;
    /**
     * REPEATED means each element is written separately under tag 1, and an absent list decodes as
     * empty.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Block> block_list;

    public SendGiftEntranceResponse(List<Block> block_list2) {
        this(block_list2, ByteString.EMPTY);
    }

    public SendGiftEntranceResponse(List<Block> block_list2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an immutable copy, so the caller's list can change afterwards without affecting
        // this message.
        this.block_list = Internal.immutableCopyOf("block_list", block_list2);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.block_list = Internal.copyOf("block_list", this.block_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SendGiftEntranceResponse)) {
            return false;
        }
        SendGiftEntranceResponse o = (SendGiftEntranceResponse) other;
        // List equality depends on order, so the same blocks in a different order make two
        // responses unequal.
        if (!unknownFields().equals(o.unknownFields()) || !this.block_list.equals(o.block_list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Same cached-hash scheme: the unknown-bytes hash times 37, plus the list's hash, which
        // itself depends on element order.
        int result2 = (unknownFields().hashCode() * 37) + this.block_list.hashCode();
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a response with no blocks prints as
        // "SendGiftEntranceResponse{}".
        if (!this.block_list.isEmpty()) {
            builder.append(", block_list=");
            builder.append(this.block_list);
        }
        return builder.replace(0, 2, "SendGiftEntranceResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SendGiftEntranceResponse, Builder> {
        /**
         * Starts as an empty mutable list so the decoder can append to it directly.
         */
        public List<Block> block_list = Internal.newMutableList();

        /**
         * Rejects a list containing null, then keeps the caller's list object; the immutable copy
         * is only taken in build.
         */
        public Builder block_list(List<Block> block_list2) {
            Internal.checkElementsNotNull(block_list2);
            this.block_list = block_list2;
            return this;
        }

        public SendGiftEntranceResponse build() {
            return new SendGiftEntranceResponse(this.block_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SendGiftEntranceResponse extends ProtoAdapter<SendGiftEntranceResponse> {
        ProtoAdapter_SendGiftEntranceResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SendGiftEntranceResponse.class);
        }

        public int encodedSize(SendGiftEntranceResponse value) {
            // asRepeated sizes every Block with its own tag and length prefix, so an empty list
            // contributes zero bytes.
            return Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.block_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SendGiftEntranceResponse value) throws IOException {
            Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.block_list);
            writer.writeBytes(value.unknownFields());
        }

        public SendGiftEntranceResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-1 record is one Block appended at the end, so blocks come out
                        // in the order they were written.
                        builder.block_list.add(Block.ADAPTER.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public SendGiftEntranceResponse redact(SendGiftEntranceResponse value) {
            Builder builder = value.newBuilder();
            // redactElements replaces each Block with Block.ADAPTER's redacted form inside the
            // builder's copied list. The original response is left untouched.
            Internal.redactElements(builder.block_list, Block.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
