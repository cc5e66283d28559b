/*
 * Defines a protobuf message that declares no fields, with its Builder and adapter. Whatever
 * decode reads is kept as unknown fields, and encode writes it back in the same form. Equality and
 * hashing depend on nothing else, so a Navigation carries its bytes through untouched but exposes
 * none of them by name.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Navigation extends Message<Navigation, Navigation.Builder> {
    public static final ProtoAdapter<Navigation> ADAPTER = new ProtoAdapter_Navigation();

    private static final long serialVersionUID = 0L;

    /**
     * Created with no unknown fields, so it encodes to nothing.
     */
    public Navigation() {
        this(ByteString.EMPTY);
    }

    public Navigation(ByteString unknownFields) {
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
        if (other == this) return true;
        if (!(other instanceof Navigation)) return false;
        return unknownFields().equals(((Navigation) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field after the first call. A value of 0 marks it as not yet
        // computed, so a hash that really is 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // There are no fields, so the builder handed on stays empty.
        StringBuilder builder = new StringBuilder();
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Navigation{", '}');
    }

    public static final class Builder extends Message.Builder<Navigation, Builder> {
        public Builder() {
        }

        @Override
        public Navigation build() {
            return new Navigation(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Navigation extends ProtoAdapter<Navigation> {
        ProtoAdapter_Navigation() {
            super(FieldEncoding.LENGTH_DELIMITED, Navigation.class);
        }

        @Override
        public int encodedSize(Navigation value) {
            // Matches encode, which writes only the unknown bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Navigation value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Navigation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag, whatever its number, lands in the default branch and is stored with its
            // wire encoding.
            for (int tag; (tag = reader.nextTag()) != -1;) {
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

        @Override
        public Navigation redact(Navigation value) {
            // With the unknown fields cleared nothing is left, so the result is always an empty
            // Navigation.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
