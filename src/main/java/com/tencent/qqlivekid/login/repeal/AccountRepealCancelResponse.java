/*
 * Wire protobuf reply holding one optional string field, error_msg (tag 1). Builder assembles
 * instances, and the nested ADAPTER handles size, encode, decode and redact. Fields this class
 * does not know are kept as unknown fields while decoding and written back on encode. Equality and
 * the cached hash cover both error_msg and those unknown fields.
 */
package com.tencent.qqlivekid.login.repeal;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 账号注销取消回包
 */
public final class AccountRepealCancelResponse extends Message<AccountRepealCancelResponse, AccountRepealCancelResponse.Builder> {
    public static final ProtoAdapter<AccountRepealCancelResponse> ADAPTER = new Adapter();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructors: a null error message stays null and is not encoded, which
     * is distinct from an empty string.
     */
    public static final String DEFAULT_ERROR_MSG = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error_msg;

    public AccountRepealCancelResponse(String errorMsg) {
        this(errorMsg, ByteString.EMPTY);
    }

    public AccountRepealCancelResponse(String errorMsg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.error_msg = errorMsg;
    }

    /**
     * Returns a builder primed with this message's error text and unknown fields. Calling build()
     * on it right away gives an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorMsg = this.error_msg;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AccountRepealCancelResponse)) {
            return false;
        } else {
            AccountRepealCancelResponse o = (AccountRepealCancelResponse)other;
            // Internal.equals treats two null messages as equal, and a null never equals "".
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.error_msg, o.error_msg);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hashCode slot inherited from Message memoizes the value, with 0 meaning not
        // computed. A result that happens to be 0 is simply computed again.
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result + (this.error_msg != null ? this.error_msg.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.error_msg != null) {
            builder.append(", error_msg=").append(this.error_msg);
        }

        // Overwrites the leading ", " before the first field. An error_msg of "bad" prints as
        // "AccountRepealCancelResponse{error_msg=bad}". A null error_msg gives
        // "AccountRepealCancelResponse{}", because replace caps its end index at the empty length.
        return builder.replace(0, 2, "AccountRepealCancelResponse{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AccountRepealCancelResponse, Builder> {
        public String errorMsg;

        public Builder() {
        }

        public Builder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public AccountRepealCancelResponse build() {
            return new AccountRepealCancelResponse(this.errorMsg, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<AccountRepealCancelResponse> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountRepealCancelResponse.class);
        }

        public int encodedSize(AccountRepealCancelResponse value) {
            // Size is one key byte, a length varint, then the UTF-8 bytes. "ok" takes 1 + 1 + 2 =
            // 4 bytes, and each Chinese character adds 3 bytes, not 1. This sum has to match what
            // encode writes.
            return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AccountRepealCancelResponse value) throws IOException {
            if (value.error_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
            }

            writer.writeBytes(value.unknownFields());
        }

        public AccountRepealCancelResponse decode(ProtoReader reader) throws IOException {
            AccountRepealCancelResponse.Builder builder = new AccountRepealCancelResponse.Builder();

            long token = reader.beginMessage();
            int tag;
            // Reads until nextTag gives -1 at the end of the message. If tag 1 appears more than
            // once, the final string wins.
            while((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setErrorMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Other tags are decoded raw by their wire type and kept on the builder,
                        // so re-encoding passes them on.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);

            return builder.build();
        }

        public AccountRepealCancelResponse redact(AccountRepealCancelResponse value) {
            // Redaction clears only the preserved unknown fields. The error text is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
