/*
 * Wire protobuf request carrying a string-to-string map of page parameters, named by its constants
 * as the getLiveInfo call of LiveDetailService. The message holds the map as an immutable copy,
 * while newBuilder hands out a mutable copy, so editing a builder never changes an existing
 * request. On the wire the map is a repeated tag-1 field with one entry per record, and decoding
 * merges each entry into the builder's map.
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

public final class LiveRequest extends Message<LiveRequest, LiveRequest.Builder> {
    public static final ProtoAdapter<LiveRequest> ADAPTER = new ProtoAdapter_LiveRequest();
    /**
     * Plain identifiers for the RPC this request belongs to; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "getLiveInfo";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "LiveDetailService";
    private static final long serialVersionUID = 0;
    /*
     * 页面号信息
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final Map<String, String> page_params;

    public LiveRequest(Map<String, String> page_params) {
        this(page_params, ByteString.EMPTY);
    }

    public LiveRequest(Map<String, String> page_params, ByteString byteString) {
        super(ADAPTER, byteString);
        // Later changes to the caller's map or a builder's map do not show in the built request.
        // equals, hashCode and toString use this field without null checks, so it must never be
        // null.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveRequest)) {
            return false;
        }
        LiveRequest o = (LiveRequest) other;
        if (!unknownFields().equals(o.unknownFields()) || !this.page_params.equals(o.page_params)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.page_params.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.page_params.isEmpty()) {
            builder.append(", page_params=");
            builder.append(this.page_params);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveRequest{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_LiveRequest extends ProtoAdapter<LiveRequest> {
        /**
         * Built once per adapter; keys and values both use the STRING adapter, and each map entry
         * is encoded as its own length-delimited record.
         */
        private final ProtoAdapter<Map<String, String>> page_params;

        ProtoAdapter_LiveRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveRequest.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.page_params = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public LiveRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record decodes to a single entry, and putAll merges it, so when a
                    // key appears twice the later value replaces the earlier one.
                    builder.page_params.putAll(this.page_params.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, LiveRequest value) throws IOException {
            // Writes one tagged record per entry, and nothing at all for an empty map, which
            // encodedSize mirrors.
            this.page_params.encodeWithTag(writer, 1, value.page_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveRequest value) {
            return this.page_params.encodedSizeWithTag(1, value.page_params) + value.unknownFields().size();
        }

        @Override
        public LiveRequest redact(LiveRequest value) {
            // page_params is kept; only the unknown bytes are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LiveRequest, Builder> {
        public Map<String, String> page_params = Internal.newMutableMap();

        @Override
        public LiveRequest build() {
            return new LiveRequest(this.page_params, super.buildUnknownFields());
        }

        public Builder page_params(Map<String, String> page_params) {
            // The caller's map is checked for null entries and then adopted as is, not copied;
            // build later takes the immutable copy.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }
    }
}
