/*
 * Represents a message with no declared fields, so any content it holds exists only as unknown
 * fields. The constructor, the Builder and the nested adapter just move those unknown-field bytes
 * around: decode stores every tag it meets, and encode writes them back unchanged.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MonthlyReportRequest extends Message<MonthlyReportRequest, MonthlyReportRequest.Builder> {

    public static final ProtoAdapter<MonthlyReportRequest> ADAPTER = new ProtoAdapter_MonthlyReportRequest();

    private static final long serialVersionUID = 0L;

    public MonthlyReportRequest() {
        this(ByteString.EMPTY);
    }

    /**
     * The only state is the unknownFields bytes, kept by the Message superclass.
     */
    public MonthlyReportRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MonthlyReportRequest;
    }

    /**
     * The hash comes only from the unknown fields; it is cached after the first call unless it
     * comes out as 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Nothing is ever appended, so replace(0, 2, ...) on the empty buffer always returns
     * "MonthlyReportRequest{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "MonthlyReportRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MonthlyReportRequest, Builder> {
        public Builder() {
        }

        @Override
        public MonthlyReportRequest build() {
            return new MonthlyReportRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MonthlyReportRequest extends ProtoAdapter<MonthlyReportRequest> {
        ProtoAdapter_MonthlyReportRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, MonthlyReportRequest.class);
        }

        /**
         * With no declared fields the encoded size is just the length of the unknown-field bytes,
         * which is 0 for a request built with no arguments.
         */
        @Override
        public int encodedSize(MonthlyReportRequest value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MonthlyReportRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MonthlyReportRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch has only a default branch, so every tag read here is stored as an unknown
            // field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Clearing the unknown fields leaves a request with no content at all, so it encodes to
         * zero bytes.
         */
        @Override
        public MonthlyReportRequest redact(MonthlyReportRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
