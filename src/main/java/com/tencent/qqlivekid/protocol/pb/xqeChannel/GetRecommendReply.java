/*
 * Defines the immutable reply message for the recommend call: one optional nested Module plus a
 * string-to-string context map. It is created through Builder or the constructors and moved over
 * the wire by its nested adapter, which decodes into a Builder and calls build() at the end. Tags
 * the adapter does not recognise survive as unknown fields. Redaction also runs the module through
 * the module's own adapter.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class GetRecommendReply extends Message<GetRecommendReply, GetRecommendReply.Builder> {
    public static final ProtoAdapter<GetRecommendReply> ADAPTER = new ProtoAdapter_GetRecommendReply();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.vipQqlivekidGroup.xqeChannel.xqeChannel.Module#ADAPTER"
    )
    public final Module module;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public GetRecommendReply(Module module, Map<String, String> page_context) {
        this(module, page_context, ByteString.EMPTY);
    }

    public GetRecommendReply(Module module, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module = module;
        // The immutable copy shields this message from later changes to the source map; a null map
        // makes Wire throw.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.module = module;
        // A fresh mutable copy, so editing the builder leaves this message untouched; the module
        // is shared because it is itself immutable.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRecommendReply)) return false;
        GetRecommendReply o = (GetRecommendReply) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(module, o.module)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: an unknown-field hash of 3 and a module hash of 10 give 3*37+10 = 121, then
            // 121*37 plus the map hash.
            result = result * 37 + (module != null ? module.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null or empty fields are left out, and each field that is shown starts with ", " before
        // the helper adds the class-name prefix and the closing brace.
        if (module != null) builder.append(", module=").append(module);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetRecommendReply{", '}');
    }

    public static final class Builder extends Message.Builder<GetRecommendReply, Builder> {
        public Module module;

        public Map<String, String> page_context;

        public Builder() {
            page_context = Internal.newMutableMap();
        }

        public Builder module(Module module) {
            this.module = module;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // Throws if any key or value is null; the map is taken by reference until build()
            // copies it.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public GetRecommendReply build() {
            return new GetRecommendReply(module, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetRecommendReply extends ProtoAdapter<GetRecommendReply> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(STRING, STRING);

        ProtoAdapter_GetRecommendReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRecommendReply.class);
        }

        @Override
        public int encodedSize(GetRecommendReply value) {
            // Has to match encode exactly: no bytes for a null module, one tag-2 record per map
            // entry, and the raw length of the unknown fields.
            return (value.module != null ? Module.ADAPTER.encodedSizeWithTag(1, value.module) : 0)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetRecommendReply value) throws IOException {
            if (value.module != null) Module.ADAPTER.encodeWithTag(writer, 1, value.module);
            page_context.encodeWithTag(writer, 2, value.page_context);
            // Unknown bytes are written last, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetRecommendReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second tag-1 record replaces the module already read rather than merging
                    // with it.
                    case 1: builder.module(Module.ADAPTER.decode(reader)); break;
                    // Map entries come one per tag-2 record and accumulate; a duplicate key keeps
                    // the last value.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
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

        @Override
        public GetRecommendReply redact(GetRecommendReply value) {
            Builder builder = value.newBuilder();
            // The module is redacted by its own adapter, so its own redaction rules apply; a null
            // module is left alone.
            if (builder.module != null) builder.module = Module.ADAPTER.redact(builder.module);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
