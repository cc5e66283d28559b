/*
 * Models a protobuf message that describes a section's style, and converts it to and from the wire
 * format through the Wire runtime. The immutable SectionStyle holds three optional scalar fields
 * and a string-keyed map of CommonStyleMap values. The nested Builder collects values mutably, and
 * build() freezes them into a new instance. The private adapter sizes the message, writes its
 * fields in tag order, reads them back into a Builder and makes redacted copies. Field bytes the
 * decoder does not recognise are kept as unknown fields and written back after the known ones, so
 * they survive a decode and re-encode.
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

public final class SectionStyle extends Message<SectionStyle, SectionStyle.Builder> {
    public static final ProtoAdapter<SectionStyle> ADAPTER = new ProtoAdapter_SectionStyle();
    /**
     * These defaults are not applied by the decoder below, so a field absent from the input
     * decodes as null.
     */
    public static final String DEFAULT_CSS_NAME = "";
    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;
    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String css_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer section_layout_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SectionType#ADAPTER", tag = 1)
    public final SectionType section_type;
    /**
     * On the wire, this map is a series of tag-4 entries, and the code in this class calls methods
     * on it without a null check.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CommonStyleMap#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, CommonStyleMap> style_sheet;

    public SectionStyle(SectionType section_type, Integer section_layout_type, String css_name, Map<String, CommonStyleMap> style_sheet) {
        this(section_type, section_layout_type, css_name, style_sheet, ByteString.EMPTY);
    }

    public SectionStyle(SectionType section_type, Integer section_layout_type, String css_name, Map<String, CommonStyleMap> style_sheet, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.css_name = css_name;
        // Stores an unmodifiable copy, so later changes to the caller's map or a Builder's map do
        // not reach this message.
        this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.section_type = this.section_type;
        builder.section_layout_type = this.section_layout_type;
        builder.css_name = this.css_name;
        // Gives the builder a mutable copy, so edits made through the builder leave this message
        // unchanged.
        builder.style_sheet = Internal.copyOf("style_sheet", this.style_sheet);
        // Unknown fields carry over, so a round trip through newBuilder and build keeps bytes this
        // class does not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SectionStyle)) {
            return false;
        }
        SectionStyle o = (SectionStyle) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.section_type, o.section_type) && Internal.equals(this.section_layout_type, o.section_layout_type) && Internal.equals(this.css_name, o.css_name) && this.style_sheet.equals(o.style_sheet);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed, so a hash that really is 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each part is folded in with multiplier 37. With unknown-fields hash u and field hashes
        // a, b, c, d, the result is (((u*37 + a)*37 + b)*37 + c)*37 + d, where null counts as 0
        // and int overflow wraps.
        result = (((unknownFields().hashCode() * 37) + (this.section_type != null ? this.section_type.hashCode() : 0)) * 37) + (this.section_layout_type != null ? this.section_layout_type.hashCode() : 0);
        result = (result * 37) + (this.css_name != null ? this.css_name.hashCode() : 0);
        result = (result * 37) + this.style_sheet.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.section_type != null) {
            builder.append(", section_type=");
            builder.append(this.section_type);
        }
        if (this.section_layout_type != null) {
            builder.append(", section_layout_type=");
            builder.append(this.section_layout_type);
        }
        if (this.css_name != null) {
            builder.append(", css_name=");
            builder.append(this.css_name);
        }
        // An empty map is left out of the text, just as null scalars are.
        if (!this.style_sheet.isEmpty()) {
            builder.append(", style_sheet=");
            builder.append(this.style_sheet);
        }
        // Every appended part begins with a two-character separator. The helper gets offsets 0 and
        // 2, which span the first separator, together with the name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SectionStyle{", '}');
    }

    public static final class Builder extends Message.Builder<SectionStyle, Builder> {
        public String css_name;
        public Integer section_layout_type;
        public SectionType section_type;
        /**
         * Starts as an empty mutable map, so decode can add entries with putAll without calling
         * the setter.
         */
        public Map<String, CommonStyleMap> style_sheet = Internal.newMutableMap();

        public Builder section_type(SectionType section_type) {
            this.section_type = section_type;
            return this;
        }

        public Builder section_layout_type(Integer section_layout_type) {
            this.section_layout_type = section_layout_type;
            return this;
        }

        public Builder css_name(String css_name) {
            this.css_name = css_name;
            return this;
        }

        public Builder style_sheet(Map<String, CommonStyleMap> style_sheet) {
            // Rejects a null map, or any null key or value, before it can reach build.
            Internal.checkElementsNotNull(style_sheet);
            // The caller's map is kept as it is, not copied, until build makes the unmodifiable
            // copy.
            this.style_sheet = style_sheet;
            return this;
        }

        @Override
        public SectionStyle build() {
            return new SectionStyle(this.section_type, this.section_layout_type, this.css_name, this.style_sheet, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SectionStyle extends ProtoAdapter<SectionStyle> {
        /**
         * Built once per adapter, this codec writes each map entry as its own tag-4 record with a
         * string key and a CommonStyleMap value.
         */
        private final ProtoAdapter<Map<String, CommonStyleMap>> style_sheet = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

        ProtoAdapter_SectionStyle() {
            super(FieldEncoding.LENGTH_DELIMITED, SectionStyle.class);
        }

        @Override
        public int encodedSize(SectionStyle value) {
            int cssNameSize = 0;
            // A null field adds 0 bytes, matching encode, which skips nulls; the total must equal
            // what encode writes.
            int size = (value.section_type != null ? SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type) : 0) + (value.section_layout_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type) : 0);
            if (value.css_name != null) {
                cssNameSize = 0 + ProtoAdapter.STRING.encodedSizeWithTag(3, value.css_name);
            }
            // Unknown fields count at their raw byte length, because encode copies them out
            // unchanged.
            return size + cssNameSize + this.style_sheet.encodedSizeWithTag(4, value.style_sheet) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SectionStyle value) throws IOException {
            if (value.section_type != null) {
                SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
            }
            if (value.section_layout_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
            }
            if (value.css_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.css_name);
            }
            // An empty map writes nothing here.
            this.style_sheet.encodeWithTag(writer, 4, value.style_sheet);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SectionStyle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds reading to this message, and nextTag returns -1 once those bytes
            // are used up, which ends the loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                // A repeated tag overwrites the earlier value, so the last
                                // occurrence wins for each of the three scalar fields.
                                builder.section_type(SectionType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // An enum number with no SectionType constant is kept as a tag-1
                                // varint unknown field instead of failing the decode, and
                                // section_type keeps its previous value.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        case 2:
                            builder.section_layout_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.css_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 record is merged into the builder's map, so a key seen
                            // twice keeps its later value.
                            builder.style_sheet.putAll(this.style_sheet.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Any other tag is read raw in its own wire encoding and kept for
                            // re-encoding.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Needs the token from beginMessage, and closes this read before the message
                    // is built.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public SectionStyle redact(SectionStyle value) {
            Builder builder = value.newBuilder();
            // Only the map values are redacted, through the CommonStyleMap adapter; the scalar
            // fields are copied unchanged.
            Internal.redactElements(builder.style_sheet, CommonStyleMap.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
