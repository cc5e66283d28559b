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
import java.util.Map;

import okio.ByteString;

/**
 * Request message with a single string-to-string map, live_video_info (tag 1). Unrecognised tags
 * survive a decode/encode round trip via unknownFields.
 */
public final class GetLiveVideoPreAuthRequest extends Message<GetLiveVideoPreAuthRequest, GetLiveVideoPreAuthRequest.Builder> {
    public static final ProtoAdapter<GetLiveVideoPreAuthRequest> ADAPTER = new ProtoAdapter_GetLiveVideoPreAuthRequest();
    public static final String PB_METHOD_NAME = "getLiveVideoPreAuth";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "GetLiveVideoPreAuthService";

    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> live_video_info;

    public GetLiveVideoPreAuthRequest(Map<String, String> live_video_info) {
        this(live_video_info, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetLiveVideoPreAuthRequest)) {
            return false;
        }
        GetLiveVideoPreAuthRequest o = (GetLiveVideoPreAuthRequest) other;
        // Unknown fields take part in equality, so messages with the same map but different
        // unrecognised tags differ.
        return unknownFields().equals(o.unknownFields()) && this.live_video_info.equals(o.live_video_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning "not computed". A message
        // whose real hash is 0 recomputes it on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.live_video_info.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.live_video_info.isEmpty()) {
            sb.append(", live_video_info=");
            sb.append(this.live_video_info);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "GetLiveVideoPreAuthRequest{", '}');
    }

    public GetLiveVideoPreAuthRequest(Map<String, String> live_video_info, ByteString byteString) {
        super(ADAPTER, byteString);
        // The map is copied immutably, so later changes to the builder's map cannot reach this
        // message.
        this.live_video_info = Internal.immutableCopyOf("live_video_info", live_video_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so the builder can add or remove entries without touching this message.
        builder.live_video_info = Internal.copyOf("live_video_info", this.live_video_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<GetLiveVideoPreAuthRequest, Builder> {
        public Map<String, String> live_video_info = Internal.newMutableMap();

        public Builder live_video_info(Map<String, String> live_video_info) {
            // The map is kept by reference, so caller changes before build() still count. build()
            // takes the immutable copy.
            Internal.checkElementsNotNull(live_video_info);
            this.live_video_info = live_video_info;
            return this;
        }

        @Override
        public GetLiveVideoPreAuthRequest build() {
            return new GetLiveVideoPreAuthRequest(this.live_video_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetLiveVideoPreAuthRequest extends ProtoAdapter<GetLiveVideoPreAuthRequest> {
        private final ProtoAdapter<Map<String, String>> live_video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetLiveVideoPreAuthRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetLiveVideoPreAuthRequest.class);
        }

        @Override
        public GetLiveVideoPreAuthRequest decode(ProtoReader reader) throws IOException {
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
                    // Each tag-1 occurrence is one map entry, and putAll merges them. When a key
                    // repeats, the later entry wins.
                    builder.live_video_info.putAll(this.live_video_info.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, GetLiveVideoPreAuthRequest value) throws IOException {
            // One tag-1 record is written per map entry, so an empty map writes nothing.
            this.live_video_info.encodeWithTag(writer, 1, value.live_video_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetLiveVideoPreAuthRequest value) {
            // This must count the same entries encode() writes.
            return this.live_video_info.encodedSizeWithTag(1, value.live_video_info) + value.unknownFields().size();
        }

        @Override
        public GetLiveVideoPreAuthRequest redact(GetLiveVideoPreAuthRequest value) {
            Builder builder = value.newBuilder();
            // The values are plain strings, so nothing inside the map is redacted. Only the
            // unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
