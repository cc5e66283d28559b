/*
 * Wraps one optional UserInfo message (tag 1) as a protobuf request and serializes it through the
 * Wire library. The Builder sets user_info, and build() attaches any unknown fields. ADAPTER's
 * decode reads tags into a Builder, encode writes user_info and then the retained unknown bytes,
 * and redact redacts the nested UserInfo.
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

public final class UserCardsRequest extends Message<UserCardsRequest, UserCardsRequest.Builder> {
    public static final ProtoAdapter<UserCardsRequest> ADAPTER = new ProtoAdapter_UserCardsRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Constant strings naming a method, a service and a package; no code in this class reads them.
     */
    public static final String PB_METHOD_NAME = "GetUserCards";

    public static final String PB_SERVICE_NAME = "card_service";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo user_info;

    public UserCardsRequest(UserInfo user_info) {
        this(user_info, ByteString.EMPTY);
    }

    /**
     * The adapter is handed to the superclass so the message can encode itself. unknownFields are
     * stored as given, and user_info may be null.
     */
    public UserCardsRequest(UserInfo user_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_info = user_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_info = user_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserCardsRequest)) return false;
        UserCardsRequest o = (UserCardsRequest) other;
        // Unknown fields are compared first, so two requests with equal user_info but different
        // retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_info, o.user_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks the cached hash as not yet computed. With user_info absent the result is just
        // the unknown-field hash times 37.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_info != null) builder.append(", user_info=").append(user_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCardsRequest{", '}');
    }

    public static final class Builder extends Message.Builder<UserCardsRequest, Builder> {
        public UserInfo user_info;

        public Builder() {
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        @Override
        public UserCardsRequest build() {
            return new UserCardsRequest(user_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCardsRequest extends ProtoAdapter<UserCardsRequest> {
        ProtoAdapter_UserCardsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCardsRequest.class);
        }

        @Override
        public int encodedSize(UserCardsRequest value) {
            return (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCardsRequest value) throws IOException {
            // A null user_info writes nothing for tag 1. An empty request with no unknown fields
            // therefore encodes to zero bytes, and encodedSize mirrors this.
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserCardsRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop. A
            // repeated tag 1 keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept, so re-encoding the request writes it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be called with the token from beginMessage so the reader closes the same
            // length-delimited span it opened.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserCardsRequest redact(UserCardsRequest value) {
            Builder builder = value.newBuilder();
            // The nested UserInfo is replaced by its redacted form, and unknown fields are
            // dropped, so the redacted copy keeps only tag 1.
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
