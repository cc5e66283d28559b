/*
 * Carries a reply made of a repeated list of Module messages, with a Builder and a protobuf
 * adapter. Decode starts a Builder whose list is empty and mutable, appends one Module for each
 * tag-1 entry, then calls build(). Encode writes every module under tag 1 through Module's
 * adapter, followed by any unknown fields kept from decoding.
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

import okio.ByteString;

public final class RelatedModuleReply extends Message<RelatedModuleReply, RelatedModuleReply.Builder> {
    public static final ProtoAdapter<RelatedModuleReply> ADAPTER = new ProtoAdapter_RelatedModuleReply();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Module#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Module> modules;

    public RelatedModuleReply(List<Module> modules) {
        this(modules, ByteString.EMPTY);
    }

    /**
     * The list goes through Internal.immutableCopyOf. Equals, hashCode and toString call methods
     * on modules with no null check, so they depend on this field never being null.
     */
    public RelatedModuleReply(List<Module> modules, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.modules = Internal.immutableCopyOf("modules", modules);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives the list through Internal.copyOf. Build() then passes it through
        // immutableCopyOf again before it is stored in the new message.
        builder.modules = Internal.copyOf("modules", modules);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RelatedModuleReply)) return false;
        RelatedModuleReply o = (RelatedModuleReply) other;
        // List equality compares elements in order, so the same modules in a different order are
        // not equal.
        return unknownFields().equals(o.unknownFields())
                && modules.equals(o.modules);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The whole list's hash is folded in with one step. With an unknown hash of 2 and an
            // empty list, which has hash 1 under the List contract, the result is 2*37+1 = 75.
            result = result * 37 + modules.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!modules.isEmpty()) builder.append(", modules=").append(modules);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RelatedModuleReply{", '}');
    }

    public static final class Builder extends Message.Builder<RelatedModuleReply, Builder> {
        public List<Module> modules;

        /**
         * Starts as an empty mutable list so that decode can call add on it directly.
         */
        public Builder() {
            modules = Internal.newMutableList();
        }

        /**
         * Rejects null elements before storing the list. The given list itself is stored rather
         * than copied, so later changes the caller makes to it show up in what build() copies.
         */
        public Builder modules(List<Module> modules) {
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        @Override
        public RelatedModuleReply build() {
            return new RelatedModuleReply(modules, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RelatedModuleReply extends ProtoAdapter<RelatedModuleReply> {
        ProtoAdapter_RelatedModuleReply() {
            super(FieldEncoding.LENGTH_DELIMITED, RelatedModuleReply.class);
        }

        @Override
        public int encodedSize(RelatedModuleReply value) {
            // asRepeated sizes each element with its own tag and length prefix, matching what
            // encode writes.
            return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RelatedModuleReply value) throws IOException {
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RelatedModuleReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each occurrence appends to the list, so three tag-1 entries yield three
                    // modules in wire order.
                    case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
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
        public RelatedModuleReply redact(RelatedModuleReply value) {
            Builder builder = value.newBuilder();
            // Unlike the flat messages, redaction also runs Module.ADAPTER's redaction over every
            // element of the builder's list before the unknown fields are dropped.
            Internal.redactElements(builder.modules, Module.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
