/*
 * Builds the request for a topic list call: a string-to-string page context map plus an optional
 * keyword, encoded with Wire through ProtoAdapter_TopicListRequest. The adapter holds one map
 * adapter that encodedSize, encode and decode all use for tag 1, so the three treat the map alike.
 * The Builder starts with an empty mutable map, and the constructor stores an immutable copy, so a
 * built request cannot be changed through the map it was built from.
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
import java.util.Map;

import okio.ByteString;

public final class TopicListRequest extends Message<TopicListRequest, TopicListRequest.Builder> {
    /**
     * These name the package, service and method this request is tied to.
     */
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "TopicListService";
    public static final String PB_METHOD_NAME = "getTopicList";
    public static final ProtoAdapter<TopicListRequest> ADAPTER = new ProtoAdapter_TopicListRequest();
    /**
     * build() never applies this default, so an unset keyword stays null and is left out of the
     * encoding.
     */
    public static final String DEFAULT_KEYWORD = "";
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String keyword;

    public TopicListRequest(Map<String, String> page_context, String keyword) {
        this(page_context, keyword, ByteString.EMPTY);
    }

    public TopicListRequest(Map<String, String> page_context, String keyword, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf rejects a null map, so callers pass an empty map rather than null.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.keyword = keyword;
    }

    @Override
    public TopicListRequest.Builder newBuilder() {
        TopicListRequest.Builder builder = new TopicListRequest.Builder();
        // The Builder gets a mutable copy, so edits made through it leave this message's map
        // unchanged.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.keyword = this.keyword;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TopicListRequest)) {
            return false;
        } else {
            TopicListRequest o = (TopicListRequest) other;
            // page_context is compared directly because construction guarantees it is non-null;
            // keyword may be null, so it goes through Internal.equals.
            return this.unknownFields().equals(o.unknownFields()) && this.page_context.equals(o.page_context) && Internal.equals(this.keyword, o.keyword);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The result is cached in the inherited field, with 0 meaning not computed. The
            // unknown-field hash is multiplied by 37 before the helper folds in page_context, and
            // the keyword hash (0 when null) is added last.
            result = this.unknownFields().hashCode() * 37;
            result = LogStringUtil.hashMapScaled(this.page_context, result, 37);
            result = result + (this.keyword != null ? this.keyword.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is skipped, just as a null keyword is.
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=");
            builder.append(this.page_context);
        }

        if (this.keyword != null) {
            builder.append(", keyword=");
            builder.append(this.keyword);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicListRequest{", '}');
    }

    private static final class ProtoAdapter_TopicListRequest extends ProtoAdapter<TopicListRequest> {
        private final com.squareup.wire.ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_TopicListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicListRequest.class);
        }

        @Override
        public int encodedSize(TopicListRequest value) {
            // The map adapter yields 0 for an empty map, matching encode, which writes no entries
            // for it.
            return this.page_context.encodedSizeWithTag(1, value.page_context) + (value.keyword != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.keyword) : 0) + value.unknownFields().size();
        }

        @Override
        public TopicListRequest decode(ProtoReader reader) throws IOException {
            TopicListRequest.Builder builder = new TopicListRequest.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // Each map entry arrives as its own tag-1 record and is merged here one at
                        // a time; a key seen twice keeps the later value.
                        builder.page_context.putAll(this.page_context.decode(reader));
                        break;
                    case 2:
                        builder.keyword(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, TopicListRequest value) throws IOException {
            // No null check is needed because the map is non-null after construction.
            this.page_context.encodeWithTag(writer, 1, value.page_context);
            if (value.keyword != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.keyword);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicListRequest redact(TopicListRequest value) {
            TopicListRequest.Builder builder = value.newBuilder();
            // No field holds a nested message, so redaction only drops unknown fields; keyword and
            // map strings are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TopicListRequest, TopicListRequest.Builder> {
        public Map<String, String> page_context;
        public String keyword;

        public Builder() {
            // The map starts non-null so that decode can putAll into it directly.
            this.page_context = Internal.newMutableMap();
        }

        public TopicListRequest.Builder page_context(Map<String, String> page_context) {
            // Null keys or values are rejected. The passed map replaces any entries already set
            // instead of merging with them, and the Builder holds the caller's map as given until
            // build copies it.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public TopicListRequest.Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        @Override
        public TopicListRequest build() {
            return new TopicListRequest(this.page_context, this.keyword, super.buildUnknownFields());
        }
    }
}
