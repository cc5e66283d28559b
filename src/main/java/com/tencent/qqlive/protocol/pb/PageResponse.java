/*
 * Defines an immutable Wire protocol-buffer message for one page of a response. It holds page and
 * previous-page flags, string-to-string context and report maps, an ordered list of modules,
 * modules grouped under integer keys, and optional nested result and extra-data messages. The
 * nested adapter reads bytes into a Builder field by field and then builds a message; it writes a
 * message back as tagged bytes in tag order 1 to 11, followed by any unknown fields. Builder
 * collects mutable state, and its build call passes everything to the full constructor, which
 * freezes the collections. newBuilder runs the reverse path, giving mutable copies for edits.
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

public final class PageResponse extends Message<PageResponse, PageResponse.Builder> {
    /**
     * Default constants for the optional scalar fields; the constructor and decoder shown here
     * keep an absent value as null rather than substituting these.
     */
    public static final String DEFAULT_REPORT_PAGE_ID = "";

    public static final Boolean DEFAULT_HAS_NEXT_PAGE = Boolean.FALSE;

    public static final Boolean DEFAULT_HAS_PRE_PAGE = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean has_next_page;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final Map<String, String> page_context;

    /**
     * Repeated field: each tag-3 record on the wire is one Module, kept in arrival order, and the
     * list is never null once the message is built.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<Module> modules;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.StyleCollectionCheckResult#ADAPTER",
            tag = 4
    )
    public final StyleCollectionCheckResult style_collection_check_result;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String report_page_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final Map<String, String> report_dict;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
            tag = 7
    )
    public final ExtraData extra_data;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final Map<String, String> request_context;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 9
    )
    public final Boolean has_pre_page;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final Map<String, String> pre_page_context;

    /**
     * Map with int32 keys, where each entry's value is a whole ModuleList; the keys are not
     * checked against any enum here.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ModuleList#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 11
    )
    public final Map<Integer, ModuleList> special_modules;

    /**
     * Builds a message with no unknown fields by delegating with an empty byte string.
     */
    public PageResponse(Boolean has_next_page, Map<String, String> page_context,
                        List<Module> modules, StyleCollectionCheckResult style_collection_check_result,
                        String report_page_id, Map<String,String> report_dict, ExtraData extra_data,
                        Map<String,String> request_context, Boolean has_pre_page, Map<String, String> pre_page_context, Map<Integer, ModuleList> special_modules) {
        this(has_next_page,
                page_context,
                modules,
                style_collection_check_result,
                report_page_id,
                report_dict,
                extra_data,
                request_context,
                has_pre_page,
                pre_page_context,
                special_modules,
                ByteString.EMPTY);
    }

    /**
     * Every collection argument is copied into an unmodifiable collection, so the caller's builder
     * lists and maps can change afterwards without affecting this message, and
     * Internal.immutableCopyOf rejects a null collection. Scalar and nested-message fields are
     * stored as given and may be null.
     */
    public PageResponse(Boolean has_next_page, Map<String, String> page_context,
                        List<Module> modules, StyleCollectionCheckResult style_collection_check_result,
                        String report_page_id, Map<String,String> report_dict, ExtraData extra_data,
                        Map<String,String> request_context, Boolean has_pre_page, Map<String, String> pre_page_context, Map<Integer, ModuleList> special_modules, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.has_next_page = has_next_page;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.modules = Internal.immutableCopyOf("modules", modules);
        this.style_collection_check_result = style_collection_check_result;
        this.report_page_id = report_page_id;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.extra_data = extra_data;
        this.request_context = Internal.immutableCopyOf("request_context", request_context);
        this.has_pre_page = has_pre_page;
        this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
        this.special_modules = Internal.immutableCopyOf("special_modules", special_modules);
    }

    /**
     * Returns a builder holding mutable copies of the five maps and the module list, so edits on
     * the builder never reach this instance; nested message fields are passed by reference.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.has_next_page = this.has_next_page;
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.modules = Internal.copyOf("modules", this.modules);
        builder.style_collection_check_result = this.style_collection_check_result;
        builder.report_page_id = this.report_page_id;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.extra_data = this.extra_data;
        builder.request_context = Internal.copyOf("request_context", this.request_context);
        builder.has_pre_page = this.has_pre_page;
        builder.pre_page_context = Internal.copyOf("pre_page_context", this.pre_page_context);
        builder.special_modules = Internal.copyOf("special_modules", this.special_modules);
        // Carries the bytes of fields this class has no tag for, so a decode, edit and encode
        // round trip keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageResponse)) return false;
        PageResponse o = (PageResponse) other;
        // Collection fields are compared with plain equals because the constructor never leaves
        // them null, while scalars and nested messages go through Internal.equals, which accepts
        // null on either side. Unknown fields take part, so two messages with the same known
        // fields but different unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(has_next_page, o.has_next_page)
                && page_context.equals(o.page_context)
                && modules.equals(o.modules)
                && Internal.equals(style_collection_check_result, o.style_collection_check_result)
                && Internal.equals(report_page_id, o.report_page_id)
                && report_dict.equals(o.report_dict)
                && Internal.equals(extra_data, o.extra_data)
                && request_context.equals(o.request_context)
                && Internal.equals(has_pre_page, o.has_pre_page)
                && pre_page_context.equals(o.pre_page_context)
                && special_modules.equals(o.special_modules);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each field folds in as result times 37 plus its hash, with null counting as 0. For
            // example, an unknown-fields hash of 5 followed by has_next_page TRUE (hash 1231)
            // gives 5*37+1231 = 1416 before page_context is added.
            result = unknownFields().hashCode();
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            result = result * 37 + modules.hashCode();
            result = result * 37 + (style_collection_check_result != null ? style_collection_check_result.hashCode() : 0);
            result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + request_context.hashCode();
            result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
            result = result * 37 + pre_page_context.hashCode();
            result = result * 37 + special_modules.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Lists only the fields that are set: null scalars and empty collections are left out.
        StringBuilder builder = new StringBuilder();
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (!modules.isEmpty()) builder.append(", modules=").append(modules);
        if (style_collection_check_result != null) builder.append(", style_collection_check_result=").append(style_collection_check_result);
        if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (!request_context.isEmpty()) builder.append(", request_context=").append(request_context);
        if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
        if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
        if (!special_modules.isEmpty()) builder.append(", special_modules=").append(special_modules);
        // Every appended part starts with ", ", so replacing the first two characters swaps that
        // leading separator for the class name. With no field set the builder is empty, replace
        // clamps its end to length 0, and the result is "PageResponse{}".
        return builder.replace(0, 2, "PageResponse{").append('}').toString();
    }

    /**
     * Codec for the message. The five map adapters are built once here because each map field
     * needs its own key and value adapters: string-to-string, or int32-to-ModuleList.
     */
    private static final class PageResponseAdapter extends ProtoAdapter<PageResponse> {
        private final ProtoAdapter<Map<String,String>> page_context;
        private final ProtoAdapter<Map<String,String>> report_dict;
        private final ProtoAdapter<Map<String,String>> request_context;
        private final ProtoAdapter<Map<String,String>> pre_page_context;
        private final ProtoAdapter<Map<Integer, ModuleList>> special_modules;

        PageResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PageResponse.class);
            page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,ProtoAdapter.STRING);
            report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,ProtoAdapter.STRING);
            request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,ProtoAdapter.STRING);
            pre_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,ProtoAdapter.STRING);
            special_modules = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ModuleList.ADAPTER);
        }

        /**
         * Must agree byte for byte with encode, because a parent message uses this size as the
         * length prefix before writing the body. Null optional fields add 0. Empty maps and lists
         * also add 0, because their adapters size one tagged record per element.
         */
        @Override
        public int encodedSize(PageResponse value) {
            return (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next_page) : 0)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + Module.ADAPTER.asRepeated().encodedSizeWithTag(3, value.modules)
                    + (value.style_collection_check_result != null ? StyleCollectionCheckResult.ADAPTER.encodedSizeWithTag(4, value.style_collection_check_result) : 0)
                    + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.report_page_id) : 0)
                    + report_dict.encodedSizeWithTag(6, value.report_dict)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_data) : 0)
                    + request_context.encodedSizeWithTag(8, value.request_context)
                    + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.has_pre_page) : 0)
                    + pre_page_context.encodedSizeWithTag(10, value.pre_page_context)
                    + special_modules.encodedSizeWithTag(11, value.special_modules)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order and skips null optional values. Each map entry and each
         * module is written as its own tagged record, so an empty map or list writes nothing.
         */
        @Override
        public void encode(ProtoWriter writer, PageResponse value) throws IOException {
            if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next_page);
            page_context.encodeWithTag(writer, 2, value.page_context);
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.modules);
            if (value.style_collection_check_result != null) StyleCollectionCheckResult.ADAPTER.encodeWithTag(writer, 4, value.style_collection_check_result);
            if (value.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.report_page_id);
            report_dict.encodeWithTag(writer, 6, value.report_dict);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_data);
            request_context.encodeWithTag(writer, 8, value.request_context);
            if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_pre_page);
            pre_page_context.encodeWithTag(writer, 10, value.pre_page_context);
            special_modules.encodeWithTag(writer, 11, value.special_modules);
            // Unknown fields are appended raw after the known ones, preserving what an earlier
            // decode could not interpret.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the end of the current message. Known tags fill the builder, and build
         * then freezes the result.
         */
        @Override
        public PageResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks the bounds of this length-delimited message and
            // must be handed back to endMessage once the loop ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // For a single-value tag a later occurrence overwrites an earlier one, so if
                    // tag 1 arrives twice only the last value is kept.
                    case 1: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each tag-2 record carries one map entry, and putAll merges it into the
                    // builder's map. Repeated records therefore accumulate, and a repeated key
                    // keeps the last value. Tags 6, 8, 10 and 11 work the same way.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    // The builder's list starts empty, so modules are appended in wire order
                    // without a null check.
                    case 3: builder.modules.add(Module.ADAPTER.decode(reader)); break;
                    case 4: builder.style_collection_check_result(StyleCollectionCheckResult.ADAPTER.decode(reader)); break;
                    case 5: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 7: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 8: builder.request_context.putAll(request_context.decode(reader)); break;
                    case 9: builder.has_pre_page(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.pre_page_context.putAll(pre_page_context.decode(reader)); break;
                    case 11: builder.special_modules.putAll(special_modules.decode(reader)); break;
                    // Unrecognised tags are decoded with the raw adapter for their wire type and
                    // kept together with that encoding, so encode can write them back unchanged.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy in which the nested Module, StyleCollectionCheckResult, ExtraData and
         * ModuleList values are redacted through their own adapters. Scalar fields and string maps
         * are copied unchanged.
         */
        @Override
        public PageResponse redact(PageResponse value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.modules, Module.ADAPTER);
            if (builder.style_collection_check_result != null) builder.style_collection_check_result = StyleCollectionCheckResult.ADAPTER.redact(builder.style_collection_check_result);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            Internal.redactElements(builder.special_modules, ModuleList.ADAPTER);
            // Unknown fields are dropped from the redacted copy, since no adapter is known for
            // their contents.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area for a PageResponse. Public fields may be set directly or through the
     * chained setters, and build copies everything into a new immutable message.
     */
    public static final class Builder extends Message.Builder<PageResponse, Builder> {
        public Boolean has_next_page;

        public Map<String, String> page_context;

        public List<Module> modules;

        public StyleCollectionCheckResult style_collection_check_result;

        public String report_page_id;

        public Map<String, String> report_dict;

        public ExtraData extra_data;

        public Map<String, String> request_context;

        public Boolean has_pre_page;

        public Map<String, String> pre_page_context;

        public Map<Integer, ModuleList> special_modules;

        /**
         * Collections start as empty mutable containers, so decode can add and putAll straight
         * into them, and build never sees a null collection unless a caller assigns one directly.
         */
        public Builder() {
            page_context = Internal.newMutableMap();
            modules = Internal.newMutableList();
            report_dict = Internal.newMutableMap();
            request_context = Internal.newMutableMap();
            pre_page_context = Internal.newMutableMap();
            special_modules = Internal.newMutableMap();
        }

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        /**
         * Rejects a null map and null keys or values up front, then stores the caller's map itself
         * rather than a copy; the copy happens in build. The other collection setters follow the
         * same rule.
         */
        public Builder page_context(Map<String,String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder modules(List<Module> modules) {
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        public Builder style_collection_check_result(StyleCollectionCheckResult style_collection_check_result) {
            this.style_collection_check_result = style_collection_check_result;
            return this;
        }

        public Builder report_page_id(String report_page_id) {
            this.report_page_id = report_page_id;
            return this;
        }

        public Builder report_dict(Map<String,String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder request_context(Map<String,String> request_context) {
            Internal.checkElementsNotNull(request_context);
            this.request_context = request_context;
            return this;
        }

        public Builder has_pre_page(Boolean has_pre_page) {
            this.has_pre_page = has_pre_page;
            return this;
        }

        public Builder pre_page_context(Map<String,String> pre_page_context) {
            Internal.checkElementsNotNull(pre_page_context);
            this.pre_page_context = pre_page_context;
            return this;
        }

        public Builder special_modules(Map<Integer, ModuleList> special_modules) {
            Internal.checkElementsNotNull(special_modules);
            this.special_modules = special_modules;
            return this;
        }

        /**
         * buildUnknownFields turns the unknown fields added so far into one byte string, which is
         * passed to the full constructor.
         */
        @Override
        public PageResponse build() {
            return new PageResponse(
                    has_next_page,
                    page_context,
                    modules,
                    style_collection_check_result,
                    report_page_id,
                    report_dict,
                    extra_data,
                    request_context,
                    has_pre_page,
                    pre_page_context,
                    special_modules,
                    super.buildUnknownFields());
        }
    }

    /**
     * The single shared codec: the full constructor hands it to the Message base class, and
     * serialising and parsing a PageResponse go through this instance.
     */
    public static final ProtoAdapter<PageResponse> ADAPTER = new PageResponseAdapter();
}
