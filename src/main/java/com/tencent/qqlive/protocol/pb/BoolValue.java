/*
 * Holds a single optional boolean as a Wire protobuf message at field tag 1, together with any
 * fields the reader did not recognise. The nested adapter sizes, writes and reads the bytes. The
 * Builder collects values while decoding, and newBuilder copies a message back into a Builder.
 * Equality, hashing and re-encoding all include the preserved unknown bytes.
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

public final class BoolValue extends Message<BoolValue, BoolValue.Builder> {
    public static final ProtoAdapter<BoolValue> ADAPTER = new ProtoAdapter_BoolValue();
    /**
     * Only a constant. The value field itself stays null when tag 1 is absent, and null is not
     * treated as false by equals, hashCode or encoding.
     */
    public static final Boolean DEFAULT_VALUE = Boolean.valueOf(false);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean value;

    private static final class ProtoAdapter_BoolValue extends ProtoAdapter<BoolValue> {
        ProtoAdapter_BoolValue() {
            super(FieldEncoding.LENGTH_DELIMITED, BoolValue.class);
        }

        @Override
        public int encodedSize(BoolValue value) {
            // A null value adds nothing. True or false costs two bytes, one for the tag-and-type
            // key and one for the varint, so BoolValue(true) with no unknown fields has size 2.
            int valueSize = value.value != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.value) : 0;
            return value.unknownFields().size() + valueSize;
        }

        @Override
        public void encode(ProtoWriter writer, BoolValue value) throws IOException {
            if (value.value != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.value);
            }
            // Unknown fields are written after the known field, so a decoded message re-encodes
            // together with the bytes it did not understand.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BoolValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the bytes of the enclosing message are used up.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.value(ProtoAdapter.BOOL.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BoolValue redact(BoolValue value) {
            // Keeps the boolean and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BoolValue, Builder> {
        public Boolean value;

        public Builder value(Boolean value) {
            this.value = value;
            return this;
        }

        @Override
        public BoolValue build() {
            return new BoolValue(this.value, super.buildUnknownFields());
        }
    }

    public BoolValue(Boolean value) {
        this(value, ByteString.EMPTY);
    }

    public BoolValue(Boolean value, ByteString byteString) {
        super(ADAPTER, byteString);
        this.value = value;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.value = this.value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BoolValue)) {
            return false;
        }
        BoolValue o = (BoolValue) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.value, o.value)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.value != null ? this.value.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.value != null) {
            sb.append(", value=");
            sb.append(this.value);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "BoolValue{", '}');
    }
}
