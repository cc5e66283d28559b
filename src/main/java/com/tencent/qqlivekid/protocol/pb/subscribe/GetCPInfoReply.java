/*
 * Holds a user profile as an immutable protobuf message: four strings, three counters and a follow
 * flag. ADAPTER is the codec for it. Decoding reads the tagged fields into a Builder and then
 * calls build. Encoding writes each non-null field by its tag and then appends any unknown bytes
 * the message kept. To make a changed copy, newBuilder copies an instance back into a mutable
 * Builder. Equality and the cached hash cover the eight fields plus those unknown-field bytes.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetCPInfoReply extends Message<GetCPInfoReply, GetCPInfoReply.Builder> {
    /**
     * Because this is static, it exists before any instance, so the constructor can pass it to the
     * superclass. The same instance serves encode, decode and redact.
     */
    public static final ProtoAdapter<GetCPInfoReply> ADAPTER = new ProtoAdapter_GetCPInfoReply();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is read by any method in this class. The constructors, the
     * builder and the decoder leave an absent field as null rather than filling in the default.
     */
    public static final String DEFAULT_VCUID = "";

    public static final String DEFAULT_AVATAR = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_DESC = "";

    public static final Long DEFAULT_VIDEO_COUNT = 0L;

    public static final Long DEFAULT_LIKE_COUNT = 0L;

    public static final Long DEFAULT_FANS_COUNT = 0L;

    public static final Boolean DEFAULT_IS_FOLLOW = false;

    /**
     * 用户的key
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vcuid;

    /**
     * 用户头像
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    /**
     * 用户昵称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * 用户签名信息
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String desc;

    /**
     * 视频数
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long video_count;

    /**
     * 点赞数
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long like_count;

    /**
     * 粉丝数
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long fans_count;

    /**
     * 是否关注
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_follow;

    /**
     * Records no unknown fields, so encoding a reply built this way writes only the eight known
     * fields.
     */
    public GetCPInfoReply(String vcuid, String avatar, String nickname, String desc, Long video_count, Long like_count, Long fans_count, Boolean is_follow) {
        this(vcuid, avatar, nickname, desc, video_count, like_count, fans_count, is_follow, ByteString.EMPTY);
    }

    /**
     * Stores each value as given, nulls included. Everywhere in this class a null field counts as
     * absent and is skipped by encodedSize, encode and toString.
     */
    public GetCPInfoReply(String vcuid, String avatar, String nickname, String desc, Long video_count, Long like_count, Long fans_count, Boolean is_follow, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
        this.avatar = avatar;
        this.nickname = nickname;
        this.desc = desc;
        this.video_count = video_count;
        this.like_count = like_count;
        this.fans_count = fans_count;
        this.is_follow = is_follow;
    }

    /**
     * Copies every field and the unknown-field bytes, so calling build on the untouched builder
     * yields an instance equal to this one. Later setter calls change only the builder, never this
     * instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.avatar = avatar;
        builder.nickname = nickname;
        builder.desc = desc;
        builder.video_count = video_count;
        builder.like_count = like_count;
        builder.fans_count = fans_count;
        builder.is_follow = is_follow;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCPInfoReply)) return false;
        GetCPInfoReply o = (GetCPInfoReply) other;
        // Unknown fields are compared first, so two replies with identical known fields still
        // differ if only one of them was decoded with extra tags.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(vcuid, o.vcuid)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(desc, o.desc)
                && Internal.equals(video_count, o.video_count)
                && Internal.equals(like_count, o.like_count)
                && Internal.equals(fans_count, o.fans_count)
                && Internal.equals(is_follow, o.is_follow);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with zero meaning not yet
        // computed. A hash that happens to come out as zero is recomputed on every call, which
        // gives the same value because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters, and a null field adds 0. For example, with only vcuid set the
            // result is the unknown-bytes hash times 37, plus vcuid's hash, then multiplied by 37
            // once for each of the remaining seven fields.
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
            result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
            result = result * 37 + (fans_count != null ? fans_count.hashCode() : 0);
            result = result * 37 + (is_follow != null ? is_follow.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended behind a leading ", " separator, and absent fields are
        // left out entirely.
        StringBuilder builder = new StringBuilder();
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (desc != null) builder.append(", desc=").append(desc);
        if (video_count != null) builder.append(", video_count=").append(video_count);
        if (like_count != null) builder.append(", like_count=").append(like_count);
        if (fans_count != null) builder.append(", fans_count=").append(fans_count);
        if (is_follow != null) builder.append(", is_follow=").append(is_follow);
        // Replacing the first two characters swaps the leading ", " for the class name and brace.
        // With only vcuid "a" set, the output is GetCPInfoReply{vcuid=a}. With every field null
        // the buffer is empty, replace clamps its end to the length, and the result is
        // GetCPInfoReply{}.
        return builder.replace(0, 2, "GetCPInfoReply{").append('}').toString();
    }

    /**
     * The mutable counterpart used by decode and newBuilder. Setters return the builder for
     * chaining, fields may also be assigned directly, and no field has to be set before build.
     */
    public static final class Builder extends Message.Builder<GetCPInfoReply, Builder> {
        public String vcuid;

        public String avatar;

        public String nickname;

        public String desc;

        public Long video_count;

        public Long like_count;

        public Long fans_count;

        public Boolean is_follow;

        public Builder() {
        }

        /**
         * 用户的key
         */
        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        /**
         * 用户头像
         */
        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * 用户昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 用户签名信息
         */
        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * 视频数
         */
        public Builder video_count(Long video_count) {
            this.video_count = video_count;
            return this;
        }

        /**
         * 点赞数
         */
        public Builder like_count(Long like_count) {
            this.like_count = like_count;
            return this;
        }

        /**
         * 粉丝数
         */
        public Builder fans_count(Long fans_count) {
            this.fans_count = fans_count;
            return this;
        }

        /**
         * 是否关注
         */
        public Builder is_follow(Boolean is_follow) {
            this.is_follow = is_follow;
            return this;
        }

        @Override
        public GetCPInfoReply build() {
            // buildUnknownFields supplies whatever unknown tags were added through addUnknownField
            // during decode or copied in by newBuilder.
            return new GetCPInfoReply(vcuid, avatar, nickname, desc, video_count, like_count, fans_count, is_follow, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetCPInfoReply extends ProtoAdapter<GetCPInfoReply> {
        ProtoAdapter_GetCPInfoReply() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GetCPInfoReply.class);
        }

        @Override
        public int encodedSize(GetCPInfoReply value) {
            // This must mirror encode exactly, with the same null checks and tags, because the
            // size becomes the length prefix when the message is nested. Each term counts the tag
            // key plus the encoded value, and the unknown bytes are counted as they are.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar) : 0)
                    + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
                    + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc) : 0)
                    + (value.video_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.video_count) : 0)
                    + (value.like_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.like_count) : 0)
                    + (value.fans_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.fans_count) : 0)
                    + (value.is_follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_follow) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCPInfoReply value) throws IOException {
            // Fields are written in ascending tag order and null fields are skipped, so a reply
            // with only is_follow set encodes as just tag 8.
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar);
            if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
            if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc);
            if (value.video_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.video_count);
            if (value.like_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.like_count);
            if (value.fans_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.fans_count);
            if (value.is_follow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_follow);
            // The kept unknown bytes are written last, unchanged, so fields this class does not
            // know survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCPInfoReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message ends. endMessage must receive
            // it after the loop so the reader can go back to the enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. A tag that appears twice
            // in the input goes through the setter twice, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.video_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.like_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.fans_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.is_follow(ProtoAdapter.BOOL.decode(reader)); break;
                    // Tags outside 1 to 8 are read with the raw adapter for their wire type and
                    // kept rather than dropped, so they end up in unknownFields.
                    default: {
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
        public GetCPInfoReply redact(GetCPInfoReply value) {
            // None of the fields is marked as redacted, so redaction keeps all eight values and
            // discards only the unknown-field bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
