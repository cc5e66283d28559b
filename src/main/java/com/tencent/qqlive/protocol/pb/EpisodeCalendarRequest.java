/*
 * Carries the request for the calendar call as a protobuf message whose only field is a map of
 * string page parameters, encoded and decoded with the Wire library. The three PB_ constants give
 * the service, package and method names as plain strings next to the message. A Builder gathers
 * entries, build() turns them into an instance, and the private adapter converts between instances
 * and bytes, writing each map entry as its own tag-1 record. Unknown fields read during decode are
 * kept and written back on encode, and only redact removes them.
 */
package com.tencent.qqlive.protocol.pb;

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

/**
 * method: getBlockList
 */
public final class EpisodeCalendarRequest extends Message<EpisodeCalendarRequest, EpisodeCalendarRequest.Builder> {
    public static final String PB_SERVICE_NAME = "EpisodeCalendarService";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_METHOD_NAME = "getBlockList";
    public static final ProtoAdapter<EpisodeCalendarRequest> ADAPTER = new ProtoAdapter_EpisodeCalendarRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf map field with string keys and values; entries travel as separate tag-1 records and
     * their order on the wire carries no meaning.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_params;

    public EpisodeCalendarRequest(Map<String, String> page_params) {
        this(page_params, ByteString.EMPTY);
    }

    /**
     * An empty map is valid: toString omits it and the adapter writes no bytes for it.
     */
    public EpisodeCalendarRequest(Map<String, String> page_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives the current entries and the unknown fields, so a changed request is
        // made by building from this copy.
        builder.page_params = Internal.copyOf("page_params", page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EpisodeCalendarRequest)) return false;
        EpisodeCalendarRequest o = (EpisodeCalendarRequest) other;
        // Maps compare by their entries, not by insertion order, so the same parameters added in a
        // different order still give equal requests.
        return unknownFields().equals(o.unknownFields())
                && page_params.equals(o.page_params);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, 0 meaning not yet computed; a real
        // hash of 0 is just recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + page_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty map nothing is appended, replace clips to the empty builder's length, and
        // the result is "EpisodeCalendarRequest{}".
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        return builder.replace(0, 2, "EpisodeCalendarRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EpisodeCalendarRequest, Builder> {
        public Map<String, String> page_params;

        public Builder() {
            // An empty mutable map lets decode merge entries into it directly.
            page_params = Internal.newMutableMap();
        }

        /**
         * Keeps the caller's map object itself, so changing it before build changes what build
         * sees; null entries are rejected here.
         */
        public Builder page_params(Map<String, String> page_params) {
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        @Override
        public EpisodeCalendarRequest build() {
            return new EpisodeCalendarRequest(page_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EpisodeCalendarRequest extends ProtoAdapter<EpisodeCalendarRequest> {
        /**
         * Created once per adapter and reused; it reads and writes one key/value entry per tag-1
         * record.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_EpisodeCalendarRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, EpisodeCalendarRequest.class);
        }

        @Override
        public int encodedSize(EpisodeCalendarRequest value) {
            // encodedSize and encode use the same map adapter and tag, so the reported length
            // agrees with the bytes written.
            return page_params.encodedSizeWithTag(1, value.page_params)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EpisodeCalendarRequest value) throws IOException {
            page_params.encodeWithTag(writer, 1, value.page_params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EpisodeCalendarRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record decodes to a one-entry map that is merged with putAll;
                        // a repeated key keeps the later value, e.g. page=1 then page=2 leaves
                        // page=2.
                        builder.page_params.putAll(page_params.decode(reader));
                        break;
                    default: {
                        // An unrecognised tag is stored with its wire encoding so a later encode
                        // writes it back.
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
        public EpisodeCalendarRequest redact(EpisodeCalendarRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
