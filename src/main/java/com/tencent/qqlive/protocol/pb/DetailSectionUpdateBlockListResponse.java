/*
 * Immutable protobuf message, built on the Wire runtime, that carries a repeated list of Block
 * values, optional next-page, previous-page and extra-data sub-messages, and a map from int32 keys
 * to BlockList values. Values are gathered in the mutable Builder, either by callers or by the
 * adapter's decode loop. build() passes them to the constructor, which freezes both collections.
 * ADAPTER writes the present fields in tag order 1 to 5 and then the kept unknown bytes, and
 * newBuilder() turns an instance back into editable form. Equality and hashing cover every field
 * plus the unknown bytes.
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
import java.util.Map;

import okio.ByteString;

public final class DetailSectionUpdateBlockListResponse extends Message<DetailSectionUpdateBlockListResponse, DetailSectionUpdateBlockListResponse.Builder> {
    public static final ProtoAdapter<DetailSectionUpdateBlockListResponse> ADAPTER = new ProtoAdapter_DetailSectionUpdateBlockListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1, repeated: each Block record on the wire becomes one list element in arrival order.
     * The list is never null after construction and is empty when nothing arrived.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Block> update_data;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageInfo#ADAPTER"
    )
    public final DetailSectionNextPageInfo next_page_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    /**
     * Tag 4 map: each entry travels as its own tag-4 record holding an int32 key and a BlockList
     * value. The map is never null after construction and is empty when no entries arrived.
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER"
    )
    public final Map<Integer, BlockList> special_blocks;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.DetailSectionPrePageInfo#ADAPTER"
    )
    public final DetailSectionPrePageInfo pre_page_info;

    public DetailSectionUpdateBlockListResponse(List<Block> update_data, DetailSectionNextPageInfo next_page_info, ExtraData extra_data, Map<Integer, BlockList> special_blocks, DetailSectionPrePageInfo pre_page_info) {
        this(update_data, next_page_info, extra_data, special_blocks, pre_page_info, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(). Internal.immutableCopyOf throws if the list or map is null
     * and stores an unmodifiable copy, so later edits to the builder's collections do not reach
     * this instance. Single-message fields are stored as given and may be null.
     */
    public DetailSectionUpdateBlockListResponse(List<Block> update_data, DetailSectionNextPageInfo next_page_info, ExtraData extra_data, Map<Integer, BlockList> special_blocks, DetailSectionPrePageInfo pre_page_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.update_data = Internal.immutableCopyOf("update_data", update_data);
        this.next_page_info = next_page_info;
        this.extra_data = extra_data;
        this.special_blocks = Internal.immutableCopyOf("special_blocks", special_blocks);
        this.pre_page_info = pre_page_info;
    }

    @Override
    public Builder newBuilder() {
        // Collections are copied into new mutable containers, so edits on the returned builder
        // never touch this instance; the sub-messages are immutable and shared by reference.
        Builder builder = new Builder();
        builder.update_data = Internal.copyOf("update_data", update_data);
        builder.next_page_info = next_page_info;
        builder.extra_data = extra_data;
        builder.special_blocks = Internal.copyOf("special_blocks", special_blocks);
        builder.pre_page_info = pre_page_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // unknownFields is compared first, so two messages that differ only in unrecognised bytes
        // never compare equal, even when every declared field matches.
        if (other == this) return true;
        if (!(other instanceof DetailSectionUpdateBlockListResponse)) return false;
        DetailSectionUpdateBlockListResponse o = (DetailSectionUpdateBlockListResponse) other;
        return unknownFields().equals(o.unknownFields())
                && update_data.equals(o.update_data)
                && Internal.equals(next_page_info, o.next_page_info)
                && Internal.equals(extra_data, o.extra_data)
                && special_blocks.equals(o.special_blocks)
                && Internal.equals(pre_page_info, o.pre_page_info);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is the cache, and 0 means "not yet computed". A message
        // whose hash really is 0 is recomputed on each call, which gives the same answer because
        // the fields never change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field, so with
            // unknown-fields hash u and list hash a the first two steps give u*37 + a. Null fields
            // contribute 0.
            result = result * 37 + update_data.hashCode();
            result = result * 37 + (next_page_info != null ? next_page_info.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + special_blocks.hashCode();
            result = result * 37 + (pre_page_info != null ? pre_page_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections and null fields are left out. Each appended entry starts with ", ",
        // and characters 0 to 2 are the range handed to LogStringUtil along with the class-name
        // prefix and the closing brace.
        if (!update_data.isEmpty()) builder.append(", update_data=").append(update_data);
        if (next_page_info != null) builder.append(", next_page_info=").append(next_page_info);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (!special_blocks.isEmpty()) builder.append(", special_blocks=").append(special_blocks);
        if (pre_page_info != null) builder.append(", pre_page_info=").append(pre_page_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSectionUpdateBlockListResponse{", '}');
    }

    private static final class ProtoAdapter_DetailSectionUpdateBlockListResponse extends ProtoAdapter<DetailSectionUpdateBlockListResponse> {
        /**
         * Built once, with int32 keys and BlockList values, and reused for tag 4 by encodedSize,
         * encode and decode.
         */
        private final ProtoAdapter<Map<Integer, BlockList>> special_blocks;

        ProtoAdapter_DetailSectionUpdateBlockListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionUpdateBlockListResponse.class);
            this.special_blocks = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BlockList.ADAPTER);
        }

        @Override
        public int encodedSize(DetailSectionUpdateBlockListResponse value) {
            // Must add up exactly what encode writes: null sub-messages count 0, empty collections
            // add nothing, and the unknown bytes count at their raw length.
            return Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.update_data)
                    + (value.next_page_info != null ? DetailSectionNextPageInfo.ADAPTER.encodedSizeWithTag(2, value.next_page_info) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(3, value.extra_data) : 0)
                    + special_blocks.encodedSizeWithTag(4, value.special_blocks)
                    + (value.pre_page_info != null ? DetailSectionPrePageInfo.ADAPTER.encodedSizeWithTag(5, value.pre_page_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionUpdateBlockListResponse value) throws IOException {
            // Fields go out in tag order, with one tagged record per list element or map entry.
            // The unknown bytes are appended verbatim, so fields this code does not know survive a
            // decode and re-encode.
            Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.update_data);
            if (value.next_page_info != null) DetailSectionNextPageInfo.ADAPTER.encodeWithTag(writer, 2, value.next_page_info);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 3, value.extra_data);
            special_blocks.encodeWithTag(writer, 4, value.special_blocks);
            if (value.pre_page_info != null) DetailSectionPrePageInfo.ADAPTER.encodeWithTag(writer, 5, value.pre_page_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailSectionUpdateBlockListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage after the loop; that call
            // closes this nested message so the reader resumes in the enclosing one.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }

                switch(tag) {
                    case 1:
                        // Every tag-1 record appends one Block, so two records yield a two-element
                        // list.
                        builder.update_data.add(Block.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // A later tag-2 record replaces an earlier one instead of merging with it;
                        // tags 3 and 5 behave the same way.
                        builder.next_page_info(DetailSectionNextPageInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Decoded entries are merged with putAll, so if key 5 arrives twice the
                        // second BlockList wins.
                        builder.special_blocks.putAll(this.special_blocks.decode(reader));
                        break;
                    case 5:
                        builder.pre_page_info(DetailSectionPrePageInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSectionUpdateBlockListResponse redact(DetailSectionUpdateBlockListResponse value) {
            // Works on a builder copy, so the input is untouched. Each nested message and each
            // list or map element is replaced by its redacted form, and unknown fields are dropped
            // because their contents cannot be inspected.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.update_data, Block.ADAPTER);
            if (builder.next_page_info != null) builder.next_page_info = DetailSectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            Internal.redactElements(builder.special_blocks, BlockList.ADAPTER);
            if (builder.pre_page_info != null) builder.pre_page_info = DetailSectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DetailSectionUpdateBlockListResponse, DetailSectionUpdateBlockListResponse.Builder> {
        /**
         * Starts as an empty mutable list so decode can call add() without a null check; the map
         * below is set up the same way.
         */
        public List<Block> update_data = Internal.newMutableList();

        public DetailSectionNextPageInfo next_page_info;

        public ExtraData extra_data;

        public Map<Integer, BlockList> special_blocks = Internal.newMutableMap();

        public DetailSectionPrePageInfo pre_page_info;

        public Builder() {
        }

        /**
         * Null elements are rejected, but the caller's list is kept by reference. Changes the
         * caller makes to it before build() therefore show up in the message, and build() then
         * copies it.
         */
        public DetailSectionUpdateBlockListResponse.Builder update_data(List<Block> update_data) {
            Internal.checkElementsNotNull(update_data);
            this.update_data = update_data;
            return this;
        }

        public DetailSectionUpdateBlockListResponse.Builder next_page_info(DetailSectionNextPageInfo next_page_info) {
            this.next_page_info = next_page_info;
            return this;
        }

        public DetailSectionUpdateBlockListResponse.Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public DetailSectionUpdateBlockListResponse.Builder special_blocks(Map<Integer, BlockList> special_blocks) {
            Internal.checkElementsNotNull(special_blocks);
            this.special_blocks = special_blocks;
            return this;
        }

        public DetailSectionUpdateBlockListResponse.Builder pre_page_info(DetailSectionPrePageInfo pre_page_info) {
            this.pre_page_info = pre_page_info;
            return this;
        }

        @Override
        public DetailSectionUpdateBlockListResponse build() {
            // Hands over the collected unknown fields. The constructor throws if update_data or
            // special_blocks was set to null.
            return new DetailSectionUpdateBlockListResponse(this.update_data, this.next_page_info, this.extra_data, this.special_blocks, this.pre_page_info, super.buildUnknownFields());
        }
    }
}
