/*
 * A Wire protobuf message for a request with no declared fields, whose only content is the
 * unknown-field bytes it carries. Decoding keeps every tag it meets as an unknown field, and
 * encoding writes those bytes back unchanged, so a default request encodes to zero bytes. The
 * Builder only gathers unknown fields for build().
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetKindlyReminderRequest extends Message<GetKindlyReminderRequest, GetKindlyReminderRequest.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * This is the codec passed to Message by the constructor; since no tags are declared, every
     * field it reads is unknown to it.
     */
    public static final ProtoAdapter<GetKindlyReminderRequest> ADAPTER = new ProtoAdapter_GetKindlyReminderRequest();

    /**
     * Creates the usual empty request, with no unknown bytes.
     */
    public GetKindlyReminderRequest() {
        this(ByteString.EMPTY);
    }

    public GetKindlyReminderRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Carries over the unknown bytes, the only state this message has.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GetKindlyReminderRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetKindlyReminderRequest{", '}');
    }

    private static final class ProtoAdapter_GetKindlyReminderRequest extends ProtoAdapter<GetKindlyReminderRequest> {
        ProtoAdapter_GetKindlyReminderRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetKindlyReminderRequest.class);
        }

        @Override
        public int encodedSize(GetKindlyReminderRequest value) {
            // The size is just the unknown bytes, which is 0 for a default instance.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetKindlyReminderRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetKindlyReminderRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag returns -1, the end of this message's bounds.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // With no known tags, every tag lands here and is stored with its wire type,
                    // so re-encoding writes it again.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, and it runs only after the loop has
            // consumed every tag.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetKindlyReminderRequest redact(GetKindlyReminderRequest value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves a redacted copy that equals a default request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetKindlyReminderRequest, Builder> {
        @Override
        public GetKindlyReminderRequest build() {
            // Builds from whatever unknown fields were added, which may be none.
            return new GetKindlyReminderRequest(super.buildUnknownFields());
        }
    }
}
