/*
 * Immutable protobuf request message on the Wire runtime with a single optional int32 field,
 * playerPlatform, at tag 1, plus string constants naming a package, service and method. decode
 * reads tags into a Builder, and build freezes them together with any unknown tags. encode writes
 * the field when it is set and then the retained unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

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

public final class GetVipInfoRequest extends Message<GetVipInfoRequest, GetVipInfoRequest.Builder> {
    public static final ProtoAdapter<GetVipInfoRequest> ADAPTER = new ProtoAdapter_GetVipInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the builder or by decode: a request with no playerPlatform keeps null and
     * encodes with no tag 1 at all.
     */
    public static final Integer DEFAULT_PLAYERPLATFORM = 0;

    /**
     * These three PB_ constants are only declared here; the message's own encode and decode paths
     * do not reference them.
     */
    public static final String PB_METHOD_NAME = "GetVipInfo";

    public static final String PB_PACKAGE_NAME = "trpc.kidsvip.getvipinfo";

    public static final String PB_SERVICE_NAME = "KidsVipInfoService";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer playerPlatform;

    public GetVipInfoRequest(Integer playerPlatform) {
        this(playerPlatform, ByteString.EMPTY);
    }

    public GetVipInfoRequest(Integer playerPlatform, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.playerPlatform = playerPlatform;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.playerPlatform = playerPlatform;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetVipInfoRequest)) return false;
        GetVipInfoRequest o = (GetVipInfoRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(playerPlatform, o.playerPlatform);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed. The result
        // is u*37 + playerPlatform.hashCode(), and an Integer hashes to its own value, so a
        // playerPlatform of 5 adds 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (playerPlatform != null ? playerPlatform.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (playerPlatform != null) builder.append(", playerPlatform=").append(playerPlatform);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVipInfoRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetVipInfoRequest, Builder> {
        public Integer playerPlatform;

        public Builder() {
        }

        public Builder playerPlatform(Integer playerPlatform) {
            this.playerPlatform = playerPlatform;
            return this;
        }

        @Override
        public GetVipInfoRequest build() {
            return new GetVipInfoRequest(playerPlatform, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetVipInfoRequest extends ProtoAdapter<GetVipInfoRequest> {
        ProtoAdapter_GetVipInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipInfoRequest.class);
        }

        @Override
        public int encodedSize(GetVipInfoRequest value) {
            // INT32 is written as a varint: a playerPlatform of 5 takes one key byte and one value
            // byte, 2 in all, while a negative value is sign-extended to ten value bytes, 11 in
            // all.
            return (value.playerPlatform != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.playerPlatform) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVipInfoRequest value) throws IOException {
            if (value.playerPlatform != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.playerPlatform);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVipInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; if tag 1 repeats, the last value read is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.playerPlatform(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded by their raw wire encoding and kept so
                        // encode can write them back.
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
        public GetVipInfoRequest redact(GetVipInfoRequest value) {
            // playerPlatform is not redacted, so redaction only removes unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
