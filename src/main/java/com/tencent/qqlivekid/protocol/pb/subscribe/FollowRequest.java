/*
 * Defines a protobuf message carrying one optional string at tag 1, with a Builder and the Wire
 * adapter that encodes and decodes it. encodedSize and encode both skip a null vcuid and then add
 * the unknown fields, so a request built with no value serialises to only those extra bytes.
 * Decode reads tags until the message ends, keeping tag 1 in the Builder and everything else as
 * unknown fields. newBuilder copies both back so that a changed copy can be built.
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

public final class FollowRequest extends Message<FollowRequest, FollowRequest.Builder> {
    public static final ProtoAdapter<FollowRequest> ADAPTER = new ProtoAdapter_FollowRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply this default: a request without tag 1 has a null vcuid.
     */
    public static final String DEFAULT_VCUID = "";
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vcuid;

    public FollowRequest(String vcuid) {
        this(vcuid, ByteString.EMPTY);
    }

    public FollowRequest(String vcuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // unknownFields holds any tags other than 1 read during decoding; the one-argument
        // constructor passes an empty set.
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
        if (other == this) return true;
        if (!(other instanceof FollowRequest)) return false;
        FollowRequest o = (FollowRequest) other;
        // Both vcuid and the unknown-field bytes must match, and two null values count as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vcuid, o.vcuid);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, with 0 meaning not yet computed; it is
        // vcuid's hash added to 37 times the unknown fields' hash, or just the latter times 37
        // when vcuid is null.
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
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowRequest{", '}');
    }

    public static final class Builder extends Message.Builder<FollowRequest, Builder> {
        public String vcuid;

        public Builder() {
        }

        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        @Override
        public FollowRequest build() {
            return new FollowRequest(vcuid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FollowRequest extends ProtoAdapter<FollowRequest> {
        ProtoAdapter_FollowRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, FollowRequest.class);
        }

        @Override
        public int encodedSize(FollowRequest value) {
            // For example, vcuid "u1" costs 1 key byte, 1 length byte and 2 content bytes, 4 in
            // all; the total must equal what encode writes.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FollowRequest value) throws IOException {
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FollowRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag 1 overwrites the earlier value, so the last one wins; nextTag returns
            // -1 at the end of this message, after which the token closes it.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.vcuid(ProtoAdapter.STRING.decode(reader));
                        break;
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
        public FollowRequest redact(FollowRequest value) {
            Builder builder = value.newBuilder();
            // Keeps vcuid and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
