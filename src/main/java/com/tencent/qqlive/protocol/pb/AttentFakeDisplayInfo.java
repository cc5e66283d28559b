/*
 * Defines a protobuf message that holds three optional nested messages (a poster, an operation and
 * a video id set), along with its Builder and the Wire codec that converts it to and from bytes.
 * The codec decodes each tag into the Builder and builds the result. Encode and encodedSize visit
 * the same three fields in tag order and skip nulls. Unknown tags are kept as raw bytes, count in
 * equals and hashCode, and are rewritten after the known fields.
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

public final class AttentFakeDisplayInfo extends Message<AttentFakeDisplayInfo, AttentFakeDisplayInfo.Builder> {
    /**
     * Codec handed to the superclass by both constructors. It is also the adapter Attent uses for
     * its field 5.
     */
    public static final ProtoAdapter<AttentFakeDisplayInfo> ADAPTER = new ProtoAdapter_AttentFakeDisplayInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Declared order differs from tag order; the tag, not the position, decides where the field
     * lands in the output.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 2
    )
    public final Operation action;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
            tag = 1
    )
    public final Poster poster;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoIdSet#ADAPTER",
            tag = 3
    )
    public final VideoIdSet video_id_set;

    /**
     * Builds a message with no unknown bytes. A null argument marks an absent field that encode
     * will skip.
     */
    public AttentFakeDisplayInfo(Poster poster, Operation action, VideoIdSet video_id_set) {
        this(poster, action, video_id_set, ByteString.EMPTY);
    }

    public AttentFakeDisplayInfo(Poster poster, Operation action, VideoIdSet video_id_set, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.action = action;
        this.video_id_set = video_id_set;
    }

    /**
     * Equality also requires identical unknown bytes, so two messages with the same poster, action
     * and id set can still differ.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AttentFakeDisplayInfo)) {
            return false;
        }
        AttentFakeDisplayInfo o = (AttentFakeDisplayInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(action, o.action)
                && Internal.equals(video_id_set, o.video_id_set);
    }

    /**
     * The hash is computed once and cached in the inherited field, with 0 meaning unset, so a true
     * hash of 0 is recomputed on each call. With only poster set, to a value with hash p, the
     * result is (u*37+p)*37^2, where u is the unknown-fields hash.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            result = result * 37 + (video_id_set != null ? video_id_set.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Copies the three references and the unknown bytes. redact depends on this copy before it
     * replaces the nested fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.action = action;
        builder.video_id_set = video_id_set;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Only non-null fields appear, each preceded by the two-character separator whose span the
     * helper call is given.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster != null) {
            builder.append(", poster=").append(poster);
        }
        if (action != null) {
            builder.append(", action=").append(action);
        }
        if (video_id_set != null) {
            builder.append(", video_id_set=").append(video_id_set);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AttentFakeDisplayInfo{", '}');
    }

    /**
     * Mutable counterpart of the message. The public fields can be set directly or through the
     * chaining setters.
     */
    public static final class Builder extends Message.Builder<AttentFakeDisplayInfo, Builder> {
        public Operation action;

        public Poster poster;

        public VideoIdSet video_id_set;

        public Builder action(Operation action) {
            this.action = action;
            return this;
        }

        /**
         * Carries any unknown fields added during decode or newBuilder into the new message.
         */
        @Override
        public AttentFakeDisplayInfo build() {
            return new AttentFakeDisplayInfo(poster, action, video_id_set, super.buildUnknownFields());
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder video_id_set(VideoIdSet video_id_set) {
            this.video_id_set = video_id_set;
            return this;
        }
    }

    /**
     * Uses LENGTH_DELIMITED so the message can be embedded as a length-prefixed field, as Attent
     * does under tag 5.
     */
    private static final class ProtoAdapter_AttentFakeDisplayInfo extends ProtoAdapter<AttentFakeDisplayInfo> {
        ProtoAdapter_AttentFakeDisplayInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AttentFakeDisplayInfo.class);
        }

        @Override
        public AttentFakeDisplayInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();

            // The token from beginMessage limits nextTag to this message's bytes, and the same
            // token must be passed to endMessage.
            long token = reader.beginMessage();
            // A repeated tag simply overwrites the builder field, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.poster(Poster.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.action(Operation.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.video_id_set(VideoIdSet.ADAPTER.decode(reader));
                        break;
                    // Unrecognised tags are kept as raw values of their wire type so they survive
                    // re-encoding.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, AttentFakeDisplayInfo value) throws IOException {
            if (value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            }
            if (value.action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 2, value.action);
            }
            if (value.video_id_set != null) {
                VideoIdSet.ADAPTER.encodeWithTag(writer, 3, value.video_id_set);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(AttentFakeDisplayInfo value) {
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.action != null ? Operation.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
                    + (value.video_id_set != null ? VideoIdSet.ADAPTER.encodedSizeWithTag(3, value.video_id_set) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public AttentFakeDisplayInfo redact(AttentFakeDisplayInfo value) {
            Builder builder = value.newBuilder();
            if (builder.poster != null) {
                builder.poster = Poster.ADAPTER.redact(builder.poster);
            }
            if (builder.action != null) {
                builder.action = Operation.ADAPTER.redact(builder.action);
            }
            if (builder.video_id_set != null) {
                builder.video_id_set = VideoIdSet.ADAPTER.redact(builder.video_id_set);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
