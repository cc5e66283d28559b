/*
 * Models a protobuf message for block styling with six fields at tags 1 to 6: two enums, two int32
 * values, a string, and a map from string keys to CommonStyleMap messages. Unrecognised fields are
 * kept as raw bytes. Instances are created through Builder, either by hand or by the nested
 * adapter's decode, which fills a Builder and then calls build; the constructor freezes the map.
 * The adapter's encodedSize and encode must agree field by field, both writing only non-null
 * scalars plus every map entry, and redact keeps the scalars while redacting map values. Equality,
 * hashing and toString all walk the same six fields.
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

public final class BlockStyle extends Message<BlockStyle, BlockStyle.Builder> {
    public static final ProtoAdapter<BlockStyle> ADAPTER = new ProtoAdapter_BlockStyle();
    /**
     * Defaults for the scalar fields. Nothing in this class applies them, so a field missing from
     * the input decodes as null, not as its default. DEFAULT_BLOCK_STYLE_TYPE is the same Integer
     * as DEFAULT_SECTION_LAYOUT_TYPE, both 0.
     */
    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;
    public static final Integer DEFAULT_BLOCK_STYLE_TYPE = DEFAULT_SECTION_LAYOUT_TYPE;
    public static final BlockType DEFAULT_BLOCK_TYPE = BlockType.BLOCK_TYPE_POSTER;
    public static final String DEFAULT_CSS_NAME = "";
    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;
    private static final long serialVersionUID = 0;
    /**
     * Declaration order here differs from tag order; encode, decode and the wire format all go by
     * the tag values in these annotations.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer block_style_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.BlockType#ADAPTER", tag = 3)
    public final BlockType block_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String css_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer section_layout_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SectionType#ADAPTER", tag = 1)
    public final SectionType section_type;
    /**
     * Protobuf map field: each entry is written as its own tag-6 record holding a STRING key and a
     * CommonStyleMap value.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CommonStyleMap#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, CommonStyleMap> style_sheet;

    public BlockStyle(SectionType section_type, Integer section_layout_type, BlockType block_type, Integer block_style_type, String css_name, Map<String, CommonStyleMap> style_sheet) {
        this(section_type, section_layout_type, block_type, block_style_type, css_name, style_sheet, ByteString.EMPTY);
    }

    /**
     * Scalar fields are stored as given and may be null, meaning not present. Only the map is
     * copied, into an unmodifiable map that also rejects a null map, so the caller's map can
     * change later without affecting this message.
     */
    public BlockStyle(SectionType section_type, Integer section_layout_type, BlockType block_type, Integer block_style_type, String css_name, Map<String, CommonStyleMap> style_sheet, ByteString byteString) {
        super(ADAPTER, byteString);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.block_type = block_type;
        this.block_style_type = block_style_type;
        this.css_name = css_name;
        this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
    }

    @Override
    public Builder newBuilder() {
        // Scalar values are shared as they are because they are immutable. The map gets a copy the
        // builder can change, so builder edits never reach this message.
        Builder builder = new Builder();
        builder.section_type = this.section_type;
        builder.section_layout_type = this.section_layout_type;
        builder.block_type = this.block_type;
        builder.block_style_type = this.block_style_type;
        builder.css_name = this.css_name;
        builder.style_sheet = Internal.copyOf("style_sheet", this.style_sheet);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlockStyle)) {
            return false;
        }
        BlockStyle o = (BlockStyle) other;
        // Internal.equals treats two nulls as equal and a null against a non-null as different.
        // The map is compared directly because the constructor guarantees it is non-null.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.section_type, o.section_type) && Internal.equals(this.section_layout_type, o.section_layout_type) && Internal.equals(this.block_type, o.block_type) && Internal.equals(this.block_style_type, o.block_style_type) && Internal.equals(this.css_name, o.css_name) && this.style_sheet.equals(o.style_sheet);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each step adds
        // one field's hash (0 for null) and multiplies by 37, so a null field and a value whose
        // hash is 0 contribute the same.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        result = (result + (this.section_type != null ? this.section_type.hashCode() : 0)) * 37;
        result = (result + (this.section_layout_type != null ? this.section_layout_type.hashCode() : 0)) * 37;
        result = (result + (this.block_type != null ? this.block_type.hashCode() : 0)) * 37;
        result = (result + (this.block_style_type != null ? this.block_style_type.hashCode() : 0)) * 37;
        result = (result + (this.css_name != null ? this.css_name.hashCode() : 0)) * 37 + this.style_sheet.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields and an empty map are left out. Each present field starts with ", ", so the
        // text begins with that two-character separator, and the final call is given that range
        // (0, 2) together with the prefix and the closing brace.
        if (this.section_type != null) {
            sb.append(", section_type=");
            sb.append(this.section_type);
        }
        if (this.section_layout_type != null) {
            sb.append(", section_layout_type=");
            sb.append(this.section_layout_type);
        }
        if (this.block_type != null) {
            sb.append(", block_type=");
            sb.append(this.block_type);
        }
        if (this.block_style_type != null) {
            sb.append(", block_style_type=");
            sb.append(this.block_style_type);
        }
        if (this.css_name != null) {
            sb.append(", css_name=");
            sb.append(this.css_name);
        }
        if (!this.style_sheet.isEmpty()) {
            sb.append(", style_sheet=");
            sb.append(this.style_sheet);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "BlockStyle{", '}');
    }

    public static final class Builder extends Message.Builder<BlockStyle, Builder> {
        /**
         * Builder fields start as null, meaning the field is left out on encode. Only style_sheet
         * starts as an empty map the builder can change, so decode can putAll into it directly.
         */
        public Integer block_style_type;
        public BlockType block_type;
        public String css_name;
        public Integer section_layout_type;
        public SectionType section_type;
        public Map<String, CommonStyleMap> style_sheet = Internal.newMutableMap();

        public Builder section_type(SectionType section_type) {
            this.section_type = section_type;
            return this;
        }

        public Builder section_layout_type(Integer section_layout_type) {
            this.section_layout_type = section_layout_type;
            return this;
        }

        public Builder block_type(BlockType block_type) {
            this.block_type = block_type;
            return this;
        }

        public Builder block_style_type(Integer block_style_type) {
            this.block_style_type = block_style_type;
            return this;
        }

        public Builder css_name(String css_name) {
            this.css_name = css_name;
            return this;
        }

        public Builder style_sheet(Map<String, CommonStyleMap> style_sheet) {
            // Checks the entries for null but stores the given map itself, so no copy is made
            // until build.
            Internal.checkElementsNotNull(style_sheet);
            this.style_sheet = style_sheet;
            return this;
        }

        @Override
        public BlockStyle build() {
            return new BlockStyle(this.section_type, this.section_layout_type, this.block_type, this.block_style_type, this.css_name, this.style_sheet, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BlockStyle extends ProtoAdapter<BlockStyle> {
        /**
         * Created once per adapter. ProtoAdapter.newMapAdapter encodes each map entry as its own
         * length-delimited record, with the key at tag 1 and the value at tag 2 inside it.
         */
        private final ProtoAdapter<Map<String, CommonStyleMap>> style_sheet = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

        ProtoAdapter_BlockStyle() {
            super(FieldEncoding.LENGTH_DELIMITED, BlockStyle.class);
        }

        @Override
        public int encodedSize(BlockStyle value) {
            int sectionTypeSize;
            int sectionLayoutTypeSize;
            int blockTypeSize;
            int blockStyleTypeSize;
            // cssNameSize starts at 0 because only the css_name branch assigns it; the other sizes
            // are set in both branches.
            int cssNameSize = 0;
            // Each present field adds its tagged size; for example, section_layout_type 5 costs 2
            // bytes (one tag byte and one varint byte). A negative int32 such as -1 costs 11 bytes
            // because it is sign-extended to a 10-byte varint. A null field adds 0, matching
            // encode, which skips it.
            if (value.section_type != null) {
                sectionTypeSize = SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type);
            } else {
                sectionTypeSize = 0;
            }
            if (value.section_layout_type != null) {
                sectionLayoutTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type);
            } else {
                sectionLayoutTypeSize = 0;
            }
            int size = sectionTypeSize + sectionLayoutTypeSize;
            if (value.block_type != null) {
                blockTypeSize = BlockType.ADAPTER.encodedSizeWithTag(3, value.block_type);
            } else {
                blockTypeSize = 0;
            }
            size = size + blockTypeSize;
            if (value.block_style_type != null) {
                blockStyleTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(4, value.block_style_type);
            } else {
                blockStyleTypeSize = 0;
            }
            size = size + blockStyleTypeSize;
            if (value.css_name != null) {
                cssNameSize = ProtoAdapter.STRING.encodedSizeWithTag(5, value.css_name);
            }
            // The total must match exactly what encode writes, since a parent message uses this
            // size as the length prefix. The map adapter adds up all entries and gives 0 for an
            // empty map.
            return this.style_sheet.encodedSizeWithTag(6, value.style_sheet) + size + cssNameSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BlockStyle value) throws IOException {
            // Fields are written in tag order 1 to 6, followed by the preserved unknown bytes.
            // Decode accepts fields in any order, so this order only fixes the exact bytes
            // produced.
            if (value.section_type != null) {
                SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
            }
            if (value.section_layout_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
            }
            if (value.block_type != null) {
                BlockType.ADAPTER.encodeWithTag(writer, 3, value.block_type);
            }
            if (value.block_style_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.block_style_type);
            }
            if (value.css_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.css_name);
            }
            this.style_sheet.encodeWithTag(writer, 6, value.style_sheet);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BlockStyle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // Tag -1 means this message's bytes are used up, so the loop ends and the builder
                // is built. Each case uses continue to move on to the next tag.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                // An enum number that SectionType does not know raises
                                // EnumConstantNotFoundException. The number is then kept as a
                                // VARINT unknown field so encode writes it back, and break leaves
                                // the switch, after which the endless loop reads the next tag just
                                // as continue would.
                                builder.section_type(SectionType.ADAPTER.decode(reader));
                                continue;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            // If a scalar tag appears more than once, the last value wins because
                            // the setter overwrites the earlier one.
                            builder.section_layout_type(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 3:
                            try {
                                builder.block_type(BlockType.ADAPTER.decode(reader));
                                continue;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 4:
                            builder.block_style_type(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 5:
                            builder.css_name(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 6:
                            // Each tag-6 record decodes to a one-entry map that is merged in, so a
                            // key that appears twice keeps its later value.
                            builder.style_sheet.putAll(this.style_sheet.decode(reader));
                            continue;
                        default:
                            // Unrecognised tags are read with the raw adapter for their wire type
                            // and kept, so fields this code does not know survive a
                            // decode-then-encode round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public BlockStyle redact(BlockStyle value) {
            Builder builder = value.newBuilder();
            // Only the map values are redacted, through CommonStyleMap.ADAPTER. The scalar fields,
            // including css_name, are kept unchanged, and unknown fields are dropped.
            Internal.redactElements(builder.style_sheet, CommonStyleMap.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
