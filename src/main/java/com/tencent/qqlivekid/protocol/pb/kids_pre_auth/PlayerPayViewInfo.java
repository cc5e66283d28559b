/*
 * Wraps two optional nested messages, a ButtonInfo and a PlayerViewInfo, as one immutable protobuf
 * message built and parsed with Wire. Callers or the adapter's decode loop fill the Builder, and
 * its build() pairs the values with leftover unrecognised bytes; newBuilder() copies an instance
 * back for changes. Sizing, encoding, decoding and redaction of the children are handed to their
 * own ADAPTER, so this class only frames them under tags 1 and 2. Absent children are null and
 * skipped throughout.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class PlayerPayViewInfo extends Message<PlayerPayViewInfo, PlayerPayViewInfo.Builder> {
    public static final ProtoAdapter<PlayerPayViewInfo> ADAPTER = new ProtoAdapter_PlayerPayViewInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.ButtonInfo#ADAPTER"
    )
    public final ButtonInfo right_top_button;

    @WireField(
            tag = 2,
            adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayerViewInfo#ADAPTER"
    )
    public final PlayerViewInfo player_view_info;

    public PlayerPayViewInfo(ButtonInfo right_top_button, PlayerViewInfo player_view_info) {
        this(right_top_button, player_view_info, ByteString.EMPTY);
    }

    /**
     * Children are stored by reference, not copied.
     */
    public PlayerPayViewInfo(ButtonInfo right_top_button, PlayerViewInfo player_view_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.right_top_button = right_top_button;
        this.player_view_info = player_view_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.right_top_button = right_top_button;
        builder.player_view_info = player_view_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayViewInfo)) return false;
        PlayerPayViewInfo o = (PlayerPayViewInfo) other;
        // Equality and the hash below recurse into the children's own equals and hashCode, so
        // their cost grows with the nesting depth.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(right_top_button, o.right_top_button)
                && Internal.equals(player_view_info, o.player_view_info);
    }

    @Override
    public int hashCode() {
        // A result of 0 is recomputed on every call. Example: unknown hash u, button hash b and no
        // view give (u*37+b)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (right_top_button != null ? right_top_button.hashCode() : 0);
            result = result * 37 + (player_view_info != null ? player_view_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (right_top_button != null) builder.append(", right_top_button=").append(right_top_button);
        if (player_view_info != null) builder.append(", player_view_info=").append(player_view_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PlayerPayViewInfo{", '}');
    }

    /**
     * A Builder can be reused; each build() returns a separate instance that shares the same child
     * references.
     */
    public static final class Builder extends Message.Builder<PlayerPayViewInfo, Builder> {
        public ButtonInfo right_top_button;

        public PlayerViewInfo player_view_info;

        public Builder() {
        }

        public Builder right_top_button(ButtonInfo right_top_button) {
            this.right_top_button = right_top_button;
            return this;
        }

        public Builder player_view_info(PlayerViewInfo player_view_info) {
            this.player_view_info = player_view_info;
            return this;
        }

        @Override
        public PlayerPayViewInfo build() {
            return new PlayerPayViewInfo(right_top_button, player_view_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerPayViewInfo extends ProtoAdapter<PlayerPayViewInfo> {
        ProtoAdapter_PlayerPayViewInfo() {
            // LENGTH_DELIMITED means that when this message sits inside another, it is written as
            // a length prefix followed by the bytes encode produces.
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayViewInfo.class);
        }

        @Override
        public int encodedSize(PlayerPayViewInfo value) {
            // Nested sizes come from the child adapters with the tag added. Example: a child whose
            // own body is 10 bytes costs 1 key byte + 1 length byte + 10 = 12.
            return (value.right_top_button != null ? ButtonInfo.ADAPTER.encodedSizeWithTag(1, value.right_top_button) : 0)
                    + (value.player_view_info != null ? PlayerViewInfo.ADAPTER.encodedSizeWithTag(2, value.player_view_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayViewInfo value) throws IOException {
            if (value.right_top_button != null) ButtonInfo.ADAPTER.encodeWithTag(writer, 1, value.right_top_button);
            if (value.player_view_info != null) PlayerViewInfo.ADAPTER.encodeWithTag(writer, 2, value.player_view_info);
            // Unknown bytes always follow the known fields, whatever order they arrived in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerPayViewInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag replaces the earlier child instead of merging into it.
                        builder.right_top_button(ButtonInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.player_view_info(PlayerViewInfo.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 and 2 are kept raw with their wire type, so nothing is
                        // lost when the message is re-encoded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage with the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayViewInfo redact(PlayerPayViewInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses: each present child is replaced by its redacted copy before this
            // level's unknown fields are cleared.
            if (builder.right_top_button != null) builder.right_top_button = ButtonInfo.ADAPTER.redact(builder.right_top_button);
            if (builder.player_view_info != null) builder.player_view_info = PlayerViewInfo.ADAPTER.redact(builder.player_view_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
