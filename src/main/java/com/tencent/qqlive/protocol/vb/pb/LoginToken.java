/*
 * Carries one login credential as an immutable Wire protobuf message, plus any unrecognised fields
 * it receives. The fields are an app id string, an int32 type, an account string, opaque token
 * bytes and a main-login boolean under tags 1 to 5. The Builder gathers values for build, and the
 * nested adapter decodes wire bytes into a Builder and encodes an instance back. newBuilder
 * reverses build, so a copy can be edited. Every field is optional, and null means absent in
 * equality, hashing, printing, sizing and encoding.
 */
package com.tencent.qqlive.protocol.vb.pb;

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

public final class LoginToken extends Message<LoginToken, LoginToken.Builder> {
    public static final ProtoAdapter<LoginToken> ADAPTER = new ProtoAdapter_LoginToken();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ values is substituted by the code here. An empty app_id differs from a
     * null one, because an empty string is still encoded under tag 1 and compared by equals.
     */
    public static final String DEFAULT_APP_ID = "";

    public static final Integer DEFAULT_TYPE = 0;

    public static final String DEFAULT_ACCOUNT = "";

    public static final Boolean DEFAULT_IS_MAIN_LOGIN = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String account;

    /**
     * The raw token bytes are kept as an okio ByteString. Decode yields whatever bytes the sender
     * wrote, of any length including zero.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString token;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_main_login;

    public LoginToken(String app_id, Integer type, String account, ByteString token, Boolean is_main_login) {
        this(app_id, type, account, token, is_main_login, ByteString.EMPTY);
    }

    /**
     * The arguments are stored exactly as given, and nothing is validated or trimmed.
     */
    public LoginToken(String app_id, Integer type, String account, ByteString token, Boolean is_main_login, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_id = app_id;
        this.type = type;
        this.account = account;
        this.token = token;
        this.is_main_login = is_main_login;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_id = app_id;
        builder.type = type;
        builder.account = account;
        builder.token = token;
        builder.is_main_login = is_main_login;
        // The unknown fields are carried over, so a modified copy re-encodes with them intact.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LoginToken)) return false;
        LoginToken o = (LoginToken) other;
        // ByteString equality compares content, so two tokens holding the same bytes match even
        // when they are distinct objects.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(type, o.type)
                && Internal.equals(account, o.account)
                && Internal.equals(token, o.token)
                && Internal.equals(is_main_login, o.is_main_login);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields are folded in tag order with a multiplier of 37, and a null field contributes
            // 0.
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (account != null ? account.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (is_main_login != null ? is_main_login.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (type != null) builder.append(", type=").append(type);
        if (account != null) builder.append(", account=").append(account);
        // Every non-null field is printed, including the token through ByteString's own toString
        // and the account text.
        if (token != null) builder.append(", token=").append(token);
        if (is_main_login != null) builder.append(", is_main_login=").append(is_main_login);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LoginToken{", '}');
    }

    /**
     * The public fields mirror the message fields and may be set directly or through the chained
     * setters before build.
     */
    public static final class Builder extends Message.Builder<LoginToken, Builder> {
        public String app_id;

        public Integer type;

        public String account;

        public ByteString token;

        public Boolean is_main_login;

        public Builder() {
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder token(ByteString token) {
            this.token = token;
            return this;
        }

        public Builder is_main_login(Boolean is_main_login) {
            this.is_main_login = is_main_login;
            return this;
        }

        @Override
        public LoginToken build() {
            // All five values and the collected unknown fields pass to the full constructor
            // unchanged, nulls included.
            return new LoginToken(app_id, type, account, token, is_main_login, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LoginToken extends ProtoAdapter<LoginToken> {
        ProtoAdapter_LoginToken() {
            super(FieldEncoding.LENGTH_DELIMITED, LoginToken.class);
        }

        @Override
        public int encodedSize(LoginToken value) {
            // A string costs one key byte, a length varint and its UTF-8 bytes. For example,
            // app_id "abc" gives 1 + 1 + 3 = 5, and an empty string still costs 2. The token is
            // sized the same way from its byte count. is_main_login costs 2 bytes whether it is
            // true or false. type follows the int32 varint rule, using 10 value bytes for any
            // negative number.
            return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0)
                    + (value.account != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.account) : 0)
                    + (value.token != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.token) : 0)
                    + (value.is_main_login != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_main_login) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LoginToken value) throws IOException {
            // Fields are written in tag order with nulls skipped, then the unknown bytes. The
            // total matches encodedSize above.
            if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
            if (value.account != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.account);
            if (value.token != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.token);
            if (value.is_main_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_main_login);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LoginToken decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This local token is the reader's nesting handle and is unrelated to the token field
            // of the message.
            long token = reader.beginMessage();
            // Fields may arrive in any order. A repeated tag overwrites the earlier value through
            // its setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.account(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.token(ProtoAdapter.BYTES.decode(reader)); break;
                    case 5: builder.is_main_login(ProtoAdapter.BOOL.decode(reader)); break;
                    // Unrecognised tags are decoded by their wire encoding and kept, so newer
                    // fields pass through a decode and re-encode.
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
        public LoginToken redact(LoginToken value) {
            // Only the unknown fields are removed. Because none of the five fields carries a
            // redacted marker, a redacted copy still holds the account and the token.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
