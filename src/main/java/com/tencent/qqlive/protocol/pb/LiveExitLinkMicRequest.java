/*
 * Holds a protobuf request with a session id string, sponsor and receiver LiveLinkMicAnchorInfo
 * messages, and a LiveExitLinkMicType enum, and converts it to and from bytes with the Wire
 * library. The nested adapter decodes by filling a Builder tag by tag and then calling build. Its
 * encode and encodedSize visit tags 1 to 4 in the same order and must stay in step. Instances are
 * immutable and change only through newBuilder and build. Unknown tags, and enum numbers the enum
 * does not define, are kept as unknown fields, so both survive a decode and re-encode.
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

import okio.ByteString;

public final class LiveExitLinkMicRequest extends Message<LiveExitLinkMicRequest, LiveExitLinkMicRequest.Builder> {
    public static final ProtoAdapter<LiveExitLinkMicRequest> ADAPTER = new ProtoAdapter_LiveExitLinkMicRequest();
    /**
     * These defaults are only exposed as constants; the constructors and the builder leave an
     * absent field as null instead of filling them in.
     */
    public static final LiveExitLinkMicType DEFAULT_EXIT_TYPE = LiveExitLinkMicType.LIVE_LINK_MIC_UNKNOWN;
    public static final String DEFAULT_SESSION_ID = "";
    public static final String PB_METHOD_NAME = "LiveExitLinkMic";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "LiveExitLinkMicService";
    private static final long serialVersionUID = 0;
    /**
     * The enum uses tag 4 while the two nested messages use tags 2 and 3; decode, encode and
     * encodedSize all depend on these numbers matching.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveExitLinkMicType#ADAPTER", tag = 4)
    public final LiveExitLinkMicType exit_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER", tag = 3)
    public final LiveLinkMicAnchorInfo receiver;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String session_id;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER", tag = 2)
    public final LiveLinkMicAnchorInfo sponsor;

    /**
     * Builds a request with no unknown fields.
     */
    public LiveExitLinkMicRequest(String sessionId, LiveLinkMicAnchorInfo sponsor, LiveLinkMicAnchorInfo receiver, LiveExitLinkMicType liveExitLinkMicType) {
        this(sessionId, sponsor, receiver, liveExitLinkMicType, ByteString.EMPTY);
    }

    /**
     * The four fields are stored as given, with no null checks; any of them may be null, and the
     * other methods treat null as absent.
     */
    public LiveExitLinkMicRequest(String sessionId, LiveLinkMicAnchorInfo sponsor, LiveLinkMicAnchorInfo receiver, LiveExitLinkMicType liveExitLinkMicType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.session_id = sessionId;
        this.sponsor = sponsor;
        this.receiver = receiver;
        this.exit_type = liveExitLinkMicType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveExitLinkMicRequest)) {
            return false;
        }
        LiveExitLinkMicRequest o = (LiveExitLinkMicRequest) other;
        // Returns true only when the unknown fields and all four fields match, with null equal
        // only to null; sponsor and receiver are compared through their own equals.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.session_id, o.session_id) || !Internal.equals(this.sponsor, o.sponsor) || !Internal.equals(this.receiver, o.receiver) || !Internal.equals(this.exit_type, o.exit_type) ? false : true;
    }

    @Override
    public int hashCode() {
        // Uses the same cache rule as the base class: 0 means not yet computed, so a hash that
        // truly equals 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        String sessionId = this.session_id;
        int liveExitLinkMicTypeHash = 0;
        // Example: with all four fields null, each step adds 0 and multiplies by 37, so the result
        // is the unknown-field hash times 37^4 (1874161), wrapping on int overflow.
        result = ((result * 37) + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
        LiveLinkMicAnchorInfo sponsorInfo = this.sponsor;
        result = (result + (sponsorInfo != null ? sponsorInfo.hashCode() : 0)) * 37;
        LiveLinkMicAnchorInfo receiverInfo = this.receiver;
        result = (result + (receiverInfo != null ? receiverInfo.hashCode() : 0)) * 37;
        LiveExitLinkMicType liveExitLinkMicType = this.exit_type;
        if (liveExitLinkMicType != null) {
            liveExitLinkMicTypeHash = liveExitLinkMicType.hashCode();
        }
        result = result + liveExitLinkMicTypeHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.session_id = this.session_id;
        // The sponsor and receiver objects are handed to the builder by reference, not rebuilt.
        builder.sponsor = this.sponsor;
        builder.receiver = this.receiver;
        builder.exit_type = this.exit_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.session_id != null) {
            sb.append(", session_id=");
            sb.append(this.session_id);
        }
        if (this.sponsor != null) {
            sb.append(", sponsor=");
            sb.append(this.sponsor);
        }
        if (this.receiver != null) {
            sb.append(", receiver=");
            sb.append(this.receiver);
        }
        if (this.exit_type != null) {
            sb.append(", exit_type=");
            sb.append(this.exit_type);
        }
        // As with the other message types, each field is prefixed with ", ", and the 0 to 2 range
        // covers that lead on the first field.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "LiveExitLinkMicRequest{", '}');
    }

    private static final class ProtoAdapter_LiveExitLinkMicRequest extends ProtoAdapter<LiveExitLinkMicRequest> {
        ProtoAdapter_LiveExitLinkMicRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveExitLinkMicRequest.class);
        }

        @Override
        public LiveExitLinkMicRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage when the loop ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.session_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.sponsor(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                } else if (tag == 3) {
                    builder.receiver(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                } else if (tag != 4) {
                    // Unrecognised tags are read raw using their wire encoding and kept as unknown
                    // fields.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // The enum adapter throws when it reads a number with no matching constant,
                    // instead of returning null.
                    try {
                        builder.exit_type(LiveExitLinkMicType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // The unmatched number is stored as a VARINT unknown field under tag 4, so
                        // re-encoding writes it back, while exit_type keeps whatever value it had
                        // before.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, LiveExitLinkMicRequest value) throws IOException {
            String sessionId = value.session_id;
            if (sessionId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, sessionId);
            }
            LiveLinkMicAnchorInfo sponsorInfo = value.sponsor;
            if (sponsorInfo != null) {
                // Nested messages are written length-delimited under their tag, and a null sponsor
                // or receiver writes nothing.
                LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 2, sponsorInfo);
            }
            LiveLinkMicAnchorInfo receiverInfo = value.receiver;
            if (receiverInfo != null) {
                LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 3, receiverInfo);
            }
            LiveExitLinkMicType liveExitLinkMicType = value.exit_type;
            if (liveExitLinkMicType != null) {
                LiveExitLinkMicType.ADAPTER.encodeWithTag(writer, 4, liveExitLinkMicType);
            }
            // Unknown fields, including any enum numbers saved during decode, are appended after
            // the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveExitLinkMicRequest value) {
            String sessionId = value.session_id;
            int liveExitLinkMicTypeSize = 0;
            int sessionIdSize = sessionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, sessionId) : 0;
            LiveLinkMicAnchorInfo sponsorInfo = value.sponsor;
            // Example: session_id "abc" costs 5 bytes (tag byte, one length byte, three UTF-8
            // bytes); each nested message adds its own tag and length prefix to its encoded body.
            int size = sessionIdSize + (sponsorInfo != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(2, sponsorInfo) : 0);
            LiveLinkMicAnchorInfo receiverInfo = value.receiver;
            size = size + (receiverInfo != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(3, receiverInfo) : 0);
            LiveExitLinkMicType liveExitLinkMicType = value.exit_type;
            if (liveExitLinkMicType != null) {
                liveExitLinkMicTypeSize = LiveExitLinkMicType.ADAPTER.encodedSizeWithTag(4, liveExitLinkMicType);
            }
            return value.unknownFields().size() + size + liveExitLinkMicTypeSize;
        }

        @Override
        public LiveExitLinkMicRequest redact(LiveExitLinkMicRequest value) {
            Builder builder = value.newBuilder();
            // Only the two nested messages are passed through their own redact; session_id and
            // exit_type are left as they are.
            LiveLinkMicAnchorInfo sponsorInfo = builder.sponsor;
            if (sponsorInfo != null) {
                builder.sponsor = LiveLinkMicAnchorInfo.ADAPTER.redact(sponsorInfo);
            }
            LiveLinkMicAnchorInfo receiverInfo = builder.receiver;
            if (receiverInfo != null) {
                builder.receiver = LiveLinkMicAnchorInfo.ADAPTER.redact(receiverInfo);
            }
            // Clearing unknown fields also drops any enum numbers that decode saved there.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LiveExitLinkMicRequest, Builder> {
        /**
         * All builder fields start as null, so a field that is never set is left out of the
         * encoded bytes.
         */
        public LiveExitLinkMicType exit_type;
        public LiveLinkMicAnchorInfo receiver;
        public String session_id;
        public LiveLinkMicAnchorInfo sponsor;

        public Builder exit_type(LiveExitLinkMicType liveExitLinkMicType) {
            this.exit_type = liveExitLinkMicType;
            return this;
        }

        public Builder receiver(LiveLinkMicAnchorInfo liveLinkMicAnchorInfo) {
            this.receiver = liveLinkMicAnchorInfo;
            return this;
        }

        public Builder session_id(String sessionId) {
            this.session_id = sessionId;
            return this;
        }

        public Builder sponsor(LiveLinkMicAnchorInfo liveLinkMicAnchorInfo) {
            this.sponsor = liveLinkMicAnchorInfo;
            return this;
        }

        @Override
        public LiveExitLinkMicRequest build() {
            // The unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, are attached here.
            return new LiveExitLinkMicRequest(this.session_id, this.sponsor, this.receiver, this.exit_type, super.buildUnknownFields());
        }
    }
}
