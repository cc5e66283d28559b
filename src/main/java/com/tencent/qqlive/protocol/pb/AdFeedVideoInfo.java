package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class AdFeedVideoInfo extends Message<AdFeedVideoInfo, AdFeedVideoInfo.Builder> {
    public static final ProtoAdapter<AdFeedVideoInfo> ADAPTER = new ProtoAdapter_AdFeedVideoInfo();

    private static final long serialVersionUID = 0L;

    public AdFeedVideoInfo() {
        this(ByteString.EMPTY);
    }

    public AdFeedVideoInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdFeedVideoInfo)) return false;
        return unknownFields().equals(((AdFeedVideoInfo) other).unknownFields());
    }

    @Override
    public int hashCode() {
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
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedVideoInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdFeedVideoInfo, Builder> {
        public Builder() {
        }

        @Override
        public AdFeedVideoInfo build() {
            return new AdFeedVideoInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedVideoInfo extends ProtoAdapter<AdFeedVideoInfo> {
        ProtoAdapter_AdFeedVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoInfo.class);
        }

        @Override
        public int encodedSize(AdFeedVideoInfo value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedVideoInfo value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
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
        public AdFeedVideoInfo redact(AdFeedVideoInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
