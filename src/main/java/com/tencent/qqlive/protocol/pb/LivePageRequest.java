/*
 * Defines an immutable protobuf request message that carries two string-to-string maps,
 * page_params under tag 1 and page_context under tag 2. It also holds constants that name the
 * remote package, service and method. Requests come from the constructors or the Builder, and each
 * map is stored as an immutable copy. The private adapter encodes tag 1, then tag 2, then the
 * preserved unknown fields, and decodes back through a Builder.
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

public final class LivePageRequest extends Message<LivePageRequest, LivePageRequest.Builder> {

    /**
     * These strings name the remote call by method, package and service; they are not written into
     * the encoded message.
     */
    public static final String PB_METHOD_NAME = "getLivePage";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "LiveDetailService";
    public static final ProtoAdapter<LivePageRequest> ADAPTER = new ProtoAdapter_LivePageRequest();

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> page_params;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> page_context;

    private static final long serialVersionUID = 0;

    /**
     * The first map becomes page_params and the second page_context. Both have the same type, so
     * swapped arguments still compile and silently exchange the two maps.
     */
    public LivePageRequest(Map<String, String> page_params, Map<String, String> page_context) {
        this(page_params, page_context, ByteString.EMPTY);
    }

    /**
     * The third argument holds the unknown-field bytes, which the adapter writes back after both
     * maps.
     */
    public LivePageRequest(Map<String, String> page_params, Map<String, String> page_context, ByteString byteString) {
        super(ADAPTER, byteString);
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LivePageRequest)) {
            return false;
        }
        LivePageRequest o = (LivePageRequest) other;
        // Unknown fields count toward equality along with both maps in full.
        return unknownFields().equals(o.unknownFields()) && this.page_params.equals(o.page_params) && this.page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet; a hash that really works
        // out to 0 is recomputed on later calls.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // hashMapScaled is given page_params, a seed of the unknown fields' hash times 37, and a
        // factor of 37; page_context's hash is then added without further scaling.
        result = LogStringUtil.hashMapScaled(this.page_params, unknownFields().hashCode() * 37, 37) + this.page_context.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.page_params.isEmpty()) {
            sb.append(", page_params=");
            sb.append(this.page_params);
        }
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "LivePageRequest{", '}');
    }

    public static final class Builder extends Message.Builder<LivePageRequest, Builder> {
        /**
         * Both maps start empty and mutable, so decode can putAll into them directly without going
         * through the setters.
         */
        public Map<String, String> page_context = Internal.newMutableMap();
        public Map<String, String> page_params = Internal.newMutableMap();

        /**
         * The caller's map is kept by reference after its entries are checked, so edits made
         * before build() are included; build() takes the immutable copy.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public LivePageRequest build() {
            return new LivePageRequest(this.page_params, this.page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePageRequest extends ProtoAdapter<LivePageRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_LivePageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePageRequest.class);
        }

        public int encodedSize(LivePageRequest value) {
            // Must match encode exactly, since this size becomes the length prefix when the
            // request is nested. Each map adds one tagged record per entry.
            return this.page_params.encodedSizeWithTag(1, value.page_params) + this.page_context.encodedSizeWithTag(2, value.page_context) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LivePageRequest value) throws IOException {
            this.page_params.encodeWithTag(writer, 1, value.page_params);
            this.page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        public LivePageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends only when nextTag returns -1. endMessage then closes the scope that
            // beginMessage opened before the request is built and returned.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.page_params.putAll(this.page_params.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unknown values are read by their raw wire encoding and stored, so
                    // re-encoding keeps them.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.page_context.putAll(this.page_context.decode(reader));
                }
            }
        }

        public LivePageRequest redact(LivePageRequest value) {
            Builder builder = value.newBuilder();
            // Both maps survive redaction unchanged; only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
