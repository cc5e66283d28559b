/*
 * Defines an immutable protobuf message with four optional string fields and one optional boolean,
 * plus the Wire adapter that converts it to and from bytes. Instances come from the constructors
 * or the Builder, and newBuilder copies every field back into a Builder so that an altered copy
 * can be built. ProtoAdapter_CP is the single ADAPTER handed to every instance. It writes fields
 * in tag order 1 to 5 and then any unknown fields, while decode accepts them in any order through
 * a Builder. A null field is left out of encoding and toString, and adds zero in hashCode.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class CP extends Message<CP, CP.Builder> {
    public static final ProtoAdapter<CP> ADAPTER = new ProtoAdapter_CP();

    private static final long serialVersionUID = 0L;

    /**
     * None of the default constants is applied by decode: a field absent from the input stays null
     * in the built message.
     */
    public static final Boolean DEFAULT_IS_FOLLOW = false;

    public static final String DEFAULT_VCUID = "";
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vcuid;
    public static final String DEFAULT_AVATAR = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String avatar;
    public static final String DEFAULT_NICKNAME = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String nickname;

    public static final String DEFAULT_DESC = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String desc;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 5
    )
    public final Boolean is_follow;

    public CP(String vcuid, String avatar, String nickname, String desc, Boolean is_follow) {
        this(vcuid, avatar, nickname, desc, is_follow, ByteString.EMPTY);
    }

    /**
     * Unknown fields hold tags this class does not recognise, so a message decoded from a newer
     * sender re-encodes them unchanged; the shorter constructor supplies an empty set.
     */
    public CP(String vcuid, String avatar, String nickname, String desc, Boolean is_follow, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
        this.avatar = avatar;
        this.nickname = nickname;
        this.desc = desc;
        this.is_follow = is_follow;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.avatar = avatar;
        builder.nickname = nickname;
        builder.desc = desc;
        builder.is_follow = is_follow;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CP)) return false;
        CP o = (CP) other;
        // Unknown fields take part in equality, so two messages with the same five fields but
        // different extra tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vcuid, o.vcuid)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(desc, o.desc)
                && Internal.equals(is_follow, o.is_follow);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed, so a result that happens to be 0 is recomputed on each call. Each step
        // multiplies by 37 and adds the next field's hash, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (is_follow != null ? is_follow.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading two-character separator; the helper is
        // given the range 0 to 2, which covers the first separator, along with the opening text
        // and the closing brace.
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (desc != null) builder.append(", desc=").append(desc);
        if (is_follow != null) builder.append(", is_follow=").append(is_follow);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CP{", '}');
    }

    public static final class Builder extends Message.Builder<CP, Builder> {
        public String vcuid;

        public String avatar;

        public String nickname;

        public String desc;

        public Boolean is_follow;

        public Builder() {
        }

        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder is_follow(Boolean is_follow) {
            this.is_follow = is_follow;
            return this;
        }

        @Override
        public CP build() {
            // The unknown fields gathered in the builder, for example by decode's default branch
            // or by newBuilder, are carried into the built message.
            return new CP(vcuid, avatar, nickname, desc, is_follow, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CP extends ProtoAdapter<CP> {
        ProtoAdapter_CP() {
            super(FieldEncoding.LENGTH_DELIMITED, CP.class);
        }

        @Override
        public int encodedSize(CP value) {
            // Each present field costs its tag key plus its encoded value: vcuid "abc" takes 1 key
            // byte, 1 length byte and 3 content bytes, 5 in all, and is_follow true takes 2. The
            // total must match what encode writes, because it becomes the length prefix when this
            // message is written as a nested field.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc) : 0)
                    + (value.is_follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_follow) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CP value) throws IOException {
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc);
            if (value.is_follow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_follow);
            // Unknown fields are written after the known ones as raw bytes that already carry
            // their own keys.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CP decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage so that the reader returns to
            // the enclosing read limit; nextTag yields -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A tag seen twice overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.vcuid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.avatar(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.nickname(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.is_follow(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so no bytes are lost when the message is re-encoded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CP redact(CP value) {
            // Keeps all five declared fields and drops only the unknown ones.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
