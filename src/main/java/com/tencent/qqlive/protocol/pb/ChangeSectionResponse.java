/*
 * Immutable response message carrying one Section and a map from string keys to Sections, plus any
 * unrecognised wire fields. Its nested adapter encodes tag 1, then each map entry under tag 2,
 * then the unknown bytes. Decode fills a Builder until the message ends. Redaction reaches into
 * the nested Section values through Section.ADAPTER.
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

public final class ChangeSectionResponse extends Message<ChangeSectionResponse, ChangeSectionResponse.Builder> {
    public static final ProtoAdapter<ChangeSectionResponse> ADAPTER = new ProtoAdapter_ChangeSectionResponse();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Section#ADAPTER", tag = 1)
    public final Section section;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Section#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, Section> section_map;

    public ChangeSectionResponse(Section section, Map<String, Section> section_map) {
        this(section, section_map, ByteString.EMPTY);
    }

    /**
     * section may be null. The map is snapshotted with immutableCopyOf, so changes to a builder
     * after build() are not seen here.
     */
    public ChangeSectionResponse(Section section, Map<String, Section> section_map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.section = section;
        this.section_map = Internal.immutableCopyOf("section_map", section_map);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.section = this.section;
        // This is a mutable copy because redact below rewrites this map in place, and that must
        // not touch the message's own map.
        builder.section_map = Internal.copyOf("section_map", this.section_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChangeSectionResponse)) {
            return false;
        }
        ChangeSectionResponse o = (ChangeSectionResponse) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.section, o.section) || !this.section_map.equals(o.section_map)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The unknown-field hash is multiplied by 37 and the section hash is added (0 when section
        // is null). That total is multiplied by 37 again and the map hash is added.
        result = (((unknownFields().hashCode() * 37) + (this.section != null ? this.section.hashCode() : 0)) * 37) + this.section_map.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.section != null) {
            sb.append(", section=");
            sb.append(this.section);
        }
        if (!this.section_map.isEmpty()) {
            sb.append(", section_map=");
            sb.append(this.section_map);
        }
        // Turns the leading ", " of the first part into the class name; with no section and an
        // empty map the result is "ChangeSectionResponse{}".
        StringBuilder replace = sb.replace(0, 2, "ChangeSectionResponse{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_ChangeSectionResponse extends ProtoAdapter<ChangeSectionResponse> {
        /**
         * Pairs string keys with Section values and is shared by size, encode and decode.
         */
        private final ProtoAdapter<Map<String, Section>> section_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Section.ADAPTER);

        ProtoAdapter_ChangeSectionResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeSectionResponse.class);
        }

        public int encodedSize(ChangeSectionResponse value) {
            // Must match encode byte for byte; a null section and an empty map add nothing.
            return (value.section != null ? Section.ADAPTER.encodedSizeWithTag(1, value.section) : 0) + this.section_map.encodedSizeWithTag(2, value.section_map) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChangeSectionResponse value) throws IOException {
            if (value.section != null) {
                Section.ADAPTER.encodeWithTag(writer, 1, value.section);
            }
            this.section_map.encodeWithTag(writer, 2, value.section_map);
            writer.writeBytes(value.unknownFields());
        }

        public ChangeSectionResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A repeated tag 1 replaces the section decoded before it.
                    builder.section(Section.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    // Unrecognised tags are kept as raw values of their own encoding so they are
                    // re-emitted on encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-2 field is one key/value entry merged into the builder's map; a
                    // duplicate key keeps the later Section.
                    builder.section_map.putAll(this.section_map.decode(reader));
                }
            }
        }

        public ChangeSectionResponse redact(ChangeSectionResponse value) {
            Builder builder = value.newBuilder();
            if (builder.section != null) {
                // A nested section is redacted through its own adapter.
                builder.section = Section.ADAPTER.redact(builder.section);
            }
            // Replaces each map value with its redacted form inside the builder's copy.
            Internal.redactElements(builder.section_map, Section.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ChangeSectionResponse, Builder> {
        public Section section;
        public Map<String, Section> section_map = Internal.newMutableMap();

        public Builder section(Section section) {
            this.section = section;
            return this;
        }

        public Builder section_map(Map<String, Section> section_map) {
            // Rejects null keys or values. The map itself is stored uncopied until build().
            Internal.checkElementsNotNull(section_map);
            this.section_map = section_map;
            return this;
        }

        public ChangeSectionResponse build() {
            return new ChangeSectionResponse(this.section, this.section_map, super.buildUnknownFields());
        }
    }
}
