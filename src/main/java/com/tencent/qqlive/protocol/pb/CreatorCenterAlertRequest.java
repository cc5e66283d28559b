/*
 * Represents a request with no declared fields, so its only content is whatever unknown fields it
 * was built or decoded with. The adapter writes those bytes back unchanged, and decode routes
 * every tag into unknown fields. Redaction drops them, leaving an empty message. The three PB_
 * string constants name the package, service and method the request is associated with.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CreatorCenterAlertRequest extends Message<CreatorCenterAlertRequest, CreatorCenterAlertRequest.Builder> {
    public static final ProtoAdapter<CreatorCenterAlertRequest> ADAPTER = new ProtoAdapter_CreatorCenterAlertRequest();

    public static final String PB_METHOD_NAME = "getCreatorCenter";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "CreatorCenterAlertService";

    private static final long serialVersionUID = 0L;

    public CreatorCenterAlertRequest() {
        this(ByteString.EMPTY);
    }

    public CreatorCenterAlertRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CreatorCenterAlertRequest;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the unknown fields, since they are the sole state the message
        // holds.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // No field text is built; the helper receives only the class-name prefix and the closing
        // brace.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "CreatorCenterAlertRequest{", '}');
    }

    public static final class Builder extends Message.Builder<CreatorCenterAlertRequest, Builder> {
        public Builder() {
        }

        @Override
        public CreatorCenterAlertRequest build() {
            return new CreatorCenterAlertRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CreatorCenterAlertRequest extends ProtoAdapter<CreatorCenterAlertRequest> {
        ProtoAdapter_CreatorCenterAlertRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CreatorCenterAlertRequest.class);
        }

        @Override
        public int encodedSize(CreatorCenterAlertRequest value) {
            // With no declared fields, the encoded size is just the length of the retained
            // unknown-field bytes, which matches what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorCenterAlertRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorCenterAlertRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag is unknown to this class, so each one is read raw by its wire encoding and
            // kept. The loop stops when nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CreatorCenterAlertRequest redact(CreatorCenterAlertRequest value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so a redacted request carries no
            // bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
