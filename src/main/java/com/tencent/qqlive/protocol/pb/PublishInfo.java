/*
 * Wire protobuf message with a single optional string at tag 1, plus any unknown fields kept from
 * decoding. Build it through Builder or the constructors, and turn it back into a Builder with
 * newBuilder. Encoding, decoding and redaction go through ADAPTER and follow the same pattern as
 * the other generated messages: a null field is left out, and unrecognised tags are kept.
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

public final class PublishInfo extends Message<PublishInfo, PublishInfo.Builder> {
    public static final ProtoAdapter<PublishInfo> ADAPTER = new ProtoAdapter_PublishInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied automatically: if tag 1 is missing, publishDataKey decodes as null, not as this
     * value.
     */
    public static final String DEFAULT_PUBLISHDATAKEY = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String publishDataKey;

    /**
     * Starts with no unknown fields.
     */
    public PublishInfo(String publishDataKey) {
        this(publishDataKey, ByteString.EMPTY);
    }

    public PublishInfo(String publishDataKey, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.publishDataKey = publishDataKey;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.publishDataKey = publishDataKey;
        // Copying the unknown fields means a rebuilt copy encodes to the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishInfo)) return false;
        PublishInfo o = (PublishInfo) other;
        // Unknown bytes count toward equality, so the same key with different unrecognised fields
        // is not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(publishDataKey, o.publishDataKey);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means "not computed", so a hash of 0 is worked out again on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (publishDataKey != null ? publishDataKey.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (publishDataKey != null) builder.append(", publishDataKey=").append(publishDataKey);
        // Gives PublishInfo{publishDataKey=...} when the key is set. Offsets 0 and 2 cover the
        // leading separator.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishInfo{", '}');
    }

    private static final class ProtoAdapter_PublishInfo extends ProtoAdapter<PublishInfo> {
        ProtoAdapter_PublishInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishInfo.class);
        }

        @Override
        public int encodedSize(PublishInfo value) {
            // Must agree with encode. A key of "abc" takes 1 key byte, 1 length byte and 3 data
            // bytes, which is 5 bytes plus any unknown bytes.
            return (value.publishDataKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.publishDataKey) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishInfo value) throws IOException {
            if (value.publishDataKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.publishDataKey);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage checks the token against this call, so the two must stay paired around
            // the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.publishDataKey(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag other than 1 is read by its wire type and stored, so fields this
                    // class does not declare survive a re-encode.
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
        public PublishInfo redact(PublishInfo value) {
            // Redaction keeps publishDataKey and removes only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<PublishInfo, Builder> {
        public String publishDataKey;

        public Builder() {
        }

        public Builder publishDataKey(String publishDataKey) {
            this.publishDataKey = publishDataKey;
            return this;
        }

        /**
         * The public field can be set directly or through the fluent setter, and build reads
         * whatever it holds at that moment.
         */
        @Override
        public PublishInfo build() {
            return new PublishInfo(publishDataKey, super.buildUnknownFields());
        }
    }
}
