/*
 * Defines a Wire protobuf request message whose only known field, tag 1, is a map from string to
 * string, alongside unrecognized fields kept as raw bytes. The nested adapter holds one map
 * adapter that reads and writes each map entry as its own tag-1 record. Decoding fills a Builder
 * whose build call freezes it into the message, and newBuilder goes the other way. The three PB_
 * name constants are plain static strings that play no part in encoding, decoding or equality.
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
import java.util.Map;

import okio.ByteString;

public final class GetLiveVideoPreAuthRequest extends Message<GetLiveVideoPreAuthRequest, GetLiveVideoPreAuthRequest.Builder> {
    public static final ProtoAdapter<GetLiveVideoPreAuthRequest> ADAPTER = new ProtoAdapter_GetLiveVideoPreAuthRequest();
    public static final String PB_METHOD_NAME = "getLiveVideoPreAuth";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "GetLiveVideoPreAuthService";

    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> live_video_info;

    public GetLiveVideoPreAuthRequest(Map<String, String> map) {
        this(map, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetLiveVideoPreAuthRequest)) {
            return false;
        }
        GetLiveVideoPreAuthRequest getLiveVideoPreAuthRequest = (GetLiveVideoPreAuthRequest) obj;
        // Two requests are equal only when both the map contents and the preserved unknown bytes
        // match.
        return unknownFields().equals(getLiveVideoPreAuthRequest.unknownFields()) && this.live_video_info.equals(getLiveVideoPreAuthRequest.live_video_info);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. Example: an unknown-field hash of 2 and a
        // map hash of 10 give 2*37+10 = 84, which is then stored for later calls.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (unknownFields().hashCode() * 37) + this.live_video_info.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty map adds nothing, so a request with no entries prints as the bare class prefix
        // and closing brace.
        if (!this.live_video_info.isEmpty()) {
            sb.append(", live_video_info=");
            sb.append(this.live_video_info);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "GetLiveVideoPreAuthRequest{", '}');
    }

    public GetLiveVideoPreAuthRequest(Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        // The constructor stores an immutable copy of the map, so changes to a Builder's map after
        // build do not show through.
        this.live_video_info = Internal.immutableCopyOf("live_video_info", map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A fresh mutable copy lets the Builder's map be edited or merged into without touching
        // this message.
        builder.live_video_info = Internal.copyOf("live_video_info", this.live_video_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<GetLiveVideoPreAuthRequest, Builder> {
        public Map<String, String> live_video_info = Internal.newMutableMap();

        public Builder live_video_info(Map<String, String> map) {
            // Null keys or values are rejected here, but the caller's map itself is kept and is
            // copied only at build time.
            Internal.checkElementsNotNull(map);
            this.live_video_info = map;
            return this;
        }

        @Override
        public GetLiveVideoPreAuthRequest build() {
            return new GetLiveVideoPreAuthRequest(this.live_video_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetLiveVideoPreAuthRequest extends ProtoAdapter<GetLiveVideoPreAuthRequest> {
        /**
         * Created once per adapter and reused by decode, encode and encodedSize, so all three
         * agree on the entry layout.
         */
        private final ProtoAdapter<Map<String, String>> live_video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetLiveVideoPreAuthRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetLiveVideoPreAuthRequest.class);
        }

        @Override
        public GetLiveVideoPreAuthRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // Each tag-1 record decodes to a single entry that putAll merges into the
                // Builder's map. If a key appears twice on the wire, the value read last wins.
                // Unknown tags are kept raw so they survive a re-encode.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.live_video_info.putAll(this.live_video_info.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetLiveVideoPreAuthRequest getLiveVideoPreAuthRequest) throws IOException {
            // Writes one tag-1 record per map entry, and nothing for an empty map, then appends
            // the unknown bytes after the known field.
            this.live_video_info.encodeWithTag(protoWriter, 1, getLiveVideoPreAuthRequest.live_video_info);
            protoWriter.writeBytes(getLiveVideoPreAuthRequest.unknownFields());
        }

        @Override
        public int encodedSize(GetLiveVideoPreAuthRequest getLiveVideoPreAuthRequest) {
            // Must match encode byte for byte: the map records plus the length of the preserved
            // unknown bytes.
            return this.live_video_info.encodedSizeWithTag(1, getLiveVideoPreAuthRequest.live_video_info) + getLiveVideoPreAuthRequest.unknownFields().size();
        }

        @Override
        public GetLiveVideoPreAuthRequest redact(GetLiveVideoPreAuthRequest getLiveVideoPreAuthRequest) {
            Builder newBuilder = getLiveVideoPreAuthRequest.newBuilder();
            // Only the unknown fields are removed; the string map is carried over into the
            // redacted copy unchanged.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
