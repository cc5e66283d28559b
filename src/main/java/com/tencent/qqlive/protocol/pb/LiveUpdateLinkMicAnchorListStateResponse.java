/*
 * Defines a protobuf response message that carries a map from string keys to
 * LiveAnchorLinkMicStateEntity at tag 1, an int32 error code at tag 2 and a string error message
 * at tag 3. Instances come from the nested Builder or from the nested adapter exposed as ADAPTER,
 * whose decode collects fields into a Builder until the message ends and then calls build. The
 * message holds the map as an immutable copy, and newBuilder hands each Builder its own mutable
 * copy. Unknown tags are carried along, rewritten on encode and included in equals and hashCode.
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

public final class LiveUpdateLinkMicAnchorListStateResponse extends Message<LiveUpdateLinkMicAnchorListStateResponse, LiveUpdateLinkMicAnchorListStateResponse.Builder> {
    public static final ProtoAdapter<LiveUpdateLinkMicAnchorListStateResponse> ADAPTER = new ProtoAdapter_LiveUpdateLinkMicAnchorListStateResponse();
    /**
     * Neither build nor decode fills in these defaults: an absent error code or message stays
     * null, so callers have to map null to 0 or to the empty string themselves.
     */
    public static final String DEFAULT_ERROR_MSG = "";
    public static final Integer DEFAULT_ERROR_CODE = 0;

    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveAnchorLinkMicStateEntity#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, LiveAnchorLinkMicStateEntity> anchor_state;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer error_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String error_msg;

    public LiveUpdateLinkMicAnchorListStateResponse(Map<String, LiveAnchorLinkMicStateEntity> anchor_state, Integer error_code, String error_msg) {
        this(anchor_state, error_code, error_msg, ByteString.EMPTY);
    }

    public LiveUpdateLinkMicAnchorListStateResponse(Map<String, LiveAnchorLinkMicStateEntity> anchor_state, Integer error_code, String error_msg, ByteString byteString) {
        super(ADAPTER, byteString);
        // The map is frozen into an immutable copy, so later changes to the builder's or caller's
        // map cannot alter this response.
        this.anchor_state = Internal.immutableCopyOf("anchor_state", anchor_state);
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy because the message's map is immutable.
        builder.anchor_state = Internal.copyOf("anchor_state", this.anchor_state);
        builder.error_code = this.error_code;
        builder.error_msg = this.error_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveUpdateLinkMicAnchorListStateResponse)) {
            return false;
        }
        LiveUpdateLinkMicAnchorListStateResponse o = (LiveUpdateLinkMicAnchorListStateResponse) other;
        // Map equality compares keys and entity values, the nullable scalars go through
        // Internal.equals, and unknown fields must match as well.
        if (unknownFields().equals(o.unknownFields()) && this.anchor_state.equals(o.anchor_state) && Internal.equals(this.error_code, o.error_code) && Internal.equals(this.error_msg, o.error_msg)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. The map step is seeded with the
        // unknown-field hash times 37 and uses factor 37, giving R. Then the error-code hash is
        // added, the sum is multiplied by 37, and the error-message hash is added. For example,
        // with error_code 5 and error_msg null the result is (R + 5)*37 + 0 = 37R + 185.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = LogStringUtil.hashMapScaled(this.anchor_state, unknownFields().hashCode() * 37, 37);
        Integer errorCode = this.error_code;
        int errorMsgHash = 0;
        result = (result + (errorCode != null ? errorCode.hashCode() : 0)) * 37;
        String errorMsg = this.error_msg;
        if (errorMsg != null) {
            errorMsgHash = errorMsg.hashCode();
        }
        result = result + errorMsgHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.anchor_state.isEmpty()) {
            sb.append(", anchor_state=");
            sb.append(this.anchor_state);
        }
        if (this.error_code != null) {
            sb.append(", error_code=");
            sb.append(this.error_code);
        }
        if (this.error_msg != null) {
            sb.append(", error_msg=");
            sb.append(this.error_msg);
        }
        // Each present field was appended with a leading ", "; the range 0 to 2 passed here covers
        // the first separator, along with the class-name prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "LiveUpdateLinkMicAnchorListStateResponse{", '}');
    }

    public static final class Builder extends Message.Builder<LiveUpdateLinkMicAnchorListStateResponse, Builder> {
        public Map<String, LiveAnchorLinkMicStateEntity> anchor_state = Internal.newMutableMap();
        public Integer error_code;
        public String error_msg;

        public Builder anchor_state(Map<String, LiveAnchorLinkMicStateEntity> anchor_state) {
            // Keys and values are checked, but the map itself is held by reference until build
            // copies it.
            Internal.checkElementsNotNull(anchor_state);
            this.anchor_state = anchor_state;
            return this;
        }

        public Builder error_code(Integer error_code) {
            this.error_code = error_code;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public LiveUpdateLinkMicAnchorListStateResponse build() {
            return new LiveUpdateLinkMicAnchorListStateResponse(this.anchor_state, this.error_code, this.error_msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveUpdateLinkMicAnchorListStateResponse extends ProtoAdapter<LiveUpdateLinkMicAnchorListStateResponse> {
        private final ProtoAdapter<Map<String, LiveAnchorLinkMicStateEntity>> anchor_state = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, LiveAnchorLinkMicStateEntity.ADAPTER);

        ProtoAdapter_LiveUpdateLinkMicAnchorListStateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveUpdateLinkMicAnchorListStateResponse.class);
        }

        @Override
        public int encodedSize(LiveUpdateLinkMicAnchorListStateResponse value) {
            // Each optional scalar counts only when non-null, mirroring the checks in encode, so
            // the computed size equals the bytes written.
            return this.anchor_state.encodedSizeWithTag(1, value.anchor_state) + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.error_code) : 0) + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_msg) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveUpdateLinkMicAnchorListStateResponse value) throws IOException {
            // The map entries are written first, then the non-null scalars, and last the unknown
            // fields, which is the same order decode accepts in any sequence.
            this.anchor_state.encodeWithTag(writer, 1, value.anchor_state);
            if (value.error_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.error_code);
            }
            if (value.error_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_msg);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveUpdateLinkMicAnchorListStateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognized tags are kept with their wire encoding, so the response
                            // can be re-encoded without losing them.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            // A repeated tag 3 or tag 2 overwrites the earlier value, so the last
                            // one in the input wins.
                            builder.error_msg(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.error_code(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    // Each tag-1 record decodes to one entry that putAll merges in, so a key
                    // repeated in the input keeps its last entity.
                    builder.anchor_state.putAll(this.anchor_state.decode(reader));
                }
            }
        }

        @Override
        public LiveUpdateLinkMicAnchorListStateResponse redact(LiveUpdateLinkMicAnchorListStateResponse value) {
            Builder builder = value.newBuilder();
            // Every map value is redacted through the entity adapter; error_code and error_msg are
            // kept, and only the unknown fields are removed.
            Internal.redactElements(builder.anchor_state, LiveAnchorLinkMicStateEntity.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
