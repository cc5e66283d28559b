/*
 * Holds an immutable protobuf message with three optional strings, a string-to-string map, a map
 * from int32 keys to RefreshTrigger, and a repeated string list, and converts it to and from the
 * wire format through ADAPTER. Decoding fills a Builder whose collections start empty and grow as
 * tags arrive; build then passes them to the constructor. newBuilder turns a message back into a
 * Builder for edits. Null strings and empty collections are left out of encoding and toString, and
 * unknown tags are kept as raw bytes until redact drops them.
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

public final class ChangeSection extends Message<ChangeSection, ChangeSection.Builder> {
    public static final ProtoAdapter<ChangeSection> ADAPTER = new ProtoAdapter_ChangeSection();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_OLD_SECTION_ID = "";

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_PAGE_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String old_section_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_id;

    /**
     * On the wire each map entry is its own tag-4 record holding a string key and a string value.
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.RefreshTrigger#ADAPTER"
    )
    public final Map<Integer, RefreshTrigger> refreshTriggers;

    /**
     * Repeated: each element is written as its own tag-6 string, and decode appends one element
     * per tag in arrival order.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> old_section_id_list;

    public ChangeSection(String old_section_id, String data_key, String page_id, Map<String, String> page_context, Map<Integer, RefreshTrigger> refreshTriggers, List<String> old_section_id_list) {
        this(old_section_id, data_key, page_id, page_context, refreshTriggers, old_section_id_list, ByteString.EMPTY);
    }

    /**
     * The strings are stored as given, with null meaning absent, while each collection is stored
     * through Internal.immutableCopyOf under its field name.
     */
    public ChangeSection(String old_section_id, String data_key, String page_id, Map<String, String> page_context, Map<Integer, RefreshTrigger> refreshTriggers, List<String> old_section_id_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.old_section_id = old_section_id;
        this.data_key = data_key;
        this.page_id = page_id;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.refreshTriggers = Internal.immutableCopyOf("refreshTriggers", refreshTriggers);
        this.old_section_id_list = Internal.immutableCopyOf("old_section_id_list", old_section_id_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.old_section_id = old_section_id;
        builder.data_key = data_key;
        builder.page_id = page_id;
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.refreshTriggers = Internal.copyOf("refreshTriggers", refreshTriggers);
        builder.old_section_id_list = Internal.copyOf("old_section_id_list", old_section_id_list);
        // Keeps the unknown bytes so a message rebuilt from this builder still writes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeSection)) return false;
        ChangeSection o = (ChangeSection) other;
        // The strings go through Internal.equals because they may be null, while the collections
        // use their own equals; the unknown bytes also take part.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(old_section_id, o.old_section_id)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(page_id, o.page_id)
                && this.page_context.equals(o.page_context)
                && this.refreshTriggers.equals(o.refreshTriggers)
                && this.old_section_id_list.equals(o.old_section_id_list);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field like ChangeBar. The collections hash through
        // their own hashCode, so by the java.util contracts an empty map adds 0 and an empty list
        // adds 1 at its step.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (old_section_id != null ? old_section_id.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            result = result * 37 + refreshTriggers.hashCode();
            result = result * 37 + old_section_id_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (old_section_id != null) builder.append(", old_section_id=").append(old_section_id);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (page_id != null) builder.append(", page_id=").append(page_id);
        // Collections are printed only when non-empty, but strings are printed whenever they are
        // non-null, so an empty data_key still shows as "data_key=".
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (!refreshTriggers.isEmpty()) builder.append(", refreshTriggers=").append(refreshTriggers);
        if (!old_section_id_list.isEmpty()) builder.append(", old_section_id_list=").append(old_section_id_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChangeSection{", '}');
    }

    public static final class Builder extends Message.Builder<ChangeSection, Builder> {
        public String old_section_id;

        public String data_key;

        public String page_id;

        public Map<String, String> page_context;

        public Map<Integer, RefreshTrigger> refreshTriggers;

        public List<String> old_section_id_list;

        /**
         * The collections start as empty mutable ones so decode can call putAll and add on them
         * with no null check.
         */
        public Builder() {
            page_context = Internal.newMutableMap();
            refreshTriggers = Internal.newMutableMap();
            old_section_id_list = Internal.newMutableList();
        }

        public Builder old_section_id(String old_section_id) {
            this.old_section_id = old_section_id;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        /**
         * After Internal.checkElementsNotNull, the caller's map itself is kept, replacing anything
         * decode or earlier calls put in, so later changes to that map show up in the builder
         * until build.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        /**
         * Like page_context, this replaces the whole map instead of merging into it as decode
         * does.
         */
        public Builder refreshTriggers(Map<Integer, RefreshTrigger> refreshTriggers) {
            Internal.checkElementsNotNull(refreshTriggers);
            this.refreshTriggers = refreshTriggers;
            return this;
        }

        /**
         * Unlike decode, which appends one element per tag, this setter replaces the whole list.
         */
        public Builder old_section_id_list(List<String> old_section_id_list) {
            Internal.checkElementsNotNull(old_section_id_list);
            this.old_section_id_list = old_section_id_list;
            return this;
        }

        @Override
        public ChangeSection build() {
            return new ChangeSection(old_section_id, data_key, page_id, page_context, refreshTriggers, old_section_id_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeSection extends ProtoAdapter<ChangeSection> {
        /**
         * Both map adapters are built once per adapter instance and are reused for size, encode
         * and decode of tags 4 and 5.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<Integer, RefreshTrigger>> refreshTriggers = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, RefreshTrigger.ADAPTER);

        ProtoAdapter_ChangeSection() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeSection.class);
        }

        @Override
        public int encodedSize(ChangeSection value) {
            // Worked size: with only old_section_id set to "ab", the total is 1 tag byte + 1
            // length byte + 2 bytes = 4. Empty collections add 0, and unknown bytes add their raw
            // length.
            return (value.old_section_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.old_section_id) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
                    + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_id) : 0)
                    + page_context.encodedSizeWithTag(4, value.page_context)
                    + refreshTriggers.encodedSizeWithTag(5, value.refreshTriggers)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.old_section_id_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeSection value) throws IOException {
            if (value.old_section_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.old_section_id);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_id);
            page_context.encodeWithTag(writer, 4, value.page_context);
            refreshTriggers.encodeWithTag(writer, 5, value.refreshTriggers);
            // asRepeated writes one tag-6 field per element in list order; the unknown bytes
            // follow all known fields.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.old_section_id_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeSection decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // String tags overwrite, so the last occurrence wins; map tags merge through putAll,
            // so a key seen twice keeps its later value; list tags append.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.old_section_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each decode of the map adapter reads one entry record, and that entry is
                    // merged into the builder's map.
                    case 4: builder.page_context.putAll(page_context.decode(reader)); break;
                    case 5: builder.refreshTriggers.putAll(refreshTriggers.decode(reader)); break;
                    case 6: builder.old_section_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read according to its wire encoding and kept as
                        // an unknown field, so it survives a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the level opened by beginMessage using its token; build then hands the
            // builder's collections to the constructor.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChangeSection redact(ChangeSection value) {
            // Only the values of refreshTriggers are redacted, through RefreshTrigger.ADAPTER; the
            // strings, page_context and the list stay unchanged, and the unknown bytes are
            // cleared.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.refreshTriggers, RefreshTrigger.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
