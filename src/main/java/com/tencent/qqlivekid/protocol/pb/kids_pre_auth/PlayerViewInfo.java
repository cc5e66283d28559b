/*
 * Defines an immutable Wire protobuf message that groups a repeated list of ButtonInfo messages,
 * an optional string and two optional nested messages, SecondInfo and PlayBackTitle, with its
 * Builder and adapter. Decode collects fields into a Builder, appending every tag-1 record to the
 * button list, and encode writes them back in tag order followed by the unknown fields. Sizing,
 * encoding, decoding and redaction all delegate nested work to the static ADAPTER of ButtonInfo,
 * SecondInfo and PlayBackTitle.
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
import java.util.List;

import okio.ByteString;

public final class PlayerViewInfo extends Message<PlayerViewInfo, PlayerViewInfo.Builder> {
    public static final ProtoAdapter<PlayerViewInfo> ADAPTER;
    public static final String DEFAULT_REPORT_PARAM = "";
    private static final long serialVersionUID = 0;
    /**
     * Repeated field: each element travels as its own tag-1 record, and a message built without
     * buttons holds an empty list.
     */
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.ButtonInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<ButtonInfo> buttons;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String report_param;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.SecondInfo#ADAPTER", tag = 3)
    public final SecondInfo second;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayBackTitle#ADAPTER", tag = 4)
    public final PlayBackTitle states;

    public static final class Builder extends com.squareup.wire.Message.Builder<PlayerViewInfo, Builder> {
        /**
         * Starts as a mutable empty list because decode appends to it directly instead of going
         * through the setter.
         */
        public List<ButtonInfo> buttons = Internal.newMutableList();
        public String report_param;
        public SecondInfo second;
        public PlayBackTitle states;

        /**
         * Replaces the whole list rather than appending; Internal.checkElementsNotNull rejects a
         * list with null elements before it is stored.
         */
        public Builder buttons(List<ButtonInfo> list) {
            Internal.checkElementsNotNull(list);
            this.buttons = list;
            return this;
        }

        public Builder report_param(String str) {
            this.report_param = str;
            return this;
        }

        public Builder second(SecondInfo secondInfo) {
            this.second = secondInfo;
            return this;
        }

        public Builder states(PlayBackTitle playBackTitle) {
            this.states = playBackTitle;
            return this;
        }

        public PlayerViewInfo build() {
            return new PlayerViewInfo(this.buttons, this.report_param, this.second, this.states, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerViewInfo extends ProtoAdapter<PlayerViewInfo> {
        ProtoAdapter_PlayerViewInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerViewInfo.class);
        }

        /**
         * Sums the repeated button records, then each non-null singular field, then the raw
         * unknown bytes. Example: report_param "ab" adds 1 tag byte, 1 length byte and 2 data
         * bytes, 4 in all; a nested message adds its own encoded size plus its tag and length
         * prefix.
         */
        public int encodedSize(PlayerViewInfo playerViewInfo) {
            int encodedSizeWithTag;
            int i = 0;
            // asRepeated sizes every element under tag 1, and an empty list contributes 0.
            int encodedSizeWithTag2 = ButtonInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, playerViewInfo.buttons);
            if (playerViewInfo.report_param != null) {
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(2, playerViewInfo.report_param);
            } else {
                encodedSizeWithTag = 0;
            }
            encodedSizeWithTag2 += encodedSizeWithTag;
            if (playerViewInfo.second != null) {
                encodedSizeWithTag = SecondInfo.ADAPTER.encodedSizeWithTag(3, playerViewInfo.second);
            } else {
                encodedSizeWithTag = 0;
            }
            encodedSizeWithTag += encodedSizeWithTag2;
            if (playerViewInfo.states != null) {
                i = PlayBackTitle.ADAPTER.encodedSizeWithTag(4, playerViewInfo.states);
            }
            return encodedSizeWithTag + i + playerViewInfo.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PlayerViewInfo playerViewInfo) throws IOException {
            // Writes in the same order encodedSize counts: buttons, then tags 2 to 4, then unknown
            // fields. The size and the bytes must agree, so a new field has to be added to both
            // methods.
            ButtonInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, playerViewInfo.buttons);
            if (playerViewInfo.report_param != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, playerViewInfo.report_param);
            }
            if (playerViewInfo.second != null) {
                SecondInfo.ADAPTER.encodeWithTag(protoWriter, 3, playerViewInfo.second);
            }
            if (playerViewInfo.states != null) {
                PlayBackTitle.ADAPTER.encodeWithTag(protoWriter, 4, playerViewInfo.states);
            }
            protoWriter.writeBytes(playerViewInfo.unknownFields());
        }

        /**
         * Each tag-1 record adds one button, so the list keeps wire order. For tags 2, 3 and 4, a
         * later occurrence replaces an earlier one. Tags outside 1 to 4 are kept as unknown fields
         * so that encode can write them back.
         */
        public PlayerViewInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    builder.buttons.add(ButtonInfo.ADAPTER.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.report_param(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.second(SecondInfo.ADAPTER.decode(protoReader));
                } else if (nextTag != 4) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.states(PlayBackTitle.ADAPTER.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        /**
         * Works on a Builder copy. Each button and each non-null nested message is passed through
         * its own adapter's redact before the unknown fields are dropped.
         */
        public PlayerViewInfo redact(PlayerViewInfo playerViewInfo) {
            Builder newBuilder = playerViewInfo.newBuilder();
            Internal.redactElements(newBuilder.buttons, ButtonInfo.ADAPTER);
            if (newBuilder.second != null) {
                newBuilder.second = SecondInfo.ADAPTER.redact(newBuilder.second);
            }
            if (newBuilder.states != null) {
                newBuilder.states = PlayBackTitle.ADAPTER.redact(newBuilder.states);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public PlayerViewInfo(List<ButtonInfo> list, String str, SecondInfo secondInfo, PlayBackTitle playBackTitle) {
        this(list, str, secondInfo, playBackTitle, ByteString.EMPTY);
    }

    public PlayerViewInfo(List<ButtonInfo> list, String str, SecondInfo secondInfo, PlayBackTitle playBackTitle, ByteString byteString) {
        super(ADAPTER, byteString);
        this.buttons = Internal.immutableCopyOf("buttons", list);
        this.report_param = str;
        this.second = secondInfo;
        this.states = playBackTitle;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.buttons = Internal.copyOf("buttons", this.buttons);
        builder.report_param = this.report_param;
        builder.second = this.second;
        builder.states = this.states;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerViewInfo)) {
            return false;
        }
        PlayerViewInfo playerViewInfo = (PlayerViewInfo) obj;
        if (unknownFields().equals(playerViewInfo.unknownFields()) && this.buttons.equals(playerViewInfo.buttons) && Internal.equals(this.report_param, playerViewInfo.report_param) && Internal.equals(this.second, playerViewInfo.second) && Internal.equals(this.states, playerViewInfo.states)) {
            return true;
        }
        return false;
    }

    /**
     * Cached the same way as the other messages: 0 in the hashCode field means the hash has not
     * been computed yet.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Seeds with the unknown fields' hash times 37 and hands that seed and the multiplier 37
        // to LogStringUtil.hashListScaled together with the button list. report_param, second and
        // states are then folded in with the same multiplier, and a null field counts as 0.
        int hashCode = (LogStringUtil.hashListScaled(this.buttons, unknownFields().hashCode() * 37, 37) + (this.report_param != null ? this.report_param.hashCode() : 0)) * 37;
        int hashCode2;
        if (this.second != null) {
            hashCode2 = this.second.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.states != null) {
            hashCode2 = this.states.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode += hashCode2;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The button list is tested with isEmpty rather than for null, since an unset list is
        // empty.
        if (!this.buttons.isEmpty()) {
            stringBuilder.append(", buttons=");
            stringBuilder.append(this.buttons);
        }
        if (this.report_param != null) {
            stringBuilder.append(", report_param=");
            stringBuilder.append(this.report_param);
        }
        if (this.second != null) {
            stringBuilder.append(", second=");
            stringBuilder.append(this.second);
        }
        if (this.states != null) {
            stringBuilder.append(", states=");
            stringBuilder.append(this.states);
        }
        // Fields are appended in tag order, each with a leading ", ", and the call is given the
        // range 0 to 2 together with the type prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(stringBuilder, 0, 2, "PlayerViewInfo{", '}');
    }

    static {
        ADAPTER = new ProtoAdapter_PlayerViewInfo();
    }
}
