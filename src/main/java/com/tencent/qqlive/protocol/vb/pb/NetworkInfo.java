/*
 * Holds one network description as an immutable protobuf message with three optional fields: an
 * integer mode, an address string and an integer carrier code. Instances are built through the
 * nested Builder or by ProtoAdapter_NetworkInfo when it reads bytes. The adapter writes them back
 * in tag order and keeps any tag it does not recognise in unknownFields, so such tags survive a
 * read and write round trip. RequestHead embeds one of these as its tag 9 field through ADAPTER.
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

public final class NetworkInfo extends Message<NetworkInfo, NetworkInfo.Builder> {
    /**
     * The one adapter instance for this type; it is passed to the Message superclass and used by
     * RequestHead to size, write, read and redact its tag 9 field.
     */
    public static final ProtoAdapter<NetworkInfo> ADAPTER = new ProtoAdapter_NetworkInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_NETWORK_MODE = 0;

    public static final String DEFAULT_IP = "";

    public static final Integer DEFAULT_MOBILE_ISP = 0;

    /**
     * Null means the tag was absent on the wire; decode leaves it null and does not substitute
     * DEFAULT_NETWORK_MODE.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer network_mode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ip;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mobile_isp;

    public NetworkInfo(Integer network_mode, String ip, Integer mobile_isp) {
        this(network_mode, ip, mobile_isp, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the raw bytes of every tag other than 1 to 3 that was read, so encode
     * can write them back unchanged.
     */
    public NetworkInfo(Integer network_mode, String ip, Integer mobile_isp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.network_mode = network_mode;
        this.ip = ip;
        this.mobile_isp = mobile_isp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.network_mode = network_mode;
        builder.ip = ip;
        builder.mobile_isp = mobile_isp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NetworkInfo)) return false;
        NetworkInfo o = (NetworkInfo) other;
        // Unknown bytes take part in equality, so two messages with the same three fields but
        // different unread tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(network_mode, o.network_mode)
                && Internal.equals(ip, o.ip)
                && Internal.equals(mobile_isp, o.mobile_isp);
    }

    @Override
    public int hashCode() {
        // The superclass field caches the hash, and zero means it has not been computed yet, so a
        // hash that really comes out as zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Worked example with unknown-field hash u, network_mode 1, ip null and mobile_isp 2:
            // ((u*37+1)*37+0)*37+2 = u*50653+1371, with int overflow wrapping silently.
            result = result * 37 + (network_mode != null ? network_mode.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (mobile_isp != null ? mobile_isp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a piece that starts with ", ", and null fields add nothing; the
        // call below is given the range 0 to 2, the type-name prefix and a closing brace.
        if (network_mode != null) builder.append(", network_mode=").append(network_mode);
        if (ip != null) builder.append(", ip=").append(ip);
        if (mobile_isp != null) builder.append(", mobile_isp=").append(mobile_isp);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "NetworkInfo{", '}');
    }

    public static final class Builder extends Message.Builder<NetworkInfo, Builder> {
        public Integer network_mode;

        public String ip;

        public Integer mobile_isp;

        public Builder() {
        }

        public Builder network_mode(Integer network_mode) {
            this.network_mode = network_mode;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder mobile_isp(Integer mobile_isp) {
            this.mobile_isp = mobile_isp;
            return this;
        }

        @Override
        public NetworkInfo build() {
            // The builder's pending unknown fields are packed into one ByteString here, so changes
            // made to the builder after build() do not reach this message.
            return new NetworkInfo(network_mode, ip, mobile_isp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NetworkInfo extends ProtoAdapter<NetworkInfo> {
        ProtoAdapter_NetworkInfo() {
            // The message is framed as length-delimited, which is how RequestHead writes it as a
            // nested field.
            super(FieldEncoding.LENGTH_DELIMITED, NetworkInfo.class);
        }

        @Override
        public int encodedSize(NetworkInfo value) {
            // This must count exactly the fields that encode writes. For example, network_mode 1
            // costs one tag byte plus one varint byte, which is 2. The string "abc" at tag 2 costs
            // 1+1+3 = 5. A negative int32 takes a 10-byte varint, so the value -1 costs 11.
            return (value.network_mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.network_mode) : 0)
                    + (value.ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ip) : 0)
                    + (value.mobile_isp != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.mobile_isp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NetworkInfo value) throws IOException {
            if (value.network_mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.network_mode);
            if (value.ip != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ip);
            if (value.mobile_isp != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mobile_isp);
            // Unknown tags are written last, after the known fields, as the stored bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NetworkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag appears more than
            // once, the setter keeps the last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.network_mode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.ip(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.mobile_isp(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, rather than being skipped.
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
        public NetworkInfo redact(NetworkInfo value) {
            Builder builder = value.newBuilder();
            // No field here is marked for redaction, so redacting keeps all three values and only
            // drops the unknown tags.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
