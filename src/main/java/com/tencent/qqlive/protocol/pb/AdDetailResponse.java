/*
 * Holds one page of ad detail results as an immutable Wire protobuf message: a map of detail
 * entries keyed by string, a page context string, a has-next-page flag, a repeated string list and
 * a nested response info. The Builder collects field values, and build() hands them to the
 * constructor. The nested adapter turns the message into bytes and back: it decodes into a Builder
 * and encodes tags 1 to 5 in order, followed by any unknown fields kept from decoding. Absent
 * optional fields stay null and collections stay empty, and equals, hashCode, toString and the
 * adapter all treat those as not set.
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

public final class AdDetailResponse
        extends Message<AdDetailResponse, AdDetailResponse.Builder> {
    /**
     * Default values exposed for callers; the constructor does not substitute them, so an unset
     * page_context or has_next_page stays null.
     */
    public static final String DEFAULT_PAGE_CONTEXT = "";
    private static final long serialVersionUID = 0L;
    /**
     * Single adapter instance, passed to the Message superclass and used for all encoding,
     * decoding and redaction of this type.
     */
    public static final ProtoAdapter<AdDetailResponse> ADAPTER = new ProtoAdapter_AdDetailResponse();
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = Boolean.valueOf(false);

    /**
     * Keyed map field; on the wire each entry is a separate tag 1 record, so decoding merges
     * entries and a repeated key keeps the last value read.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedDetailInfo#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, AdFeedDetailInfo> ad_detail_info_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean has_next_page;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER", tag = 5)
    public final AdResponseInfo ad_response_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String page_context;
    /**
     * Repeated field: each string is written under its own tag 4, and decode appends one element
     * per occurrence, keeping wire order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 4)
    public final List<String> detail_page_fresh_inside_list;

    public AdDetailResponse(Map<String, AdFeedDetailInfo> detailInfoMap, String pageContext, Boolean hasNextPage, List<String> freshInsideList, AdResponseInfo responseInfo) {
        // Starts with no unknown fields, as for a message created in code rather than decoded.
        this(detailInfoMap, pageContext, hasNextPage, freshInsideList, responseInfo, ByteString.EMPTY);
    }

    public AdDetailResponse(Map<String, AdFeedDetailInfo> detailInfoMap, String pageContext, Boolean hasNextPage, List<String> freshInsideList, AdResponseInfo responseInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The collections go through Internal.immutableCopyOf so the message cannot be changed
        // after construction; the name argument labels the error raised for bad input.
        this.ad_detail_info_list = Internal.immutableCopyOf("ad_detail_info_list", detailInfoMap);
        this.page_context = pageContext;
        this.has_next_page = hasNextPage;
        this.detail_page_fresh_inside_list = Internal.immutableCopyOf("detail_page_fresh_inside_list", freshInsideList);
        this.ad_response_info = responseInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder mutable copies of the collections so edits to the builder leave this
        // message untouched.
        builder.ad_detail_info_list = Internal.copyOf("ad_detail_info_list", this.ad_detail_info_list);
        builder.page_context = this.page_context;
        builder.has_next_page = this.has_next_page;
        builder.detail_page_fresh_inside_list = Internal.copyOf("detail_page_fresh_inside_list", this.detail_page_fresh_inside_list);
        builder.ad_response_info = this.ad_response_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof AdDetailResponse))
            return false;
        AdDetailResponse response = (AdDetailResponse)other;
        // Unknown fields count in equality, so two messages with the same known fields but
        // different preserved bytes are not equal; Internal.equals handles the nullable fields.
        return (unknownFields().equals(response.unknownFields())) && (this.ad_detail_info_list.equals(response.ad_detail_info_list)) && (Internal.equals(this.page_context, response.page_context)) && (Internal.equals(this.has_next_page, response.has_next_page)) && (this.detail_page_fresh_inside_list.equals(response.detail_page_fresh_inside_list)) && (Internal.equals(this.ad_response_info, response.ad_response_info));
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a hash that really is 0 is recomputed on each call. Fields are folded in declaration
        // order with multiplier 37, so reordering the steps changes every hash.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37;
            result = LogStringUtil.hashMapScaled(this.ad_detail_info_list, result, 37);
            result = (result + (this.page_context != null ? this.page_context.hashCode() : 0)) * 37;
            result = (result + (this.has_next_page != null ? this.has_next_page.hashCode() : 0)) * 37;
            result = LogStringUtil.hashListScaled(this.detail_page_fresh_inside_list, result, 37);
            result = result + (this.ad_response_info != null ? this.ad_response_info.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections and null fields are omitted from the text.
        if (!this.ad_detail_info_list.isEmpty())
            builder.append(", ad_detail_info_list=").append(this.ad_detail_info_list);
        if (this.page_context != null)
            builder.append(", page_context=").append(this.page_context);
        if (this.has_next_page != null)
            builder.append(", has_next_page=").append(this.has_next_page);
        if (!this.detail_page_fresh_inside_list.isEmpty())
            builder.append(", detail_page_fresh_inside_list=").append(this.detail_page_fresh_inside_list);
        if (this.ad_response_info != null)
            builder.append(", ad_response_info=").append(this.ad_response_info);
        // Replaces the leading ", " with the message name and closes the brace
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdDetailResponse{", '}');
    }

    private static final class ProtoAdapter_AdDetailResponse extends ProtoAdapter<AdDetailResponse> {
        /**
         * Map adapter built once per adapter instance, encoding each entry with a string key and
         * an AdFeedDetailInfo value.
         */
        private final ProtoAdapter<Map<String, AdFeedDetailInfo>> ad_detail_info_list = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AdFeedDetailInfo.ADAPTER);

        ProtoAdapter_AdDetailResponse() {
            // LENGTH_DELIMITED because this message, when nested in another, is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdDetailResponse.class);
        }

        @Override
        public int encodedSize(AdDetailResponse response) {
            // Must add up exactly what encode writes, since the total is used as the length prefix
            // when this message is nested. Example: has_next_page true costs 2 bytes (key 24,
            // value 1), and page_context "ab" costs 4 (key 18, length 2, two bytes).
            int size = this.ad_detail_info_list.encodedSizeWithTag(1, response.ad_detail_info_list);
            size = size + (response.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, response.page_context) : 0);
            size = size + (response.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, response.has_next_page) : 0);
            size = ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, response.detail_page_fresh_inside_list) + size;
            size = size + (response.ad_response_info != null ? AdResponseInfo.ADAPTER.encodedSizeWithTag(5, response.ad_response_info) : 0);
            return response.unknownFields().size() + size;
        }

        @Override
        public AdDetailResponse decode(ProtoReader reader)
                throws IOException {
            AdDetailResponse.Builder builder = new AdDetailResponse.Builder();
            // beginMessage returns a token that endMessage needs to close this message's scope;
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    default:
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and kept on the builder, so re-encoding reproduces them.
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    case 1:
                        builder.ad_detail_info_list.putAll(this.ad_detail_info_list.decode(reader));
                        break;
                    case 2:
                        // For scalar and nested fields, a later occurrence of the same tag
                        // replaces the earlier value.
                        builder.page_context(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.detail_page_fresh_inside_list.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.ad_response_info(AdResponseInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, AdDetailResponse response)
                throws IOException {
            // Fields are written in tag order and null fields are skipped, matching the null
            // checks in encodedSize; the map and list adapters write nothing for empty
            // collections.
            this.ad_detail_info_list.encodeWithTag(writer, 1, response.ad_detail_info_list);
            if (response.page_context != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, response.page_context);
            if (response.has_next_page != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, response.has_next_page);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, response.detail_page_fresh_inside_list);
            if (response.ad_response_info != null)
                AdResponseInfo.ADAPTER.encodeWithTag(writer, 5, response.ad_response_info);
            // Unknown fields go last as raw bytes, which already carry their own tags.
            writer.writeBytes(response.unknownFields());
        }

        @Override
        public AdDetailResponse redact(AdDetailResponse response) {
            // Works on a builder copy so the given message stays unchanged. The map values and the
            // nested response info are redacted by their own adapters, the string and boolean
            // fields are kept, and unknown fields are cleared.
            AdDetailResponse.Builder builder = response.newBuilder();
            Internal.redactElements(builder.ad_detail_info_list, AdFeedDetailInfo.ADAPTER);
            if (builder.ad_response_info != null)
                builder.ad_response_info = AdResponseInfo.ADAPTER.redact(builder.ad_response_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder
            extends Message.Builder<AdDetailResponse, Builder> {
        /**
         * Collections start empty and mutable so decode can add to them directly.
         */
        public Map<String, AdFeedDetailInfo> ad_detail_info_list = Internal.newMutableMap();
        public String page_context;
        public Boolean has_next_page;
        public List<String> detail_page_fresh_inside_list = Internal.newMutableList();
        public AdResponseInfo ad_response_info;

        public Builder ad_detail_info_list(Map<String, AdFeedDetailInfo> detailInfoMap) {
            // Rejects null entries, then stores the caller's map itself; build later passes it
            // through the constructor's immutable copy.
            Internal.checkElementsNotNull(detailInfoMap);
            this.ad_detail_info_list = detailInfoMap;
            return this;
        }

        public Builder page_context(String pageContext) {
            this.page_context = pageContext;
            return this;
        }

        public Builder has_next_page(Boolean hasNextPage) {
            this.has_next_page = hasNextPage;
            return this;
        }

        public Builder detail_page_fresh_inside_list(List<String> freshInsideList) {
            // Same rule as the map setter: null elements are rejected before the list is stored.
            Internal.checkElementsNotNull(freshInsideList);
            this.detail_page_fresh_inside_list = freshInsideList;
            return this;
        }

        public Builder ad_response_info(AdResponseInfo responseInfo) {
            this.ad_response_info = responseInfo;
            return this;
        }

        @Override
        public AdDetailResponse build() {
            // Each call creates a new message from the current builder state, so a builder can be
            // changed and built again.
            return new AdDetailResponse(this.ad_detail_info_list, this.page_context, this.has_next_page, this.detail_page_fresh_inside_list, this.ad_response_info, super.buildUnknownFields());
        }
    }
}
