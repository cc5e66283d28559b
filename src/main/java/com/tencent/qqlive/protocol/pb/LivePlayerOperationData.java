/*
 * Defines a Wire protobuf message that carries one optional string, h5_url, at tag 1. Its adapter
 * writes the string only when it is non-null, reads tag 1 back through the STRING adapter and
 * keeps any other tag as an unknown field. Redaction drops only those unknown fields. The Builder
 * holds the string and the collected unknown fields until build creates the immutable message.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LivePlayerOperationData extends Message<LivePlayerOperationData, LivePlayerOperationData.Builder> {
    public static final ProtoAdapter<LivePlayerOperationData> ADAPTER = new ProtoAdapter_LivePlayerOperationData();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_H5_URL = "";

    /**
     * Null means the field is absent and is skipped by encodedSize and encode, so a null value and
     * an empty string encode to different bytes.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String h5_url;

    public LivePlayerOperationData(String h5_url) {
        this(h5_url, ByteString.EMPTY);
    }

    public LivePlayerOperationData(String h5_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.h5_url = h5_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.h5_url = h5_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePlayerOperationData)) return false;
        LivePlayerOperationData o = (LivePlayerOperationData) other;
        // The comparison covers the unknown bytes as well as the string, so messages with the same
        // h5_url can still differ.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(h5_url, o.h5_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; a null
        // h5_url adds 0 after the multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (h5_url != null ? h5_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With h5_url null nothing is appended and the result is LivePlayerOperationData{};
        // otherwise the leading ", " is replaced by the prefix.
        if (h5_url != null) builder.append(", h5_url=").append(h5_url);
        return builder.replace(0, 2, "LivePlayerOperationData{").append('}').toString();
    }

    private static final class ProtoAdapter_LivePlayerOperationData extends ProtoAdapter<LivePlayerOperationData> {
        ProtoAdapter_LivePlayerOperationData() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePlayerOperationData.class);
        }

        @Override
        public int encodedSize(LivePlayerOperationData value) {
            int size = 0;
            // For "ab" this counts one tag byte, one length byte and two data bytes, 4 in total;
            // an empty string still costs 2.
            size += value.h5_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.h5_url) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, LivePlayerOperationData value) throws IOException {
            if (value.h5_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.h5_url);
            }
            // Unknown bytes are written after the string, matching the extra size counted in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePlayerOperationData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1, and the token must then go back to
            // endMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second tag-1 record replaces the first, since the setter simply assigns.
                    case 1: builder.h5_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept
                        // for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LivePlayerOperationData redact(LivePlayerOperationData value) {
            // h5_url is copied unchanged; only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LivePlayerOperationData, Builder> {
        public String h5_url;

        public Builder() {
        }

        public Builder h5_url(String h5_url) {
            this.h5_url = h5_url;
            return this;
        }

        @Override
        public LivePlayerOperationData build() {
            // build passes the string together with the unknown fields gathered by addUnknownField
            // or addUnknownFields.
            return new LivePlayerOperationData(h5_url, super.buildUnknownFields());
        }
    }
}
