/*
 * Defines a protobuf message with no declared fields, plus its builder and the Wire adapter that
 * reads and writes it. Every field met on the wire is kept as an unknown field, so decoding and
 * then re-encoding passes those bytes through unchanged. Redaction drops them and yields an empty
 * message.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_hotsearch;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class VideoHotListRequest extends Message<VideoHotListRequest, VideoHotListRequest.Builder> {
    /**
     * One shared adapter; the constructors hand it to the Message base, so encoding any instance
     * goes through the nested adapter class below.
     */
    public static final ProtoAdapter<VideoHotListRequest> ADAPTER = new ProtoAdapter_VideoHotListRequest();

    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_hotsearch";
    public static final String PB_SERVICE_NAME = "SearchServ";
    public static final String PB_METHOD_NAME = "VideoHotList";

    private static final long serialVersionUID = 0L;

    public VideoHotListRequest() {
        this(ByteString.EMPTY);
    }

    public VideoHotListRequest(ByteString unknownFields) {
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
        return other instanceof VideoHotListRequest;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // The builder is still empty here, so replace clamps its end to length zero and only
        // inserts the prefix, giving VideoHotListRequest{} once the brace is appended.
        StringBuilder stringBuilder = builder.replace(0, 2, "VideoHotListRequest{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends Message.Builder<VideoHotListRequest, Builder> {
        @Override
        public VideoHotListRequest build() {
            return new VideoHotListRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoHotListRequest extends ProtoAdapter<VideoHotListRequest> {
        ProtoAdapter_VideoHotListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoHotListRequest.class);
        }

        @Override
        public int encodedSize(VideoHotListRequest value) {
            // The encoded form is exactly the retained unknown-field bytes, which already carry
            // their own tags, so the size is their byte count.
            int size = value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, VideoHotListRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoHotListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes between beginMessage and endMessage are used up;
            // with no declared tags, every field falls to the default branch and is kept with its
            // original encoding.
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
        public VideoHotListRequest redact(VideoHotListRequest value) {
            Builder builder = value.newBuilder();
            // Only unknown fields exist, so once they are cleared the redacted copy encodes to
            // zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
