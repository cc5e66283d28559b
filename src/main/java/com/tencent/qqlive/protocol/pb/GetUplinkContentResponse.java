/*
 * Protobuf response message that pairs a message id string with a nested UplinkContent, named
 * url_data, plus a Wire codec and a builder. The adapter writes tag 1 and then tag 2, skipping any
 * null field, and appends the preserved unknown bytes. Decoding fills a Builder tag by tag until
 * the end of the message and keeps unrecognised tags as raw unknown fields. Redaction passes
 * url_data through UplinkContent's own redact and drops the unknown bytes.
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

public final class GetUplinkContentResponse extends Message<GetUplinkContentResponse, GetUplinkContentResponse.Builder> {
    public static final ProtoAdapter<GetUplinkContentResponse> ADAPTER = new ProtoAdapter_GetUplinkContentResponse();

    /**
     * Decode does not apply this default, so a response with no tag 1 has a null msg_id.
     */
    public static final String DEFAULT_MSG_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_id;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.UplinkContent#ADAPTER"
    )
    public final UplinkContent url_data;

    public GetUplinkContentResponse(String msg_id, UplinkContent url_data) {
        this(msg_id, url_data, ByteString.EMPTY);
    }

    /**
     * The references are stored as given, without copying; unknownFields carries the raw bytes of
     * unrecognised tags.
     */
    public GetUplinkContentResponse(String msg_id, UplinkContent url_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_id = msg_id;
        this.url_data = url_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUplinkContentResponse)) return false;
        GetUplinkContentResponse o = (GetUplinkContentResponse) other;
        // Unknown bytes are compared first, and url_data is compared with UplinkContent's own
        // equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(url_data, o.url_data);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed, so a true hash of 0 is recomputed each
        // time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ((msg_id != null) ? msg_id.hashCode() : 0);
            result = result * 37 + ((url_data != null) ? url_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        // The nested message is rendered through UplinkContent's own toString.
        if (url_data != null) builder.append(", url_data=").append(url_data);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUplinkContentResponse{", '}');
    }

    @Override
    public Builder newBuilder() {
        // The builder shares the same url_data instance and gets a copy of the unknown bytes added
        // to it.
        Builder builder = new Builder();
        builder.msg_id = msg_id;
        builder.url_data = url_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_GetUplinkContentResponse extends ProtoAdapter<GetUplinkContentResponse> {
        ProtoAdapter_GetUplinkContentResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUplinkContentResponse.class);
        }

        @Override
        public int encodedSize(GetUplinkContentResponse value) {
            int msgIdSize;
            // The size must match what encode writes. For example, a null msg_id plus a url_data
            // whose body is 10 bytes gives 0 + 1 key byte + 1 length byte + 10 = 12, plus any
            // unknown bytes.
            int urlDataSize = 0;
            if (value.msg_id != null) {
                msgIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id);
            } else {
                msgIdSize = 0;
            }
            if (value.url_data != null) {
                urlDataSize = UplinkContent.ADAPTER.encodedSizeWithTag(2, value.url_data);
            }
            return (msgIdSize + urlDataSize) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUplinkContentResponse value) throws IOException {
            if (value.msg_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
            }
            if (value.url_data != null) {
                UplinkContent.ADAPTER.encodeWithTag(writer, 2, value.url_data);
            }
            // Unknown bytes go after both known fields, exactly as many as encodedSize counted.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUplinkContentResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message, and the reader must then be closed with the
                // token from beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        // Any tag other than 1 or 2 is kept as a raw unknown field in its own
                        // encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // If tag 2 repeats, the later UplinkContent replaces the earlier one
                        // instead of being merged with it.
                        builder.url_data(UplinkContent.ADAPTER.decode(reader));
                    }
                } else {
                    builder.msg_id(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public GetUplinkContentResponse redact(GetUplinkContentResponse value) {
            Builder builder = value.newBuilder();
            // Redaction is delegated to UplinkContent's adapter, and msg_id passes through
            // untouched.
            if (builder.url_data != null) {
                builder.url_data = UplinkContent.ADAPTER.redact(builder.url_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and read directly by build(); anything left unset becomes null in the
     * message.
     */
    public static final class Builder extends Message.Builder<GetUplinkContentResponse, Builder> {
        public String msg_id;

        public UplinkContent url_data;

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder url_data(UplinkContent url_data) {
            this.url_data = url_data;
            return this;
        }

        @Override
        public GetUplinkContentResponse build() {
            // The unknown bytes gathered through addUnknownField or addUnknownFields become the
            // message's unknownFields.
            return new GetUplinkContentResponse(this.msg_id, this.url_data, super.buildUnknownFields());
        }
    }
}
