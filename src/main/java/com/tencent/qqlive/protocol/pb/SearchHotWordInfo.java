/*
 * Immutable protobuf message for the Wire runtime, holding a search word, a subtitle, a nested
 * Operation and a nested AdSearchInfo under tags 1 to 4. Callers make instances with the Builder
 * or decode them through ADAPTER. The decoder reads each tagged field into a Builder and keeps any
 * unrecognized tag as an unknown field, so re-encoding writes those bytes back out. encodedSize
 * and encode follow the same rule: skip null fields, then append the unknown-field bytes. The hash
 * is computed once and cached in the inherited hashCode field.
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

import okio.ByteString;

public final class SearchHotWordInfo extends Message<SearchHotWordInfo, SearchHotWordInfo.Builder> {
    /**
     * The superclass constructor takes this adapter, so it must be initialized before any instance
     * is created; a static initializer guarantees that.
     */
    public static final ProtoAdapter<SearchHotWordInfo> ADAPTER = new ProtoAdapter_SearchHotWordInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor the decoder apply these defaults, so an absent field stays null
     * rather than becoming an empty string.
     */
    public static final String DEFAULT_SEARCH_WORD = "";

    public static final String DEFAULT_SUB_TITLE = "";

    /**
     * Tag numbers identify fields on the wire; renumbering one would make previously encoded bytes
     * decode into the wrong field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String search_word;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdSearchInfo#ADAPTER"
    )
    public final AdSearchInfo ad_search_info;

    public SearchHotWordInfo(String search_word, String sub_title, Operation operation, AdSearchInfo ad_search_info) {
        // ByteString.EMPTY as the unknown fields makes this instance equal to, and encode the same
        // as, one decoded from bytes with no unrecognized tags.
        this(search_word, sub_title, operation, ad_search_info, ByteString.EMPTY);
    }

    public SearchHotWordInfo(String search_word, String sub_title, Operation operation, AdSearchInfo ad_search_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.search_word = search_word;
        this.sub_title = sub_title;
        this.operation = operation;
        this.ad_search_info = ad_search_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.search_word = search_word;
        builder.sub_title = sub_title;
        builder.operation = operation;
        builder.ad_search_info = ad_search_info;
        // Copying the unknown fields lets a message be modified and rebuilt without losing fields
        // that this schema does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SearchHotWordInfo)) return false;
        SearchHotWordInfo o = (SearchHotWordInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(search_word, o.search_word)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(operation, o.operation)
                && Internal.equals(ad_search_info, o.ad_search_info);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a message whose real hash is 0 is simply recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds in one field as result * 37 + fieldHash, and a null field
            // contributes 0, so with only search_word set the result is unknownHash * 37^4 +
            // wordHash * 37^3.
            result = result * 37 + (search_word != null ? search_word.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (ad_search_info != null ? ad_search_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed with ", ", which the call below strips
        // from the first entry.
        if (search_word != null) builder.append(", search_word=").append(search_word);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (operation != null) builder.append(", operation=").append(operation);
        if (ad_search_info != null) builder.append(", ad_search_info=").append(ad_search_info);
        // Replaces the leading ", " with the class prefix and closes with '}'
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchHotWordInfo{", '}');
    }

    public static final class Builder extends Message.Builder<SearchHotWordInfo, Builder> {
        public String search_word;

        public String sub_title;

        public Operation operation;

        public AdSearchInfo ad_search_info;

        public Builder() {
        }

        public Builder search_word(String search_word) {
            this.search_word = search_word;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder ad_search_info(AdSearchInfo ad_search_info) {
            this.ad_search_info = ad_search_info;
            return this;
        }

        @Override
        public SearchHotWordInfo build() {
            // No field is required, so build never fails; any unset field stays null.
            return new SearchHotWordInfo(search_word, sub_title, operation, ad_search_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SearchHotWordInfo extends ProtoAdapter<SearchHotWordInfo> {
        ProtoAdapter_SearchHotWordInfo() {
            // LENGTH_DELIMITED because, when nested inside another message, this one is written as
            // a length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, SearchHotWordInfo.class);
        }

        @Override
        public int encodedSize(SearchHotWordInfo value) {
            // Must match encode exactly, since a parent writer uses this size as the length prefix
            // before calling encode.
            return (value.search_word != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.search_word) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.operation) : 0)
                    + (value.ad_search_info != null ? AdSearchInfo.ADAPTER.encodedSizeWithTag(4, value.ad_search_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SearchHotWordInfo value) throws IOException {
            if (value.search_word != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.search_word);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
            if (value.ad_search_info != null) AdSearchInfo.ADAPTER.encodeWithTag(writer, 4, value.ad_search_info);
            // Unknown fields are written verbatim after the known ones, so their original tags and
            // wire types survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SearchHotWordInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token bounds reading to this message's length, and nextTag returns -1 once that
            // boundary is reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats in the input, the setter overwrites the earlier value, so
                    // the last occurrence wins, including for the nested messages on tags 3 and 4.
                    case 1: builder.search_word(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 4: builder.ad_search_info(AdSearchInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // The wire type is read from the tag itself, so an unrecognized field can
                        // be skipped and kept without knowing its schema.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SearchHotWordInfo redact(SearchHotWordInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, while the two strings are
            // kept unchanged.
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            if (builder.ad_search_info != null) builder.ad_search_info = AdSearchInfo.ADAPTER.redact(builder.ad_search_info);
            // Unknown fields are dropped because their contents cannot be inspected for values
            // that need redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
