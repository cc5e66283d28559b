/*
 * Defines the Section protobuf message for the Wire runtime: a value object holding a section's
 * type, layout, style, id, block list, extra data, report strings, keyed special block lists,
 * keyed operations, merge id and a block-related flag. Instances come from the nested Builder,
 * whose build() hands its fields and collected unknown bytes to the full constructor, while
 * newBuilder() goes the other way by copying a message back into a fresh Builder. The shared
 * ADAPTER converts between messages and protobuf bytes: encodedSize and encode write each non-null
 * field under its tag, and decode fills a Builder tag by tag and then builds it. Tags the decoder
 * does not recognise are kept with the message and written back out on encode.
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
 * Every field is final and the three maps are copied to unmodifiable maps in the constructor, so
 * changing a section means newBuilder(), edits, then build().
 */
public final class Section extends Message<Section, Section.Builder> {
    /**
     * Passed to the superclass by both constructors, so every instance reports this single adapter
     * as its own.
     */
    public static final ProtoAdapter<Section> ADAPTER = new ProtoAdapter_Section();

    private static final long serialVersionUID = 0L;

    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;

    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = Integer.valueOf(0);

    public static final String DEFAULT_SECTION_ID = "";

    public static final String DEFAULT_MERGE_ID = "";

    public static final Boolean DEFAULT_BLOCK_RELATED = Boolean.valueOf(false);

    /**
     * section类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.SectionType#ADAPTER"
    )
    public final SectionType section_type;

    /**
     * 布局类型
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer section_layout_type;

    /**
     * 样式
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.CSSStruct#ADAPTER"
    )
    public final CSSStruct css_struct;

    /**
     * Section的ID
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String section_id;

    /**
     * block_lists
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER"
    )
    public final BlockList block_list;

    /**
     * 扩展字段
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_any_data;

    /**
     * 上报字段
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * 特殊位置的blocklist
     * key:SectionSpecialBlocksKey
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, BlockList> special_blocks;

    /**
     * 操作集
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, Operation> operation_map;

    /**
     * 合并ID
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String merge_id;

    /**
     * section下的block是否关联
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean block_related;

    public Section(SectionType section_type, Integer section_layout_type, CSSStruct css_struct, String section_id, BlockList block_list, ExtraData extra_any_data, Map<String, String> report_dict, Map<Integer, BlockList> special_blocks, Map<Integer, Operation> operation_map, String merge_id, Boolean block_related) {
        this(section_type, section_layout_type, css_struct, section_id, block_list, extra_any_data, report_dict, special_blocks, operation_map, merge_id, block_related, ByteString.EMPTY);
    }

    /**
     * Scalar and message fields are stored by reference and may be null, meaning the field is
     * absent. The three maps are copied into unmodifiable maps, so later edits to the caller's or
     * builder's maps do not show through. Because equals, hashCode, toString and the adapter call
     * map methods directly without null checks, the maps passed here are expected to be non-null,
     * which the Builder arranges by starting each map empty.
     */
    public Section(SectionType section_type, Integer section_layout_type, CSSStruct css_struct, String section_id, BlockList block_list, ExtraData extra_any_data, Map<String, String> report_dict, Map<Integer, BlockList> special_blocks, Map<Integer, Operation> operation_map, String merge_id, Boolean block_related, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.css_struct = css_struct;
        this.section_id = section_id;
        this.block_list = block_list;
        this.extra_any_data = extra_any_data;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.special_blocks = Internal.immutableCopyOf("special_blocks", special_blocks);
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.merge_id = merge_id;
        this.block_related = block_related;
    }

