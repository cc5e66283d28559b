/*
 * Defines a protobuf message with no declared fields: it carries only unknown bytes, which its
 * adapter reads in on decode and writes back out on encode. Three string constants give a method,
 * package and service name alongside the message. Builder and newBuilder pass the unknown bytes
 * between instances, and redact empties them, leaving a message that encodes to zero bytes.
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

public final class VideoBottomH5Request extends Message<VideoBottomH5Request, VideoBottomH5Request.Builder> {
    public static final String PB_METHOD_NAME = "getMovementUrl";

    public static final String PB_PACKAGE_NAME = "trpc.activity.memberExperience";

    public static final String PB_SERVICE_NAME = "ActivityTcp";

    /**
     * Shared adapter that the constructor gives to Message; every encode and decode of this type
     * goes through it.
     */
    public static final ProtoAdapter<VideoBottomH5Request> ADAPTER = new ProtoAdapter_VideoBottomH5Request();

    private static final long serialVersionUID = 0L;

    public VideoBottomH5Request() {
        // With ByteString.EMPTY the message has no content at all and encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public VideoBottomH5Request(ByteString unknownFields) {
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
        if (!(other instanceof VideoBottomH5Request)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Depends only on the unknown bytes, since the message has no other state; unlike
        // field-bearing messages, the value is not cached.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "VideoBottomH5Request{", '}');
    }

    public static final class Builder extends Message.Builder<VideoBottomH5Request, Builder> {
        @Override
        public VideoBottomH5Request build() {
            return new VideoBottomH5Request(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoBottomH5Request extends ProtoAdapter<VideoBottomH5Request> {
        ProtoAdapter_VideoBottomH5Request() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoBottomH5Request.class);
        }

        /**
         * The size is just the unknown bytes, matching encode, which writes nothing else.
         */
        @Override
        public int encodedSize(VideoBottomH5Request value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoBottomH5Request value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoBottomH5Request decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch: its wire encoding is peeked, the value is
            // read with that encoding's raw adapter and stored as an unknown field, so whatever
            // fields a peer sends are kept and written back on encode.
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

        @Override
        public VideoBottomH5Request redact(VideoBottomH5Request value) {
            Builder builder = value.newBuilder();
            // Clearing the only state leaves an empty message that encodes the same as new
            // VideoBottomH5Request().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
