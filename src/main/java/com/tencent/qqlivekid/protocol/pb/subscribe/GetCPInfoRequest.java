/*
 * Wraps a single user key, tag 1, as an immutable protobuf message. ADAPTER decodes into a Builder
 * and then builds the message. When encoding, it writes tag 1 only if vcuid is non-null and then
 * appends any unknown bytes. newBuilder copies an instance so a changed copy can be built. A null
 * vcuid means the field is absent, so the encoded body holds nothing but any unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetCPInfoRequest extends Message<GetCPInfoRequest, GetCPInfoRequest.Builder> {
    public static final ProtoAdapter<GetCPInfoRequest> ADAPTER = new ProtoAdapter_GetCPInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Not read anywhere in this class, so an absent vcuid stays null after construction or decode.
     */
    public static final String DEFAULT_VCUID = "";

    /**
     * 用户的key
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vcuid;

    /**
     * Records no unknown fields, so the encoded form is at most one tagged string.
     */
    public GetCPInfoRequest(String vcuid) {
        this(vcuid, ByteString.EMPTY);
    }

    public GetCPInfoRequest(String vcuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
    }

    /**
     * Carries over the unknown bytes as well as vcuid, so rebuilding without changes gives an
     * instance equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCPInfoRequest)) return false;
        GetCPInfoRequest o = (GetCPInfoRequest) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(vcuid, o.vcuid);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a computed zero is simply
        // recomputed on the next call.
        int result = hashCode;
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
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        // Swaps the leading ", " for the class prefix. If vcuid is null the buffer is empty and
        // the output is GetCPInfoRequest{}.
        return builder.replace(0, 2, "GetCPInfoRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetCPInfoRequest, Builder> {
        public String vcuid;

        public Builder() {
        }

        /**
         * 用户的key
         */
        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        @Override
        public GetCPInfoRequest build() {
            return new GetCPInfoRequest(vcuid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetCPInfoRequest extends ProtoAdapter<GetCPInfoRequest> {
        ProtoAdapter_GetCPInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCPInfoRequest.class);
        }

        @Override
        public int encodedSize(GetCPInfoRequest value) {
            // Must agree with encode. If vcuid is null and there are no unknown bytes, the size is
            // 0 and the message encodes to nothing.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCPInfoRequest value) throws IOException {
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCPInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1. A repeated tag 1 overwrites the earlier
            // value, so the last one wins, and any other tag is kept as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage with the token from beginMessage closes this message, so an enclosing
            // reader can continue from the right position.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetCPInfoRequest redact(GetCPInfoRequest value) {
            // vcuid is not marked as redacted, so redaction drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
