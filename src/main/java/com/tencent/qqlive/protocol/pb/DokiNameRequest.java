/*
 * Carries one optional string under tag 1 as an immutable Wire message, together with constants
 * naming a package, a service and a method. The private adapter handles sizing, writing, reading
 * and redaction, and the Builder is the only path decode uses to assemble an instance. Tags other
 * than 1 are preserved as raw unknown-field bytes, and encode writes them after the name field.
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

public final class DokiNameRequest extends Message<DokiNameRequest, DokiNameRequest.Builder> {
    public static final ProtoAdapter<DokiNameRequest> ADAPTER = new ProtoAdapter_DokiNameRequest();
    public static final String DEFAULT_NAME = "";
    /**
     * These three strings identify the remote service and method this request is paired with; none
     * of the shown methods reads them.
     */
    public static final String PB_METHOD_NAME = "doDokiCreateName";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "DokiNameService";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String name;

    public DokiNameRequest(String name) {
        // Uses an empty unknown-field buffer; name may be null, which encode treats as absent
        // rather than substituting DEFAULT_NAME.
        this(name, ByteString.EMPTY);
    }

    public DokiNameRequest(String name, ByteString byteString) {
        super(ADAPTER, byteString);
        this.name = name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        // Passing the unknown bytes along means a builder round trip keeps tags this class does
        // not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiNameRequest)) {
            return false;
        }
        DokiNameRequest o = (DokiNameRequest) other;
        // Equality covers unknown fields and name, with Internal.equals accepting null on both
        // sides.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Caches the result in the inherited field; with name null the value is just the
        // unknown-field hash times 37.
        result = ((unknownFields().hashCode() * 37) + (this.name != null ? this.name.hashCode() : 0));
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.name != null) {
            sb.append(", name=").append(this.name);
        }
        // The buffer starts with a comma and space when name is set, and the 0 to 2 range handed
        // to the helper spans exactly that separator.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "DokiNameRequest{", '}');
    }

    private static final class ProtoAdapter_DokiNameRequest extends ProtoAdapter<DokiNameRequest> {
        ProtoAdapter_DokiNameRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiNameRequest.class);
        }

        @Override
        public int encodedSize(DokiNameRequest value) {
            // For name "ab" the size is 1 key byte + 1 length byte + 2 bytes = 4, plus any unknown
            // bytes.
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiNameRequest value) throws IOException {
            if (value.name != null) {
                // Written only when set, so an unset name and an absent tag 1 decode to the same
                // null.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiNameRequest redact(DokiNameRequest value) {
            Builder builder = value.newBuilder();
            // Keeps name, since it has no redaction mark, and discards only the preserved unknown
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public DokiNameRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage must be called with the
                // token from beginMessage before returning.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unknown tags are read by their wire type and kept, so re-encoding this
                    // message reproduces them.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.name(ProtoAdapter.STRING.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<DokiNameRequest, Builder> {
        public String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public DokiNameRequest build() {
            return new DokiNameRequest(this.name, super.buildUnknownFields());
        }
    }
}
