/*
 * Defines a protobuf request message with a single string key at tag 1, along with a Builder and a
 * private ProtoAdapter that reads and writes it in the wire format. Decode reads tags into a
 * Builder and builds the message, while newBuilder copies the key and the unknown fields back out
 * so a changed copy can be made. Unknown tags are saved as raw bytes, written back after the key,
 * and counted in equality and hashing. A null key means the field is absent: it is not written,
 * not sized and not printed.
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

import okio.ByteString;

public final class FeedbackReasonRequest extends Message<FeedbackReasonRequest, FeedbackReasonRequest.Builder> {

    public static final ProtoAdapter<FeedbackReasonRequest> ADAPTER = new ProtoAdapter_FeedbackReasonRequest();

    public static final String PB_METHOD_NAME = "getFeedbackReason";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "FeedbackService";

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and decode never apply this default, so a request decoded without tag 1
     * keeps a null key.
     */
    public static final String DEFAULT_DATA_KEY = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String data_key;

    public FeedbackReasonRequest(String data_key) {
        // For requests made in code, with no unknown fields attached.
        this(data_key, ByteString.EMPTY);
    }

    public FeedbackReasonRequest(String data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedbackReasonRequest)) return false;
        FeedbackReasonRequest o = (FeedbackReasonRequest) other;
        // Unknown fields count here too, so two requests with the same key but different unknown
        // bytes are not equal; Internal.equals handles null keys.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(data_key, o.data_key);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash
        // that really is 0 is worked out again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With a key, the text starts with ", data_key="; the 0 to 2 range passed to LogStringUtil
        // covers that leading separator.
        if (data_key != null) builder.append(", data_key=").append(data_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedbackReasonRequest{", '}');
    }

    private static final class ProtoAdapter_FeedbackReasonRequest extends ProtoAdapter<FeedbackReasonRequest> {
        ProtoAdapter_FeedbackReasonRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedbackReasonRequest.class);
        }

        @Override
        public int encodedSize(FeedbackReasonRequest value) {
            // Example: data_key "abc" costs 1 tag byte, 1 length byte and 3 bytes of text, giving
            // 5, plus the size of any unknown fields.
            return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedbackReasonRequest value) throws IOException {
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedbackReasonRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of this message, and endMessage must receive the token
            // from beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 overwrites the builder's key, so the last value read is
                    // kept.
                    case 1: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are read raw by their wire encoding and stored, so encoding
                        // the result again keeps them.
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
        public FeedbackReasonRequest redact(FeedbackReasonRequest value) {
            // Only the unknown fields are dropped; the key is copied through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedbackReasonRequest, Builder> {
        public String data_key;

        public Builder() {
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        @Override
        public FeedbackReasonRequest build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, during decode or from newBuilder.
            return new FeedbackReasonRequest(data_key, super.buildUnknownFields());
        }
    }
}
