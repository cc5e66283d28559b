/*
 * Defines the reply to the fans-list request: a repeated FollowInfo list under tag 1 and a
 * string-to-string page_context map under tag 2, plus unrecognized fields kept from the wire.
 * Messages are immutable. newBuilder copies both collections into a Builder, and build makes a new
 * message from them. The nested adapter writes the list elements in order, then the map entries,
 * then the unknown fields, and decode rebuilds the message one record at a time.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class FansListResponse extends Message<FansListResponse, FansListResponse.Builder> {
    public static final ProtoAdapter<FansListResponse> ADAPTER = new ProtoAdapter_FansListResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FollowInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FollowInfo> follow_info_list;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public FansListResponse(List<FollowInfo> follow_info_list, Map<String, String> page_context) {
        this(follow_info_list, page_context, ByteString.EMPTY);
    }

    public FansListResponse(List<FollowInfo> follow_info_list, Map<String, String> page_context,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both collections pass through immutableCopyOf, so neither is null in a built message,
        // which equals, hashCode and toString rely on.
        this.follow_info_list = Internal.immutableCopyOf("follow_info_list", follow_info_list);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public FansListResponse.Builder newBuilder() {
        FansListResponse.Builder builder = new FansListResponse.Builder();
        // The builder receives mutable copies, so adding to its list or map leaves this message
        // unchanged.
        builder.follow_info_list = Internal.copyOf("follow_info_list", follow_info_list);
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FansListResponse)) return false;
        FansListResponse o = (FansListResponse) other;
        return unknownFields().equals(o.unknownFields())
                && follow_info_list.equals(o.follow_info_list)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: an unknown hash of 1, a list hash of 10 and a map hash of 0 give
            // (1*37+10)*37+0 = 1739. The result is cached unless it comes out as 0.
            result = result * 37 + follow_info_list.hashCode();
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections are skipped, so only fields that carry data appear in the text.
        if (!follow_info_list.isEmpty()) builder.append(", follow_info_list=").append(follow_info_list);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FansListResponse{", '}');
    }

    public static final class Builder extends Message.Builder<FansListResponse, FansListResponse.Builder> {
        public List<FollowInfo> follow_info_list;

        public Map<String, String> page_context;

        public Builder() {
            // Both collections start empty and mutable, so decode can append to them directly
            // through the public fields.
            follow_info_list = Internal.newMutableList();
            page_context = Internal.newMutableMap();
        }

        public FansListResponse.Builder follow_info_list(List<FollowInfo> follow_info_list) {
            // Null elements are rejected, then the caller's list itself is kept, so later edits to
            // that list show up in build.
            Internal.checkElementsNotNull(follow_info_list);
            this.follow_info_list = follow_info_list;
            return this;
        }

        public FansListResponse.Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public FansListResponse build() {
            return new FansListResponse(follow_info_list, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FansListResponse extends ProtoAdapter<FansListResponse> {
        /**
         * The map adapter is built once per adapter instance. The list field needs no stored
         * adapter, because asRepeated is called each time it is used.
         */
        private final ProtoAdapter<Map<String, String>> page_context;

        ProtoAdapter_FansListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, FansListResponse.class);
            this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(FansListResponse value) {
            // Each list element is sized as its own tag-1 record, matching how encode writes it.
            return FollowInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.follow_info_list)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FansListResponse value) throws IOException {
            // Elements are written in list order, and an empty list writes nothing for tag 1.
            FollowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.follow_info_list);
            page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FansListResponse decode(ProtoReader reader) throws IOException {
            FansListResponse.Builder builder = new FansListResponse.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record yields one FollowInfo, appended in wire order, so the
                    // order survives a round trip.
                    case 1: builder.follow_info_list.add(FollowInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    default: {
                        // An unrecognized tag is decoded raw by its wire encoding and kept, so it
                        // is written back unchanged on encode.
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
        public FansListResponse redact(FansListResponse value) {
            FansListResponse.Builder builder = value.newBuilder();
            // Each FollowInfo is redacted through its adapter. page_context is left as it is, and
            // unknown fields are dropped.
            Internal.redactElements(builder.follow_info_list, FollowInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
