/*
 * Defines a Wire protobuf request message with no declared fields, plus its Builder and adapter.
 * Whatever tags arrive are kept as unknown-field bytes on decode and written back unchanged on
 * encode. The encoded size is exactly the size of those bytes.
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

/**
 * 获取环境列表请求
 */
public final class GetEnvListRequest extends Message<GetEnvListRequest, GetEnvListRequest.Builder> {
    public static final ProtoAdapter<GetEnvListRequest> ADAPTER = new ProtoAdapter_GetEnvListRequest();

    private static final long serialVersionUID = 0L;

    /**
     * String constants naming the RPC method, proto package and service for this request; the
     * message body itself carries no data.
     */
    public static final String PB_METHOD_NAME = "GetEnvList";

    public static final String PB_PACKAGE_NAME = "trpc.vepc_tools.env_info";

    public static final String PB_SERVICE_NAME = "EnvInfoSrv";

    public GetEnvListRequest() {
        this(ByteString.EMPTY);
    }

    /**
     * The only state is the unknown-field bytes; the no-argument constructor passes
     * ByteString.EMPTY.
     */
    public GetEnvListRequest(ByteString unknownFields) {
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
        return other instanceof GetEnvListRequest;
    }

    @Override
    public int hashCode() {
        // With no declared fields, the hash comes only from the unknown bytes and is computed on
        // each call rather than cached.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // Unlike the other messages, this has no field text to pass, so only the prefix, range and
        // closing brace are given.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "GetEnvListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetEnvListRequest, Builder> {
        public Builder() {
        }

        @Override
        public GetEnvListRequest build() {
            return new GetEnvListRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetEnvListRequest extends ProtoAdapter<GetEnvListRequest> {
        ProtoAdapter_GetEnvListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetEnvListRequest.class);
        }

        @Override
        public int encodedSize(GetEnvListRequest value) {
            // An empty request encodes to zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetEnvListRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetEnvListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag is unknown here, so each one is decoded raw by its wire type and stored
            // until nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetEnvListRequest redact(GetEnvListRequest value) {
            Builder builder = value.newBuilder();
            // Redaction leaves an empty request, since unknown fields are the only content.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
