/*
 * Represents a protobuf request message that has no known fields, used to ask for the
 * video-history list. Its state is only the unknown-field bytes picked up while decoding. The
 * adapter writes back exactly those bytes, and redaction clears them.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class XQEVidHistoryListRequest extends Message<XQEVidHistoryListRequest, XQEVidHistoryListRequest.Builder> {
    public static final ProtoAdapter<XQEVidHistoryListRequest> ADAPTER = new ProtoAdapter_XQEVidHistoryListRequest();
    public static final String PB_METHOD_NAME = "XQEVidHistoryList";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_read";
    public static final String PB_SERVICE_NAME = "HistoryReadServ";
    private static final long serialVersionUID = 0;

    public XQEVidHistoryListRequest() {
        this(ByteString.EMPTY);
    }

    public XQEVidHistoryListRequest(ByteString unknownFields) {
        // Whatever bytes are passed in here become the entire content of the message.
        super(ADAPTER, unknownFields);
    }

    @Override 
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown bytes over lets a rebuilt request re-encode to the same output.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override 
    public boolean equals(Object other) {
        return other instanceof XQEVidHistoryListRequest;
    }

    @Override 
    public int hashCode() {
        // With no known fields, the hash comes only from the unknown-field bytes.
        return unknownFields().hashCode();
    }

    @Override 
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is always empty at this point, so replace only inserts the prefix and the
        // result is always "XQEVidHistoryListRequest{}".
        StringBuilder replace = builder.replace(0, 2, "XQEVidHistoryListRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<XQEVidHistoryListRequest, Builder> {
        @Override 
        public XQEVidHistoryListRequest build() {
            // The builder holds nothing but the unknown fields it has gathered, so build wraps
            // those alone.
            return new XQEVidHistoryListRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEVidHistoryListRequest extends ProtoAdapter<XQEVidHistoryListRequest> {
        ProtoAdapter_XQEVidHistoryListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEVidHistoryListRequest.class);
        }

        @Override
        public int encodedSize(XQEVidHistoryListRequest value) {
            // The encoded size is just the length of the preserved unknown bytes; a fresh request
            // encodes to zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEVidHistoryListRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEVidHistoryListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the start of the message and must be handed back to endMessage once
            // tag -1 arrives.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Every tag is unknown to this message, so each field read is stored as an unknown
                // field in its own wire encoding.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public XQEVidHistoryListRequest redact(XQEVidHistoryListRequest value) {
            Builder builder = value.newBuilder();
            // Redaction removes the only data the message holds, which leaves an empty request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
