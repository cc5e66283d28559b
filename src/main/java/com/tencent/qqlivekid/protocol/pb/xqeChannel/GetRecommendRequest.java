/*
 * Defines the immutable request message for the recommend call, which holds only a
 * string-to-string context map. It is built with Builder or a constructor, and the nested adapter
 * converts it to protobuf bytes and back, filling a Builder during decoding and calling build() at
 * the end. Tags the adapter does not know, along with their values, are kept as unknown fields so
 * that encoding the message again reproduces them.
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

public final class GetRecommendRequest extends Message<GetRecommendRequest, GetRecommendRequest.Builder> {
    public static final String PB_SERVICE_NAME = "ChannelService";


    public static final String PB_METHOD_NAME = "GetRecommend";


    public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

    public static final ProtoAdapter<GetRecommendRequest> ADAPTER = new ProtoAdapter_GetRecommendRequest();

    private static final long serialVersionUID = 0L;

    /**
     * 页面透传参数
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public GetRecommendRequest(Map<String, String> page_context) {
        this(page_context, ByteString.EMPTY);
    }

    public GetRecommendRequest(Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an immutable copy of the map, so the caller can no longer change it; Wire throws
        // on null.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy for the builder, so builder edits cannot affect this message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRecommendRequest)) return false;
        GetRecommendRequest o = (GetRecommendRequest) other;
        return unknownFields().equals(o.unknownFields())
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The inherited field caches the hash, and 0 marks it as not computed, so a true hash of 0
        // is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: an unknown-field hash of 4 and a map hash of 9 give 4*37+9 = 157.
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map prints no field, leaving only the prefix and brace that the helper adds.
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetRecommendRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetRecommendRequest, Builder> {
        public Map<String, String> page_context;

        public Builder() {
            page_context = Internal.newMutableMap();
        }

        /**
         * 页面透传参数
         */
        public Builder page_context(Map<String, String> page_context) {
            // Fails on null keys or values; the map is stored by reference and copied only in
            // build().
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public GetRecommendRequest build() {
            return new GetRecommendRequest(page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetRecommendRequest extends ProtoAdapter<GetRecommendRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(STRING, STRING);

        ProtoAdapter_GetRecommendRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRecommendRequest.class);
        }

        @Override
        public int encodedSize(GetRecommendRequest value) {
            // Equals the byte count encode produces: each map entry is sized as its own tag-1
            // record, an empty map adds 0, and the unknown fields add their raw length.
            return page_context.encodedSizeWithTag(1, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetRecommendRequest value) throws IOException {
            page_context.encodeWithTag(writer, 1, value.page_context);
            // Unknown fields are appended after the map, whatever their position was in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetRecommendRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag signals the end with -1; beginMessage and endMessage limit the
            // reads to this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record holds one map entry, so entries add up, and a repeated key
                    // ends with the value read last.
                    case 1: builder.page_context.putAll(page_context.decode(reader)); break;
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
        public GetRecommendRequest redact(GetRecommendRequest value) {
            // Only the unknown fields are dropped, because the map has no redaction rule.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
