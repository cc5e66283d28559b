/*
 * Protobuf request message with one optional string, client_id, plus a Wire codec and a builder.
 * The adapter writes client_id under tag 1 when it is not null, followed by any preserved unknown
 * bytes. It decodes by reading tags into a Builder until the end of the message, keeping any tag
 * other than 1 as an unknown field. newBuilder() and build() convert between the immutable message
 * and its mutable builder, and equality and the hash cover both client_id and the unknown bytes.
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

public final class GetUplinkContentRequest extends Message<GetUplinkContentRequest, GetUplinkContentRequest.Builder> {
    public static final ProtoAdapter<GetUplinkContentRequest> ADAPTER = new ProtoAdapter_GetUplinkContentRequest();

    /**
     * The constructors never substitute this value, so a missing client_id decodes to null.
     */
    public static final String DEFAULT_CLIENT_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String client_id;

    public GetUplinkContentRequest(String client_id) {
        this(client_id, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags that decode did not recognise; the one-argument
     * constructor passes ByteString.EMPTY.
     */
    public GetUplinkContentRequest(String client_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.client_id = client_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUplinkContentRequest)) return false;
        GetUplinkContentRequest o = (GetUplinkContentRequest) other;
        // Unknown bytes take part in equality, so identical client_id values alone do not make two
        // messages equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(client_id, o.client_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and a value of 0 means it has not been
        // computed yet.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ((client_id != null) ? client_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // When client_id is null, nothing is appended before the LogStringUtil call.
        if (client_id != null) builder.append(", client_id=").append(client_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUplinkContentRequest{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.client_id = client_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_GetUplinkContentRequest extends ProtoAdapter<GetUplinkContentRequest> {
        ProtoAdapter_GetUplinkContentRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUplinkContentRequest.class);
        }

        @Override
        public int encodedSize(GetUplinkContentRequest value) {
            int clientIdSize;
            if (value.client_id != null) {
                // For example, client_id "ab" takes 1 key byte, 1 length byte and 2 data bytes,
                // which is 4. A null client_id contributes 0.
                clientIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_id);
            } else {
                clientIdSize = 0;
            }
            return clientIdSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUplinkContentRequest value) throws IOException {
            if (value.client_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_id);
            }
            // The unknown bytes are written verbatim after tag 1, matching the size that
            // encodedSize counts.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUplinkContentRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 signals the end of this message, and endMessage must receive the
                // token from beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    // Every tag other than 1 is kept as raw data in its own encoding, so it
                    // survives a re-encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If tag 1 appears more than once, the last value read wins.
                    builder.client_id(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public GetUplinkContentRequest redact(GetUplinkContentRequest value) {
            // Only the unknown bytes are dropped; client_id is copied through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetUplinkContentRequest, Builder> {
        public String client_id;

        /**
         * This setter returns the same builder so calls can be chained; null is accepted and
         * clears the field.
         */
        public Builder client_id(String client_id) {
            this.client_id = client_id;
            return this;
        }

        @Override
        public GetUplinkContentRequest build() {
            return new GetUplinkContentRequest(this.client_id, super.buildUnknownFields());
        }
    }
}
