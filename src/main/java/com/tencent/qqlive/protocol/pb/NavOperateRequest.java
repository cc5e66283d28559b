/*
 * Defines the request message for the navigation-operate call. It carries one string-to-string map
 * of page parameters under field tag 1 and keeps any unrecognised fields as raw bytes. Instances
 * are made through the nested Builder or decoded by the nested adapter, which also sizes, encodes
 * and redacts them. A built message does not change. newBuilder copies the map back out, so any
 * edit goes through a fresh Builder and build().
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

public final class NavOperateRequest extends Message<NavOperateRequest, NavOperateRequest.Builder> {
    public static final String PB_METHOD_NAME = "getNavOperate";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "NavOperateService";
    private static final long serialVersionUID = 0;
    /**
     * Created when the class is initialised and passed to super in the constructor, so every
     * instance shares this one adapter for encoding and decoding.
     */
    public static final ProtoAdapter<NavOperateRequest> ADAPTER = new ProtoAdapter_NavOperateRequest();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> page_params;

    public NavOperateRequest(Map<String, String> page_params) {
        this(page_params, ByteString.EMPTY);
    }

    public NavOperateRequest(Map<String, String> page_params, ByteString byteString) {
        super(ADAPTER, byteString);
        // Stores an immutable copy of the map, so later edits to the caller's map or to a
        // builder's map do not reach this message.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy is handed to the builder, so entries can be added there without touching
        // this message's map.
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NavOperateRequest)) {
            return false;
        }
        NavOperateRequest o = (NavOperateRequest) other;
        // The retained unknown bytes take part in equality. Two requests with the same map but
        // different unknown fields are therefore not equal.
        return unknownFields().equals(o.unknownFields()) && this.page_params.equals(o.page_params);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really is 0 is recomputed on every call.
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
        StringBuilder sb = new StringBuilder();
        // An empty map is left out. Each part starts with a two-character separator, and the 0 and
        // 2 arguments passed below span the first of them when the helper forms the final text.
        if (!this.page_params.isEmpty()) {
            sb.append(", page_params=");
            sb.append(this.page_params);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "NavOperateRequest{", '}');
    }

    private static final class ProtoAdapter_NavOperateRequest extends ProtoAdapter<NavOperateRequest> {
        private final ProtoAdapter<Map<String, String>> page_params;

        ProtoAdapter_NavOperateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, NavOperateRequest.class);
            this.page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(NavOperateRequest value) {
            // Must equal the bytes that encode writes: the map entries under tag 1 plus the
            // retained unknown bytes.
            return this.page_params.encodedSizeWithTag(1, value.page_params) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavOperateRequest value) throws IOException {
            this.page_params.encodeWithTag(writer, 1, value.page_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NavOperateRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up. endMessage must then
                // be given the token from beginMessage before the result is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any tag other than 1 is read with its own wire encoding and kept, so encode
                    // writes it back out unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each map entry arrives as its own tag-1 field, so the entries are merged. If
                    // a key repeats, e.g. "a"→"1" and then "a"→"2", the later value "2" is kept.
                    builder.page_params.putAll(this.page_params.decode(reader));
                }
            }
        }

        @Override
        public NavOperateRequest redact(NavOperateRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; the page_params map is kept as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<NavOperateRequest, Builder> {
        public Map<String, String> page_params = Internal.newMutableMap();

        public Builder page_params(Map<String, String> page_params) {
            // Rejects a map that holds null keys or values. The builder then holds the caller's
            // map itself, and the copy is made only when build() constructs the message.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        @Override
        public NavOperateRequest build() {
            return new NavOperateRequest(this.page_params, super.buildUnknownFields());
        }
    }
}
