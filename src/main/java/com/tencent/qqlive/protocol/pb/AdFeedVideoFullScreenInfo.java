/*
 * Holds an immutable pair of optional nested messages, AdFloatCardInfo and
 * AdImmersiveAnimationInfo, and converts it to and from protobuf wire bytes with the Wire library.
 * The ADAPTER writes each non-null field under tag 1 or 2 followed by any unknown bytes, and
 * decode reads tags back into a Builder before build creates the message. newBuilder copies a
 * message into a Builder, and redact uses this to return a copy with both nested messages redacted
 * and unknown fields dropped.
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

public final class AdFeedVideoFullScreenInfo extends Message<AdFeedVideoFullScreenInfo, AdFeedVideoFullScreenInfo.Builder> {
    /**
     * All messages share this one adapter instance through the constructor's super call.
     */
    public static final ProtoAdapter<AdFeedVideoFullScreenInfo> ADAPTER = new ProtoAdapter_AdFeedVideoFullScreenInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardInfo#ADAPTER"
    )
    public final AdFloatCardInfo float_card_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo#ADAPTER"
    )
    public final AdImmersiveAnimationInfo animation_info;

    /**
     * Builds a message in code, starting with no unknown fields.
     */
    public AdFeedVideoFullScreenInfo(AdFloatCardInfo float_card_info, AdImmersiveAnimationInfo animation_info) {
        this(float_card_info, animation_info, ByteString.EMPTY);
    }

    public AdFeedVideoFullScreenInfo(AdFloatCardInfo float_card_info, AdImmersiveAnimationInfo animation_info,
            ByteString unknownFields) {
        // Both fields are final and may be null, where null means the field was absent, so it is
        // simply not encoded.
        super(ADAPTER, unknownFields);
        this.float_card_info = float_card_info;
        this.animation_info = animation_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.float_card_info = float_card_info;
        builder.animation_info = animation_info;
        // Carrying the unknown fields over means a message rebuilt from this builder still
        // re-encodes tags this class does not define.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedVideoFullScreenInfo)) return false;
        AdFeedVideoFullScreenInfo o = (AdFeedVideoFullScreenInfo) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different extra bytes are not equal.
        return unknownFields().equals(o.unknownFields())
        && Internal.equals(float_card_info, o.float_card_info)
        && Internal.equals(animation_info, o.animation_info);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, with zero meaning not
        // yet computed. The unknown-field hash is multiplied by 37 and the float card hash added,
        // then the same is done for the animation, with null fields adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (float_card_info != null ? float_card_info.hashCode() : 0);
            result = result * 37 + (animation_info != null ? animation_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped and each appended piece starts with ", ". The builder is then
        // handed to LogStringUtil with the range 0 to 2, the class-name prefix and a closing
        // brace.
        if (float_card_info != null) builder.append(", float_card_info=").append(float_card_info);
        if (animation_info != null) builder.append(", animation_info=").append(animation_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedVideoFullScreenInfo{", '}');
    }

    /**
     * Mutable counterpart used by decode and newBuilder, whose public fields may also be set
     * directly, as redact does.
     */
    public static final class Builder extends Message.Builder<AdFeedVideoFullScreenInfo, Builder> {
        public AdFloatCardInfo float_card_info;

        public AdImmersiveAnimationInfo animation_info;

        public Builder() {
        }

        public Builder float_card_info(AdFloatCardInfo float_card_info) {
            this.float_card_info = float_card_info;
            return this;
        }

        public Builder animation_info(AdImmersiveAnimationInfo animation_info) {
            this.animation_info = animation_info;
            return this;
        }

        @Override
        public AdFeedVideoFullScreenInfo build() {
            // buildUnknownFields turns whatever addUnknownField collected into the bytes the
            // message keeps.
            return new AdFeedVideoFullScreenInfo(float_card_info, animation_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedVideoFullScreenInfo extends ProtoAdapter<AdFeedVideoFullScreenInfo> {
        ProtoAdapter_AdFeedVideoFullScreenInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoFullScreenInfo.class);
        }

        @Override
        public int encodedSize(AdFeedVideoFullScreenInfo value) {
            // The size must match exactly what encode writes: each present field with its tag,
            // plus the raw unknown bytes.
            return (value.float_card_info != null ? AdFloatCardInfo.ADAPTER.encodedSizeWithTag(1, value.float_card_info) : 0)
            + (value.animation_info != null ? AdImmersiveAnimationInfo.ADAPTER.encodedSizeWithTag(2, value.animation_info) : 0)
            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedVideoFullScreenInfo value) throws IOException {
            if (value.float_card_info != null) AdFloatCardInfo.ADAPTER.encodeWithTag(writer, 1, value.float_card_info);
            if (value.animation_info != null) AdImmersiveAnimationInfo.ADAPTER.encodeWithTag(writer, 2, value.animation_info);
            // The unknown bytes are appended unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedVideoFullScreenInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tag by tag until nextTag returns -1, and if tag 1 or 2 repeats, the last value
            // decoded is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.float_card_info(AdFloatCardInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.animation_info(AdImmersiveAnimationInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, so it is written back on encode.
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
        public AdFeedVideoFullScreenInfo redact(AdFeedVideoFullScreenInfo value) {
            // Works on a builder copy, so the input message is not changed, and each nested
            // message that is present is replaced by its own redacted version.
            Builder builder = value.newBuilder();
            if (builder.float_card_info != null) builder.float_card_info = AdFloatCardInfo.ADAPTER.redact(builder.float_card_info);
            if (builder.animation_info != null) builder.animation_info = AdImmersiveAnimationInfo.ADAPTER.redact(builder.animation_info);
            // Unknown fields are dropped because their content cannot be checked for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
