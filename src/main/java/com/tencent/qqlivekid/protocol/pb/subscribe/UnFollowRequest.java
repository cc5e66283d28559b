/*
 * Carries one string, vcuid, as an immutable Wire protobuf request message. It is built through
 * its Builder or decoded through ADAPTER, whose decode loop sets the builder field before build().
 * Encode writes the string under tag 1 only when it is non-null, then appends any unknown fields
 * kept from decoding. equals and hashCode cover both vcuid and those unknown fields, so two
 * requests with the same vcuid but different extra tags are not equal.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class UnFollowRequest
        extends Message<UnFollowRequest, UnFollowRequest.Builder> {
    public static final ProtoAdapter<UnFollowRequest> ADAPTER = new ProtoAdapter_UnFollowRequest();

    private static final long serialVersionUID = 0L;

    /**
     * This default is never applied by the constructors or by decode, so a request without tag 1
     * keeps vcuid as null.
     */
    public static final String DEFAULT_VCUID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vcuid;

    public UnFollowRequest(String vcuid) {
        this(vcuid, ByteString.EMPTY);
    }

    public UnFollowRequest(String vcuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as given; null is allowed and means the field is absent from the wire.
        this.vcuid = vcuid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnFollowRequest)) {
            return false;
        }
        UnFollowRequest o = (UnFollowRequest) other;
        // Internal.equals treats two null values as equal, so two requests without vcuid compare
        // equal if their unknown fields match.
        return unknownFields().equals(o.unknownFields()) && Internal
                .equals(vcuid, o.vcuid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in Message's field, with 0 meaning not computed. With vcuid null the
        // result is u * 37 + 0, where u is the unknown-fields hash.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vcuid != null) {
            builder.append(", vcuid=");
            builder.append(vcuid);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0,2,"UnFollowRequest{", '}');
    }

    public static final class Builder
            extends Message.Builder<UnFollowRequest, Builder> {

        public String vcuid;

        public Builder() {
        }

        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        @Override
        public UnFollowRequest build() {
            return new UnFollowRequest(vcuid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UnFollowRequest extends ProtoAdapter<UnFollowRequest> {
        ProtoAdapter_UnFollowRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UnFollowRequest.class);
        }

        @Override
        public int encodedSize(UnFollowRequest value) {
            // For example, vcuid "ab" sizes as 1 tag byte + 1 length byte + 2 = 4, an empty string
            // costs 2, and null costs nothing.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UnFollowRequest value) throws IOException {
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UnFollowRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, and endMessage then closes the nested
            // read using the token from beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier value, so the last vcuid on the wire
                    // wins.
                    case 1: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read raw by its wire type and stored, so it survives a
                        // decode and encode round trip.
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
        public UnFollowRequest redact(UnFollowRequest value) {
            Builder builder = value.newBuilder();
            // vcuid is not redacted; only the unknown fields are cleared.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
