/*
 * Models a protobuf message with two repeated Block fields at tags 1 and 2, plus any unrecognised
 * fields kept as raw bytes. Messages come from Builder, either filled by hand or by the nested
 * adapter's decode, which fills a Builder and then calls build. The constructor freezes both
 * lists, so a built message does not change. ADAPTER also sizes, encodes and redacts these
 * messages, and equality, hashing and toString cover both lists and the unknown bytes.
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

public final class BlockList extends Message<BlockList, BlockList.Builder> {
    /**
     * Single adapter instance used to encode, decode and redact; every instance passes it to the
     * Message superclass.
     */
    public static final ProtoAdapter<BlockList> ADAPTER = new ProtoAdapter_BlockList();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Block> blocks;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<Block> optional_blocks;

    public BlockList(List<Block> blocks, List<Block> optional_blocks) {
        this(blocks, optional_blocks, ByteString.EMPTY);
    }

    /**
     * The byteString carries fields this code does not recognise, so encode writes them back out.
     * Both lists are copied into unmodifiable lists, rejecting a null list or null elements, so
     * later changes to the caller's lists do not reach this message.
     */
    public BlockList(List<Block> blocks, List<Block> optional_blocks, ByteString byteString) {
        super(ADAPTER, byteString);
        this.blocks = Internal.immutableCopyOf("blocks", blocks);
        this.optional_blocks = Internal.immutableCopyOf("optional_blocks", optional_blocks);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder lists it can change without altering this message. Unknown fields are
        // carried over so that a rebuilt message encodes them again.
        builder.blocks = Internal.copyOf("blocks", this.blocks);
        builder.optional_blocks = Internal.copyOf("optional_blocks", this.optional_blocks);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlockList)) {
            return false;
        }
        BlockList o = (BlockList) other;
        // Unknown fields count toward equality, so two messages with the same blocks but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && this.blocks.equals(o.blocks) && this.optional_blocks.equals(o.optional_blocks);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed. A hash that works out to 0 is therefore recomputed on every call, which gives
        // the same answer because the message is immutable.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((LogStringUtil.hashListScaled(this.blocks, unknownFields().hashCode() * 37, 37) + this.optional_blocks.hashCode()) * 1);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Empty lists are left out. Each present field starts with ", ", so the text begins with
        // that two-character separator; the call below is given that range (0, 2) together with
        // the prefix and the closing brace.
        if (!this.blocks.isEmpty()) {
            sb.append(", blocks=");
            sb.append(this.blocks);
        }
        if (!this.optional_blocks.isEmpty()) {
            sb.append(", optional_blocks=");
            sb.append(this.optional_blocks);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "BlockList{", '}');
    }

    public static final class Builder extends Message.Builder<BlockList, Builder> {
        public List<Block> blocks = Internal.newMutableList();
        public List<Block> optional_blocks = Internal.newMutableList();

        public Builder blocks(List<Block> blocks) {
            // Elements are checked for null here, but the list itself is stored as given, not
            // copied. The constructor copies it at build time, so changes made to it after build
            // do not reach the message.
            Internal.checkElementsNotNull(blocks);
            this.blocks = blocks;
            return this;
        }

        public Builder optional_blocks(List<Block> optional_blocks) {
            Internal.checkElementsNotNull(optional_blocks);
            this.optional_blocks = optional_blocks;
            return this;
        }

        @Override
        public BlockList build() {
            // buildUnknownFields hands over any unknown fields added by decode or carried in by
            // newBuilder.
            return new BlockList(this.blocks, this.optional_blocks, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BlockList extends ProtoAdapter<BlockList> {
        ProtoAdapter_BlockList() {
            // LENGTH_DELIMITED because a message of this type nested in another is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, BlockList.class);
        }

        @Override
        public int encodedSize(BlockList value) {
            ProtoAdapter<Block> protoAdapter = Block.ADAPTER;
            // Must equal the number of bytes encode writes, since a parent writer uses it as the
            // length prefix. asRepeated counts one tagged entry per element, so an empty list adds
            // 0.
            return protoAdapter.asRepeated().encodedSizeWithTag(1, value.blocks) + protoAdapter.asRepeated().encodedSizeWithTag(2, value.optional_blocks) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BlockList value) throws IOException {
            ProtoAdapter<Block> protoAdapter = Block.ADAPTER;
            protoAdapter.asRepeated().encodeWithTag(writer, 1, value.blocks);
            protoAdapter.asRepeated().encodeWithTag(writer, 2, value.optional_blocks);
            // Unknown fields are written last as raw bytes, so data under tags other than 1 and 2
            // survives a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BlockList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // Tag -1 marks the end of this message's bytes. Each tag 1 or tag 2 occurrence
                // decodes one Block and appends it, so repeated occurrences build the list in wire
                // order. Any other tag is read with the raw adapter for its wire type and kept as
                // an unknown field.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.optional_blocks.add(Block.ADAPTER.decode(reader));
                    }
                } else {
                    builder.blocks.add(Block.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public BlockList redact(BlockList value) {
            Builder builder = value.newBuilder();
            // Each Block is replaced by the redacted form Block.ADAPTER returns, and unknown
            // fields are dropped.
            Internal.redactElements(builder.blocks, Block.ADAPTER);
            Internal.redactElements(builder.optional_blocks, Block.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
