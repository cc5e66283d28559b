/*
 * Wraps a single optional int64 field, client_send_timestamp, under tag 1 as an immutable Wire
 * message, with a Builder for construction and a private adapter that converts to and from
 * protobuf bytes. decode fills the Builder and keeps unrecognised tags as unknown bytes, and
 * encode writes the field if present and then those bytes. A null value means the field is absent
 * and is neither written nor shown by toString.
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

public final class ClientReportInfo extends Message<ClientReportInfo, ClientReportInfo.Builder> {
    public static final ProtoAdapter<ClientReportInfo> ADAPTER = new ProtoAdapter_ClientReportInfo();

    private static final long serialVersionUID = 0L;

    /**
     * This constant is not read in this class; an absent field stays null after decode rather than
     * becoming 0.
     */
    public static final Long DEFAULT_CLIENT_SEND_TIMESTAMP = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long client_send_timestamp;

    public ClientReportInfo(Long client_send_timestamp) {
        this(client_send_timestamp, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the bytes of any tag other than 1 seen during decode, so re-encoding
     * reproduces them.
     */
    public ClientReportInfo(Long client_send_timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.client_send_timestamp = client_send_timestamp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.client_send_timestamp = client_send_timestamp;
        // Copies the unknown bytes too, so rebuilding from this builder does not lose them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClientReportInfo)) return false;
        ClientReportInfo o = (ClientReportInfo) other;
        // Unknown bytes are compared first, so equal timestamps with different unrecognised data
        // are still unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(client_send_timestamp, o.client_send_timestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For unknown-field hash u and a timestamp t, the result is u*37 plus
            // Long.hashCode(t), which folds the high and low 32 bits of t together; it is cached
            // unless it is 0.
            result = result * 37 + (client_send_timestamp != null ? client_send_timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The entry gets a leading ", ", and the call receives the range 0 to 2 for that
        // separator, together with the prefix and closing brace.
        if (client_send_timestamp != null) builder.append(", client_send_timestamp=").append(client_send_timestamp);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ClientReportInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ClientReportInfo, Builder> {
        public Long client_send_timestamp;

        public Builder() {
        }

        public Builder client_send_timestamp(Long client_send_timestamp) {
            this.client_send_timestamp = client_send_timestamp;
            return this;
        }

        @Override
        public ClientReportInfo build() {
            return new ClientReportInfo(client_send_timestamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ClientReportInfo extends ProtoAdapter<ClientReportInfo> {
        ProtoAdapter_ClientReportInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientReportInfo.class);
        }

        @Override
        public int encodedSize(ClientReportInfo value) {
            // INT64 is a plain varint of 7 bits per byte. With its key byte, a value below 128
            // costs 2 bytes, a value up to 2^35-1 costs 6, and a negative value costs 11; this sum
            // must equal what encode writes.
            return (value.client_send_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.client_send_timestamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClientReportInfo value) throws IOException {
            // The field is written only when it is non-null, and the unknown bytes are appended
            // verbatim afterwards.
            if (value.client_send_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.client_send_timestamp);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClientReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // If tag 1 appears more than once, the last value wins; every other tag goes to the
            // default branch and is preserved.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.client_send_timestamp(ProtoAdapter.INT64.decode(reader)); break;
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
        public ClientReportInfo redact(ClientReportInfo value) {
            // The timestamp is kept and only the unknown bytes are dropped, since the field is not
            // marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
