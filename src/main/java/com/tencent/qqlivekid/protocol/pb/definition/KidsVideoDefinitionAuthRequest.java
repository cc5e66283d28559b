/*
 * Defines the wire message that carries a video definition authorization request: a
 * string-to-string video_info map plus three optional int32 codes, action_type, platform and
 * playerform. Callers fill a Builder and call build(), which freezes the map into an immutable
 * copy. The nested adapter turns instances into protobuf bytes and back. Tags the decoder does not
 * know are kept as unknown fields, so they are compared by equals, written back by encode and
 * dropped only by redact.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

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

public final class KidsVideoDefinitionAuthRequest
        extends Message<KidsVideoDefinitionAuthRequest, KidsVideoDefinitionAuthRequest.Builder> {
    /**
     * Shared codec used by the Message base class for encoding and by callers for decoding; it
     * must be created before any instance, since every constructor passes it to super.
     */
    public static final ProtoAdapter<KidsVideoDefinitionAuthRequest> ADAPTER =
            new ProtoAdapter_KidsVideoDefinitionAuthRequest();
    public static final Integer DEFAULT_ACTION_TYPE = 0;
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final Integer DEFAULT_PLAYERFORM = 0;
    public static final String PB_METHOD_NAME = "GetKidsVideoDefinitionAuthInfo";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "DefinitionService";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer action_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer platform;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer playerform;

    /**
     * Map field at tag 1; after construction it is never null and is empty when the request
     * carried no entries.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> video_info;

    /**
     * Convenience form for requests built in code, with no unknown bytes carried over.
     */
    public KidsVideoDefinitionAuthRequest(Map<String, String> video_info2, Integer action_type2, Integer platform2, Integer playerform2) {
        this(video_info2, action_type2, platform2, playerform2, ByteString.EMPTY);
    }

    public KidsVideoDefinitionAuthRequest(Map<String, String> video_info2, Integer action_type2, Integer platform2, Integer playerform2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf rejects a null map and stores an unmodifiable copy, so later
        // changes to the caller's map do not reach the message.
        this.video_info = Internal.immutableCopyOf("video_info", video_info2);
        this.action_type = action_type2;
        this.platform = platform2;
        this.playerform = playerform2;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so editing it leaves this immutable instance unchanged.
        builder.video_info = Internal.copyOf("video_info", this.video_info);
        builder.action_type = this.action_type;
        builder.platform = this.platform;
        builder.playerform = this.playerform;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof KidsVideoDefinitionAuthRequest)) {
            return false;
        }
        KidsVideoDefinitionAuthRequest o = (KidsVideoDefinitionAuthRequest) other;
        // Unknown fields take part in equality, so two requests with the same known values but
        // different unrecognised bytes are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.video_info.equals(o.video_info) || !Internal.equals(this.action_type, o.action_type) || !Internal.equals(this.platform, o.platform) || !Internal.equals(this.playerform, o.playerform)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Message caches the hash in this field; zero means not yet computed, so a hash that
        // really comes out as zero is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = LogStringUtil.hashMapScaled(this.video_info, unknownFields().hashCode() * 37, 37);
        Integer num = this.action_type;
        // Each later field is folded in as (sum + fieldHash) * 37, the last without the multiply;
        // with a map-stage value R and the codes 1, 2, 3 the result is ((R + 1) * 37 + 2) * 37 +
        // 3.
        int hashCode = (result2 + (num != null ? num.hashCode() : 0)) * 37;
        Integer num2 = this.platform;
        int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 37;
        Integer num3 = this.playerform;
        int hashCode3 = hashCode2 + (num3 != null ? num3.hashCode() : 0);
        this.hashCode = hashCode3;
        return hashCode3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty or non-null fields are printed, each prefixed with ", "; the call at the
        // end is passed the span 0 to 2, which covers the separator of the first printed field,
        // plus the class-name prefix and closing brace.
        if (!this.video_info.isEmpty()) {
            builder.append(", video_info=");
            builder.append(this.video_info);
        }
        if (this.action_type != null) {
            builder.append(", action_type=");
            builder.append(this.action_type);
        }
        if (this.platform != null) {
            builder.append(", platform=");
            builder.append(this.platform);
        }
        if (this.playerform != null) {
            builder.append(", playerform=");
            builder.append(this.playerform);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KidsVideoDefinitionAuthRequest{", '}');
    }

    /**
     * Mutable collector used both by callers and by the decoder; the integer fields stay null
     * unless set, and the default constants are not applied here.
     */
    public static final class Builder extends Message.Builder<KidsVideoDefinitionAuthRequest, Builder> {
        public Integer action_type;
        public Integer platform;
        public Integer playerform;
        public Map<String, String> video_info = Internal.newMutableMap();

        public Builder action_type(Integer action_type2) {
            this.action_type = action_type2;
            return this;
        }

        public Builder platform(Integer platform2) {
            this.platform = platform2;
            return this;
        }

        public Builder playerform(Integer playerform2) {
            this.playerform = playerform2;
            return this;
        }

        public Builder video_info(Map<String, String> video_info2) {
            // Wire's check throws if the map is null or holds a null key or value; the map itself
            // is stored by reference until build() copies it.
            Internal.checkElementsNotNull(video_info2);
            this.video_info = video_info2;
            return this;
        }

        @Override
        public KidsVideoDefinitionAuthRequest build() {
            // Carries over any unknown fields gathered by addUnknownField, for example those
            // collected during decode.
            return new KidsVideoDefinitionAuthRequest(this.video_info, this.action_type, this.platform, this.playerform, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KidsVideoDefinitionAuthRequest extends ProtoAdapter<KidsVideoDefinitionAuthRequest> {
        /**
         * Adapter for the map at tag 1, writing one length-delimited key/value entry per map
         * entry.
         */
        private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_KidsVideoDefinitionAuthRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, KidsVideoDefinitionAuthRequest.class);
        }

        @Override
        public int encodedSize(KidsVideoDefinitionAuthRequest value) {
            int i;
            // Must agree byte for byte with encode; absent integers add nothing, and a present one
            // adds one tag byte plus its varint, for example action_type 150 gives 1 + 2 = 3
            // bytes.
            int encodedSizeWithTag = this.video_info.encodedSizeWithTag(1, value.video_info);
            Integer num = value.action_type;
            int encodedSizeWithTag2 = num != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, num) : 0;
            Integer num2 = value.platform;
            int encodedSizeWithTag3 = encodedSizeWithTag + encodedSizeWithTag2 + (num2 != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, num2) : 0);
            Integer num3 = value.playerform;
            if (num3 != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(4, num3);
            } else {
                i = 0;
            }
            return encodedSizeWithTag3 + i + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KidsVideoDefinitionAuthRequest value) throws IOException {
            // Known fields are written in ascending tag order, then the unknown bytes verbatim, so
            // a decoded message re-encodes with its unrecognised content kept.
            this.video_info.encodeWithTag(writer, 1, value.video_info);
            Integer num = value.action_type;
            if (num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, num);
            }
            Integer num2 = value.platform;
            if (num2 != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, num2);
            }
            Integer num3 = value.playerform;
            if (num3 != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, num3);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public KidsVideoDefinitionAuthRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be handed back to endMessage to close this
            // nested message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 means the message bytes are exhausted.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    // Each tag 1 occurrence holds one map entry, so entries are merged one by one;
                    // a repeated key keeps the value that came last.
                    builder.video_info.putAll(this.video_info.decode(reader));
                } else if (nextTag == 2) {
                    builder.action_type(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 3) {
                    builder.platform(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.playerform(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public KidsVideoDefinitionAuthRequest redact(KidsVideoDefinitionAuthRequest value) {
            // No field here is marked redacted, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
