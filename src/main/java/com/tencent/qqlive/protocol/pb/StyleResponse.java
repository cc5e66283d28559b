/*
 * Holds one immutable protobuf message and converts it to and from the wire format through the
 * Wire library. The message carries a next-page flag (tag 1), a string-to-string page context map
 * (tag 2) and a nested StyleCollection (tag 3). Values are gathered in the mutable Builder and
 * frozen by build(), and newBuilder() turns an instance back into a Builder for edits. ADAPTER
 * sizes, writes, reads and redacts instances, and it hands the nested StyleCollection to that
 * type's own ADAPTER at each step. Tags the decoder does not recognise are kept as unknown fields
 * and written back on encode.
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

public final class StyleResponse extends Message<StyleResponse, StyleResponse.Builder> {
    public static final ProtoAdapter<StyleResponse> ADAPTER = new ProtoAdapter_StyleResponse();

    /**
     * The constructors, Builder and decoder never apply this default, so a has_next_page that was
     * not sent stays null and readers must treat null as false themselves.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean has_next_page;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.StyleCollection#ADAPTER", tag = 3)
    public final StyleCollection style_collection;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> page_context;

    public StyleResponse(Boolean has_next_page, Map<String, String> page_context, StyleCollection style_collection) {
        this(has_next_page, page_context, style_collection, ByteString.EMPTY);
    }

    public StyleResponse(Boolean has_next_page, Map<String, String> page_context, StyleCollection style_collection, ByteString byteString) {
        super(ADAPTER, byteString);
        this.has_next_page = has_next_page;
        // Copying into an immutable map means later changes to the caller's or a Builder's map do
        // not reach this message; with public final fields an instance never changes after
        // construction.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.style_collection = style_collection;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StyleResponse)) {
            return false;
        }
        StyleResponse o = (StyleResponse) other;
        // Unknown fields count toward equality, so two responses with the same known values but
        // different preserved unrecognised bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.has_next_page, o.has_next_page) && this.page_context.equals(o.page_context) && Internal.equals(this.style_collection, o.style_collection)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that is exactly 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (((((unknownFields().hashCode() * 37) + (this.has_next_page != null ? this.has_next_page.hashCode() : 0)) * 37) + this.page_context.hashCode()) * 37) + (this.style_collection != null ? this.style_collection.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.has_next_page = this.has_next_page;
        // The immutable map is copied back into a mutable one so the Builder can be edited without
        // affecting this message; style_collection is shared by reference.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.style_collection = this.style_collection;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.has_next_page != null) {
            sb.append(", has_next_page=");
            sb.append(this.has_next_page);
        }
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        if (this.style_collection != null) {
            sb.append(", style_collection=");
            sb.append(this.style_collection);
        }
        // Each appended part starts with ", ", so replacing the first two characters swaps that
        // separator for the prefix. Setting only has_next_page=true gives
        // "StyleResponse{has_next_page=true}", and with nothing set the empty buffer becomes
        // "StyleResponse{}".
        StringBuilder replace = sb.replace(0, 2, "StyleResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<StyleResponse, Builder> {
        public Boolean has_next_page;
        /**
         * Starting as an empty mutable map lets the decoder putAll entries directly. The
         * page_context setter instead stores the caller's map by reference, after checking its
         * elements are not null.
         */
        public Map<String, String> page_context = Internal.newMutableMap();
        public StyleCollection style_collection;

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder style_collection(StyleCollection style_collection) {
            this.style_collection = style_collection;
            return this;
        }

        @Override
        public StyleResponse build() {
            return new StyleResponse(this.has_next_page, this.page_context, this.style_collection, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_StyleResponse extends ProtoAdapter<StyleResponse> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_StyleResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, StyleResponse.class);
        }

        @Override
        public int encodedSize(StyleResponse value) {
            // This must count exactly the bytes encode() writes: the map term is always added, the
            // optional fields count only when non-null, and unknown fields are counted at their
            // raw length.
            return this.page_context.encodedSizeWithTag(2, value.page_context) + 0 + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next_page) : 0) + (value.style_collection != null ? StyleCollection.ADAPTER.encodedSizeWithTag(3, value.style_collection) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StyleResponse value) throws IOException {
            if (value.has_next_page != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next_page);
            }
            this.page_context.encodeWithTag(writer, 2, value.page_context);
            if (value.style_collection != null) {
                StyleCollection.ADAPTER.encodeWithTag(writer, 3, value.style_collection);
            }
            // Unknown fields are appended after the known ones, so a message that is decoded and
            // re-encoded keeps the tags this class does not recognise.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StyleResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message, and endMessage must receive the token
                // from beginMessage before the Builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                } else if (tag == 2) {
                    // Map entries may arrive as several tag-2 fields; each one is merged in, and a
                    // repeated key keeps the value decoded last.
                    builder.page_context.putAll(this.page_context.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.style_collection(StyleCollection.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public StyleResponse redact(StyleResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested collection goes through redaction; has_next_page and page_context
            // are copied unchanged and unknown fields are dropped.
            if (builder.style_collection != null) {
                builder.style_collection = StyleCollection.ADAPTER.redact(builder.style_collection);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
