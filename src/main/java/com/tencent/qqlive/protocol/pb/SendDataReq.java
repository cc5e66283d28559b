/*
 * Models a request message that carries a string field and an opaque byte payload, and converts it
 * to and from the protobuf wire format through the Wire runtime. The immutable SendDataReq is made
 * by its constructors or by a Builder. Its private adapter sizes, writes, reads and redacts it,
 * and unrecognised fields read from the input are kept and written back unchanged after the known
 * ones.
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

public final class SendDataReq extends Message<SendDataReq, SendDataReq.Builder> {
    public static final ProtoAdapter<SendDataReq> ADAPTER = new ProtoAdapter_SendDataReq();
    /**
     * These defaults are not applied by decode, so an absent field decodes as null.
     */
    public static final ByteString DEFAULT_REQUEST_DATA = ByteString.EMPTY;
    public static final String DEFAULT_SIG = "";
    /**
     * Nothing in this class reads these constants for the package, service and method names.
     */
    public static final String PB_METHOD_NAME = "SendData";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "QQMiniSendDataSvr";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString request_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String sig;

    public SendDataReq(String sig, ByteString request_data) {
        this(sig, request_data, ByteString.EMPTY);
    }

    /**
     * ByteString is immutable, so the payload reference is stored as given without copying.
     */
    public SendDataReq(String sig, ByteString request_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sig = sig;
        this.request_data = request_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sig = this.sig;
        builder.request_data = this.request_data;
        // Unknown fields carry over, so building from the returned builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SendDataReq)) {
            return false;
        }
        SendDataReq o = (SendDataReq) other;
        // Unknown fields count in equality, and ByteString compares by content, not by reference.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.sig, o.sig) && Internal.equals(this.request_data, o.request_data);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a real hash of 0 is recomputed on each
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-fields hash u and field hashes s and r, the result is (u*37 + s)*37 + r,
        // where null counts as 0 and overflow wraps.
        result = ((unknownFields().hashCode() * 37) + (this.sig != null ? this.sig.hashCode() : 0)) * 37;
        result = result + (this.request_data != null ? this.request_data.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.sig != null) {
            builder.append(", sig=");
            builder.append(this.sig);
        }
        if (this.request_data != null) {
            builder.append(", request_data=");
            builder.append(this.request_data);
        }
        // The helper gets offsets 0 and 2, which span the leading separator of the first part,
        // together with the name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SendDataReq{", '}');
    }

    public static final class Builder extends Message.Builder<SendDataReq, Builder> {
        public ByteString request_data;
        public String sig;

        public Builder sig(String sig) {
            this.sig = sig;
            return this;
        }

        public Builder request_data(ByteString request_data) {
            this.request_data = request_data;
            return this;
        }

        @Override
        public SendDataReq build() {
            return new SendDataReq(this.sig, this.request_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SendDataReq extends ProtoAdapter<SendDataReq> {
        ProtoAdapter_SendDataReq() {
            super(FieldEncoding.LENGTH_DELIMITED, SendDataReq.class);
        }

        @Override
        public int encodedSize(SendDataReq value) {
            // The sum must equal what encode writes: each non-null field with its tag, plus the
            // raw unknown bytes.
            return (value.sig != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sig) : 0) + (value.request_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.request_data) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SendDataReq value) throws IOException {
            // Fields are written in tag order and null ones are left out, so a null field and an
            // absent one look the same on the wire.
            if (value.sig != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sig);
            }
            if (value.request_data != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.request_data);
            }
            // Unrecognised bytes go out last, copied raw.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SendDataReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The loop reads until nextTag returns -1 at the end of the bounds that beginMessage
            // set.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins.
                            builder.sig(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.request_data(ProtoAdapter.BYTES.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Other tags are read in their own encoding and kept as unknown
                            // fields.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Closes the read opened by beginMessage before the message is built.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public SendDataReq redact(SendDataReq value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops unknown fields, while sig and request_data are copied
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
