/*
 * Bundles a section's base info, UI info, previous- and next-page info, a focus key and an
 * integer-keyed map of Operation messages into one immutable Wire protobuf message. Callers build
 * instances through Builder or copy one back with newBuilder. The nested adapter converts
 * instances to bytes and back, delegating each nested field to that type's own ADAPTER. encode and
 * encodedSize both skip null fields and always process the map, so their byte counts agree. The
 * map is copied at each hand-off: into an unmodifiable copy when a message is constructed, and
 * into a modifiable copy when newBuilder returns it to a Builder.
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

public final class DetailCoverListSectionInfo extends Message<DetailCoverListSectionInfo, DetailCoverListSectionInfo.Builder> {
    /**
     * Shared adapter that the constructor passes to the Message base class; every nested
     * delegation in other messages reaches this type through it.
     */
    public static final ProtoAdapter<DetailCoverListSectionInfo> ADAPTER = new ProtoAdapter_DetailCoverListSectionInfo();
    /**
     * Empty default that the constructor never applies, so an unset focus_video_section_key stays
     * null.
     */
    public static final String DEFAULT_FOCUS_VIDEO_SECTION_KEY = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but their wire tags run 1 to 6 in the order base_info,
     * ui_info, next_page_info, operation_map, focus_video_section_key, pre_page_info.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailCoverSectionBaseInfo#ADAPTER", tag = 1)
    public final DetailCoverSectionBaseInfo base_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String focus_video_section_key;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageInfo#ADAPTER", tag = 3)
    public final DetailSectionNextPageInfo next_page_info;
    /**
     * Tag 4 map with INT32 keys; on a built instance it is never null, because the constructor
     * stores a copy, and an empty map encodes to no bytes.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Map<Integer, Operation> operation_map;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailSectionPrePageInfo#ADAPTER", tag = 6)
    public final DetailSectionPrePageInfo pre_page_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailSectionUIInfo#ADAPTER", tag = 2)
    public final DetailSectionUIInfo ui_info;

    public static final class Builder extends com.squareup.wire.Message.Builder<DetailCoverListSectionInfo, Builder> {
        public DetailCoverSectionBaseInfo base_info;
        public String focus_video_section_key;
        public DetailSectionNextPageInfo next_page_info;
        /**
         * Starts as an empty mutable map so that decode can putAll into it without a null check.
         */
        public Map<Integer, Operation> operation_map = Internal.newMutableMap();
        public DetailSectionPrePageInfo pre_page_info;
        public DetailSectionUIInfo ui_info;

        public Builder base_info(DetailCoverSectionBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder ui_info(DetailSectionUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        public Builder next_page_info(DetailSectionNextPageInfo next_page_info) {
            this.next_page_info = next_page_info;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            // Throws NullPointerException here, before build, for a null map or for null keys or
            // values.
            Internal.checkElementsNotNull(operation_map);
            // The caller's map is kept by reference until build, so changes the caller makes to it
            // before build still show up in the built message.
            this.operation_map = operation_map;
            return this;
        }

        public Builder focus_video_section_key(String focus_video_section_key) {
            this.focus_video_section_key = focus_video_section_key;
            return this;
        }

        public Builder pre_page_info(DetailSectionPrePageInfo pre_page_info) {
            this.pre_page_info = pre_page_info;
            return this;
        }

        @Override
        public DetailCoverListSectionInfo build() {
            // Arguments follow tag order 1 to 6, which is the constructor's order and not the
            // field declaration order.
            return new DetailCoverListSectionInfo(this.base_info, this.ui_info, this.next_page_info, this.operation_map, this.focus_video_section_key, this.pre_page_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailCoverListSectionInfo extends ProtoAdapter<DetailCoverListSectionInfo> {
        /**
         * One map adapter per adapter instance, pairing INT32 keys with Operation values; each map
         * entry is written as its own tag-4 record.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

        ProtoAdapter_DetailCoverListSectionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailCoverListSectionInfo.class);
        }

        @Override
        public int encodedSize(DetailCoverListSectionInfo value) {
            int nextPageInfoSize = 0;
            // Each optional field adds its tagged size only when non-null, mirroring the null
            // checks in encode.
            int size = (value.base_info != null ? DetailCoverSectionBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0) + (value.ui_info != null ? DetailSectionUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0);
            if (value.next_page_info != null) {
                nextPageInfoSize = DetailSectionNextPageInfo.ADAPTER.encodedSizeWithTag(3, value.next_page_info);
            }
            // The map adapter is called without a null check and yields 0 for an empty map.
            // Example: with only focus_video_section_key "x" set, the total is 1 tag byte + 1
            // length byte + 1 character = 3, plus the unknown-field size.
            return ((((size + nextPageInfoSize) + this.operation_map.encodedSizeWithTag(4, value.operation_map)) + (value.focus_video_section_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.focus_video_section_key) : 0)) + (value.pre_page_info != null ? DetailSectionPrePageInfo.ADAPTER.encodedSizeWithTag(6, value.pre_page_info) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailCoverListSectionInfo value) throws IOException {
            if (value.base_info != null) {
                DetailCoverSectionBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            }
            if (value.ui_info != null) {
                DetailSectionUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
            }
            if (value.next_page_info != null) {
                DetailSectionNextPageInfo.ADAPTER.encodeWithTag(writer, 3, value.next_page_info);
            }
            // No null check is needed here, because the constructor always stores a map; each
            // entry becomes a separate tag-4 record.
            this.operation_map.encodeWithTag(writer, 4, value.operation_map);
            if (value.focus_video_section_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.focus_video_section_key);
            }
            if (value.pre_page_info != null) {
                DetailSectionPrePageInfo.ADAPTER.encodeWithTag(writer, 6, value.pre_page_info);
            }
            // Unknown bytes go last so that fields this adapter does not recognise survive a
            // decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailCoverListSectionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage must receive the token from
                // beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.base_info(DetailCoverSectionBaseInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.ui_info(DetailSectionUIInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        // A repeated tag for a nested message replaces the earlier value through
                        // the setter rather than merging into it.
                        builder.next_page_info(DetailSectionNextPageInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record decodes to a single-entry map, and putAll merges it
                        // in; entries accumulate across records, and a repeated key keeps the last
                        // value read.
                        builder.operation_map.putAll(this.operation_map.decode(reader));
                        break;
                    case 5:
                        builder.focus_video_section_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.pre_page_info(DetailSectionPrePageInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw for its wire encoding and kept as an unknown
                        // field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public DetailCoverListSectionInfo redact(DetailCoverListSectionInfo value) {
            // newBuilder gives the builder a modifiable copy of the map, which lets redactElements
            // below rewrite map values without touching the original instance.
            Builder builder = value.newBuilder();
            if (builder.base_info != null) {
                builder.base_info = DetailCoverSectionBaseInfo.ADAPTER.redact(builder.base_info);
            }
            if (builder.ui_info != null) {
                builder.ui_info = DetailSectionUIInfo.ADAPTER.redact(builder.ui_info);
            }
            if (builder.next_page_info != null) {
                builder.next_page_info = DetailSectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
            }
            // Replaces each Operation value in the builder's map with its redacted form; the keys
            // stay as they are.
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            if (builder.pre_page_info != null) {
                builder.pre_page_info = DetailSectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
            }
            // Non-null nested messages are redacted through their own adapters and the string key
            // is kept; only the unknown bytes are dropped here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DetailCoverListSectionInfo(DetailCoverSectionBaseInfo base_info, DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info, Map<Integer, Operation> operation_map, String focus_video_section_key, DetailSectionPrePageInfo pre_page_info) {
        // Convenience form that sets no unknown fields.
        this(base_info, ui_info, next_page_info, operation_map, focus_video_section_key, pre_page_info, ByteString.EMPTY);
    }

    public DetailCoverListSectionInfo(DetailCoverSectionBaseInfo base_info, DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info, Map<Integer, Operation> operation_map, String focus_video_section_key, DetailSectionPrePageInfo pre_page_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ui_info = ui_info;
        this.next_page_info = next_page_info;
        // The unmodifiable copy keeps this instance immutable even if the caller later changes the
        // map it passed in.
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
        this.focus_video_section_key = focus_video_section_key;
        this.pre_page_info = pre_page_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = this.base_info;
        builder.ui_info = this.ui_info;
        builder.next_page_info = this.next_page_info;
        // A modifiable copy, because the field holds an unmodifiable map and Builder setters or
        // redact may write into the builder's map.
        builder.operation_map = Internal.copyOf("operation_map", this.operation_map);
        builder.focus_video_section_key = this.focus_video_section_key;
        builder.pre_page_info = this.pre_page_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailCoverListSectionInfo)) {
            return false;
        }
        DetailCoverListSectionInfo o = (DetailCoverListSectionInfo) other;
        // Unknown fields take part in the comparison; the map is compared with plain equals
        // because it is never null, while the other fields use null-tolerant Internal.equals.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.base_info, o.base_info) && Internal.equals(this.ui_info, o.ui_info) && Internal.equals(this.next_page_info, o.next_page_info) && this.operation_map.equals(o.operation_map) && Internal.equals(this.focus_video_section_key, o.focus_video_section_key) && Internal.equals(this.pre_page_info, o.pre_page_info))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The base-class field caches the hash, with 0 meaning not yet computed, so a hash that
        // comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        int prePageInfoHash = 0;
        // Each step adds the next field's hash (0 for null) and multiplies by 37, in tag order:
        // unknown fields, base_info, ui_info, next_page_info, then the map via
        // LogStringUtil.hashMapScaled, focus_video_section_key and pre_page_info.
        result = unknownFields().hashCode() * 37;
        if (this.base_info != null) {
            fieldHash = this.base_info.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.ui_info != null) {
            fieldHash = this.ui_info.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        if (this.next_page_info != null) {
            fieldHash = this.next_page_info.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        result = LogStringUtil.hashMapScaled(this.operation_map, result, 37);
        result = (result + (this.focus_video_section_key != null ? this.focus_video_section_key.hashCode() : 0)) * 37;
        if (this.pre_page_info != null) {
            prePageInfoHash = this.pre_page_info.hashCode();
        }
        // The last field is added without a final multiply by 37.
        result = result + prePageInfoHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.base_info != null) {
            builder.append(", base_info=").append(this.base_info);
        }
        if (this.ui_info != null) {
            builder.append(", ui_info=").append(this.ui_info);
        }
        if (this.next_page_info != null) {
            builder.append(", next_page_info=").append(this.next_page_info);
        }
        // The map is always present, so it is checked for emptiness instead of null; an empty map
        // is left out of the text.
        if (!this.operation_map.isEmpty()) {
            builder.append(", operation_map=").append(this.operation_map);
        }
        if (this.focus_video_section_key != null) {
            builder.append(", focus_video_section_key=").append(this.focus_video_section_key);
        }
        if (this.pre_page_info != null) {
            builder.append(", pre_page_info=").append(this.pre_page_info);
        }
        // Each present field was appended with a leading ", "; the builder, the range 0 to 2 and
        // the class-name prefix are handed to LogStringUtil to form the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailCoverListSectionInfo{", '}');
    }
}
