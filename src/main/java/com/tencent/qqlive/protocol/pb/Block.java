/*
 * Defines an immutable protobuf message for one block on the Wire runtime, together with its
 * mutable Builder and the adapter that reads and writes it. Decoding runs through
 * ProtoAdapter_Block.decode, which fills a Builder tag by tag and calls build(); build() passes
 * every field plus the collected unknown fields into the full constructor. Encoding goes the other
 * way: encodedSize and encode skip null fields and append the stored unknown-field bytes, so
 * fields this class has no case for survive a decode-then-encode round trip. The constructor
 * stores the three maps through Internal.immutableCopyOf, and newBuilder hands them back through
 * Internal.copyOf.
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

/**
 * 块的抽象
 */
public final class Block extends Message<Block, Block.Builder> {
    /**
     * Shared adapter used for all serialization of this type; it is also passed to the superclass
     * by every instance, so it must be initialized before any Block is constructed.
     */
    public static final ProtoAdapter<Block> ADAPTER = new ProtoAdapter_Block();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults describe the schema only: decode never applies them, so a field absent from
     * the input stays null on the built message rather than taking these values.
     */
    public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;

    public static final Integer DEFAULT_BLOCK_STYLE_TYPE = Integer.valueOf(0);

    public static final String DEFAULT_BLOCK_ID = "";

    public static final String DEFAULT_VN_VIEW_ID = "";

    public static final String DEFAULT_RELATED_ID = "";

    public static final String DEFAULT_PARENT_RELATED_ID = "";

    /**
     * 块类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.BlockType#ADAPTER"
    )
    public final BlockType block_type;

    /**
     * 块样式类型，辅助块类型说明块样式
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer block_style_type;

    /**
     * 块样式描述
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.CSSStruct#ADAPTER"
    )
    public final CSSStruct css_struct;

    /**
     * 数据
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    /**
     * 操作集合
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Map<Integer, Operation> operation_map;

    /**
     * 角标列表集合
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER"
    )
    public final Map<Integer, MarkLabelList> mark_label_list_map;

    /**
     * 上报
     */
    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * 块id
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String block_id;

    /**
     * 内容ID
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vn_view_id;

    /**
     * 额外的扩展字段
     */
    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    /**
     * 当前block关联的关联id
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String related_id;

    /**
     * 当前block的父block关联的关联id
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String parent_related_id;

    /**
     * Convenience constructor for callers with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public Block(BlockType block_type, Integer block_style_type, CSSStruct css_struct, Any data, Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map, Map<String, String> report_dict, String block_id, String vn_view_id, ExtraData extra_data, String related_id, String parent_related_id) {
        this(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, vn_view_id, extra_data, related_id, parent_related_id, ByteString.EMPTY);
    }

    public Block(BlockType block_type, Integer block_style_type, CSSStruct css_struct, Any data, Map<Integer, Operation> operation_map, Map<Integer, MarkLabelList> mark_label_list_map, Map<String, String> report_dict, String block_id, String vn_view_id, ExtraData extra_data, String related_id, String parent_related_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.block_type = block_type;
        this.block_style_type = block_style_type;
        this.css_struct = css_struct;
        this.data = data;
        // The maps go through Internal.immutableCopyOf, so later edits to the caller's map do not
        // reach this message, and equals, hashCode and toString read them without null checks.
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.mark_label_list_map = Internal.immutableCopyOf("mark_label_list_map", mark_label_list_map);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.block_id = block_id;
        this.vn_view_id = vn_view_id;
        this.extra_data = extra_data;
        this.related_id = related_id;
        this.parent_related_id = parent_related_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.block_type = block_type;
        builder.block_style_type = block_style_type;
        builder.css_struct = css_struct;
        builder.data = data;
        // The builder gets maps from Internal.copyOf rather than the message's own maps, so that
        // decode-style putAll calls or redactElements can modify them.
        builder.operation_map = Internal.copyOf("operation_map", operation_map);
        builder.mark_label_list_map = Internal.copyOf("mark_label_list_map", mark_label_list_map);
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.block_id = block_id;
        builder.vn_view_id = vn_view_id;
        builder.extra_data = extra_data;
        builder.related_id = related_id;
        builder.parent_related_id = parent_related_id;
        // Carrying the unknown fields over keeps them when the builder is rebuilt, for example in
        // redact before they are explicitly cleared there.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Block)) return false;
        Block o = (Block) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized bytes are not equal. The maps are compared directly, while
        // nullable fields go through Internal.equals, which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(block_type, o.block_type)
                && Internal.equals(block_style_type, o.block_style_type)
                && Internal.equals(css_struct, o.css_struct)
                && Internal.equals(data, o.data)
                && operation_map.equals(o.operation_map)
                && mark_label_list_map.equals(o.mark_label_list_map)
                && report_dict.equals(o.report_dict)
                && Internal.equals(block_id, o.block_id)
                && Internal.equals(vn_view_id, o.vn_view_id)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(related_id, o.related_id)
                && Internal.equals(parent_related_id, o.parent_related_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed;
        // a message whose real hash is zero is recomputed on every call.
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        // Each step multiplies the running value by 37 and adds the next field's hash, with null
        // counting as zero; for example, a running value of 2 and a field hash of 5 give 2 * 37 +
        // 5 = 79. Field order therefore changes the result.
        result = result * 37 + (block_type != null ? block_type.hashCode() : 0);
        result = result * 37 + (block_style_type != null ? block_style_type.hashCode() : 0);
        result = result * 37 + (css_struct != null ? css_struct.hashCode() : 0);
        result = result * 37 + (data != null ? data.hashCode() : 0);
        result = result * 37 + operation_map.hashCode();
        result = result * 37 + mark_label_list_map.hashCode();
        result = result * 37 + report_dict.hashCode();
        result = result * 37 + (block_id != null ? block_id.hashCode() : 0);
        result = result * 37 + (vn_view_id != null ? vn_view_id.hashCode() : 0);
        result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
        result = result * 37 + (related_id != null ? related_id.hashCode() : 0);
        result = result * 37 + (parent_related_id != null ? parent_related_id.hashCode() : 0);
        hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is written with a leading ", " so no first-field check is needed;
        // null fields and empty maps are left out.
        if (block_type != null) builder.append(", block_type=").append(block_type);
        if (block_style_type != null) builder.append(", block_style_type=").append(block_style_type);
        if (css_struct != null) builder.append(", css_struct=").append(css_struct);
        if (data != null) builder.append(", data=").append(data);
        if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
        if (!mark_label_list_map.isEmpty()) builder.append(", mark_label_list_map=").append(mark_label_list_map);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (block_id != null) builder.append(", block_id=").append(block_id);
        if (vn_view_id != null) builder.append(", vn_view_id=").append(vn_view_id);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (related_id != null) builder.append(", related_id=").append(related_id);
        if (parent_related_id != null) builder.append(", parent_related_id=").append(parent_related_id);
        // Replacing the first two characters swaps the leading ", " for "Block{"; with only
        // block_id set to "a", ", block_id=a" becomes "Block{block_id=a}", and with nothing set
        // the empty buffer becomes "Block{}".
        return builder.replace(0, 2, "Block{").append('}').toString();
    }

    /**
     * Mutable accumulator used both by callers and by the decoder; its map fields are public so
     * decode can add to them directly.
     */
    public static final class Builder extends Message.Builder<Block, Builder> {
        public BlockType block_type;

