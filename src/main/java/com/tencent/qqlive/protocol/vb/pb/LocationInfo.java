/*
 * Defines a protobuf message with no declared fields, read and written through the Wire runtime.
 * Whatever fields arrive are kept as raw unknown fields. Those bytes are the entire state: the
 * constructors, Builder, adapter, equals and hashCode all work only from them.
 */
package com.tencent.qqlive.protocol.vb.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class LocationInfo extends Message<LocationInfo, LocationInfo.Builder> {
    /**
     * A single adapter is shared by all instances and passed to the superclass by each
     * constructor.
     */
    public static final ProtoAdapter<LocationInfo> ADAPTER = new ProtoAdapter_LocationInfo();

    private static final long serialVersionUID = 0L;

    public LocationInfo() {
        this(ByteString.EMPTY);
    }

    public LocationInfo(ByteString unknownFields) {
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
        if (!(other instanceof LocationInfo)) return false;
        return unknownFields().equals(((LocationInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // A hash of 0 is treated as "not yet computed", so in that case the value is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LocationInfo{", '}');
    }

    public static final class Builder extends Message.Builder<LocationInfo, Builder> {
        public Builder() {
        }

        @Override
        public LocationInfo build() {
            // The result carries only the unknown fields added to this builder. A fresh builder
            // therefore produces an empty message equal to new LocationInfo().
            return new LocationInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LocationInfo extends ProtoAdapter<LocationInfo> {
        ProtoAdapter_LocationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LocationInfo.class);
        }

        @Override
        public int encodedSize(LocationInfo value) {
            // The size is just the length of the stored unknown bytes. For an empty instance it is
            // 0, so when nested it contributes only its key and a zero length byte.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocationInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LocationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag signals the end with -1. Each tag is decoded raw by its
            // peeked wire encoding and stored, so its content is preserved for re-encoding.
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
        public LocationInfo redact(LocationInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared, nothing is left, so every redacted instance equals
            // an empty LocationInfo.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
