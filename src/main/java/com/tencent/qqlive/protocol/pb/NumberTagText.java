/*
 * Carries a text label paired with a 64-bit number, a tag-type integer and two nested messages,
 * Operation and ExtraData, and converts it to and from protobuf bytes. Decoding hands tags 3 and 4
 * to the nested types' own adapters and tags 1, 2 and 5 to scalar adapters, keeping any other tag
 * as an unknown field. Encoding writes non-null fields in tag order, then the unknown bytes.
 * encodedSize, equals, hashCode and toString walk the same five fields in that order, and redact
 * reaches into both nested messages.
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

public final class NumberTagText extends Message<NumberTagText, NumberTagText.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<NumberTagText> ADAPTER = new ProtoAdapter_NumberTagText();

    /**
     * The adapter never substitutes these values: a missing number, text or number_tag_type
     * decodes as null.
     */
    public static final Long DEFAULT_NUMBER = 0L;

    public static final String DEFAULT_TEXT = "";

    public static final Integer DEFAULT_NUMBER_TAG_TYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long number;

    /**
     * Nested messages go through their own ADAPTER, which this adapter calls directly for tags 3
     * and 4.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer number_tag_type;

    public NumberTagText(String text, Long number, Operation operation, ExtraData extra_data, Integer number_tag_type) {
        this(text, number, operation, extra_data,number_tag_type, ByteString.EMPTY);
    }

    /**
     * Argument order follows tags 1 to 5; values are stored by reference, so the nested Operation
     * and ExtraData objects are shared with the caller.
     */
    public NumberTagText(String text, Long number, Operation operation, ExtraData extra_data,Integer number_tag_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        this.number = number;
        this.operation = operation;
        this.extra_data = extra_data;
        this.number_tag_type = number_tag_type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NumberTagText)) return false;
        NumberTagText o = (NumberTagText) other;
        // Nested messages are compared through their own equals, so equality reaches as deep as
        // Operation and ExtraData make it.
        return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(number, o.number)
        && Internal.equals(operation, o.operation)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(number_tag_type, o.number_tag_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A 0 leaves the cache in Message marked empty, so a hash that sums to 0 is computed again
        // on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            // Long.hashCode folds the high and low 32 bits together, so number 1L and 1L<<32 both
            // contribute 1.
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (number_tag_type != null ? number_tag_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Fields print in tag order, each behind a comma and space; nested messages print through
        // their own toString.
        StringBuilder sb = new StringBuilder();
        if (text != null) sb.append(", text=").append(text);
        if (number != null) sb.append(", number=").append(number);
        if (operation != null) sb.append(", operation=").append(operation);
        if (extra_data != null) sb.append(", extra_data=").append(extra_data);
        if (number_tag_type != null) sb.append(", number_tag_type=").append(number_tag_type);
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "NumberTagText{", '}');
    }

    @Override
    public Builder newBuilder() {
        // Only references are copied, nested messages included, so reassigning builder fields
        // never alters this message.
        Builder builder = new Builder();
        builder.text = text;
        builder.number = number;
        builder.operation = operation;
        builder.extra_data = extra_data;
        builder.number_tag_type = number_tag_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_NumberTagText extends ProtoAdapter<NumberTagText> {
        ProtoAdapter_NumberTagText() {
            super(FieldEncoding.LENGTH_DELIMITED, NumberTagText.class);
        }

        @Override
        public NumberTagText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each known tag is decoded by the adapter for its declared type; a repeated tag
            // overwrites the builder's earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.number(ProtoAdapter.INT64.decode(reader)); break;
                    // Operation.ADAPTER consumes the nested length-delimited bytes and returns a
                    // whole Operation before the loop reads the next tag.
                    case 3: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 4: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    // INT32 resolves to ProtoAdapter.INT32 because this adapter class extends
                    // ProtoAdapter.
                    case 5: builder.number_tag_type(INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unknown tag's value is read by the raw adapter for its wire encoding
                        // and kept, so it survives a later encode.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, NumberTagText value) throws IOException {
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            // INT64 is a plain varint, so a negative number takes the full ten bytes; number -1
            // costs 11 bytes with its key.
            if (value.number != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.number);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
            // Unknown fields go last, after the five known tags, as the raw bytes that were
            // decoded.
            if (value.number_tag_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.number_tag_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(NumberTagText value) {
            int size = 0;
            if (value.text != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text);
            if (value.number != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.number);
            // The nested size counts the key, the length prefix and Operation's own encodedSize,
            // matching what encodeWithTag writes.
            if (value.operation != null) size += Operation.ADAPTER.encodedSizeWithTag(3, value.operation);
            if (value.extra_data != null) size += ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data);
            if (value.number_tag_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.number_tag_type);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public NumberTagText redact(NumberTagText value) {
            Builder builder = value.newBuilder();
            // Nested messages pass through their own adapters' redact before this level's unknown
            // fields are dropped; text, number and number_tag_type are kept.
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields and chained setters write the same slots, and nothing is validated before
     * build, so any field may stay null.
     */
    public static final class Builder extends Message.Builder<NumberTagText, Builder> {
        public String text;

        public Long number;

        public Operation operation;

        public ExtraData extra_data;

        public Integer number_tag_type;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder number(Long number) {
            this.number = number;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder number_tag_type(Integer number_tag_type) {
            this.number_tag_type = number_tag_type;
            return this;
        }

        @Override
        public NumberTagText build() {
            // buildUnknownFields gathers bytes added through addUnknownField or addUnknownFields,
            // so a decoded message keeps tags this class does not know.
            return new NumberTagText(text, number, operation, extra_data, number_tag_type,super.buildUnknownFields());
        }
    }
}
