/*
 * Empty protobuf request message with no declared fields, plus three constants naming a package,
 * service and method. Its adapter treats every incoming tag as unknown and keeps the raw bytes, so
 * encode writes them back exactly. encodedSize is therefore just the length of those bytes, and an
 * instance made with the no-argument constructor encodes to zero bytes.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class HomeGrowPopupRequest extends Message<HomeGrowPopupRequest, HomeGrowPopupRequest.Builder> {
    /**
     * These names are public constants for callers to read; nothing in this class uses them.
     */
    public static final String PB_PACKAGE_NAME = "trpc.activity.memberExperience";

    public static final String PB_SERVICE_NAME = "ActivityTcp";

    public static final String PB_METHOD_NAME = "getHomeGrowPopupUrl";

    public static final ProtoAdapter<HomeGrowPopupRequest> ADAPTER = new ProtoAdapter_HomeGrowPopupRequest();

    private static final long serialVersionUID = 0L;

    public HomeGrowPopupRequest() {
        this(ByteString.EMPTY);
    }

    public HomeGrowPopupRequest(ByteString unknownFields) {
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
        // Equality depends only on the type, and unknown fields are not compared, so any two
        // instances are equal.
        return other instanceof HomeGrowPopupRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // With no fields to list, LogStringUtil builds the text from the class prefix and the
        // closing brace alone.
        return LogStringUtil.replaceAndAppendToNew(0, 2, "HomeGrowPopupRequest{", '}');
    }

    public static final class Builder extends Message.Builder<HomeGrowPopupRequest, Builder> {
        public Builder() {}

        @Override
        public HomeGrowPopupRequest build() {
            return new HomeGrowPopupRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HomeGrowPopupRequest extends ProtoAdapter<HomeGrowPopupRequest> {
        ProtoAdapter_HomeGrowPopupRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, HomeGrowPopupRequest.class);
        }

        @Override
        public int encodedSize(HomeGrowPopupRequest value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HomeGrowPopupRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HomeGrowPopupRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // With no known tags, every field goes through the default branch. nextTag returns -1
            // once the bounds set by beginMessage are used up.
            while ((tag = reader.nextTag()) != -1) {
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
        public HomeGrowPopupRequest redact(HomeGrowPopupRequest value) {
            Builder builder = value.newBuilder();
            // Redacting removes the only content this message can hold, so the result is an empty
            // request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
