/*
 * Carries one page of topic results: an optional has-next-page flag, a string map of page context,
 * and a list of TopicInfo entries, under tags 1, 2 and 3. ProtoAdapter_TopicListResponse.decode
 * fills a Builder, appending one TopicInfo per tag-3 record and merging map entries per tag-2
 * record. build() then freezes both collections into immutable copies. Encoding walks the same
 * tags in order, and TopicInfo.ADAPTER supplies the per-element encoding, sizing and redaction.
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

public final class TopicListResponse extends Message<TopicListResponse, TopicListResponse.Builder> {
    public static final ProtoAdapter<TopicListResponse> ADAPTER = new ProtoAdapter_TopicListResponse();
    /**
     * build() never applies this default, so an absent flag decodes to null rather than false, and
     * readers of has_next_page have to handle null.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_next_page;
    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.TopicInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TopicInfo> topicList;

    public TopicListResponse(Boolean has_next_page, Map<String, String> page_context, List<TopicInfo> topicList) {
        this(has_next_page, page_context, topicList, ByteString.EMPTY);
    }

    public TopicListResponse(Boolean has_next_page, Map<String, String> page_context, List<TopicInfo> topicList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.has_next_page = has_next_page;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        // Both collections are stored as immutable copies and must not be null; the Builder
        // supplies empty ones by default.
        this.topicList = Internal.immutableCopyOf("topicList", topicList);
    }

    @Override
    public TopicListResponse.Builder newBuilder() {
        TopicListResponse.Builder builder = new TopicListResponse.Builder();
        builder.has_next_page = this.has_next_page;
        // Mutable copies let callers add topics or map entries through the Builder without
        // altering this message.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.topicList = Internal.copyOf("topicList", this.topicList);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TopicListResponse)) {
            return false;
        } else {
            TopicListResponse o = (TopicListResponse) other;
            // The map and list are compared directly because construction makes them non-null;
            // only the flag may be null.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.has_next_page, o.has_next_page) && this.page_context.equals(o.page_context) && this.topicList.equals(o.topicList);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // For unknown-field hash u and flag hash f (0 when null), the value is (u*37+f)*37
            // before the helper folds in page_context, and the list hash is added last. A cached 0
            // means not yet computed.
            result = (result * 37 + (this.has_next_page != null ? this.has_next_page.hashCode() : 0)) * 37;
            result = LogStringUtil.hashMapScaled(this.page_context, result, 37) + this.topicList.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null flag and an empty map or list are each left out of the text.
        if (this.has_next_page != null) {
            builder.append(", has_next_page=");
            builder.append(this.has_next_page);
        }

        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=");
            builder.append(this.page_context);
        }

        if (!this.topicList.isEmpty()) {
            builder.append(", topicList=");
            builder.append(this.topicList);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicListResponse{", '}');
    }

    private static final class ProtoAdapter_TopicListResponse extends ProtoAdapter<TopicListResponse> {
        private final com.squareup.wire.ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_TopicListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicListResponse.class);
        }

        @Override
        public int encodedSize(TopicListResponse value) {
            // asRepeated sizes each topic with its own tag-3 header, matching encode; an empty
            // list or map adds 0.
            return (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next_page) : 0) + this.page_context.encodedSizeWithTag(2, value.page_context) + TopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topicList) + value.unknownFields().size();
        }

        @Override
        public TopicListResponse decode(ProtoReader reader) throws IOException {
            TopicListResponse.Builder builder = new TopicListResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A repeated tag 1 keeps the last value read.
                        builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.page_context.putAll(this.page_context.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record is one TopicInfo appended in wire order, so list order
                        // follows the source bytes.
                        builder.topicList.add(TopicInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, TopicListResponse value) throws IOException {
            if (value.has_next_page != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next_page);
            }

            this.page_context.encodeWithTag(writer, 2, value.page_context);
            // Each topic is written as a separate tag-3 record, in list order.
            TopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topicList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicListResponse redact(TopicListResponse value) {
            TopicListResponse.Builder builder = value.newBuilder();
            // Each topic in the Builder's list is replaced by its redacted form, which also strips
            // that topic's unknown fields; the flag and map are kept as they are.
            Internal.redactElements(builder.topicList, TopicInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TopicListResponse, TopicListResponse.Builder> {
        public Boolean has_next_page;
        public Map<String, String> page_context;
        public List<TopicInfo> topicList;

        public Builder() {
            // Both collections start empty and mutable so that decode can add to them without null
            // checks.
            this.page_context = Internal.newMutableMap();
            this.topicList = Internal.newMutableList();
        }

        public TopicListResponse.Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public TopicListResponse.Builder page_context(Map<String, String> page_context) {
            // Null keys or values are rejected, and the map replaces any earlier entries as a
            // whole. The Builder holds the caller's map as given until build copies it.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public TopicListResponse.Builder topicList(List<TopicInfo> topicList) {
            // Null elements are rejected, and the list replaces any topics added earlier instead
            // of extending them.
            Internal.checkElementsNotNull(topicList);
            this.topicList = topicList;
            return this;
        }

        @Override
        public TopicListResponse build() {
            return new TopicListResponse(this.has_next_page, this.page_context, this.topicList, super.buildUnknownFields());
        }
    }
}
