/*
 * Carries a link-mic shield request: one anchor, a list of shielded anchors and a shield type, all
 * encoded as protobuf through Wire. The repeated list stays non-null throughout. The constructor
 * keeps an immutable copy, newBuilder and the Builder work on a mutable list, and decode appends
 * into that list one tag at a time. The adapter writes tags 1, 2 and 3 in order, and keeps
 * unrecognised tags and unknown enum numbers as unknown fields.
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
import java.util.List;

import okio.ByteString;

/**
 * 连麦屏蔽请求
 */
public final class LiveLinkMicShieldRequest extends Message<LiveLinkMicShieldRequest, LiveLinkMicShieldRequest.Builder> {
    public static final ProtoAdapter<LiveLinkMicShieldRequest> ADAPTER = new ProtoAdapter_LiveLinkMicShieldRequest();

    private static final long serialVersionUID = 0L;

    public static final String PB_SERVICE_NAME = "LiveLinkMicShieldService";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_METHOD_NAME = "LiveLinkMicShield";

    public static final LiveLinkMicShieldType DEFAULT_TYPE = LiveLinkMicShieldType.LIVE_LINK_MIC_SHIELD_PARTIAL;

    /**
     * 主播信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER"
    )
    public final LiveLinkMicAnchorInfo anchor_info;

    /**
     * 被屏蔽的主播信息列表
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LiveLinkMicAnchorInfo> shileded_infos;

    /**
     * 屏蔽类型
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicShieldType#ADAPTER"
    )
    public final LiveLinkMicShieldType type;

    /**
     * Creates a request with no unknown fields.
     */
    public LiveLinkMicShieldRequest(LiveLinkMicAnchorInfo anchor_info, List<LiveLinkMicAnchorInfo> shileded_infos, LiveLinkMicShieldType type) {
        this(anchor_info, shileded_infos, type, ByteString.EMPTY);
    }

    public LiveLinkMicShieldRequest(LiveLinkMicAnchorInfo anchor_info, List<LiveLinkMicAnchorInfo> shileded_infos, LiveLinkMicShieldType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.anchor_info = anchor_info;
        // Wire's immutableCopyOf rejects a null list, and copying here means later changes to the
        // caller's list do not reach the message.
        this.shileded_infos = Internal.immutableCopyOf("shileded_infos", shileded_infos);
        this.type = type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.anchor_info = anchor_info;
        // A fresh mutable copy, so edits through the builder, including redact's in-place element
        // replacement, leave this message's list untouched.
        builder.shileded_infos = Internal.copyOf("shileded_infos", shileded_infos);
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveLinkMicShieldRequest)) return false;
        LiveLinkMicShieldRequest o = (LiveLinkMicShieldRequest) other;
        // The list is compared directly because the constructor never lets it be null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(anchor_info, o.anchor_info)
                && shileded_infos.equals(o.shileded_infos)
                && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (anchor_info != null ? anchor_info.hashCode() : 0);
            // The list hash is folded in by the helper, and type's hash is then added without a
            // further multiply by 37.
            result = LogStringUtil.hashListScaled(shileded_infos, result * 37, 37);
            result = result + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (anchor_info != null) builder.append(", anchor_info=").append(anchor_info);
        // An empty list is left out of the text, just as a null field is.
        if (!shileded_infos.isEmpty()) builder.append(", shileded_infos=").append(shileded_infos);
        if (type != null) builder.append(", type=").append(type);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicShieldRequest{", '}');
    }

    public static final class Builder extends Message.Builder<LiveLinkMicShieldRequest, Builder> {
        public LiveLinkMicAnchorInfo anchor_info;

        public List<LiveLinkMicAnchorInfo> shileded_infos;

        public LiveLinkMicShieldType type;

        public Builder() {
            // Starts with an empty mutable list so decode can append tag-2 elements without a
            // setter call.
            shileded_infos = Internal.newMutableList();
        }

        /**
         * 主播信息
         */
        public Builder anchor_info(LiveLinkMicAnchorInfo anchor_info) {
            this.anchor_info = anchor_info;
            return this;
        }

        /**
         * 被屏蔽的主播信息列表
         */
        public Builder shileded_infos(List<LiveLinkMicAnchorInfo> shileded_infos) {
            // Wire's checkElementsNotNull rejects a null list or a null element. The list itself
            // is then kept by reference, so changes to it before build() are included.
            Internal.checkElementsNotNull(shileded_infos);
            this.shileded_infos = shileded_infos;
            return this;
        }

        /**
         * 屏蔽类型
         */
        public Builder type(LiveLinkMicShieldType type) {
            this.type = type;
            return this;
        }

        @Override
        public LiveLinkMicShieldRequest build() {
            // The constructor makes the immutable copy, so the builder can be reused after
            // build().
            return new LiveLinkMicShieldRequest(anchor_info, shileded_infos, type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveLinkMicShieldRequest extends ProtoAdapter<LiveLinkMicShieldRequest> {
        ProtoAdapter_LiveLinkMicShieldRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicShieldRequest.class);
        }

        @Override
        public int encodedSize(LiveLinkMicShieldRequest value) {
            // Each list element is sized with its own tag-2 key and length prefix, and an empty
            // list adds zero.
            return (value.anchor_info != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(1, value.anchor_info) : 0)
                    + LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.shileded_infos)
                    + (value.type != null ? LiveLinkMicShieldType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveLinkMicShieldRequest value) throws IOException {
            if (value.anchor_info != null) LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 1, value.anchor_info);
            // No null guard is needed because the list is never null; an empty list writes
            // nothing.
            LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.shileded_infos);
            if (value.type != null) LiveLinkMicShieldType.ADAPTER.encodeWithTag(writer, 3, value.type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveLinkMicShieldRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.anchor_info(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 occurrence is appended, so element order matches the order on
                        // the wire.
                        builder.shileded_infos.add(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        // An enum number with no matching constant is caught below instead of
                        // failing the whole decode.
                        try {
                            builder.type(LiveLinkMicShieldType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // For example, number 99 with no constant becomes unknown field (3,
                            // VARINT, 99), type keeps its previous value, and encode writes the
                            // field back out unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveLinkMicShieldRequest redact(LiveLinkMicShieldRequest value) {
            // newBuilder has already copied the list, so the in-place redaction below cannot
            // affect the original message.
            Builder builder = value.newBuilder();
            if (builder.anchor_info != null)
                builder.anchor_info = LiveLinkMicAnchorInfo.ADAPTER.redact(builder.anchor_info);
            // Each shielded anchor entry is replaced in the builder's list by its redacted form.
            Internal.redactElements(builder.shileded_infos, LiveLinkMicAnchorInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
