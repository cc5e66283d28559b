/*
 * Defines a protobuf message that carries a string-to-string map under tag 1 and an optional int32
 * under tag 2, together with an immutable value class, a mutable Builder and a ProtoAdapter.
 * Callers fill the Builder and call build, which stores an immutable copy of the map and attaches
 * any unknown field bytes gathered so far. newBuilder copies an instance back out so it can be
 * edited and rebuilt. The adapter's encode writes the known fields and then the saved unknown
 * bytes, and decode takes the reverse path through a fresh Builder.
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

public final class GetVideoDefinitionAuthRequest extends Message<GetVideoDefinitionAuthRequest, GetVideoDefinitionAuthRequest.Builder> {
    /**
     * One shared adapter is handed to the superclass by every constructor, and it does all
     * encoding, decoding, sizing and redaction for this message.
     */
    public static final ProtoAdapter<GetVideoDefinitionAuthRequest> ADAPTER = new ProtoAdapter_GetVideoDefinitionAuthRequest();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_ACTION_TYPE = 0;

    /**
     * After construction the map is never null, because the Builder starts with an empty map and
     * the constructor stores a copy, so equals, hashCode and toString use it without a null check.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> video_info;

    /**
     * Unlike the map, action_type may be null, meaning not set; tag 2 is then left out of the
     * encoding, and neither the constructors nor decode substitute DEFAULT_ACTION_TYPE.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer action_type;

    public GetVideoDefinitionAuthRequest(Map<String, String> video_info, Integer action_type) {
        this(video_info, action_type, ByteString.EMPTY);
    }

    public GetVideoDefinitionAuthRequest(Map<String, String> video_info, Integer action_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_info = Internal.immutableCopyOf("video_info", video_info);
        this.action_type = action_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The map is copied so that edits made through the builder cannot reach this instance's
        // immutable map.
        builder.video_info = Internal.copyOf("video_info", video_info);
        builder.action_type = action_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetVideoDefinitionAuthRequest)) return false;
        GetVideoDefinitionAuthRequest o = (GetVideoDefinitionAuthRequest) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && video_info.equals(o.video_info)
                && Internal.equals(action_type, o.action_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a message
        // whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + video_info.hashCode();
            result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!video_info.isEmpty()) builder.append(", video_info=").append(video_info);
        if (action_type != null) builder.append(", action_type=").append(action_type);
        // Each present field is appended with a leading ", ", so positions 0 to 2 of the buffer
        // hold the first field's separator; the helper receives those offsets along with the
        // class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVideoDefinitionAuthRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetVideoDefinitionAuthRequest, Builder> {
        public Map<String, String> video_info;

        public Integer action_type;

        public Builder() {
            video_info = Internal.newMutableMap();
        }

        public Builder action_type(Integer action_type) {
            this.action_type = action_type;
            return this;
        }

        public Builder video_info(Map<String, String> video_info) {
            Internal.checkElementsNotNull(video_info);
            // The caller's map is kept by reference, so changes made to it before build() are
            // picked up, and build() then takes the immutable copy.
            this.video_info = video_info;
            return this;
        }

        @Override
        public GetVideoDefinitionAuthRequest build() {
            return new GetVideoDefinitionAuthRequest(video_info, action_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetVideoDefinitionAuthRequest extends ProtoAdapter<GetVideoDefinitionAuthRequest> {
        /**
         * A map is encoded as one length-delimited entry per key, each under the same tag, so an
         * empty map adds no bytes and no tag.
         */
        private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetVideoDefinitionAuthRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVideoDefinitionAuthRequest.class);
        }

        @Override
        public int encodedSize(GetVideoDefinitionAuthRequest value) {
            // The size must match encode byte for byte: action_type counts only when encode writes
            // it, and the unknown bytes count at their stored length.
            return video_info.encodedSizeWithTag(1, value.video_info)
                    + (value.action_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.action_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVideoDefinitionAuthRequest value) throws IOException {
            video_info.encodeWithTag(writer, 1, value.video_info);
            if (value.action_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.action_type);
            // Unknown bytes are written after the known fields, so they survive a round trip but
            // may end up in a different order from how they arrived.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVideoDefinitionAuthRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the current message ends, and beginMessage and endMessage
            // bracket the loop with a token.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence decodes one entry, and putAll merges the entries, so a
                    // key seen twice keeps its later value: entries (a,1) then (a,2) give {a=2}.
                    case 1: builder.video_info.putAll(video_info.decode(reader)); break;
                    case 2: builder.action_type(ProtoAdapter.INT32.decode(reader)); break;
                    // Any other tag is read raw using the wire type peeked from the stream and
                    // kept as an unknown field, so re-encoding does not drop it.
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
        public GetVideoDefinitionAuthRequest redact(GetVideoDefinitionAuthRequest value) {
            // No field here is marked for redaction, so redact keeps both known fields and strips
            // only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
