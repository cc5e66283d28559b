/*
 * Defines a protobuf request message with no declared fields, alongside string constants that name
 * a package, a service and a method. Its only content is whatever unrecognized bytes it carries:
 * the adapter reads every tag into unknown fields and writes those bytes back unchanged.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UserCreatorInfoRequest extends Message<UserCreatorInfoRequest, UserCreatorInfoRequest.Builder> {
    public static final ProtoAdapter<UserCreatorInfoRequest> ADAPTER = new ProtoAdapter_UserCreatorInfoRequest();
    /**
     * These three names are not read anywhere inside this class.
     */
    public static final String PB_METHOD_NAME = "getCreatorDialogInfo";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "joinCreatorDialogInfoService";
    private static final long serialVersionUID = 0;

    public UserCreatorInfoRequest() {
        this(ByteString.EMPTY);
    }

    public UserCreatorInfoRequest(ByteString unknownFields) {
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
        // Equality checks only the type, so any two instances compare equal whatever unknown bytes
        // they hold.
        return other instanceof UserCreatorInfoRequest;
    }

    @Override
    public int hashCode() {
        // Unlike the messages that have fields, this hash is not cached and comes from the unknown
        // bytes alone.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // With no fields to list, the text is built from just the class prefix and the closing
        // brace.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "UserCreatorInfoRequest{", '}');
    }

    public static final class Builder extends Message.Builder<UserCreatorInfoRequest, Builder> {
        @Override
        public UserCreatorInfoRequest build() {
            return new UserCreatorInfoRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCreatorInfoRequest extends ProtoAdapter<UserCreatorInfoRequest> {
        ProtoAdapter_UserCreatorInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCreatorInfoRequest.class);
        }

        public int encodedSize(UserCreatorInfoRequest value) {
            // With no declared fields, the encoded size is exactly the length of the kept unknown
            // bytes.
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UserCreatorInfoRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public UserCreatorInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Every tag is unknown here, so each one is stored as a raw value of its wire
                // encoding and kept for re-encoding.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        public UserCreatorInfoRequest redact(UserCreatorInfoRequest value) {
            // Redaction drops the unknown bytes, leaving a message that encodes to zero bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
