/*
 * Wire protobuf message holding one string-to-string map in field 1, plus any fields it does not
 * recognise, kept as raw bytes. newBuilder moves the map into a mutable Builder, and build() turns
 * the Builder back into a new message. The nested ProtoAdapter sizes, encodes and decodes the
 * message, and decode fills a Builder until the input ends. Unknown fields read by decode are
 * written back after field 1 by encode, so a round trip keeps them.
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

public final class UserPraiseListRequest extends Message<UserPraiseListRequest, UserPraiseListRequest.Builder> {
    /**
     * Shared adapter that every constructor hands to the superclass.
     */
    public static final ProtoAdapter<UserPraiseListRequest> ADAPTER = new ProtoAdapter_UserPraiseListRequest();

    public static final String PB_METHOD_NAME = "getUserPraiseList";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "UserPraiseService";

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> page_context;

    public UserPraiseListRequest(Map<String, String> page_context) {
        this(page_context, ByteString.EMPTY);
    }

    /**
     * Builder.build() calls this with the unknown bytes gathered during decode, while the
     * one-argument constructor passes ByteString.EMPTY instead.
     */
    public UserPraiseListRequest(Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the builder a map it can edit without touching this message's map.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserPraiseListRequest)) {
            return false;
        }
        UserPraiseListRequest o = (UserPraiseListRequest) other;
        // Unknown bytes take part in equality, so two requests that differ only in unrecognised
        // fields compare unequal.
        return unknownFields().equals(o.unknownFields()) && this.page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
        // hash that really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = (unknownFields().hashCode() * 37) + this.page_context.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map appends nothing. Every appended part starts with the two-character ", ",
        // which is the 0 to 2 span passed to the helper along with the class prefix and the
        // closing brace.
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=");
            builder.append(this.page_context);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserPraiseListRequest{", '}');
    }

    private static final class ProtoAdapter_UserPraiseListRequest extends ProtoAdapter<UserPraiseListRequest> {
        private final ProtoAdapter<Map<String, String>> page_context;

        ProtoAdapter_UserPraiseListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserPraiseListRequest.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            // One string adapter serves as both key and value adapter, and each map entry is
            // written as its own tag-1 record.
            this.page_context = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public int encodedSize(UserPraiseListRequest value) {
            // Example: the single entry {"a":"b"} is an inner record of 6 bytes (key tag, length,
            // "a", value tag, length, "b"), plus a 1-byte tag and a 1-byte length, so 8 bytes
            // before the unknown-field bytes are added.
            return this.page_context.encodedSizeWithTag(1, value.page_context) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserPraiseListRequest value) throws IOException {
            this.page_context.encodeWithTag(writer, 1, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserPraiseListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, and endMessage must
                // get the beginMessage token before the build.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are read with the raw adapter for their wire type and kept
                    // rather than skipped.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record decodes as a one-entry map, and putAll merges them, so a
                    // repeated key keeps the value read last.
                    builder.page_context.putAll(this.page_context.decode(reader));
                }
            }
        }

        @Override
        public UserPraiseListRequest redact(UserPraiseListRequest value) {
            // Redaction here only drops unknown fields and leaves page_context as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UserPraiseListRequest, Builder> {
        public Map<String, String> page_context = Internal.newMutableMap();

        /**
         * The setter checks the entries for nulls, then keeps the caller's map object itself, so
         * changes made to that map before build() are seen.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public UserPraiseListRequest build() {
            return new UserPraiseListRequest(this.page_context, super.buildUnknownFields());
        }
    }
}
