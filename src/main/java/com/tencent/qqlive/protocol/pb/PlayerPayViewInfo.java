/*
 * Holds two optional strings under tags 1 and 2 in an immutable Wire protobuf message. Instances
 * come from the constructors or the Builder. The nested adapter writes and sizes the set fields in
 * tag order, and it decodes by filling a Builder tag by tag. Unrecognised tags are kept as unknown
 * fields, carried through newBuilder and re-encoding, and counted in equals and hashCode.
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

public final class PlayerPayViewInfo
        extends Message<PlayerPayViewInfo, PlayerPayViewInfo.Builder> {
    /**
     * The shared adapter is handed to the Message base by every constructor and is created during
     * static initialisation, before any instance exists.
     */
    public static final ProtoAdapter<PlayerPayViewInfo> ADAPTER =
            new ProtoAdapter_PlayerPayViewInfo();

    /**
     * The builder and the decoder never apply these defaults, so an absent field stays null.
     */
    public static final String DEFAULT_TOPBAR_PAYBUTTON_URL = "";

    public static final String DEFAULT_PLAYER_PAYVIEW_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * The annotation tags must match the literal tags 1 and 2 in the adapter's size, encode and
     * decode methods.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String topbar_paybutton_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String player_payview_url;

    public PlayerPayViewInfo(String topbar_paybutton_url,
            String player_payview_url) {
        this(topbar_paybutton_url, player_payview_url, ByteString.EMPTY);
    }

    public PlayerPayViewInfo(String topbar_paybutton_url,
            String player_payview_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topbar_paybutton_url = topbar_paybutton_url;
        this.player_payview_url = player_payview_url;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlayerPayViewInfo)) {
            return false;
        }
        PlayerPayViewInfo o = (PlayerPayViewInfo) other;
        // Differing unknown fields make two messages unequal even when both strings match.
        // Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(
                this.topbar_paybutton_url, o.topbar_paybutton_url)
                && Internal.equals(this.player_payview_url,
                o.player_payview_url);
    }

    @Override
    public int hashCode() {
        // A zero in the cached field means not computed, so the hash is rebuilt from the unknown
        // fields, then multiplied by 37 with each string's hash added, counting null as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (
                topbar_paybutton_url != null ? topbar_paybutton_url.hashCode() : 0);
            result = result * 37 + (
                player_payview_url != null ? player_payview_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null fields are left out, and each set field starts with ", ". The helper receives the
        // range 0 to 2 along with the prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (topbar_paybutton_url != null) {
            builder.append(", topbar_paybutton_url=");
            builder.append(topbar_paybutton_url);
        }
        if (player_payview_url != null) {
            builder.append(", player_payview_url=");
            builder.append(player_payview_url);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2,
                "PlayerPayViewInfo{", '}');
    }

    @Override
    public Builder newBuilder() {
        // Both strings and the unknown fields are copied, so an untouched builder rebuilds an
        // equal message.
        Builder builder = new Builder();
        builder.topbar_paybutton_url = topbar_paybutton_url;
        builder.player_payview_url = player_payview_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The builder performs no validation, so either string may be null when build is called.
     */
    public static final class Builder
            extends Message.Builder<PlayerPayViewInfo, Builder> {
        public String topbar_paybutton_url;

        public String player_payview_url;

        public Builder topbar_paybutton_url(String topbar_paybutton_url) {
            this.topbar_paybutton_url = topbar_paybutton_url;
            return this;
        }

        public Builder player_payview_url(String player_payview_url) {
            this.player_payview_url = player_payview_url;
            return this;
        }

        @Override
        public PlayerPayViewInfo build() {
            return new PlayerPayViewInfo(topbar_paybutton_url, player_payview_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerPayViewInfo
            extends ProtoAdapter<PlayerPayViewInfo> {
        ProtoAdapter_PlayerPayViewInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayViewInfo.class);
        }

        @Override
        public int encodedSize(PlayerPayViewInfo value) {
            int size = 0;
            // For example, a 10-byte player_payview_url under tag 2 costs one tag byte, one length
            // byte and ten data bytes, 12 in all. Strings longer than 127 UTF-8 bytes need a
            // two-byte length prefix, and encode must produce the same count.
            if (value.topbar_paybutton_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.topbar_paybutton_url);
            }
            if (value.player_payview_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.player_payview_url);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayViewInfo value) throws IOException {
            if (value.topbar_paybutton_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topbar_paybutton_url);
            }
            if (value.player_payview_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.player_payview_url);
            }
            // Unknown fields are appended as raw bytes after the known fields, so they are
            // re-emitted unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerPayViewInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message with the shared token. nextTag
            // returns -1 at the end of it.
            long token = reader.beginMessage();
            for (int tag_ = reader.nextTag(); tag_ != -1; tag_ = reader.nextTag()) {
                switch (tag_) {
                    case 1:
                        builder.topbar_paybutton_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.player_payview_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded by their wire encoding and kept on the
                        // builder, not discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag_, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayViewInfo redact(PlayerPayViewInfo value) {
            // Redaction clears only the unknown fields, because neither string is marked for
            // redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
