/*
 * Endpoint is an immutable protobuf message with three optional fields, read and written through
 * the Wire library: ip at tag 1, type at tag 2 and port at tag 3. The nested adapter writes the
 * fields in tag order on encode. On decode it fills a Builder and calls build, and encodedSize
 * must agree with encode byte for byte. Tags the adapter does not know are kept as unknown fields,
 * written back after the known ones, and counted in equals and hashCode. A changed copy comes from
 * newBuilder, which copies every field and the unknown bytes, followed by build.
 */
package trpc.ias.accessDispQuery;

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

public final class Endpoint extends Message<Endpoint, Endpoint.Builder> {
    public static final ProtoAdapter<Endpoint> ADAPTER = new ProtoAdapter_Endpoint();
    public static final String DEFAULT_IP = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String ip;
    /**
     * Both defaults are 0, and DEFAULT_PORT reuses the same Integer. Neither default is filled in
     * by decode or build, so an absent field stays null.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_PORT = DEFAULT_TYPE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer port;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer type;

    private static final class ProtoAdapter_Endpoint extends ProtoAdapter<Endpoint> {
        ProtoAdapter_Endpoint() {
            super(FieldEncoding.LENGTH_DELIMITED, Endpoint.class);
        }

        @Override
        public int encodedSize(Endpoint value) {
            // Each non-null field adds its tag byte plus its payload: ip "abc" costs 1+1+3=5 and
            // port 80 costs 1+1=2, so with type null the result is 7 plus the unknown bytes. A
            // negative int32 takes a 10-byte varint.
            return (value.ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ip) : 0) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0) + (value.port != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.port) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Endpoint value) throws IOException {
            if (value.ip != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ip);
            }
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
            }
            if (value.port != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.port);
            }
            // Unknown fields go last, so a message decoded with tags this class lacks re-encodes
            // them rather than dropping them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Endpoint decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 at the end of this message's bytes, as bounded by the token
                // from beginMessage, which endMessage must then close.
                if (nextTag == -1) {
                    break;
                }
                // A tag seen twice overwrites the earlier value in the builder, so the last one
                // wins.
                switch (nextTag) {
                    case 1:
                        builder.ip(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.port(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw with its own wire encoding and saved, so
                        // encode can write those bytes back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Endpoint redact(Endpoint value) {
            // Only unknown fields are dropped. No field here is marked redacted, so ip, type and
            // port are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public Endpoint(String ip, Integer type, Integer port) {
        this(ip, type, port, ByteString.EMPTY);
    }

    public Endpoint(String ip, Integer type, Integer port, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ip = ip;
        this.type = type;
        this.port = port;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ip = this.ip;
        builder.type = this.type;
        builder.port = this.port;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Endpoint)) {
            return false;
        }
        Endpoint o = (Endpoint) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.ip, o.ip) && Internal.equals(this.type, o.type) && Internal.equals(this.port, o.port);
    }

    @Override
    public int hashCode() {
        // The cache reads 0 until the hash is first computed, so a hash that works out to 0 is
        // recomputed on each call; the fields are final, so each result is the same.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (((((unknownFields().hashCode() * 37) + (this.ip != null ? this.ip.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37) + (this.port != null ? this.port.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.ip != null) {
            builder.append(", ip=").append(this.ip);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.port != null) {
            builder.append(", port=").append(this.port);
        }
        // Each field puts ", " before itself, and the range 0 to 2 passed here covers the first
        // such separator, along with the header and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Endpoint{", '}');
    }

    public static final class Builder extends Message.Builder<Endpoint, Builder> {
        public String ip;
        public Integer port;
        public Integer type;

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder port(Integer port) {
            this.port = port;
            return this;
        }

        @Override
        public Endpoint build() {
            return new Endpoint(this.ip, this.type, this.port, super.buildUnknownFields());
        }
    }
}
