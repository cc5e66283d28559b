/*
 * Immutable Wire protobuf message holding two int64 values on tags 1 and 2, named as server
 * receive and send timestamps; their unit is not fixed by this code. ResponseHead embeds one on
 * its tag 5 and delegates to this ADAPTER for size, encoding, decoding and redaction. Decode fills
 * a Builder tag by tag and keeps unfamiliar tags as raw unknown bytes; encode writes the set
 * fields in tag order followed by those bytes.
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

public final class ServerReportInfo extends Message<ServerReportInfo, ServerReportInfo.Builder> {
    public static final ProtoAdapter<ServerReportInfo> ADAPTER = new ProtoAdapter_ServerReportInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied on decode or build; an absent timestamp stays null rather than 0.
     */
    public static final Long DEFAULT_SERVER_RECEIVE_TIMESTAMP = 0L;

    public static final Long DEFAULT_SERVER_SEND_TIMESTAMP = 0L;

    /**
     * Encoded as an int64 varint: a value v with 2^35 <= v < 2^42 takes six varint bytes plus one
     * tag byte, seven in all, while a negative value takes ten bytes plus the tag.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long server_receive_timestamp;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long server_send_timestamp;

    public ServerReportInfo(Long server_receive_timestamp, Long server_send_timestamp) {
        this(server_receive_timestamp, server_send_timestamp, ByteString.EMPTY);
    }

    public ServerReportInfo(Long server_receive_timestamp, Long server_send_timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.server_receive_timestamp = server_receive_timestamp;
        this.server_send_timestamp = server_send_timestamp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.server_receive_timestamp = server_receive_timestamp;
        builder.server_send_timestamp = server_send_timestamp;
        // Copying the unknown fields keeps a round trip through the builder lossless.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ServerReportInfo)) return false;
        ServerReportInfo o = (ServerReportInfo) other;
        // Compares the unknown bytes and both timestamps; a null timestamp equals only another
        // null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(server_receive_timestamp, o.server_receive_timestamp)
                && Internal.equals(server_send_timestamp, o.server_send_timestamp);
    }

    @Override
    public int hashCode() {
        // Uses Message's cached hashCode, folding each field into the running result with
        // multiplier 37 and 0 for null; with both timestamps null the result is just the hash of
        // the unknown bytes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (server_receive_timestamp != null ? server_receive_timestamp.hashCode() : 0);
            result = result * 37 + (server_send_timestamp != null ? server_send_timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (server_receive_timestamp != null) builder.append(", server_receive_timestamp=").append(server_receive_timestamp);
        if (server_send_timestamp != null) builder.append(", server_send_timestamp=").append(server_send_timestamp);
        // Only non-null timestamps appear, each after ", "; the builder, the range 0 to 2, the
        // prefix and '}' are then handed to LogStringUtil.replaceAndAppendChar.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ServerReportInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ServerReportInfo, Builder> {
        public Long server_receive_timestamp;

        public Long server_send_timestamp;

        public Builder() {
        }

        public Builder server_receive_timestamp(Long server_receive_timestamp) {
            this.server_receive_timestamp = server_receive_timestamp;
            return this;
        }

        public Builder server_send_timestamp(Long server_send_timestamp) {
            this.server_send_timestamp = server_send_timestamp;
            return this;
        }

        @Override
        public ServerReportInfo build() {
            // Nothing is checked, so both timestamps may be null, giving a message that encodes no
            // known fields.
            return new ServerReportInfo(server_receive_timestamp, server_send_timestamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ServerReportInfo extends ProtoAdapter<ServerReportInfo> {
        ProtoAdapter_ServerReportInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ServerReportInfo.class);
        }

        @Override
        public int encodedSize(ServerReportInfo value) {
            // Has to agree with encode; e.g. receive 1 and send 2 with no unknown fields give 2 +
            // 2 = 4 bytes, each field being one tag byte and one varint byte.
            return (value.server_receive_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.server_receive_timestamp) : 0)
                    + (value.server_send_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.server_send_timestamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ServerReportInfo value) throws IOException {
            if (value.server_receive_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.server_receive_timestamp);
            if (value.server_send_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.server_send_timestamp);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ServerReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when the bounded message ends; a duplicated tag simply overwrites
            // the earlier timestamp.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.server_receive_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.server_send_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by wire type and kept, so a later encode
                        // writes them back.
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
        public ServerReportInfo redact(ServerReportInfo value) {
            // Neither timestamp is marked redacted, so both survive and only the unknown fields
            // are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
