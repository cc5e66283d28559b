/*
 * Immutable protobuf message holding a nested CircleMsgImage (tag 1) and two strings, data_key and
 * report_data. Wire reads and writes it through the nested adapter. Its decode fills a Builder tag
 * by tag and then calls build, while encodedSize and encode walk the same three fields in tag
 * order and skip null ones, so those two must change together. Tags the adapter does not know are
 * kept as raw bytes, take part in equals and hashCode, and are written back out by encode.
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

public final class CircleMsgImageData extends Message<CircleMsgImageData, CircleMsgImageData.Builder> {
    /**
     * Shared codec that the constructor hands to every instance; field annotations name adapters
     * in this Class#FIELD form, as field 1 does for CircleMsgImage.
     */
    public static final ProtoAdapter<CircleMsgImageData> ADAPTER = new ProtoAdapter_CircleMsgImageData();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_REPORT_DATA = "";

    /**
     * Each tag number here must match the one used in encodedSize, encode and decode below; a null
     * field is simply absent on the wire.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CircleMsgImage#ADAPTER",
            tag = 1
    )
    public final CircleMsgImage image;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String data_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String report_data;

    public CircleMsgImageData(CircleMsgImage image, String data_key, String report_data) {
        this(image, data_key, report_data, ByteString.EMPTY);
    }

    public CircleMsgImageData(CircleMsgImage image, String data_key, String report_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image = image;
        this.data_key = data_key;
        this.report_data = report_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image = image;
        builder.data_key = data_key;
        builder.report_data = report_data;
        // Carries the unknown bytes over, so a decode, newBuilder, build round trip loses nothing.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleMsgImageData)) return false;
        CircleMsgImageData o = (CircleMsgImageData) other;
        // Unknown bytes are compared too, so two messages with equal known fields but different
        // unrecognised data are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image, o.image)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(report_data, o.report_data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the hashCode field inherited from Message, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // int overflow just wraps.
            result = result * 37 + (image != null ? image.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (report_data != null ? report_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is written with a leading ", ", and the call below receives the
        // range 0 to 2, which covers that first separator, together with the type-name prefix and
        // the closing brace.
        if (image != null) builder.append(", image=").append(image);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (report_data != null) builder.append(", report_data=").append(report_data);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CircleMsgImageData{", '}');
    }

    public static final class Builder extends Message.Builder<CircleMsgImageData, Builder> {
        public CircleMsgImage image;

        public String data_key;

        public String report_data;

        public Builder() {
        }

        public Builder image(CircleMsgImage image) {
            this.image = image;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder report_data(String report_data) {
            this.report_data = report_data;
            return this;
        }

        @Override
        public CircleMsgImageData build() {
            // Fields never set stay null in the built message.
            return new CircleMsgImageData(image, data_key, report_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleMsgImageData extends ProtoAdapter<CircleMsgImageData> {
        ProtoAdapter_CircleMsgImageData() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleMsgImageData.class);
        }

        @Override
        public int encodedSize(CircleMsgImageData value) {
            // Sizes each non-null field with its tag key. For example, a data_key of "abc" costs 5
            // bytes: one key byte (tag 2, length-delimited, value 18), one length byte (3) and
            // three content bytes. An empty string is still non-null and costs 2 bytes.
            return (value.image != null ? CircleMsgImage.ADAPTER.encodedSizeWithTag(1, value.image) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
                    + (value.report_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.report_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleMsgImageData value) throws IOException {
            if (value.image != null) CircleMsgImage.ADAPTER.encodeWithTag(writer, 1, value.image);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            if (value.report_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.report_data);
            // Unknown fields always go after the known ones, in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleMsgImageData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag makes the later value
            // replace the earlier one through the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.image(CircleMsgImage.ADAPTER.decode(reader)); break;
                    case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.report_data(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its raw wire type and stored so that
                        // encode can emit it again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with beginMessage so the reader returns to the enclosing bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CircleMsgImageData redact(CircleMsgImageData value) {
            Builder builder = value.newBuilder();
            // No field is stripped here: the nested image goes through its own adapter's redact,
            // and the unknown bytes are dropped.
            if (builder.image != null) builder.image = CircleMsgImage.ADAPTER.redact(builder.image);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
