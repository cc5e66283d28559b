/*
 * Represents a protobuf message whose one declared field is a string-to-string map under tag 1,
 * built and decoded through the nested Builder and ProtoAdapter. Decoding gathers map entries and
 * unrecognised fields into a Builder, and build() freezes the map into an immutable copy on the
 * message; newBuilder() goes the other way with a mutable copy. encodedSize and encode walk the
 * same parts in the same order, so the reported length matches the bytes written, and unknown
 * fields pass through both so a decode-then-encode round trip keeps them.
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

public final class PageParams
        extends Message<PageParams, PageParams.Builder> {
    /**
     * Assigned in the static block before any instance exists, because every constructor passes it
     * to the Message superclass.
     */
    public static final ProtoAdapter<PageParams> ADAPTER;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> page_params;

    static {
        ADAPTER = new ProtoAdapter_PageParams();
    }

    public PageParams(Map<String, String> page_params) {
        this(page_params, ByteString.EMPTY);
    }

    public PageParams(Map<String, String> page_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps its own immutable copy, so later changes to the map that was passed
        // in, including a Builder's map, do not reach this instance.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }
        if (!(other instanceof PageParams)) {
            return false;
        }
        // Unknown fields take part in equality, so two messages with identical maps but different
        // unrecognised bytes are not equal.
        if ((this.unknownFields().equals(((PageParams) other).unknownFields())) && (this.page_params.equals(((PageParams) other).page_params))) {
            return equal;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero in the cached field means not yet computed, so a combination that really hashes to
        // 0 is recomputed on every call. With unknown-field hash u and map hash m the result is
        // 37u + m, wrapping on int overflow.
        if (result == 0) {
            result = (this.unknownFields().hashCode() * 37 + this.page_params.hashCode());
            this.hashCode = result;
        }

        return result;
    }

    public PageParams.Builder newBuilder() {
        PageParams.Builder builder = new PageParams.Builder();
        // A mutable copy lets the builder be edited without touching this message's immutable map.
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.page_params.isEmpty()) {
            builder.append(", page_params=");
            builder.append(this.page_params);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageParams{", '}');
    }

    private static final class ProtoAdapter_PageParams extends ProtoAdapter<PageParams> {
        private final ProtoAdapter<Map<String, String>> page_params;

        ProtoAdapter_PageParams() {
            super(FieldEncoding.LENGTH_DELIMITED, PageParams.class);
            ProtoAdapter<String> stringAdapter = ProtoAdapter.STRING;
            this.page_params = ProtoAdapter.newMapAdapter(stringAdapter, stringAdapter);
        }

        public PageParams decode(ProtoReader reader) throws IOException {
            PageParams.Builder builder = new PageParams.Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                if (tag != 1) {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unrecognised tags are read with the raw adapter for their wire type and kept
                    // on the builder, so encode writes them back unchanged.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    continue;
                }

                // Each map entry arrives as its own tag-1 record, so this runs once per entry;
                // putAll merges them, and a key seen twice keeps the later value.
                builder.page_params.putAll(this.page_params.decode(reader));
            }

            reader.endMessage(token);
            return builder.build();
        }

        public int encodedSize(PageParams params) {
            // Must match encode below: the map's tagged entries plus the raw unknown bytes.
            return this.page_params.encodedSizeWithTag(1, params.page_params) + params.unknownFields().size();
        }

        public PageParams redact(PageParams params) {
            PageParams.Builder builder = params.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        public void encode(ProtoWriter writer, PageParams params) throws IOException {
            this.page_params.encodeWithTag(writer, 1, params.page_params);
            writer.writeBytes(params.unknownFields());
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PageParams, PageParams.Builder> {
        public Map<String, String> page_params;

        public Builder() {
            super();
            this.page_params = Internal.newMutableMap();
        }

        public PageParams.Builder page_params(Map<String, String> page_params) {
            // Null keys or values are rejected here, but the map itself is stored by reference, so
            // edits to it still show up until build copies it.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public PageParams build() {
            return new PageParams(this.page_params, this.buildUnknownFields());
        }
    }
}
