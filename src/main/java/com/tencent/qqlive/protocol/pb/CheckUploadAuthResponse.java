/*
 * Models a response with an int32 code at tag 1 and a string at tag 2, encoded and decoded through
 * the nested adapter. The decode loop fills a Builder through its setters, and build() passes the
 * values and the collected unknown fields to the constructor. newBuilder() copies a message into a
 * fresh Builder so it can be changed and rebuilt. Both fields are optional: null means absent and
 * is skipped on the wire, and unknown tags survive as raw bytes.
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

public final class CheckUploadAuthResponse extends Message<CheckUploadAuthResponse, CheckUploadAuthResponse.Builder> {
    public static final ProtoAdapter<CheckUploadAuthResponse> ADAPTER = new ProtoAdapter_CheckUploadAuthResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class reads a null errorCode as 0; a null code is simply absent from the
     * encoding.
     */
    public static final Integer DEFAULT_ERRORCODE = 0;

    public static final String DEFAULT_REALNAMEURL = "";

    /**
     * Encoded as protobuf int32, so a negative value such as -1 takes ten varint bytes plus one
     * tag byte, eleven in all, while 0 takes two.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer errorCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String realNameUrl;

    public CheckUploadAuthResponse(Integer errorCode, String realNameUrl) {
        this(errorCode, realNameUrl, ByteString.EMPTY);
    }

    public CheckUploadAuthResponse(Integer errorCode, String realNameUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.realNameUrl = realNameUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorCode = errorCode;
        builder.realNameUrl = realNameUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_CheckUploadAuthResponse extends ProtoAdapter<CheckUploadAuthResponse> {
        ProtoAdapter_CheckUploadAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUploadAuthResponse.class);
        }

        @Override
        public int encodedSize(CheckUploadAuthResponse value) {
            // Must agree with encode: a field adds to the size only when it is non-null, and the
            // unknown bytes are always added.
            return (value.errorCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode) : 0)
                    + (value.realNameUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.realNameUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUploadAuthResponse value) throws IOException {
            if (value.errorCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode);
            if (value.realNameUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.realNameUrl);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUploadAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second tag-1 record replaces the first through the setter, so the last
                    // code read is kept.
                    case 1: builder.errorCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.realNameUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by wire type and stored, so encode can
                        // write them back after the known fields.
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
        public CheckUploadAuthResponse redact(CheckUploadAuthResponse value) {
            // No field is treated as sensitive: both values are kept, and only the unknown bytes
            // are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CheckUploadAuthResponse)) return false;
        CheckUploadAuthResponse o = (CheckUploadAuthResponse) other;
        // A response with matching code and URL but different unknown bytes compares unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(errorCode, o.errorCode)
                && Internal.equals(realNameUrl, o.realNameUrl);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The cached value 0 means unset, so a hash that computes to 0 is rebuilt on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
            result = result * 37 + (realNameUrl != null ? realNameUrl.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An errorCode of 0 still prints, because only null is skipped.
        if (errorCode != null) builder.append(", errorCode=").append(errorCode);
        if (realNameUrl != null) builder.append(", realNameUrl=").append(realNameUrl);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CheckUploadAuthResponse{", '}');
    }

    public static final class Builder extends Message.Builder<CheckUploadAuthResponse, Builder> {
        public Integer errorCode;

        public String realNameUrl;

        public Builder() {
        }

        /**
         * Accepts null, which clears the field so encode leaves tag 1 out.
         */
        public Builder errorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Accepts null as absent. An empty string is kept as a present value and is still written
         * under tag 2.
         */
        public Builder realNameUrl(String realNameUrl) {
            this.realNameUrl = realNameUrl;
            return this;
        }

        @Override
        public CheckUploadAuthResponse build() {
            return new CheckUploadAuthResponse(errorCode, realNameUrl, buildUnknownFields());
        }
    }
}
