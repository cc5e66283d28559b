/*
 * Carries app configuration as a string-to-string map inside a Wire message. The builder collects
 * entries, either set all at once or merged one by one while decoding, and build() freezes them
 * into an immutable copy held by the message. The adapter writes the map under tag 1, followed by
 * any unknown bytes kept from decoding. Equality and the cached hash cover the map and those
 * bytes.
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

public final class GetAppConfigReply extends Message<GetAppConfigReply, GetAppConfigReply.Builder> {
    public static final ProtoAdapter<GetAppConfigReply> ADAPTER = new ProtoAdapter_GetAppConfigReply();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> params;

    public GetAppConfigReply(Map<String, String> params) {
        this(params, ByteString.EMPTY);
    }

    public GetAppConfigReply(Map<String, String> params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps an immutable copy, so later edits to the builder's map do not reach
        // it. params is also non-null from here on, which lets equals, hashCode and toString use
        // it without null checks.
        this.params = Internal.immutableCopyOf("params", params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits made through the builder leave this message unchanged.
        builder.params = Internal.copyOf("params", params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetAppConfigReply)) return false;
        GetAppConfigReply o = (GetAppConfigReply) other;
        return unknownFields().equals(o.unknownFields())
                && params.equals(o.params);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out of the text entirely.
        if (!params.isEmpty()) builder.append(", params=").append(params);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetAppConfigReply{", '}');
    }

    private static final class ProtoAdapter_GetAppConfigReply extends ProtoAdapter<GetAppConfigReply> {
        /**
         * Encodes each map entry as its own tag-1 entry message holding a key and a value; an
         * empty map writes nothing.
         */
        private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetAppConfigReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetAppConfigReply.class);
        }

        @Override
        public int encodedSize(GetAppConfigReply value) {
            return params.encodedSizeWithTag(1, value.params)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetAppConfigReply value) throws IOException {
            params.encodeWithTag(writer, 1, value.params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetAppConfigReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence holds one entry, so putAll gathers them in the
                    // builder's map. A key seen again replaces its earlier value.
                    case 1: builder.params.putAll(params.decode(reader)); break;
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
        public GetAppConfigReply redact(GetAppConfigReply value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; every config entry stays.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetAppConfigReply, Builder> {
        /**
         * Starts as an empty mutable map so decode can add entries to it directly.
         */
        public Map<String, String> params = Internal.newMutableMap();

        public Builder() {
        }

        public Builder params(Map<String, String> params) {
            // Rejects null keys or values. The given map itself is stored, not copied, until
            // build() copies it.
            Internal.checkElementsNotNull(params);
            this.params = params;
            return this;
        }

        @Override
        public GetAppConfigReply build() {
            return new GetAppConfigReply(params, super.buildUnknownFields());
        }
    }
}
