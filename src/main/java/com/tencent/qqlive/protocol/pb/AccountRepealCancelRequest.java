/*
 * Wraps one optional signed 64-bit vuid as a Wire protobuf message. Instances come from the
 * constructors or Builder. The nested adapter in ADAPTER turns a message into bytes and back.
 * Decoding fills a Builder tag by tag and then calls build. Encoding writes field 1 only when vuid
 * is non-null and then appends any unrecognized bytes kept from an earlier decode. The message
 * itself is immutable, so changes go through newBuilder, which copies its state out.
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

public final class AccountRepealCancelRequest extends Message<AccountRepealCancelRequest, AccountRepealCancelRequest.Builder> {
    public static final String PB_METHOD_NAME = "doAccountRepealCancel";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "LoginService";

    public static final ProtoAdapter<AccountRepealCancelRequest> ADAPTER = new ProtoAdapter_AccountRepealCancelRequest();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_VUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long vuid;

    public AccountRepealCancelRequest(Long vuid) {
        // Shorthand for a request that carries no unrecognized fields.
        this(vuid, ByteString.EMPTY);
    }

    public AccountRepealCancelRequest(Long vuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vuid = vuid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountRepealCancelRequest)) {
            return false;
        }
        AccountRepealCancelRequest o = (AccountRepealCancelRequest) other;
        // Unknown fields count toward equality, so two requests with the same vuid but different
        // leftover bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())&&  Internal.equals(this.vuid, o.vuid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 recomputes it on every call. For vuid 5, Long.hashCode is
        // 5, giving the unknown-fields hash times 37 plus 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null field is left out; each present field starts with ", ", and the helper is given 0
        // and 2, the span of that first separator, with the class prefix and closing brace.
        if (vuid != null) {
            builder.append(", vuid=");
            builder.append(this.vuid);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AccountRepealCancelRequest{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vuid = vuid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AccountRepealCancelRequest, Builder> {
        public Long vuid;

        public Builder vuid(Long vuid) {
            this.vuid = vuid;
            return this;
        }

        @Override
        public AccountRepealCancelRequest build() {
            return new AccountRepealCancelRequest(vuid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AccountRepealCancelRequest extends ProtoAdapter<AccountRepealCancelRequest> {
        ProtoAdapter_AccountRepealCancelRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountRepealCancelRequest.class);
        }

        @Override
        public int encodedSize(AccountRepealCancelRequest value) {
            // Must count exactly the bytes encode writes: vuid 5 takes one key byte plus one
            // varint byte, 2 in all, while a negative vuid needs a 10-byte varint, 11 in all.
            return (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vuid) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           AccountRepealCancelRequest value) throws IOException {
            if (value.vuid != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vuid);
            }
            // Unrecognized fields go after the known one, so bytes from a newer schema survive a
            // decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AccountRepealCancelRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites vuid, so
            // the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.vuid(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Unknown tags are read with the raw adapter for their wire type and
                        // handed to the builder, which passes them on through build.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AccountRepealCancelRequest redact(AccountRepealCancelRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; vuid is copied by newBuilder and kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
