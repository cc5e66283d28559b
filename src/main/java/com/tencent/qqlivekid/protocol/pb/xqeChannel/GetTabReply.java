/*
 * Defines the immutable reply message for the tab call: an ordered list of nested Module messages
 * plus a string-to-string context map. Builder collects the fields, and the nested adapter encodes
 * them as protobuf and decodes them back, appending one module for each tag-1 record before
 * calling build(). Tags it does not recognise are kept as unknown fields. Redaction runs every
 * module through the module adapter.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetTabReply extends Message<GetTabReply, GetTabReply.Builder> {
    public static final ProtoAdapter<GetTabReply> ADAPTER = new ProtoAdapter_GetTabReply();

    private static final long serialVersionUID = 0L;

    /**
     * 模块
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Module#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Module> modules;

    /**
     * 透传参数
     */
    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public GetTabReply(List<Module> modules, Map<String, String> page_context) {
        this(modules, page_context, ByteString.EMPTY);
    }

    public GetTabReply(List<Module> modules, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both collections are copied into immutable ones, so outside changes cannot reach the
        // message; Wire throws on a null list or map.
        this.modules = Internal.immutableCopyOf("modules", modules);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets mutable copies of both collections, so adding modules there leaves this
        // message untouched.
        builder.modules = Internal.copyOf("modules", modules);
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetTabReply)) return false;
        GetTabReply o = (GetTabReply) other;
        return unknownFields().equals(o.unknownFields())
                && modules.equals(o.modules)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The inherited field caches the hash, and 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The unknown-field hash times 37 goes to the helper along with the module list and
            // the multiplier 37, and the map hash is then added to what the helper returns.
            result = LogStringUtil.hashListScaled(modules, result * 37, 37) + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections are skipped, so a reply with no modules and no context prints just the
        // prefix and brace from the helper.
        if (!modules.isEmpty()) builder.append(", modules=").append(modules);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetTabReply{", '}');
    }

    public static final class Builder extends Message.Builder<GetTabReply, Builder> {
        public List<Module> modules;

        public Map<String, String> page_context;

        public Builder() {
            // Both collections start empty and mutable, so decode can add to them straight away.
            modules = Internal.newMutableList();
            page_context = Internal.newMutableMap();
        }

        /**
         * 模块
         */
        public Builder modules(List<Module> modules) {
            // Throws on null elements; the list is kept by reference until build() copies it.
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        /**
         * 透传参数
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public GetTabReply build() {
            return new GetTabReply(modules, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetTabReply extends ProtoAdapter<GetTabReply> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(STRING, STRING);

        ProtoAdapter_GetTabReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTabReply.class);
        }

        @Override
        public int encodedSize(GetTabReply value) {
            // Each module is sized as its own tag-1 record, an empty list or map adds 0, and the
            // result must equal what encode writes.
            return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetTabReply value) throws IOException {
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
            page_context.encodeWithTag(writer, 2, value.page_context);
            // Unknown fields are written after the modules and the map.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetTabReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record adds one module, so the list keeps the order in which the
                    // modules arrived.
                    case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
                    // Map entries come one per tag-2 record, and a duplicate key keeps the value
                    // read last.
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
        public GetTabReply redact(GetTabReply value) {
            Builder builder = value.newBuilder();
            // Each module in the builder's copy is replaced by its redacted form before the
            // unknown fields are cleared.
            Internal.redactElements(builder.modules, Module.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
