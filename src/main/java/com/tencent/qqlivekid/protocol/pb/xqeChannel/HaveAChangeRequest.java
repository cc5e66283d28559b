/*
 * Holds an immutable protobuf message with an optional Module at tag 1 and a string-to-string
 * page_context map at tag 2, with an adapter that encodes it to, and decodes it from, protobuf
 * bytes. Decoding goes tag by tag into a Builder and ends with build, which runs the constructor
 * that stores an immutable copy of the map. Encoding writes the module, the map entries and the
 * preserved unknown bytes in that order, and encodedSize sums exactly those parts so that the two
 * agree. Three string constants name a remote method, service and package; this class never reads
 * them.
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

public final class HaveAChangeRequest extends Message<HaveAChangeRequest, HaveAChangeRequest.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Singleton adapter given to the Message base class in the constructor.
     */
    public static final ProtoAdapter<HaveAChangeRequest> ADAPTER = new ProtoAdapter_HaveAChangeRequest();
    /**
     * Method, service and package names for this request, as public constants for callers.
     */
    public static final String PB_METHOD_NAME = "GetHaveAChange";
    public static final String PB_SERVICE_NAME = "ChannelService";
    public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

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

    public HaveAChangeRequest(Module module, Map<String, String> page_context) {
        this(module, page_context, ByteString.EMPTY);
    }

    public HaveAChangeRequest(Module module, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module = module;
        // The message keeps an immutable copy of the map, so mutating the argument afterwards has
        // no effect here.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    public HaveAChangeRequest.Builder newBuilder() {
        HaveAChangeRequest.Builder builder = new HaveAChangeRequest.Builder();
        builder.module = this.module;
        // A mutable copy goes into the builder, so the builder can be edited without affecting
        // this message.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof HaveAChangeRequest)) {
            return false;
        } else {
            HaveAChangeRequest o = (HaveAChangeRequest)other;
            // Preserved unknown bytes take part in equality, and Internal.equals treats two null
            // modules as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.module, o.module) && this.page_context.equals(o.page_context);
        }
    }

    public int hashCode() {
        // Caches in the inherited hashCode field, with 0 meaning uncomputed, so a true hash of 0
        // is recomputed each call. Example: module null and empty map give (h*37)*37 = 1369*h for
        // unknown-fields hash h.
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

        // Fields that are null or empty are left out. The helper receives the range 0 to 2,
        // matching the ", " that opens the first fragment.
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=").append(this.page_context);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HaveAChangeRequest{", '}');
    }

    private static final class ProtoAdapter_HaveAChangeRequest extends ProtoAdapter<HaveAChangeRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_HaveAChangeRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, HaveAChangeRequest.class);
        }

        public int encodedSize(HaveAChangeRequest value) {
            // Must match the bytes encode writes. The module term is 0 when null, and an empty map
            // contributes 0.
            return (value.module != null ? Module.ADAPTER.encodedSizeWithTag(1, value.module) : 0) + this.page_context.encodedSizeWithTag(2, value.page_context) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, HaveAChangeRequest value) throws IOException {
            if (value.module != null) {
                Module.ADAPTER.encodeWithTag(writer, 1, value.module);
            }

            // The map adapter writes one tag-2 record per entry, and nothing at all for an empty
            // map.
            this.page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        public HaveAChangeRequest decode(ProtoReader reader) throws IOException {
            HaveAChangeRequest.Builder builder = new HaveAChangeRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 signals the end of this message. The token from beginMessage is returned to
                // endMessage before build.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A second tag-1 record replaces the first module instead of combining
                        // with it.
                        builder.module(Module.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Merges each decoded entry into the builder's map. Duplicate keys end
                        // with the value read last.
                        builder.page_context.putAll(this.page_context.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded by wire type and kept on the builder, so a
                        // later encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public HaveAChangeRequest redact(HaveAChangeRequest value) {
            HaveAChangeRequest.Builder builder = value.newBuilder();
            // Redacts the nested module through its own adapter, keeps page_context as it is, then
            // removes the unknown fields.
            if (builder.module != null) {
                builder.module = Module.ADAPTER.redact(builder.module);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HaveAChangeRequest, HaveAChangeRequest.Builder> {
        public Module module;
        /**
         * Empty mutable map so decode can add entries without first setting one.
         */
        public Map<String, String> page_context = Internal.newMutableMap();

        public Builder() {
        }

        public HaveAChangeRequest.Builder module(Module module) {
            this.module = module;
            return this;
        }

        public HaveAChangeRequest.Builder page_context(Map<String, String> page_context) {
            // Throws on null keys or values. The map is stored by reference until build hands it
            // to the copying constructor.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public HaveAChangeRequest build() {
            // Passes the current module, the map and the collected unknown fields to the
            // three-argument constructor, which copies the map.
            return new HaveAChangeRequest(this.module, this.page_context, super.buildUnknownFields());
        }
    }
}
