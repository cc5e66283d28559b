/*
 * A protocol-buffer request message built on the Wire runtime, holding an optional video id set
 * under tag 1. Instances are immutable and are made directly or through the Builder. The nested
 * adapter encodes the one field plus any unknown fields kept from decoding, and decodes by filling
 * a Builder until the reader reports the end of the message. The class also declares constant
 * strings naming a package, a service and a method.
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

public final class PrizeVideoRequest extends Message<PrizeVideoRequest, PrizeVideoRequest.Builder> {
    public static final ProtoAdapter<PrizeVideoRequest> ADAPTER;
    /**
     * String constants naming a package, service and method; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "getPrizeVideoInfo";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "PrizeVideoService";
    private static final long serialVersionUID = 0;

    /**
     * Optional single field; null means tag 1 is absent and nothing is written for it.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoIdSet#ADAPTER", tag = 1)
    public final VideoIdSet video_id_set;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PrizeVideoRequest)) {
            return false;
        }
        PrizeVideoRequest o = (PrizeVideoRequest) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.video_id_set, o.video_id_set);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means "not computed yet", so the hash is computed at most once unless
        // it really works out to 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        VideoIdSet videoIdSet = this.video_id_set;
        // Unlike multi-field messages, the last field gets no trailing factor of 37: a null set
        // gives unknownFields().hashCode() * 37.
        result = result + (videoIdSet != null ? videoIdSet.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.video_id_set != null) {
            sb.append(", video_id_set=");
            sb.append(this.video_id_set);
        }
        // Replaces the leading ", " with the class name; with no video id set the buffer is empty
        // and the result is "PrizeVideoRequest{}".
        StringBuilder replace = sb.replace(0, 2, "PrizeVideoRequest{");
        replace.append('}');
        return replace.toString();
    }

    public PrizeVideoRequest(VideoIdSet videoIdSet) {
        this(videoIdSet, ByteString.EMPTY);
    }

    /**
     * The byteString argument holds unknown-field bytes kept for re-encoding; the one-argument
     * constructor passes an empty value.
     */
    public PrizeVideoRequest(VideoIdSet videoIdSet, ByteString byteString) {
        super(ADAPTER, byteString);
        this.video_id_set = videoIdSet;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_id_set = this.video_id_set;
        // Copies unknown fields across, so a message rebuilt from this builder still carries them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<PrizeVideoRequest, Builder> {
        public VideoIdSet video_id_set;

        public Builder video_id_set(VideoIdSet videoIdSet) {
            this.video_id_set = videoIdSet;
            return this;
        }

        @Override
        public PrizeVideoRequest build() {
            return new PrizeVideoRequest(this.video_id_set, super.buildUnknownFields());
        }
    }

    static {
        // The adapter must exist before any instance is built, since the constructor passes
        // ADAPTER to the superclass.
        ProtoAdapter<PrizeVideoRequest> protoAdapter = new ProtoAdapter_PrizeVideoRequest();
        ADAPTER = protoAdapter;
    }

    private static final class ProtoAdapter_PrizeVideoRequest extends ProtoAdapter<PrizeVideoRequest> {
        ProtoAdapter_PrizeVideoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PrizeVideoRequest.class);
        }

        public int encodedSize(PrizeVideoRequest value) {
            VideoIdSet videoIdSet = value.video_id_set;
            // Must agree with encode: a null set adds nothing, and the raw unknown-field bytes are
            // counted too.
            return (videoIdSet != null ? VideoIdSet.ADAPTER.encodedSizeWithTag(1, videoIdSet) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PrizeVideoRequest value) throws IOException {
            VideoIdSet videoIdSet = value.video_id_set;
            if (videoIdSet != null) {
                VideoIdSet.ADAPTER.encodeWithTag(writer, 1, videoIdSet);
            }
            writer.writeBytes(value.unknownFields());
        }

        public PrizeVideoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.video_id_set(VideoIdSet.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Redacts the nested set through its own adapter and removes all unknown fields from the
         * copy.
         */
        public PrizeVideoRequest redact(PrizeVideoRequest value) {
            Builder builder = value.newBuilder();
            VideoIdSet videoIdSet = builder.video_id_set;
            if (videoIdSet != null) {
                builder.video_id_set = VideoIdSet.ADAPTER.redact(videoIdSet);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