    /**
     * Reverse of Builder.build: copies every field into a new Builder and gives each map a fresh
     * mutable copy, so edits to the builder never reach this message. Unknown fields are carried
     * along so they survive a rebuild, and redact uses this as its starting point.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.section_type = section_type;
        builder.section_layout_type = section_layout_type;
        builder.css_struct = css_struct;
        builder.section_id = section_id;
        builder.block_list = block_list;
        builder.extra_any_data = extra_any_data;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.special_blocks = Internal.copyOf("special_blocks", special_blocks);
        builder.operation_map = Internal.copyOf("operation_map", operation_map);
        builder.merge_id = merge_id;
        builder.block_related = block_related;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equal only when the raw unknown-field bytes and all eleven fields match; Internal.equals
     * counts two nulls as equal, and the maps are compared with Map.equals, so entry order does
     * not matter.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Section)) return false;
        Section o = (Section) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(section_type, o.section_type)
                && Internal.equals(section_layout_type, o.section_layout_type)
                && Internal.equals(css_struct, o.css_struct)
                && Internal.equals(section_id, o.section_id)
                && Internal.equals(block_list, o.block_list)
                && Internal.equals(extra_any_data, o.extra_any_data)
                && report_dict.equals(o.report_dict)
                && special_blocks.equals(o.special_blocks)
                && operation_map.equals(o.operation_map)
                && Internal.equals(merge_id, o.merge_id)
                && Internal.equals(block_related, o.block_related);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // section whose hash really is 0 recomputes it on every call, which gives the same answer
        // each time because the message cannot change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null and empty maps adding 0; with unknown-field hash u and only section_layout_type
            // = 2 set, the result is (u·37² + 2)·37⁹ in wrapping int arithmetic.
            result = result * 37 + (section_type != null ? section_type.hashCode() : 0);
            result = result * 37 + (section_layout_type != null ? section_layout_type.hashCode() : 0);
            result = result * 37 + (css_struct != null ? css_struct.hashCode() : 0);
            result = result * 37 + (section_id != null ? section_id.hashCode() : 0);
            result = result * 37 + (block_list != null ? block_list.hashCode() : 0);
            result = result * 37 + (extra_any_data != null ? extra_any_data.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + special_blocks.hashCode();
            result = result * 37 + operation_map.hashCode();
            result = result * 37 + (merge_id != null ? merge_id.hashCode() : 0);
            result = result * 37 + (block_related != null ? block_related.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields and non-empty maps, each prefixed with ", ".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (section_type != null) {
            builder.append(", section_type=");
            builder.append(section_type);
        }
        if (section_layout_type != null) {
            builder.append(", section_layout_type=");
            builder.append(section_layout_type);
        }
        if (css_struct != null) {
            builder.append(", css_struct=");
            builder.append(css_struct);
        }
        if (section_id != null) {
            builder.append(", section_id=");
            builder.append(section_id);
        }
        if (block_list != null) {
            builder.append(", block_list=");
            builder.append(block_list);
        }
        if (extra_any_data != null) {
            builder.append(", extra_any_data=");
            builder.append(extra_any_data);
        }
        if (!report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(report_dict);
        }
        if (!special_blocks.isEmpty()) {
            builder.append(", special_blocks=");
            builder.append(special_blocks);
        }
        if (!operation_map.isEmpty()) {
            builder.append(", operation_map=");
            builder.append(operation_map);
        }
        if (merge_id != null) {
            builder.append(", merge_id=");
            builder.append(merge_id);
        }
        if (block_related != null) {
            builder.append(", block_related=");
            builder.append(block_related);
        }
        // The replace swaps the leading ", " for "Section{", so ", section_id=a" becomes
        // "Section{section_id=a}"; with no field set the string is empty, replace clips its end
        // index to length 0, and the result is "Section{}".
        return builder.replace(0, 2, "Section{").append('}').toString();
    }

    /**
     * The three map adapters are built once in the constructor and reused for every message this
     * adapter encodes or decodes.
     */
    private static final class ProtoAdapter_Section extends ProtoAdapter<Section> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        private final ProtoAdapter<Map<Integer, BlockList>> special_blocks;

        private final ProtoAdapter<Map<Integer, Operation>> operation_map;

