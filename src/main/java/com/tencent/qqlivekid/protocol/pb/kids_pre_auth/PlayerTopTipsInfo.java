/*
 * Defines an immutable Wire protobuf message that holds one optional string at tag 1, together
 * with its Builder and its adapter. The adapter sizes, writes, reads and redacts the message.
 * Decoding fills a Builder and then builds. Encoding writes the string only when it is non-null,
 * then copies the stored unknown fields as they are, so tags this code does not recognise survive
 * a decode followed by an encode.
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

public final class PlayerTopTipsInfo extends Message<PlayerTopTipsInfo, PlayerTopTipsInfo.Builder> {
    /**
     * Assigned once in the static block at the end of the class and handed to Message's
     * constructor by every instance.
     */
    public static final ProtoAdapter<PlayerTopTipsInfo> ADAPTER;
    public static final String DEFAULT_TOP_TIPS = "";
    private static final long serialVersionUID = 0;
    /**
     * Null means the field was absent on the wire; encodedSize, encode and toString all skip it in
     * that case.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String top_tips;

    public static final class Builder extends com.squareup.wire.Message.Builder<PlayerTopTipsInfo, Builder> {
        public String top_tips;

        public Builder top_tips(String str) {
            this.top_tips = str;
            return this;
        }

        public PlayerTopTipsInfo build() {
            return new PlayerTopTipsInfo(this.top_tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerTopTipsInfo extends ProtoAdapter<PlayerTopTipsInfo> {
        ProtoAdapter_PlayerTopTipsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerTopTipsInfo.class);
        }

        /**
         * Example: top_tips "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all, plus
         * the raw byte count of any unknown fields.
         */
        public int encodedSize(PlayerTopTipsInfo playerTopTipsInfo) {
            int i = 0;
            if (playerTopTipsInfo.top_tips != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, playerTopTipsInfo.top_tips);
            }
            return playerTopTipsInfo.unknownFields().size() + i;
        }

        public void encode(ProtoWriter protoWriter, PlayerTopTipsInfo playerTopTipsInfo) throws IOException {
            if (playerTopTipsInfo.top_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, playerTopTipsInfo.top_tips);
            }
            protoWriter.writeBytes(playerTopTipsInfo.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message. A repeated tag 1
         * overwrites the earlier value, and any other tag is read with its own wire encoding and
         * kept as an unknown field. endMessage must close the span that beginMessage opened.
         */
        public PlayerTopTipsInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.top_tips(ProtoAdapter.STRING.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        /**
         * Keeps top_tips and drops only the unknown fields.
         */
        public PlayerTopTipsInfo redact(PlayerTopTipsInfo playerTopTipsInfo) {
            Builder newBuilder = playerTopTipsInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public PlayerTopTipsInfo(String str) {
        this(str, ByteString.EMPTY);
    }

    public PlayerTopTipsInfo(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.top_tips = str;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.top_tips = this.top_tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerTopTipsInfo)) {
            return false;
        }
        PlayerTopTipsInfo playerTopTipsInfo = (PlayerTopTipsInfo) obj;
        if (unknownFields().equals(playerTopTipsInfo.unknownFields()) && Internal.equals(this.top_tips, playerTopTipsInfo.top_tips)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in a field that starts at 0, so 0 means not yet computed; a message
        // whose hash really is 0 recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The unknown fields' hash is multiplied by 37 and the string's hash is added, with a null
        // string counting as 0.
        i = (unknownFields().hashCode() * 37) + (this.top_tips != null ? this.top_tips.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.top_tips != null) {
            stringBuilder.append(", top_tips=");
            stringBuilder.append(this.top_tips);
        }
        // Each field is appended with a leading ", " separator; the call receives that builder
        // with the range 0 to 2, the type prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(stringBuilder, 0, 2, "PlayerTopTipsInfo{", '}');
    }

    static {
        ADAPTER = new ProtoAdapter_PlayerTopTipsInfo();
    }
}
