/*
 * Defines the request message for fetching a fans list: an optional FollowData under tag 1 and a
 * string-to-string page_context map under tag 2, plus any unrecognized fields. The three string
 * constants name the package, service and method of the call. Messages are immutable and are
 * changed by copying them into a Builder through newBuilder and building again. The nested adapter
 * serializes and parses the message. Its encodedSize and encode must treat the same fields the
 * same way, because the size becomes the length prefix when this message is nested.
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

public final class FansListRequest extends Message<FansListRequest, FansListRequest.Builder> {
    /**
     * Together these three constants identify the remote call this request belongs to, given as
     * package, service and method name.
     */
    public static final String PB_METHOD_NAME = "getFansList";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "FollowService";
    public static final ProtoAdapter<FansListRequest> ADAPTER = new ProtoAdapter_FansListRequest();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FollowData#ADAPTER"
    )
    public final FollowData follow_data;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public FansListRequest(FollowData follow_data, Map<String, String> page_context) {
        this(follow_data, page_context, ByteString.EMPTY);
    }

    public FansListRequest(FollowData follow_data, Map<String, String> page_context,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // follow_data is kept as given, possibly null, while page_context goes through
        // immutableCopyOf and so can't be changed afterwards.
        this.follow_data = follow_data;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public FansListRequest.Builder newBuilder() {
        FansListRequest.Builder builder = new FansListRequest.Builder();
        builder.follow_data = follow_data;
        // Only the map needs copying for the builder, because the FollowData message is itself
        // immutable and can be shared.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FansListRequest)) return false;
        FansListRequest o = (FansListRequest) other;
        // Internal.equals lets two messages that both have a null follow_data compare equal.
        // page_context never comes out of the constructor as null, so plain equals is enough for
        // it.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(follow_data, o.follow_data)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null follow_data adds 0. Example: an unknown hash of 5, a follow_data hash of 2
            // and a page_context hash of 4 give (5*37+2)*37+4 = 6923.
            result = result * 37 + (follow_data != null ? follow_data.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Absent or empty fields are left out of the text, so an empty request prints just the
        // type name and braces.
        if (follow_data != null) builder.append(", follow_data=").append(follow_data);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FansListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<FansListRequest, FansListRequest.Builder> {
        public FollowData follow_data;

        public Map<String, String> page_context;

        public Builder() {
            page_context = Internal.newMutableMap();
        }

        /**
         * This setter accepts null, which leaves field 1 out of the encoded bytes.
         */
        public FansListRequest.Builder follow_data(FollowData follow_data) {
            this.follow_data = follow_data;
            return this;
        }

        public FansListRequest.Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public FansListRequest build() {
            return new FansListRequest(follow_data, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FansListRequest extends ProtoAdapter<FansListRequest> {
        private final ProtoAdapter<Map<String, String>> page_context;

        ProtoAdapter_FansListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, FansListRequest.class);
            this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(FansListRequest value) {
            // An absent follow_data contributes no bytes. The map adapter sizes every entry as its
            // own tag-2 record, matching what encode writes.
            return (value.follow_data != null ? FollowData.ADAPTER.encodedSizeWithTag(1, value.follow_data) : 0)
                    + page_context.encodedSizeWithTag(2, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FansListRequest value) throws IOException {
            if (value.follow_data != null) FollowData.ADAPTER.encodeWithTag(writer, 1, value.follow_data);
            page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FansListRequest decode(ProtoReader reader) throws IOException {
            FansListRequest.Builder builder = new FansListRequest.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 replaces the earlier FollowData instead of merging with it,
                    // so the last occurrence wins.
                    case 1: builder.follow_data(FollowData.ADAPTER.decode(reader)); break;
                    // Each tag-2 record carries one entry, and putAll adds it to the builder's
                    // map, so a later duplicate of a key overwrites the earlier one.
                    case 2: builder.page_context.putAll(page_context.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read raw using its wire encoding and stored, so
                        // re-encoding writes it back after the known fields.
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
        public FansListRequest redact(FansListRequest value) {
            FansListRequest.Builder builder = value.newBuilder();
            // Only follow_data is redacted, through its own adapter. page_context entries pass
            // through as they are, and unknown fields are dropped.
            if (builder.follow_data != null) builder.follow_data = FollowData.ADAPTER.redact(builder.follow_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
