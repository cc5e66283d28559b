/*
 * Holds an immutable protobuf message with an optional Module at tag 1 and a page_context map of
 * strings at tag 2, and converts it to and from bytes. A decode reads tags into a Builder until
 * the reader reports the end, then builds through the constructor, which makes an immutable copy
 * of the map. encode writes the Module, then the map entries, then any preserved unknown bytes,
 * and encodedSize adds up those same three parts. The hash is computed lazily and cached, and
 * unknown fields take part in both equals and hashCode.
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

public final class HaveAChangeReply extends Message<HaveAChangeReply, HaveAChangeReply.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter instance, passed to the base class by the constructor so the base class can
     * serialize the message.
     */
    public static final ProtoAdapter<HaveAChangeReply> ADAPTER = new ProtoAdapter_HaveAChangeReply();

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Module#ADAPTER"
    )
    public final Module module;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public HaveAChangeReply(Module module, Map<String, String> page_context) {
        this(module, page_context, ByteString.EMPTY);
    }

    public HaveAChangeReply(Module module, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module = module;
        // Copies the map into an immutable one, so neither the caller nor a later builder can
        // change this message after construction.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    public HaveAChangeReply.Builder newBuilder() {
        HaveAChangeReply.Builder builder = new HaveAChangeReply.Builder();
        builder.module = this.module;
        // The builder gets its own mutable copy, so putting entries into it does not alter the
        // message it came from.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof HaveAChangeReply)) {
            return false;
        } else {
            HaveAChangeReply o = (HaveAChangeReply)other;
            // Two replies are equal only when their unknown bytes, their module (null-aware
            // through Internal.equals) and their map all match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.module, o.module) && this.page_context.equals(o.page_context);
        }
    }

    public int hashCode() {
        // A stored value of 0 is treated as not yet computed. Example: with module null and an
        // empty map, the map's hash is 0, giving 37*37*h = 1369*h for unknown-fields hash h.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.module != null ? this.module.hashCode() : 0);
            result = result * 37 + this.page_context.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.module != null) {
            builder.append(", module=").append(this.module);
        }

        // Null module and empty map are skipped. Each fragment is prefixed with ", ", and the
        // helper is given that first two-character range along with the type-name prefix and
        // closing brace.
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=").append(this.page_context);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HaveAChangeReply{", '}');
    }

    private static final class ProtoAdapter_HaveAChangeReply extends ProtoAdapter<HaveAChangeReply> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_HaveAChangeReply() {
            super(FieldEncoding.LENGTH_DELIMITED, HaveAChangeReply.class);
        }

        public int encodedSize(HaveAChangeReply value) {
            // Each term mirrors a step in encode below. The module is counted only when non-null,
            // and the map contributes 0 bytes when empty, so a sum of 0 is possible.
            return (value.module != null ? Module.ADAPTER.encodedSizeWithTag(1, value.module) : 0) + this.page_context.encodedSizeWithTag(2, value.page_context) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, HaveAChangeReply value) throws IOException {
            if (value.module != null) {
                Module.ADAPTER.encodeWithTag(writer, 1, value.module);
            }

            // Unknown bytes are appended after the known fields, which keeps them intact when
            // re-encoding a decoded message.
            this.page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        public HaveAChangeReply decode(ProtoReader reader) throws IOException {
            HaveAChangeReply.Builder builder = new HaveAChangeReply.Builder();
            long token = reader.beginMessage();

            while(true) {
                // nextTag returns -1 when the message's bytes are exhausted. Only then are
                // endMessage and build called.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier module through the setter, so
                        // the last occurrence is kept.
                        builder.module(Module.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Entries from each tag-2 record are merged into the builder's map. A key
                        // seen twice keeps its later value.
                        builder.page_context.putAll(this.page_context.decode(reader));
                        break;
                    default:
                        // Any other tag is read using its wire encoding and saved as an unknown
                        // field instead of being skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public HaveAChangeReply redact(HaveAChangeReply value) {
            HaveAChangeReply.Builder builder = value.newBuilder();
            // The nested module is redacted through its own adapter. page_context is copied as is,
            // and unknown fields are then cleared.
            if (builder.module != null) {
                builder.module = Module.ADAPTER.redact(builder.module);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HaveAChangeReply, HaveAChangeReply.Builder> {
        public Module module;
        /**
         * An empty mutable map, ready for decode's putAll calls and for direct puts by callers.
         */
        public Map<String, String> page_context = Internal.newMutableMap();

        public Builder() {
        }

        public HaveAChangeReply.Builder module(Module module) {
            this.module = module;
            return this;
        }

        public HaveAChangeReply.Builder page_context(Map<String, String> page_context) {
            // Fails on null keys or values before storing. The map is held by reference until
            // build copies it.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public HaveAChangeReply build() {
            return new HaveAChangeReply(this.module, this.page_context, super.buildUnknownFields());
        }
    }
}
