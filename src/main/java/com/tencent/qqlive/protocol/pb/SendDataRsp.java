/*
 * Models a response message that carries error text, an opaque byte payload and a string field,
 * and converts it to and from the protobuf wire format with the Wire runtime. Instances are
 * immutable; a Builder gathers values, and build() creates the message together with any unknown
 * fields. The private adapter writes fields in tag order 1 to 3 and reads them back into a
 * Builder. It keeps unrecognised fields, so a decode followed by an encode does not lose them.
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

public final class SendDataRsp extends Message<SendDataRsp, SendDataRsp.Builder> {
    public static final ProtoAdapter<SendDataRsp> ADAPTER = new ProtoAdapter_SendDataRsp();
    /**
     * These defaults are not applied by decode, so an absent field decodes as null.
     */
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final ByteString DEFAULT_RESPONSE_DATA = ByteString.EMPTY;
    public static final String DEFAULT_SIG = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String err_message;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString response_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String sig;

    public SendDataRsp(String err_message, ByteString response_data, String sig) {
        this(err_message, response_data, sig, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, and none is checked, so any of them may be null.
     */
    public SendDataRsp(String err_message, ByteString response_data, String sig, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_message = err_message;
        this.response_data = response_data;
        this.sig = sig;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.err_message = this.err_message;
        builder.response_data = this.response_data;
        builder.sig = this.sig;
        // Unknown fields carry over, so building from the returned builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SendDataRsp)) {
            return false;
        }
        SendDataRsp o = (SendDataRsp) other;
        // Unknown fields count in equality, so equal known fields alone do not make two responses
        // equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.err_message, o.err_message) && Internal.equals(this.response_data, o.response_data) && Internal.equals(this.sig, o.sig);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a real hash of 0 is recomputed on each
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-fields hash u and field hashes e, r and s, the result is ((u*37 + e)*37 +
        // r)*37 + s, where null counts as 0 and overflow wraps.
        result = ((unknownFields().hashCode() * 37) + (this.err_message != null ? this.err_message.hashCode() : 0)) * 37;
        result = (result + (this.response_data != null ? this.response_data.hashCode() : 0)) * 37;
        result = result + (this.sig != null ? this.sig.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.err_message != null) {
            builder.append(", err_message=");
            builder.append(this.err_message);
        }
        if (this.response_data != null) {
            builder.append(", response_data=");
            builder.append(this.response_data);
        }
        if (this.sig != null) {
            builder.append(", sig=");
            builder.append(this.sig);
        }
        // The helper gets offsets 0 and 2, which span the leading separator of the first part,
        // together with the name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SendDataRsp{", '}');
    }

    public static final class Builder extends Message.Builder<SendDataRsp, Builder> {
        public String err_message;
        public ByteString response_data;
        public String sig;

        public Builder err_message(String err_message) {
            this.err_message = err_message;
            return this;
        }

        public Builder response_data(ByteString response_data) {
            this.response_data = response_data;
            return this;
        }

        public Builder sig(String sig) {
            this.sig = sig;
            return this;
        }

        @Override
        public SendDataRsp build() {
            // build does no validation, so fields left unset stay null in the message.
            return new SendDataRsp(this.err_message, this.response_data, this.sig, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SendDataRsp extends ProtoAdapter<SendDataRsp> {
        ProtoAdapter_SendDataRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, SendDataRsp.class);
        }

        @Override
        public int encodedSize(SendDataRsp value) {
            // The sum must match what encode writes: each non-null field with its tag, plus the
            // raw unknown bytes.
            return (value.err_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.err_message) : 0) + (value.response_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.response_data) : 0) + (value.sig != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sig) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SendDataRsp value) throws IOException {
            // Fields are written in tag order and null ones are left out, so a null field and an
            // absent one are the same on the wire.
            if (value.err_message != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.err_message);
            }
            if (value.response_data != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.response_data);
            }
            if (value.sig != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sig);
            }
            // Unrecognised bytes are appended after every known field, copied raw.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SendDataRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds reading to this message, and nextTag returns -1 once those bytes
            // are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // of each field wins.
                            builder.err_message(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.response_data(ProtoAdapter.BYTES.decode(reader));
                            break;
                        case 3:
                            builder.sig(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Any other tag is read in its own wire encoding and kept as an
                            // unknown field for re-encoding.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Needs the token from beginMessage, and closes this read before the message
                    // is built.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public SendDataRsp redact(SendDataRsp value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; err_message, response_data and sig are copied
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
