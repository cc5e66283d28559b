/*
 * Request message with no declared fields. It carries only unrecognised protobuf tags as raw
 * bytes, alongside three string constants naming a package, service and method. The nested adapter
 * writes those bytes unchanged, reads every tag into the unknown set, and redact empties them.
 * newBuilder copies the bytes, so a Builder round trip keeps them.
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

public final class GetPhoneNumberV2Request extends Message<GetPhoneNumberV2Request, GetPhoneNumberV2Request.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetPhoneNumberV2Request> ADAPTER = new ProtoAdapter_GetPhoneNumberV2Request();

    /**
     * These constants are not read anywhere in this class.
     */
    public static final String PB_METHOD_NAME = "GetPhoneNumber";
    public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";
    public static final String PB_SERVICE_NAME = "FaceAuthV2";

    public GetPhoneNumberV2Request() {
        this(ByteString.EMPTY);
    }

    public GetPhoneNumberV2Request(ByteString unknownFields) {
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
        // Any instance of this type compares equal to any other, whatever unknown bytes each
        // holds.
        return other instanceof GetPhoneNumberV2Request;
    }

    @Override
    public int hashCode() {
        // Derived only from the unknown bytes and recomputed on each call, with no caching.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // With no fields to list, no builder is passed; only the span 0 to 2, the class-name
        // prefix and the closing brace are given.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetPhoneNumberV2Request{", '}');
    }

    public static final class Builder extends Message.Builder<GetPhoneNumberV2Request, Builder> {
        public Builder() {
        }

        @Override
        public GetPhoneNumberV2Request build() {
            return new GetPhoneNumberV2Request(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetPhoneNumberV2Request extends ProtoAdapter<GetPhoneNumberV2Request> {
        ProtoAdapter_GetPhoneNumberV2Request() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneNumberV2Request.class);
        }

        @Override
        public int encodedSize(GetPhoneNumberV2Request value) {
            // The size is just the unknown byte count, since nothing else is written; a request
            // with no unknown bytes encodes to zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneNumberV2Request value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneNumberV2Request decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag lands here: it is decoded by its wire type and kept, so all tags a
                    // sender wrote pass through to encode intact.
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
        public GetPhoneNumberV2Request redact(GetPhoneNumberV2Request value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
