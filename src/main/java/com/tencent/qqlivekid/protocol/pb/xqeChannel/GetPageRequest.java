/*
 * Defines the immutable request message for the page call, carrying an optional PageID and a
 * string-to-string context map. Callers fill a Builder or call a constructor; the nested adapter
 * writes the message as protobuf bytes and reads it back by filling a fresh Builder and calling
 * build() once the input is used up. Tags the adapter does not know, and enum numbers with no
 * PageID constant, are kept as unknown fields, so encoding again writes them back out.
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

public final class GetPageRequest extends Message<GetPageRequest, GetPageRequest.Builder> {
    public static final String PB_SERVICE_NAME = "ChannelService";


    public static final String PB_METHOD_NAME = "GetPage";


    public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

    public static final ProtoAdapter<GetPageRequest> ADAPTER = new ProtoAdapter_GetPageRequest();

    private static final long serialVersionUID = 0L;

    public static final PageID DEFAULT_PAGE_ID = PageID.PageIDVIP;

    /**
     * 页面id，具体参考对应枚举定义
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID#ADAPTER"
    )
    public final PageID page_id;

    /**
     * 页面透传参数
     */
    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public GetPageRequest(PageID page_id, Map<String, String> page_context) {
        this(page_id, page_context, ByteString.EMPTY);
    }

    public GetPageRequest(PageID page_id, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_id = page_id;
        // Stores an immutable copy, so later edits to the caller's or builder's map never reach
        // this message; Wire throws on a null map here.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_id = page_id;
        // The builder gets its own mutable copy, so changes made through it cannot alter this
        // already-built message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPageRequest)) return false;
        GetPageRequest o = (GetPageRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_id, o.page_id)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null page_id adds 0; for example, an unknown-field hash of 5 and a page hash of 2
            // give 5*37+2 = 187 before the map hash is folded in the same way.
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only set fields are listed, each led by ", "; the builder text, the class-name prefix
        // and the closing brace are then handed to the helper.
        if (page_id != null) builder.append(", page_id=").append(page_id);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetPageRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetPageRequest, Builder> {
        public PageID page_id;

        public Map<String, String> page_context;

        public Builder() {
            page_context = Internal.newMutableMap();
        }

        /**
         * 页面id，具体参考对应枚举定义
         */
        public Builder page_id(PageID page_id) {
            this.page_id = page_id;
            return this;
        }

        /**
         * 页面透传参数
         */
        public Builder page_context(Map<String, String> page_context) {
            // Rejects a map that holds null keys or values; the map is kept by reference here and
            // is only copied when build() runs.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public GetPageRequest build() {
            return new GetPageRequest(page_id, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetPageRequest extends ProtoAdapter<GetPageRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(STRING, STRING);

        ProtoAdapter_GetPageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPageRequest.class);
        }

        @Override
        public int encodedSize(GetPageRequest value) {
            // Must agree byte for byte with encode: a null page_id adds nothing, the map adapter
            // sizes every entry as its own tag-2 record, and unknown bytes are counted raw.
            return (value.page_id != null ? PageID.ADAPTER.encodedSizeWithTag(1, value.page_id) : 0)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPageRequest value) throws IOException {
            if (value.page_id != null) PageID.ADAPTER.encodeWithTag(writer, 1, value.page_id);
            page_context.encodeWithTag(writer, 2, value.page_context);
            // Unknown fields always go after the known ones, so a round trip can move them behind
            // fields they came before in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, and the beginMessage/endMessage pair
            // keeps the reads inside this message's length.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.page_id(PageID.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // An enum number with no PageID constant is stored as an unknown
                            // varint under tag 1 instead of failing the decode, and page_id keeps
                            // whatever value it had before.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each map entry arrives as a separate tag-2 record, so entries pile up, and a
                    // repeated key keeps the value read last.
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
        public GetPageRequest redact(GetPageRequest value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops unknown fields; page_id and the context map pass through
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
