/*
 * Holds one creator record as an immutable protobuf message with six optional fields: four
 * strings, an INT64 fan count and a string like count. Instances come from the constructors, from
 * Builder.build, or from the nested adapter's decode, which fills a Builder tag by tag. The shared
 * ADAPTER writes each non-null field under tags 1 to 6, followed by any unknown-field bytes kept
 * from decoding, so a decode and re-encode round trip keeps fields this class does not know.
 * Equality and the cached hash both cover those unknown bytes as well as the six fields.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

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

/**
 * 创作者
 */
public final class Creater extends Message<Creater, Creater.Builder> {
    /**
     * The constructor passes this adapter to the superclass, so it is declared before everything
     * else and is shared by every Creater instance.
     */
    public static final ProtoAdapter<Creater> ADAPTER = new ProtoAdapter_Creater();

    private static final long serialVersionUID = 0L;

    /**
     * The decode and build paths shown here never read these constants; a field missing from the
     * input stays null rather than taking one of these values.
     */
    public static final String DEFAULT_NICK = "";

    public static final String DEFAULT_VUID = "";

    public static final String DEFAULT_CP_AUTH_OUTLINE_LOGO = "";

    public static final String DEFAULT_AVATAR = "";

    public static final Long DEFAULT_USER_FANS_COUNT = 0L;

    public static final String DEFAULT_LIKE_COUNT = "";

    /**
     * 发表作品者昵称
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String nick;

    /**
     * 发表作品者id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String vuid;

    /**
     * 头像认证标志
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String cp_auth_outline_logo;

    /**
     * 头像
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String avatar;

    /**
     * 发表作品者粉丝数目
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long user_fans_count;

    /**
     * 发表作品者获得赞数目
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String like_count;

    public Creater(String nick, String vuid, String cp_auth_outline_logo, String avatar, Long user_fans_count, String like_count) {
        // Supplies ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(nick, vuid, cp_auth_outline_logo, avatar, user_fans_count, like_count, ByteString.EMPTY);
    }

    public Creater(String nick, String vuid, String cp_auth_outline_logo, String avatar, Long user_fans_count, String like_count, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes; unknownFields() later
        // returns these bytes for encoding, equality and hashing.
        super(ADAPTER, unknownFields);
        this.nick = nick;
        this.vuid = vuid;
        this.cp_auth_outline_logo = cp_auth_outline_logo;
        this.avatar = avatar;
        this.user_fans_count = user_fans_count;
        this.like_count = like_count;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field into a fresh Builder, so changing the builder never alters this
        // immutable message.
        Builder builder = new Builder();
        builder.nick = nick;
        builder.vuid = vuid;
        builder.cp_auth_outline_logo = cp_auth_outline_logo;
        builder.avatar = avatar;
        builder.user_fans_count = user_fans_count;
        builder.like_count = like_count;
        // Carries the unknown bytes across, so build() on an unchanged copy yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Creater)) return false;
        Creater o = (Creater) other;
        // Unknown fields are compared too, so two messages with identical known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(nick, o.nick)
                && Internal.equals(vuid, o.vuid)
                && Internal.equals(cp_auth_outline_logo, o.cp_auth_outline_logo)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(user_fans_count, o.user_fans_count)
                && Internal.equals(like_count, o.like_count);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field acts as a cache, with 0 meaning not yet computed; the cache
        // stays valid because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0; for example, a running value of 2 and a nick hash of 5 give
            // 2*37+5 = 79.
            result = result * 37 + (nick != null ? nick.hashCode() : 0);
            result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
            result = result * 37 + (cp_auth_outline_logo != null ? cp_auth_outline_logo.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (user_fans_count != null ? user_fans_count.hashCode() : 0);
            result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is written with a leading ", ", and null fields are left out
        // entirely.
        if (nick != null) builder.append(", nick=").append(nick);
        if (vuid != null) builder.append(", vuid=").append(vuid);
        if (cp_auth_outline_logo != null) builder.append(", cp_auth_outline_logo=").append(cp_auth_outline_logo);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (user_fans_count != null) builder.append(", user_fans_count=").append(user_fans_count);
        if (like_count != null) builder.append(", like_count=").append(like_count);
        // The arguments 0 and 2 cover the leading ", " written by the first present field, so the
        // result opens with "Creater{" and closes with '}'.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Creater{", '}');
    }

    /**
     * A mutable accumulator whose public fields may also be set directly; build() does no
     * validation, so any field may still be null.
     */
    public static final class Builder extends Message.Builder<Creater, Builder> {
        public String nick;

        public String vuid;

        public String cp_auth_outline_logo;

        public String avatar;

        public Long user_fans_count;

        public String like_count;

        public Builder() {
        }

        /**
         * 发表作品者昵称
         */
        public Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        /**
         * 发表作品者id
         */
        public Builder vuid(String vuid) {
            this.vuid = vuid;
            return this;
        }

        /**
         * 头像认证标志
         */
        public Builder cp_auth_outline_logo(String cp_auth_outline_logo) {
            this.cp_auth_outline_logo = cp_auth_outline_logo;
            return this;
        }

        /**
         * 头像
         */
        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * 发表作品者粉丝数目
         */
        public Builder user_fans_count(Long user_fans_count) {
            this.user_fans_count = user_fans_count;
            return this;
        }

        /**
         * 发表作品者获得赞数目
         */
        public Builder like_count(String like_count) {
            this.like_count = like_count;
            return this;
        }

        @Override
        public Creater build() {
            // buildUnknownFields() gathers whatever addUnknownField or addUnknownFields recorded,
            // which is how decoded unknown tags reach the message.
            return new Creater(nick, vuid, cp_auth_outline_logo, avatar, user_fans_count, like_count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Creater extends ProtoAdapter<Creater> {
        ProtoAdapter_Creater() {
            // LENGTH_DELIMITED tells callers that, when embedded, this message is written with a
            // length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, Creater.class);
        }

        @Override
        public int encodedSize(Creater value) {
            // The returned size has to match exactly the bytes that encode writes, because an
            // enclosing message uses it as the length prefix; a null field adds 0, and unknown
            // bytes add their raw size.
            return (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nick) : 0)
                    + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vuid) : 0)
                    + (value.cp_auth_outline_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cp_auth_outline_logo) : 0)
                    + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar) : 0)
                    + (value.user_fans_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.user_fans_count) : 0)
                    + (value.like_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.like_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Creater value) throws IOException {
            // Fields go out in ascending tag order and null fields are skipped, so encode stays in
            // step with encodedSize.
            if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nick);
            if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vuid);
            if (value.cp_auth_outline_logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cp_auth_outline_logo);
            if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar);
            if (value.user_fans_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.user_fans_count);
            if (value.like_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.like_count);
            // Unknown bytes are written verbatim after the known fields and are not re-parsed.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Creater redact(Creater value) {
            // Only the unknown fields are dropped here; none of the six known fields is cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public Creater decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token brackets this message's bytes, so nextTag stops at the end of this message
            // and not at the end of the enclosing stream; endMessage must be called with the same
            // token.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes run out, and that ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that occurs more than once overwrites the builder field, so the last
                    // value read wins.
                    case 1: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cp_auth_outline_logo(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.user_fans_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.like_count(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire encoding and stored raw, so its
                        // bytes survive a later re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Only the tags present in the input are set on the builder, so every field that was
            // absent comes back null.
            return builder.build();
        }
    }
}
