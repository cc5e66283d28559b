/*
 * Wraps one optional error_msg string as a Wire protobuf message. Instances come from the
 * constructors or Builder. The nested adapter in ADAPTER encodes and decodes them. Decoding
 * collects fields into a Builder and then builds. Encoding writes tag 1 only for a non-null string
 * and then appends the unrecognized bytes kept from decoding. newBuilder copies the state of the
 * immutable message into a fresh builder so a changed copy can be made.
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

public final class AccountRepealCancelResponse extends Message<AccountRepealCancelResponse, AccountRepealCancelResponse.Builder> {
    public static final ProtoAdapter<AccountRepealCancelResponse> ADAPTER = new ProtoAdapter_AccountRepealCancelResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ERROR_MSG = "";

    /**
     * 错误信息
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error_msg;

    public AccountRepealCancelResponse(String error_msg) {
        // Builds a response with no unrecognized fields attached.
        this(error_msg, ByteString.EMPTY);
    }

    public AccountRepealCancelResponse(String error_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.error_msg = error_msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountRepealCancelResponse)) {
            return false;
        }
        AccountRepealCancelResponse o = (AccountRepealCancelResponse) other;
        // Both the kept unknown bytes and error_msg must match; a null error_msg equals only
        // another null.
        return unknownFields().equals(o.unknownFields())&&  Internal.equals(this.error_msg, o.error_msg);
    }

    @Override
    public int hashCode() {
        // Computed once and stored in the inherited hashCode field, with 0 read as not yet
        // computed. For error_msg "ab", String.hashCode is 97*31+98 = 3105, so the result is the
        // unknown-fields hash times 37 plus 3105.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null error_msg is omitted from the text; an empty string still prints as "error_msg=".
        if (error_msg != null) {
            builder.append(", error_msg=");
            builder.append(this.error_msg);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AccountRepealCancelResponse{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.error_msg = error_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AccountRepealCancelResponse, Builder> {
        public String error_msg;

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public AccountRepealCancelResponse build() {
            return new AccountRepealCancelResponse(error_msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AccountRepealCancelResponse extends ProtoAdapter<AccountRepealCancelResponse> {
        ProtoAdapter_AccountRepealCancelResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountRepealCancelResponse.class);
        }

        @Override
        public int encodedSize(AccountRepealCancelResponse value) {
            // A string costs one key byte, a varint length and its UTF-8 bytes: "ab" gives 1+1+2 =
            // 4, and non-ASCII characters add more than one byte each. The total must match what
            // encode writes.
            return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           AccountRepealCancelResponse value) throws IOException {
            if (value.error_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
            }
            // Writing the retained unknown bytes last lets a message decoded from a newer schema
            // round-trip without loss.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AccountRepealCancelResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports -1 for the end of this message; if tag 1 appears twice,
            // the later string replaces the earlier.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.error_msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read as a raw value of its wire type and stored as an
                        // unknown field instead of being skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            // Closes the scope opened by beginMessage; the token must be the one that call
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AccountRepealCancelResponse redact(AccountRepealCancelResponse value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields is all this redaction does; error_msg passes through
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
