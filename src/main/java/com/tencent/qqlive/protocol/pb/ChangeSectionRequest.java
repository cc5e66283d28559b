/*
 * Immutable request message holding a data key, a page id, a string-to-string page context and a
 * list of old section ids, plus any wire fields it did not recognise. The nested adapter converts
 * it to protobuf bytes and back. Encode writes tags 1 to 4 and then the kept unknown bytes. Decode
 * reads tags into a Builder and finishes with build(). Builder and newBuilder convert between the
 * mutable and immutable forms, copying the collections each way so neither side can change the
 * other.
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
import java.util.Map;

import okio.ByteString;

public final class ChangeSectionRequest extends Message<ChangeSectionRequest, ChangeSectionRequest.Builder> {
    public static final ProtoAdapter<ChangeSectionRequest> ADAPTER = new ProtoAdapter_ChangeSectionRequest();
    public static final String DEFAULT_DATA_KEY = "";
    public static final String DEFAULT_PAGE_ID = "";
    public static final String PB_METHOD_NAME = "changeSection";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "PageService";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String data_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String page_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> page_context;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 4)
    public final List<String> old_section_id_list;

    /**
     * Constructor for messages without unknown fields; it passes an empty byte string.
     */
    public ChangeSectionRequest(String data_key, String page_id, Map<String, String> page_context, List<String> old_section_id_list) {
        this(data_key, page_id, page_context, old_section_id_list, ByteString.EMPTY);
    }

    /**
     * The byteString keeps fields that decode did not recognise. immutableCopyOf snapshots the map
     * and list, so later edits to a Builder's collections cannot reach this message.
     */
    public ChangeSectionRequest(String data_key, String page_id, Map<String, String> page_context, List<String> old_section_id_list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.data_key = data_key;
        this.page_id = page_id;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.old_section_id_list = Internal.immutableCopyOf("old_section_id_list", old_section_id_list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = this.data_key;
        builder.page_id = this.page_id;
        // Mutable copies are made here because the builder's collections are added to in place,
        // and editing them must leave this message unchanged.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.old_section_id_list = Internal.copyOf("old_section_id_list", this.old_section_id_list);
        // Carries the unknown fields over so that a rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChangeSectionRequest)) {
            return false;
        }
        ChangeSectionRequest o = (ChangeSectionRequest) other;
        // The strings may be null, so they are compared with Internal.equals. The map and list
        // come from immutableCopyOf and are compared directly. Unknown fields take part, so two
        // messages that differ only in unrecognised data are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.data_key, o.data_key) || !Internal.equals(this.page_id, o.page_id) || !this.page_context.equals(o.page_context) || !this.old_section_id_list.equals(o.old_section_id_list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hashCode field inherited from Message is a cache in which 0 means not yet computed.
        // A message whose hash really is 0 therefore recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running total by 37 before adding the next part, and a null
        // string counts as 0. Field order matters, because swapping two parts changes the result.
        result = (((((((unknownFields().hashCode() * 37) + (this.data_key != null ? this.data_key.hashCode() : 0)) * 37) + (this.page_id != null ? this.page_id.hashCode() : 0)) * 37) + this.page_context.hashCode()) * 37) + this.old_section_id_list.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.data_key != null) {
            sb.append(", data_key=");
            sb.append(this.data_key);
        }
        if (this.page_id != null) {
            sb.append(", page_id=");
            sb.append(this.page_id);
        }
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        if (!this.old_section_id_list.isEmpty()) {
            sb.append(", old_section_id_list=");
            sb.append(this.old_section_id_list);
        }
        // Every appended part starts with ", ", so replacing the first two characters swaps that
        // separator for the class name. For example, data_key "a" alone gives ", data_key=a" and
        // then "ChangeSectionRequest{data_key=a}". With nothing appended, replace only inserts,
        // giving "ChangeSectionRequest{}".
        StringBuilder replace = sb.replace(0, 2, "ChangeSectionRequest{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_ChangeSectionRequest extends ProtoAdapter<ChangeSectionRequest> {
        /**
         * One map adapter is shared by size, encode and decode; on the wire each map entry is its
         * own tag-3 field.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_ChangeSectionRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeSectionRequest.class);
        }

        public int encodedSize(ChangeSectionRequest value) {
            // This must equal the byte count that encode writes. Null strings, an empty map and an
            // empty list add nothing, and unknown fields add their raw length.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.old_section_id_list) + this.page_context.encodedSizeWithTag(3, value.page_context) + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0) + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChangeSectionRequest value) throws IOException {
            if (value.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            }
            if (value.page_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
            }
            // Writes one tag-3 field for each key/value pair; an empty map writes nothing.
            this.page_context.encodeWithTag(writer, 3, value.page_context);
            // Writes one tag-4 field for each list element, in list order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.old_section_id_list);
            writer.writeBytes(value.unknownFields());
        }

        public ChangeSectionRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage so the reader can close
            // this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when this message's bytes are used up.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.data_key(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.page_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    // Each tag-3 field holds a single entry, so putAll merges it into the
                    // builder's map; a repeated key keeps the last value read.
                    builder.page_context.putAll(this.page_context.decode(reader));
                } else if (tag != 4) {
                    // Unrecognised tags are read in their own wire encoding and stored on the
                    // builder, so encode can write them back.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-4 occurrence appends one string, so wire order becomes list order.
                    builder.old_section_id_list.add(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Nothing here is passed through a nested adapter, so redaction only drops the unknown
         * fields.
         */
        public ChangeSectionRequest redact(ChangeSectionRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ChangeSectionRequest, Builder> {
        public String data_key;
        /**
         * The collections start empty and mutable so that decode can add to them directly.
         */
        public List<String> old_section_id_list = Internal.newMutableList();
        public String page_id;
        public Map<String, String> page_context = Internal.newMutableMap();

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // Throws if any key or value is null. The map is stored as given, without a copy,
            // until build() copies it.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder old_section_id_list(List<String> old_section_id_list) {
            // Throws if any element is null. The list is stored as given until build() copies it.
            Internal.checkElementsNotNull(old_section_id_list);
            this.old_section_id_list = old_section_id_list;
            return this;
        }

        public ChangeSectionRequest build() {
            // Each call copies the builder's current state into a new message, so the builder can
            // still be changed and built again.
            return new ChangeSectionRequest(this.data_key, this.page_id, this.page_context, this.old_section_id_list, super.buildUnknownFields());
        }
    }
}
