/*
 * Carries two optional strings as an immutable protobuf message with Wire. The Builder gathers
 * values from callers or from the adapter's decode loop, and build() seals them with any
 * unrecognised bytes; newBuilder() goes the other way, so an instance can be altered and rebuilt.
 * The static ADAPTER, passed to Message by both constructors, reads and writes tags 1 and 2 and
 * strips unknown data on redact. A null string means the field is absent and is left out of the
 * encoding, size, hash and text form.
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

public final class PlayerPayViewUrl extends Message<PlayerPayViewUrl, PlayerPayViewUrl.Builder> {
    public static final ProtoAdapter<PlayerPayViewUrl> ADAPTER = new ProtoAdapter_PlayerPayViewUrl();

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied by the code shown, so decoding input without these tags leaves
     * the fields null.
     */
    public static final String DEFAULT_TOPBAR_PAYBUTTON_URL = "";

    public static final String DEFAULT_PLAYER_PAYVIEW_URL = "";

    /**
     * Tags 1 and 2 are hard-coded again in the adapter; keep them in step.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String topbar_paybutton_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String player_payview_url;

    public PlayerPayViewUrl(String topbar_paybutton_url, String player_payview_url) {
        this(topbar_paybutton_url, player_payview_url, ByteString.EMPTY);
    }

    /**
     * The trailing ByteString is raw data for tags this class doesn't know; the shorter
     * constructor passes ByteString.EMPTY.
     */
    public PlayerPayViewUrl(String topbar_paybutton_url, String player_payview_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topbar_paybutton_url = topbar_paybutton_url;
        this.player_payview_url = player_payview_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topbar_paybutton_url = topbar_paybutton_url;
        builder.player_payview_url = player_payview_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayViewUrl)) return false;
        PlayerPayViewUrl o = (PlayerPayViewUrl) other;
        // Compares the known fields null-safely and the unknown data byte for byte.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(topbar_paybutton_url, o.topbar_paybutton_url)
                && Internal.equals(player_payview_url, o.player_payview_url);
    }

    @Override
    public int hashCode() {
        // 0 doubles as "not cached", so a message whose hash really is 0 recomputes it on each
        // call. Example: unknown hash u with both strings absent gives u*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (topbar_paybutton_url != null ? topbar_paybutton_url.hashCode() : 0);
            result = result * 37 + (player_payview_url != null ? player_payview_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only present fields are appended, each with a leading ", " that the helper call is told
        // spans indices 0 to 2.
        if (topbar_paybutton_url != null) builder.append(", topbar_paybutton_url=").append(topbar_paybutton_url);
        if (player_payview_url != null) builder.append(", player_payview_url=").append(player_payview_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PlayerPayViewUrl{", '}');
    }

    public static final class Builder extends Message.Builder<PlayerPayViewUrl, Builder> {
        public String topbar_paybutton_url;

        public String player_payview_url;

        public Builder() {
        }

        public Builder topbar_paybutton_url(String topbar_paybutton_url) {
            this.topbar_paybutton_url = topbar_paybutton_url;
            return this;
        }

        public Builder player_payview_url(String player_payview_url) {
            this.player_payview_url = player_payview_url;
            return this;
        }

        @Override
        public PlayerPayViewUrl build() {
            return new PlayerPayViewUrl(topbar_paybutton_url, player_payview_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerPayViewUrl extends ProtoAdapter<PlayerPayViewUrl> {
        ProtoAdapter_PlayerPayViewUrl() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayViewUrl.class);
        }

        @Override
        public int encodedSize(PlayerPayViewUrl value) {
            // Example: a topbar_paybutton_url of 20 ASCII characters with no second field is 1 + 1
            // + 20 = 22 bytes; a string over 127 bytes needs a 2-byte length.
            return (value.topbar_paybutton_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topbar_paybutton_url) : 0)
                    + (value.player_payview_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.player_payview_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayViewUrl value) throws IOException {
            // Order is tag 1, tag 2, then the unknown bytes, so decoding the result sees the known
            // tags first.
            if (value.topbar_paybutton_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topbar_paybutton_url);
            if (value.player_payview_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.player_payview_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerPayViewUrl decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the message end; a later duplicate of a tag
            // wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.topbar_paybutton_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.player_payview_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unknown tags are decoded raw by wire type and stored, so they survive a
                        // re-encode.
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
        public PlayerPayViewUrl redact(PlayerPayViewUrl value) {
            // Both strings are kept unchanged; redaction only discards the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
