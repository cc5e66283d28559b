/*
 * Defines a protobuf message with no declared fields, so its only content is unknown fields: the
 * adapter writes them back byte for byte, decode records every tag it meets as unknown, and redact
 * drops them. The PB_* strings give a method, package and service name and are not read here.
 */
package trpc.creator_center.certification;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetPhoneNumberRequest extends Message<GetPhoneNumberRequest, GetPhoneNumberRequest.Builder> {
    public static final ProtoAdapter<GetPhoneNumberRequest> ADAPTER = new ProtoAdapter_GetPhoneNumberRequest();
    public static final String PB_METHOD_NAME = "GetPhoneNumber";
    public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";
    public static final String PB_SERVICE_NAME = "FaceAuth";
    private static final long serialVersionUID = 0;

    /**
     * Creates an instance with no unknown bytes, which encodes to zero bytes.
     */
    public GetPhoneNumberRequest() {
        this(ByteString.EMPTY);
    }

    public GetPhoneNumberRequest(ByteString unknownFields) {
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
        return other instanceof GetPhoneNumberRequest;
    }

    @Override
    public int hashCode() {
        // Depends only on the unknown bytes, since there are no named fields to include.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // The text is built only from the fixed prefix and closing brace, so unknown fields never
        // appear in it.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetPhoneNumberRequest{", '}');
    }

    private static final class ProtoAdapter_GetPhoneNumberRequest extends ProtoAdapter<GetPhoneNumberRequest> {
        ProtoAdapter_GetPhoneNumberRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneNumberRequest.class);
        }

        @Override
        public int encodedSize(GetPhoneNumberRequest value) {
            // The size is just the unknown bytes, so an instance made with the no-argument
            // constructor sizes to 0.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneNumberRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneNumberRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            // With no case labels, every tag falls to default and is stored as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetPhoneNumberRequest redact(GetPhoneNumberRequest value) {
            // The result carries no unknown fields, which makes it an empty message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Holds only the unknown fields inherited from Message.Builder; build() passes them to the
     * constructor.
     */
    public static final class Builder extends Message.Builder<GetPhoneNumberRequest, Builder> {
        @Override
        public GetPhoneNumberRequest build() {
            return new GetPhoneNumberRequest(super.buildUnknownFields());
        }
    }
}
