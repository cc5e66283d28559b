/*
 * Defines a Wire protobuf message holding one optional string under tag 1, plus its Builder and
 * the adapter that reads and writes it. Encoding goes through the nested adapter. Decoding fills a
 * Builder tag by tag and then builds an immutable instance. Tags the class does not declare are
 * kept as raw unknown-field bytes and written back out after the known field, so a decode and
 * re-encode keeps them. newBuilder and redact both copy through the Builder.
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

public final class ForegroundInfo extends Message<ForegroundInfo, ForegroundInfo.Builder> {
    /**
     * One adapter instance for the whole type; each constructor passes it to Message, so every
     * instance serializes through it.
     */
    public static final ProtoAdapter<ForegroundInfo> ADAPTER = new ProtoAdapter_ForegroundInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Only exposed as a constant; the Builder never applies it, so an unset field stays null
     * rather than "".
     */
    public static final String DEFAULT_IMAGE_URL1 = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url1;

    public ForegroundInfo(String image_url1) {
        this(image_url1, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the encoded bytes of any tags this class does not declare; the short
     * constructor passes ByteString.EMPTY.
     */
    public ForegroundInfo(String image_url1, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url1 = image_url1;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url1 = image_url1;
        // Copies the unknown fields too, so a build() from this builder re-emits them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForegroundInfo)) return false;
        ForegroundInfo o = (ForegroundInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url1, o.image_url1);
    }

    @Override
    public int hashCode() {
        // The cache field comes from Message, and 0 means not yet computed. A result that happens
        // to equal 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url1 != null ? image_url1.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field is appended with a leading ", ", so the range 0 to 2 passed below covers
        // that separator before the first field. A null field is left out entirely.
        if (image_url1 != null) builder.append(", image_url1=").append(image_url1);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ForegroundInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ForegroundInfo, Builder> {
        public String image_url1;

        public Builder() {
        }

        public Builder image_url1(String image_url1) {
            this.image_url1 = image_url1;
            return this;
        }

        @Override
        public ForegroundInfo build() {
            return new ForegroundInfo(image_url1, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForegroundInfo extends ProtoAdapter<ForegroundInfo> {
        ProtoAdapter_ForegroundInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ForegroundInfo.class);
        }

        @Override
        public int encodedSize(ForegroundInfo value) {
            // Counts only non-null fields. For example, image_url1 "ab" takes 1 key byte + 1
            // length byte + 2 UTF-8 bytes = 4, plus the size of the unknown fields.
            return (value.image_url1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url1) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForegroundInfo value) throws IOException {
            if (value.image_url1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url1);
            // Unknown fields are written after the known tag, whatever their original position in
            // the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ForegroundInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; beginMessage and endMessage must stay
            // paired around the loop so nested reads stay in bounds.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.image_url1(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and kept, so a
                    // newer sender's fields survive a round trip.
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

        @Override
        public ForegroundInfo redact(ForegroundInfo value) {
            Builder builder = value.newBuilder();
            // No declared field is marked redacted, so redaction only drops the unknown fields and
            // keeps image_url1.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
