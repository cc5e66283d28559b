/*
 * Holds an immutable protobuf message with five nullable strings (tags 1, 2, 5, 6, 7), a string
 * map at tag 3 and a repeated AdFormInputFieldInfo list at tag 4, and converts it to and from wire
 * bytes with Wire. The Builder starts with empty mutable collections, and construction freezes
 * them into unmodifiable copies. The private adapter writes fields in tag order, with one tag-3
 * record per map entry and one tag-4 record per list element, then appends unknown fields.
 * Decoding gathers these into a fresh Builder before building, and redaction recurses into the
 * list elements.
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

public final class AdBookFormInfo extends Message<AdBookFormInfo, AdBookFormInfo.Builder> {
    public static final ProtoAdapter<AdBookFormInfo> ADAPTER = new ProtoAdapter_AdBookFormInfo();
    public static final String DEFAULT_BUTTON_SUBMITTED_TITLE = "";
    public static final String DEFAULT_BUTTON_TITLE = "";
    public static final String DEFAULT_REPORT_URL = "";
    public static final String DEFAULT_SECRET_KEY = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String button_submitted_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String button_title;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFormInputFieldInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<AdFormInputFieldInfo> input_field_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String report_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> report_map;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String secret_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    public AdBookFormInfo(String title, String report_url, Map<String, String> report_map, List<AdFormInputFieldInfo> input_field_list, String button_title, String button_submitted_title, String secret_key) {
        // Creates a message with no unknown fields; the map and list given here are copied into
        // unmodifiable collections by the full constructor.
        this(title, report_url, report_map, input_field_list, button_title, button_submitted_title, secret_key, ByteString.EMPTY);
    }

    public static final class Builder extends Message.Builder<AdBookFormInfo, Builder> {
        public String button_submitted_title;
        public String button_title;
        /**
         * These start as mutable empty collections because decode adds to them directly through
         * add and putAll, bypassing the setters.
         */
        public List<AdFormInputFieldInfo> input_field_list = Internal.newMutableList();
        public String report_url;
        public Map<String, String> report_map = Internal.newMutableMap();
        public String secret_key;
        public String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder report_url(String report_url) {
            this.report_url = report_url;
            return this;
        }

        public Builder report_map(Map<String, String> report_map) {
            // Throws if any key or value is null. The caller's map object is stored as is and
            // replaces the current one rather than merging with it; it is only copied at build.
            Internal.checkElementsNotNull(report_map);
            this.report_map = report_map;
            return this;
        }

        public Builder input_field_list(List<AdFormInputFieldInfo> input_field_list) {
            // Throws on a null element. The given list replaces any elements added before instead
            // of being appended to them.
            Internal.checkElementsNotNull(input_field_list);
            this.input_field_list = input_field_list;
            return this;
        }

        public Builder button_title(String button_title) {
            this.button_title = button_title;
            return this;
        }

        public Builder button_submitted_title(String button_submitted_title) {
            this.button_submitted_title = button_submitted_title;
            return this;
        }

        public Builder secret_key(String secret_key) {
            this.secret_key = secret_key;
            return this;
        }

        @Override
        public AdBookFormInfo build() {
            // Passes on the unknown fields collected during decoding or copied in by newBuilder,
            // so they survive a decode, build and encode cycle.
            return new AdBookFormInfo(this.title, this.report_url, this.report_map, this.input_field_list, this.button_title, this.button_submitted_title, this.secret_key, super.buildUnknownFields());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdBookFormInfo)) {
            return false;
        }
        AdBookFormInfo o = (AdBookFormInfo) other;
        // The map and list are compared without null checks because construction leaves them
        // non-null. List order matters, while map equality ignores entry order. Unknown-field
        // bytes also take part.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.report_url, o.report_url) && this.report_map.equals(o.report_map) && this.input_field_list.equals(o.input_field_list) && Internal.equals(this.button_title, o.button_title) && Internal.equals(this.button_submitted_title, o.button_submitted_title) && Internal.equals(this.secret_key, o.secret_key)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache field means not yet computed, so a true hash of zero is
        // recomputed on every call. Each string field is folded in as (previous + hash or 0) * 37,
        // except the last, which is added without the final multiply. Map and list hashing is
        // delegated to the LogStringUtil helpers with multiplier 37.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37;
        result = (result + (this.report_url != null ? this.report_url.hashCode() : 0)) * 37;
        result = LogStringUtil.hashMapScaled(this.report_map, result, 37);
        result = LogStringUtil.hashListScaled(this.input_field_list, result, 37);
        result = (result + (this.button_title != null ? this.button_title.hashCode() : 0)) * 37;
        result = (result + (this.button_submitted_title != null ? this.button_submitted_title.hashCode() : 0)) * 37;
        this.hashCode = result + (this.secret_key != null ? this.secret_key.hashCode() : 0);
        return this.hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.report_url != null) {
            builder.append(", report_url=");
            builder.append(this.report_url);
        }
        // Empty collections are left out of the text, the same way null strings are.
        if (!this.report_map.isEmpty()) {
            builder.append(", report_map=");
            builder.append(this.report_map);
        }
        if (!this.input_field_list.isEmpty()) {
            builder.append(", input_field_list=");
            builder.append(this.input_field_list);
        }
        if (this.button_title != null) {
            builder.append(", button_title=");
            builder.append(this.button_title);
        }
        if (this.button_submitted_title != null) {
            builder.append(", button_submitted_title=");
            builder.append(this.button_submitted_title);
        }
        if (this.secret_key != null) {
            builder.append(", secret_key=");
            builder.append(this.secret_key);
        }
        // Every listed field starts with ", "; the helper gets the span 0 to 2, which covers the
        // first separator, with the class-name prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdBookFormInfo{", '}');
    }

    public AdBookFormInfo(String title, String report_url, Map<String, String> report_map, List<AdFormInputFieldInfo> input_field_list, String button_title, String button_submitted_title, String secret_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.report_url = report_url;
        // immutableCopyOf makes unmodifiable copies, so later changes to a builder's map or list
        // do not reach this message.
        this.report_map = Internal.immutableCopyOf("report_map", report_map);
        this.input_field_list = Internal.immutableCopyOf("input_field_list", input_field_list);
        this.button_title = button_title;
        this.button_submitted_title = button_submitted_title;
        this.secret_key = secret_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.report_url = this.report_url;
        // Mutable copies let the builder be edited, including by redact, without touching this
        // message's unmodifiable collections.
        builder.report_map = Internal.copyOf("report_map", this.report_map);
        builder.input_field_list = Internal.copyOf("input_field_list", this.input_field_list);
        builder.button_title = this.button_title;
        builder.button_submitted_title = this.button_submitted_title;
        builder.secret_key = this.secret_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_AdBookFormInfo extends ProtoAdapter<AdBookFormInfo> {
        /**
         * Built once per adapter instance and reused by encodedSize, encode and decode for every
         * tag-3 entry.
         */
        private final ProtoAdapter<Map<String, String>> report_map;

        ProtoAdapter_AdBookFormInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdBookFormInfo.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.report_map = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public int encodedSize(AdBookFormInfo value) {
            int buttonTitleSize;
            int buttonSubmittedTitleSize;
            int secretKeySize;
            // Mirrors encode field for field, since the size must equal the bytes written. The map
            // and repeated adapters sum one tagged record per entry or element, so empty
            // collections add zero. Example: title "ab" adds 4 bytes (key, length, two bytes). One
            // map entry "k" to "v" adds 8 bytes: 2 for its tag and length plus 6 for the entry
            // body, 3 each for key and value.
            int size = (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.report_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_url) : 0) + this.report_map.encodedSizeWithTag(3, value.report_map) + AdFormInputFieldInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.input_field_list);
            if (value.button_title != null) {
                buttonTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(5, value.button_title);
            } else {
                buttonTitleSize = 0;
            }
            size = size + buttonTitleSize;
            if (value.button_submitted_title != null) {
                buttonSubmittedTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(6, value.button_submitted_title);
            } else {
                buttonSubmittedTitleSize = 0;
            }
            size = size + buttonSubmittedTitleSize;
            if (value.secret_key != null) {
                secretKeySize = ProtoAdapter.STRING.encodedSizeWithTag(7, value.secret_key);
            } else {
                secretKeySize = 0;
            }
            // Unknown-field bytes are counted at their stored length, matching the writeBytes call
            // at the end of encode.
            return size + secretKeySize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdBookFormInfo value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.report_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_url);
            }
            // No null checks here: every constructed message has a non-null map and list, and
            // empty ones write no bytes.
            this.report_map.encodeWithTag(writer, 3, value.report_map);
            AdFormInputFieldInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.input_field_list);
            if (value.button_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.button_title);
            }
            if (value.button_submitted_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.button_submitted_title);
            }
            if (value.secret_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.secret_key);
            }
            // Unknown fields go after all known tags, whatever their position in the decoded
            // input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdBookFormInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 marks the end of this message. Scalar tags overwrite an earlier value on
                // repeat, while tags 3 and 4 accumulate.
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.report_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record decodes to a one-entry map; with putAll, a later
                        // record with the same key replaces the earlier value.
                        builder.report_map.putAll(this.report_map.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record is one nested message, appended in input order.
                        builder.input_field_list.add(AdFormInputFieldInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.button_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.button_submitted_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.secret_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, so re-encoding writes it back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public AdBookFormInfo redact(AdBookFormInfo value) {
            Builder builder = value.newBuilder();
            // Runs the element adapter's redact on each list element and replaces it in the
            // builder's list. This message's own list is untouched because newBuilder gave the
            // builder a copy.
            Internal.redactElements(builder.input_field_list, AdFormInputFieldInfo.ADAPTER);
            // No string field or map entry is marked redacted, so they pass through unchanged;
            // only the unknown fields and the elements' redactions change.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