        ProtoAdapter_Section() {
            super(FieldEncoding.LENGTH_DELIMITED, Section.class);
            // Following protobuf map encoding, each map adapter writes one length-delimited entry
            // per key, holding the key as field 1 and the value as field 2 of that entry.
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
            this.special_blocks = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BlockList.ADAPTER);
            this.operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
        }

        /**
         * Must equal the byte count encode writes, since an enclosing message uses it to write
         * this message's length prefix. Null fields and empty maps add 0, and unknown fields are
         * counted at their raw byte size because encode copies them verbatim.
         */
        @Override
        public int encodedSize(Section value) {
            return (value.section_type != null ? SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type) : 0)
                    + (value.section_layout_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type) : 0)
                    + (value.css_struct != null ? CSSStruct.ADAPTER.encodedSizeWithTag(3, value.css_struct) : 0)
                    + (value.section_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.section_id) : 0)
                    + (value.block_list != null ? BlockList.ADAPTER.encodedSizeWithTag(5, value.block_list) : 0)
                    + (value.extra_any_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_any_data) : 0)
                    + this.report_dict.encodedSizeWithTag(8, value.report_dict)
                    + this.special_blocks.encodedSizeWithTag(9, value.special_blocks)
                    + this.operation_map.encodedSizeWithTag(10, value.operation_map)
                    + (value.merge_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.merge_id) : 0)
                    + (value.block_related != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.block_related) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips null ones; the map adapters are always
         * called and write nothing for an empty map. Unknown fields from decoding go last, so a
         * decode-then-encode round trip keeps data from tags this class does not know.
         */
        @Override
        public void encode(ProtoWriter writer, Section value) throws IOException {
            if (value.section_type != null) {
                SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
            }
            if (value.section_layout_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
            }
            if (value.css_struct != null) {
                CSSStruct.ADAPTER.encodeWithTag(writer, 3, value.css_struct);
            }
            if (value.section_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.section_id);
            }
            if (value.block_list != null) {
                BlockList.ADAPTER.encodeWithTag(writer, 5, value.block_list);
            }
            if (value.extra_any_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_any_data);
            }
            this.report_dict.encodeWithTag(writer, 8, value.report_dict);
            this.special_blocks.encodeWithTag(writer, 9, value.special_blocks);
            this.operation_map.encodeWithTag(writer, 10, value.operation_map);
            if (value.merge_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.merge_id);
            }
            if (value.block_related != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.block_related);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * beginMessage and endMessage must bracket the loop so the reader knows where this
         * message's bytes stop, and nextTag returns -1 at that point. A scalar or message tag seen
         * twice keeps the later value, while tag 8, 9 and 10 entries are merged into the builder's
         * maps with putAll, a repeated key taking the later value.
         */
        @Override
        public Section decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A number SectionType has no constant for is not dropped: section_type
                        // stays null and the number is stored as an unknown varint field under tag
                        // 1, so encode writes it back out.
                        try {
                            builder.section_type(SectionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.section_layout_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.css_struct(CSSStruct.ADAPTER.decode(reader)); break;
                    case 4: builder.section_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.block_list(BlockList.ADAPTER.decode(reader)); break;
                    case 7: builder.extra_any_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 8: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
                    case 9: builder.special_blocks.putAll(this.special_blocks.decode(reader)); break;
                    case 10: builder.operation_map.putAll(this.operation_map.decode(reader)); break;
                    case 11: builder.merge_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.block_related(ProtoAdapter.BOOL.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire encoding and kept as
                    // an unknown field, so it survives re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy for logging: nested CSSStruct, BlockList and ExtraData messages and the
         * BlockList and Operation map values are redacted by their own adapters, and unknown
         * fields are cleared. Scalars and report_dict pass through unchanged, since none of this
         * message's own fields is marked redacted.
         */
        @Override
        public Section redact(Section value) {
            Builder builder = value.newBuilder();
            if (builder.css_struct != null) builder.css_struct = CSSStruct.ADAPTER.redact(builder.css_struct);
            if (builder.block_list != null) builder.block_list = BlockList.ADAPTER.redact(builder.block_list);
            if (builder.extra_any_data != null) builder.extra_any_data = ExtraData.ADAPTER.redact(builder.extra_any_data);
            // redactElements replaces each map value in place, which works because newBuilder gave
            // the builder its own mutable copies.
            Internal.redactElements(builder.special_blocks, BlockList.ADAPTER);
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields can be set directly or through the chaining setters; build() can be called
     * repeatedly because each call copies the maps into a new immutable Section.
     */
    public static final class Builder extends Message.Builder<Section, Builder> {
        public SectionType section_type;

        public Integer section_layout_type;

        public CSSStruct css_struct;

        public String section_id;

        public BlockList block_list;

        public ExtraData extra_any_data;

        public Map<String, String> report_dict;

        public Map<Integer, BlockList> special_blocks;

        public Map<Integer, Operation> operation_map;

        public String merge_id;

        public Boolean block_related;

        /**
         * Maps start empty and mutable so decode can putAll into them and build never receives a
         * null map.
         */
        public Builder() {
            this.report_dict = Internal.newMutableMap();
            this.special_blocks = Internal.newMutableMap();
            this.operation_map = Internal.newMutableMap();
        }

        public Builder section_type(SectionType section_type) {
            this.section_type = section_type;
            return this;
        }

        public Builder section_layout_type(Integer section_layout_type) {
            this.section_layout_type = section_layout_type;
            return this;
        }

        public Builder css_struct(CSSStruct css_struct) {
            this.css_struct = css_struct;
            return this;
        }

        public Builder section_id(String section_id) {
            this.section_id = section_id;
            return this;
        }

        public Builder block_list(BlockList block_list) {
            this.block_list = block_list;
            return this;
        }

        public Builder extra_any_data(ExtraData extra_any_data) {
            this.extra_any_data = extra_any_data;
            return this;
        }

        /**
         * The map is checked for null keys and values and then kept by reference, not copied, so
         * edits made to it before build() still count.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * Same check and by-reference storage as report_dict; keys are plain int32, so a key with
         * no SectionSpecialBlocksKey constant is still accepted.
         */
        public Builder special_blocks(Map<Integer, BlockList> special_blocks) {
            Internal.checkElementsNotNull(special_blocks);
            this.special_blocks = special_blocks;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        public Builder merge_id(String merge_id) {
            this.merge_id = merge_id;
            return this;
        }

        public Builder block_related(Boolean block_related) {
            this.block_related = block_related;
            return this;
        }

        /**
         * Passes the current fields and the accumulated unknown bytes to the full constructor,
         * which copies the maps, so later edits to this builder do not affect the returned
         * section.
         */
        @Override
        public Section build() {
            return new Section(section_type, section_layout_type, css_struct, section_id, block_list, extra_any_data, report_dict, special_blocks, operation_map, merge_id, block_related, super.buildUnknownFields());
        }
    }
}
