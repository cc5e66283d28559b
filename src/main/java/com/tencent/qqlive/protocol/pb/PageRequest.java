/*
 * Defines an immutable protobuf request message on the Wire runtime, holding three
 * string-to-string maps, an int32 cache flag, a style version string and a nested ExtraData
 * message, each bound to a field tag from 1 to 6. Instances come either from the mutable Builder,
 * whose build copies its maps into immutable ones, or from the adapter's decode, which fills a
 * Builder tag by tag. The same adapter writes messages out, computes their encoded size and makes
 * redacted copies, so encode and encodedSize must treat every field alike. Tags the adapter does
 * not recognise are kept as unknown fields, written back unchanged, and counted in equals and
 * hashCode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class PageRequest extends Message<PageRequest, PageRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "PageService";

    public static final String PB_METHOD_NAME = "getPage";

    /**
     * Single shared adapter passed to the Message superclass; all encoding, decoding and redaction
     * of this type goes through it.
     */
    public static final ProtoAdapter<PageRequest> ADAPTER = new ProtoAdapter_PageRequest();

    public static final Integer DEFAULT_HAS_CACHE = 0;

    public static final String DEFAULT_STYLE_VERSION = "";

    private static final long serialVersionUID = 0L;

    @com.squareup.wire.WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    /**
     * Left null when the field is absent, which encode and toString treat differently from an
     * explicit 0.
     */
    @com.squareup.wire.WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer has_cache;

    /**
     * The three map fields are read by equals, hashCode and toString without null checks, so the
     * constructor's copies are relied on to be non-null.
     */
    @com.squareup.wire.WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    @com.squareup.wire.WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_params;

    @com.squareup.wire.WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> request_context;

    @com.squareup.wire.WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String style_version;

    /**
     * Convenience form for messages built in code, with no unknown fields carried over.
     */
    public PageRequest(Map<String, String> page_params, Map<String, String> page_context, Integer has_cache, String style_version, ExtraData extra_data, Map<String, String> request_context) {
        this(page_params, page_context, has_cache, style_version, extra_data, request_context, ByteString.EMPTY);
    }

    public PageRequest(Map<String, String> page_params, Map<String, String> page_context, Integer has_cache, String style_version, ExtraData extra_data, Map<String, String> request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each map is stored as an immutable copy, so later changes to the caller's map, including
        // the Builder's own map, do not reach the built message.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.has_cache = has_cache;
        this.style_version = style_version;
        this.extra_data = extra_data;
        this.request_context = Internal.immutableCopyOf("request_context", request_context);
    }

    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof PageRequest))
            return false;
        PageRequest o = (PageRequest)other;
        boolean equal = false;
        // Compares the same fields that hashCode mixes, plus unknown fields, so two messages that
        // differ only in an unrecognised tag are unequal.
        if (unknownFields().equals(o.unknownFields()) && this.page_params.equals(o.page_params) && this.page_context.equals(o.page_context) && Internal.equals(this.has_cache, o.has_cache) && Internal.equals(this.style_version, o.style_version) && Internal.equals(this.extra_data, o.extra_data) && this.request_context.equals(o.request_context))
            equal = true;
        return equal;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field; 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            int hasCacheHash;
            // Starts from 37 times the unknown-field hash, then folds in page_params and then
            // page_context, each with a scale of 37.
            result = LogStringUtil.hashMapScaled(this.page_context, LogStringUtil.hashMapScaled(this.page_params, 37 * unknownFields().hashCode(), 37), 37);
            Integer hasCache = this.has_cache;
            int styleVersionHash = 0;
            if (hasCache != null) {
                hasCacheHash = hasCache.hashCode();
            } else {
                hasCacheHash = 0;
            }
            // Each nullable field counts as 0 when absent; the running value is added to and then
            // multiplied by 37, so with has_cache 1 and a running value of 2 this gives 37 * 3 =
            // 111.
            result = 37 * (result + hasCacheHash);
            String styleVersion = this.style_version;
            if (styleVersion != null) {
                styleVersionHash = styleVersion.hashCode();
            }
            result = 37 * (result + styleVersionHash);
            ExtraData extraData = this.extra_data;
            int extraDataHash = 0;
            if (extraData != null)
                extraDataHash = extraData.hashCode();
            // The extra_data hash is added without a multiply; the multiply by 37 on the next line
            // applies to it together with the earlier fields.
            result = result + extraDataHash;
            result = result * 37 + this.request_context.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the Builder mutable copies, so editing the builder's maps cannot alter this
        // message.
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.has_cache = this.has_cache;
        builder.style_version = this.style_version;
        builder.extra_data = this.extra_data;
        builder.request_context = Internal.copyOf("request_context", this.request_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty maps and null fields are left out; every entry that is printed begins with ", ".
        if (!this.page_params.isEmpty())
            builder.append(", page_params=").append(this.page_params);
        if (!this.page_context.isEmpty())
            builder.append(", page_context=").append(this.page_context);
        if (this.has_cache != null)
            builder.append(", has_cache=").append(this.has_cache);
        if (this.style_version != null)
            builder.append(", style_version=").append(this.style_version);
        if (this.extra_data != null)
            builder.append(", extra_data=").append(this.extra_data);
        if (!this.request_context.isEmpty())
            builder.append(", request_context=").append(this.request_context);
        // Passes the range 0 to 2, which covers the leading ", " of the first printed entry,
        // together with the opening text and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageRequest{", '}');
    }

    private static final class ProtoAdapter_PageRequest extends ProtoAdapter<PageRequest> {
        private final ProtoAdapter<Map<String, String>> page_context;

        private final ProtoAdapter<Map<String, String>> page_params;

        private final ProtoAdapter<Map<String, String>> request_context;

        ProtoAdapter_PageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PageRequest.class);
            // One string adapter serves as both key and value adapter for all three map fields.
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.page_params = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
            this.page_context = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
            this.request_context = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        public PageRequest decode(ProtoReader reader) throws IOException {
            PageRequest.Builder builder = new PageRequest.Builder();
            long token = reader.beginMessage();
            // Reads field by field until nextTag returns -1 at the end of this message; a scalar
            // tag that appears twice keeps its last value.
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    FieldEncoding fieldEncoding;
                    switch (tag) {
                        default:
                            fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are read in their raw wire form and kept on the
                            // builder, so they survive a decode and encode round trip.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                        case 6:
                            // Each map entry arrives as its own tagged record, so entries are
                            // merged one by one; a key seen again replaces the earlier value.
                            builder.request_context.putAll(this.request_context.decode(reader));
                            break;
                        case 5:
                            builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.style_version(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.has_cache(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.page_context.putAll(this.page_context.decode(reader));
                            break;
                        case 1:
                            builder.page_params.putAll(this.page_params.decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter writer, PageRequest request) throws IOException {
            // Maps are written on every call; the map adapter emits one tagged record per entry,
            // so an empty map adds nothing.
            this.page_params.encodeWithTag(writer, 1, request.page_params);
            this.page_context.encodeWithTag(writer, 2, request.page_context);
            // Null scalar and message fields are skipped, so absent fields stay absent after
            // decoding.
            if (request.has_cache != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, request.has_cache);
            if (request.style_version != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, request.style_version);
            if (request.extra_data != null)
                com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodeWithTag(writer, 5, request.extra_data);
            this.request_context.encodeWithTag(writer, 6, request.request_context);
            // Unknown fields are written last, as the raw bytes captured during decode.
            writer.writeBytes(request.unknownFields());
        }

        public PageRequest redact(PageRequest request) {
            // Works on a builder copy, so the original request is left unchanged.
            PageRequest.Builder builder = request.newBuilder();
            // Only the nested message is passed on for redaction; the maps and scalars are copied
            // as they are.
            if (builder.extra_data != null)
                builder.extra_data = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.redact(builder.extra_data);
            // Unknown fields are dropped, because their contents cannot be inspected for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }

        public int encodedSize(PageRequest request) {
            int hasCacheSize;
            // Mirrors encode field by field, including the null checks, so the size matches the
            // bytes encode writes.
            int fieldSize = this.page_params.encodedSizeWithTag(1, request.page_params);
            int otherFieldSize = this.page_context.encodedSizeWithTag(2, request.page_context);
            if (request.has_cache != null) {
                hasCacheSize = ProtoAdapter.INT32.encodedSizeWithTag(3, request.has_cache);
            } else {
                hasCacheSize = 0;
            }
            // From here, fieldSize and otherFieldSize are reused for the tag 4 and tag 5 sizes.
            int size = otherFieldSize + fieldSize + hasCacheSize;
            if (request.style_version != null) {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(4, request.style_version);
            } else {
                fieldSize = 0;
            }
            if (request.extra_data != null) {
                otherFieldSize = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodedSizeWithTag(5, request.extra_data);
            } else {
                otherFieldSize = 0;
            }
            // Adds the tag 4 and tag 5 sizes, the map at tag 6 and the raw length of the unknown
            // fields.
            return size + fieldSize + otherFieldSize + this.request_context.encodedSizeWithTag(6, request.request_context) + request.unknownFields().size();
        }
    }

    /**
     * Mutable holder used both by callers and by decode; its public fields can be set directly or
     * through the chained setters.
     */
    public static final class Builder extends Message.Builder<PageRequest, Builder> {
        public ExtraData extra_data;

        public Integer has_cache;

        /**
         * Maps start as empty mutable maps so that decode can merge entries into them with putAll.
         */
        public Map<String, String> page_context = Internal.newMutableMap();

        public Map<String, String> page_params = Internal.newMutableMap();

        public Map<String, String> request_context = Internal.newMutableMap();

        public String style_version;

        public PageRequest build() {
            // Passes the builder's maps to the constructor, which copies them, so the builder can
            // keep being changed after build.
            return new PageRequest(this.page_params, this.page_context, this.has_cache, this.style_version, this.extra_data, this.request_context, super.buildUnknownFields());
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder has_cache(Integer has_cache) {
            this.has_cache = has_cache;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // The map setters keep the caller's map itself rather than a copy, after checking its
            // entries for nulls; any changes made to it before build still reach the message.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public Builder request_context(Map<String, String> request_context) {
            Internal.checkElementsNotNull(request_context);
            this.request_context = request_context;
            return this;
        }

        public Builder style_version(String style_version) {
            this.style_version = style_version;
            return this;
        }
    }
}