        public Integer block_style_type;

        public CSSStruct css_struct;

        public Any data;

        public Map<Integer, Operation> operation_map;

        public Map<Integer, MarkLabelList> mark_label_list_map;

        public Map<String, String> report_dict;

        public String block_id;

        public String vn_view_id;

        public ExtraData extra_data;

        public String related_id;

        public String parent_related_id;

        /**
         * The maps start as empty mutable maps so decode can call putAll on them without null
         * checks.
         */
        public Builder() {
            operation_map = Internal.newMutableMap();
            mark_label_list_map = Internal.newMutableMap();
            report_dict = Internal.newMutableMap();
        }

        public Builder block_type(BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        public Builder block_style_type(Integer block_style_type) {
            this.block_style_type = block_style_type;
            return this;
        }

        public Builder css_struct(CSSStruct css_struct) {
            this.css_struct = css_struct;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        /**
         * Rejects maps that hold null keys or values, then stores the caller's map itself; build()
         * is what copies it into an immutable map.
         */
        public Builder operation_map(Map<Integer, Operation> operation_map) {
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        public Builder mark_label_list_map(Map<Integer, MarkLabelList> mark_label_list_map) {
            Internal.checkElementsNotNull(mark_label_list_map);
            this.mark_label_list_map = mark_label_list_map;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder block_id(String block_id) {
            this.block_id = block_id;
            return this;
        }

        public Builder vn_view_id(String vn_view_id) {
            this.vn_view_id = vn_view_id;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder related_id(String related_id) {
            this.related_id = related_id;
            return this;
        }

        public Builder parent_related_id(String parent_related_id) {
            this.parent_related_id = parent_related_id;
            return this;
        }

        @Override
        public Block build() {
            // Collects unknown fields added during decoding or carried over by newBuilder and
            // passes them into the message.
            return new Block(block_type, block_style_type, css_struct, data, operation_map, mark_label_list_map, report_dict, block_id, vn_view_id, extra_data, related_id, parent_related_id, super.buildUnknownFields());
        }
    }

    /**
     * Adapter for the message as a whole; LENGTH_DELIMITED is the wire encoding of any embedded
     * message, which is how a Block appears inside another message.
     */
    private static final class ProtoAdapter_Block extends ProtoAdapter<Block> {
        private final ProtoAdapter<Map<Integer, Operation>> operation_map;

        private final ProtoAdapter<Map<Integer, MarkLabelList>> mark_label_list_map;

        private final ProtoAdapter<Map<String, String>> report_dict;

        /**
         * Map adapters are built once here and reused; each map entry is written as its own
         * key/value record under the map's tag.
         */
        ProtoAdapter_Block() {
            super(FieldEncoding.LENGTH_DELIMITED, Block.class);
            operation_map = ProtoAdapter.newMapAdapter(INT32, Operation.ADAPTER);
            mark_label_list_map = ProtoAdapter.newMapAdapter(INT32, MarkLabelList.ADAPTER);
            report_dict = ProtoAdapter.newMapAdapter(STRING, STRING);
        }

        @Override
        public int encodedSize(Block value) {
            // Must add up to exactly what encode writes, field by field with the same null tests
            // and tags, or a length prefix written by an enclosing message would not match the
            // bytes that follow.
            return (value.block_type != null ? BlockType.ADAPTER.encodedSizeWithTag(1, value.block_type) : 0)
                    + (value.block_style_type != null ? INT32.encodedSizeWithTag(2, value.block_style_type) : 0)
                    + (value.css_struct != null ? CSSStruct.ADAPTER.encodedSizeWithTag(3, value.css_struct) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(4, value.data) : 0)
                    + operation_map.encodedSizeWithTag(5, value.operation_map)
                    + mark_label_list_map.encodedSizeWithTag(6, value.mark_label_list_map)
                    + report_dict.encodedSizeWithTag(7, value.report_dict)
                    + (value.block_id != null ? STRING.encodedSizeWithTag(9, value.block_id) : 0)
                    + (value.vn_view_id != null ? STRING.encodedSizeWithTag(10, value.vn_view_id) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(11, value.extra_data) : 0)
                    + (value.related_id != null ? STRING.encodedSizeWithTag(12, value.related_id) : 0)
                    + (value.parent_related_id != null ? STRING.encodedSizeWithTag(13, value.parent_related_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Block value) throws IOException {
            if (value.block_type != null) BlockType.ADAPTER.encodeWithTag(writer, 1, value.block_type);
            if (value.block_style_type != null) INT32.encodeWithTag(writer, 2, value.block_style_type);
            if (value.css_struct != null) CSSStruct.ADAPTER.encodeWithTag(writer, 3, value.css_struct);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 4, value.data);
            // Map adapters write one record per entry, so an empty map produces no bytes and needs
            // no guard.
            operation_map.encodeWithTag(writer, 5, value.operation_map);
            mark_label_list_map.encodeWithTag(writer, 6, value.mark_label_list_map);
            report_dict.encodeWithTag(writer, 7, value.report_dict);
            if (value.block_id != null) STRING.encodeWithTag(writer, 9, value.block_id);
            if (value.vn_view_id != null) STRING.encodeWithTag(writer, 10, value.vn_view_id);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 11, value.extra_data);
            if (value.related_id != null) STRING.encodeWithTag(writer, 12, value.related_id);
            if (value.parent_related_id != null) STRING.encodeWithTag(writer, 13, value.parent_related_id);
            // Unrecognized fields are written back last as the raw bytes kept at decode time.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Block decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // -1, which marks the end of this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number that BlockType cannot map raises
                            // EnumConstantNotFoundException; catching it and storing the raw
                            // number as a varint unknown field keeps the value instead of failing
                            // the whole decode.
                            builder.block_type(BlockType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // For a scalar tag seen more than once the setter overwrites, so the last
                    // occurrence wins.
                    case 2: builder.block_style_type(INT32.decode(reader)); break;
                    case 3: builder.css_struct(CSSStruct.ADAPTER.decode(reader)); break;
                    case 4: builder.data(Any.ADAPTER.decode(reader)); break;
                    // Each map entry arrives as a separate record, so entries are merged with
                    // putAll; a key seen twice keeps its later value.
                    case 5: builder.operation_map.putAll(operation_map.decode(reader)); break;
                    case 6: builder.mark_label_list_map.putAll(mark_label_list_map.decode(reader)); break;
                    case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 9: builder.block_id(STRING.decode(reader)); break;
                    case 10: builder.vn_view_id(STRING.decode(reader)); break;
                    case 11: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 12: builder.related_id(STRING.decode(reader)); break;
                    case 13: builder.parent_related_id(STRING.decode(reader)); break;
                    // Any tag without a case here, including 8, is read with the raw adapter for
                    // its wire type and kept as an unknown field so that encode can write it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Building through the Builder makes decoded maps immutable and attaches the collected
            // unknown fields.
            return builder.build();
        }

        @Override
        public Block redact(Block value) {
            // Redaction rebuilds the message: nested messages and the values of the two
            // message-valued maps are passed to their own adapters' redact, while the enum,
            // integer, string fields and report_dict, whose values are strings, are kept as they
            // are.
            Builder builder = value.newBuilder();
            if (builder.css_struct != null) builder.css_struct = CSSStruct.ADAPTER.redact(builder.css_struct);
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            Internal.redactElements(builder.mark_label_list_map, MarkLabelList.ADAPTER);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // Unknown fields are dropped entirely, since their contents cannot be inspected for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
