/*
 * Wraps one optional 32-bit integer as an immutable Wire protobuf message, in which null means the
 * tag is absent while 0 is still written. decode fills a Builder from tag 1 and keeps other tags
 * as unknown bytes. encode writes tag 1 only when the value is non-null, then writes the unknown
 * bytes. Equality and hashing cover both the value and the unknown fields.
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

public final class IntegerValue extends Message<IntegerValue, IntegerValue.Builder> {
    public static final ProtoAdapter<IntegerValue> ADAPTER = new ProtoAdapter_IntegerValue();
    /**
     * Not applied by decode: a missing tag 1 leaves value null.
     */
    public static final Integer DEFAULT_VALUE = 0;
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer value;

    public IntegerValue(Integer value) {
        this(value, ByteString.EMPTY);
    }

    /**
     * value may be null, which encode treats as absent.
     */
    public IntegerValue(Integer value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public IntegerValue.Builder newBuilder() {
        IntegerValue.Builder builder = new IntegerValue.Builder();
        builder.value = this.value;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IntegerValue)) {
            return false;
        } else {
            IntegerValue o = (IntegerValue) other;
            // Unknown fields must match as well as the value, and two null values count as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.value, o.value);
        }
    }

    @Override
    public int hashCode() {
        // cached is reused below to hold the value's hash. For value 7 and unknown-field hash u,
        // the result is u*37 + 7, and it is stored unless it is 0.
        int cached = this.hashCode;
        int result = cached;
        if (cached == 0) {
            result = this.unknownFields().hashCode() * 37;
            Integer currentValue = this.value;
            if (currentValue != null) {
                cached = currentValue.hashCode();
            } else {
                cached = 0;
            }

            result += cached;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.value != null) {
            builder.append(", value=");
            builder.append(this.value);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "IntegerValue{", '}');
    }

    private static final class ProtoAdapter_IntegerValue extends ProtoAdapter<IntegerValue> {
        ProtoAdapter_IntegerValue() {
            super(FieldEncoding.LENGTH_DELIMITED, IntegerValue.class);
        }

        @Override
        public IntegerValue decode(ProtoReader reader) throws IOException {
            IntegerValue.Builder builder = new IntegerValue.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag != 1) {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    // Repeated tag-1 records overwrite each other, keeping the last.
                    builder.value(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, IntegerValue value) throws IOException {
            // A value of 0 is still written, since only null is skipped.
            if (value.value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(IntegerValue value) {
            int size;
            if (value.value != null) {
                size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.value);
            } else {
                size = 0;
            }

            // Uses the same null test as encode, so the size matches the bytes written.
            return value.unknownFields().size() + size;
        }

        @Override
        public IntegerValue redact(IntegerValue value) {
            // Only the unknown fields are removed, and value is kept.
            IntegerValue.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<IntegerValue, IntegerValue.Builder> {
        public Integer value;

        public Builder() {
        }

        @Override
        public IntegerValue build() {
            return new IntegerValue(this.value, super.buildUnknownFields());
        }

        /**
         * Accepts null, which builds a message with no tag 1.
         */
        public IntegerValue.Builder value(Integer value) {
            this.value = value;
            return this;
        }
    }
}
