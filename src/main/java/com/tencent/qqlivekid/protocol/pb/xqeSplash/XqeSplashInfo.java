/*
 * Holds one splash entry as an immutable Wire protobuf message and converts it to and from the
 * protobuf wire format. Fifteen optional fields, bound to tags 1 through 15, are kept as nullable
 * boxed values, and three of them are nested messages with their own adapters. Instances come from
 * the constructors, from Builder.build, or from the adapter's decode, which fills a Builder tag by
 * tag and then builds it. newBuilder copies a message back into a Builder for editing. The static
 * ADAPTER sizes, encodes, decodes and redacts messages, and unrecognised tags travel in
 * unknownFields so they survive a decode and re-encode round trip.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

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
 *  每一份闪屏的信息
 */
public final class XqeSplashInfo extends Message<XqeSplashInfo, XqeSplashInfo.Builder> {
    /**
     * Single codec instance for this type; every constructor hands it to Message, so encoding a
     * message goes through ProtoAdapter_XqeSplashInfo.
     */
    public static final ProtoAdapter<XqeSplashInfo> ADAPTER = new ProtoAdapter_XqeSplashInfo();

    /**
     * Fixed version id for Java serialization of the message.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Fallback values for the fields. Decode does not apply them, so a field absent from the input
     * stays null, and callers that want a number or text must substitute these themselves.
     */
    public static final Integer DEFAULT_ITEM_ID = 0;

    public static final Integer DEFAULT_START_HOUR = 0;

    public static final Integer DEFAULT_END_HOUR = 0;

    public static final String DEFAULT_START_TIME = "";

    public static final String DEFAULT_END_TIME = "";

    public static final String DEFAULT_COVER = "";

    public static final String DEFAULT_SOUND = "";

    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_ACTION_ID = 0;

    public static final String DEFAULT_SPLASH = "";

    public static final String DEFAULT_JUMP = "";

    public static final Integer DEFAULT_DAILY_SPLASH_NUM = 0;

    /**
     * 闪屏项编号
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer item_id;

    /**
     * 开始小时
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer start_hour;

    /**
     * 结束小时
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer end_hour;

    /**
     * 开始时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String start_time;

    /**
     * 结束时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String end_time;

    /**
     * 封面
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String cover;

    /**
     * 背景音
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String sound;

    /**
     * 文字
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String title;

    /**
     * Wire tag 9, a varint-encoded int32. Like every field here it may be null, which means it was
     * absent; it is then neither sized, written nor printed.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer action_id;

    /**
     * 闪屏数据
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String splash;

    /**
     * 跳转地址
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String jump;

    /**
     * 每日闪屏数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 12
    )
    public final Integer daily_splash_num;

    /**
     * 对应的App版本信息
     */
    @WireField(
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.ForAppVersion#ADAPTER",
            tag = 13
    )
    public final ForAppVersion for_app_ver;

    /**
     * 对应的用户类型配置
     */
    @WireField(
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.ForUserCfg#ADAPTER",
            tag = 14
    )
    public final ForUserCfg for_user_type;

    /**
     * 对应的平台信息
     */
    @WireField(
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.ForPlatform#ADAPTER",
            tag = 15
    )
    public final ForPlatform for_platform;

    /**
     * Builds a message with no unknown fields by delegating with ByteString.EMPTY; any argument
     * may be null.
     */
    public XqeSplashInfo(Integer item_id, Integer start_hour, Integer end_hour, String start_time,
            String end_time, String cover, String sound, String title, Integer action_id,
            String splash, String jump, Integer daily_splash_num, ForAppVersion for_app_ver,
            ForUserCfg for_user_type, ForPlatform for_platform) {
        this(item_id, start_hour, end_hour, start_time, end_time, cover, sound, title, action_id, splash, jump, daily_splash_num, for_app_ver, for_user_type, for_platform, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build and by the shorter constructor. It stores each argument as
     * given without validation, so values such as a start_hour above end_hour are accepted as is.
     */
    public XqeSplashInfo(Integer item_id, Integer start_hour, Integer end_hour, String start_time,
            String end_time, String cover, String sound, String title, Integer action_id,
            String splash, String jump, Integer daily_splash_num, ForAppVersion for_app_ver,
            ForUserCfg for_user_type, ForPlatform for_platform, ByteString unknownFields) {
        // The superclass keeps the adapter and unknownFields. The references below are stored as
        // passed, so nested messages are shared with the caller rather than copied.
        super(ADAPTER, unknownFields);
        this.item_id = item_id;
        this.start_hour = start_hour;
        this.end_hour = end_hour;
        this.start_time = start_time;
        this.end_time = end_time;
        this.cover = cover;
        this.sound = sound;
        this.title = title;
        this.action_id = action_id;
        this.splash = splash;
        this.jump = jump;
        this.daily_splash_num = daily_splash_num;
        this.for_app_ver = for_app_ver;
        this.for_user_type = for_user_type;
        this.for_platform = for_platform;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field into a fresh Builder, so edits on the builder leave this immutable
        // message untouched.
        Builder builder = new Builder();
        builder.item_id = item_id;
        builder.start_hour = start_hour;
        builder.end_hour = end_hour;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.cover = cover;
        builder.sound = sound;
        builder.title = title;
        builder.action_id = action_id;
        builder.splash = splash;
        builder.jump = jump;
        builder.daily_splash_num = daily_splash_num;
        builder.for_app_ver = for_app_ver;
        builder.for_user_type = for_user_type;
        builder.for_platform = for_platform;
        // Carrying the unknown fields over means a message rebuilt from this builder re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is structural: same class, identical unknown-field bytes, and each of the
        // fifteen fields equal via Internal.equals, which treats two nulls as equal. Two messages
        // that differ only in unknown fields are therefore unequal.
        if (other == this) return true;
        // instanceof also rejects null, so equals(null) returns false without touching any field.
        if (!(other instanceof XqeSplashInfo)) return false;
        XqeSplashInfo o = (XqeSplashInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(item_id, o.item_id)
                && Internal.equals(start_hour, o.start_hour)
                && Internal.equals(end_hour, o.end_hour)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(cover, o.cover)
                && Internal.equals(sound, o.sound)
                && Internal.equals(title, o.title)
                && Internal.equals(action_id, o.action_id)
                && Internal.equals(splash, o.splash)
                && Internal.equals(jump, o.jump)
                && Internal.equals(daily_splash_num, o.daily_splash_num)
                && Internal.equals(for_app_ver, o.for_app_ver)
                && Internal.equals(for_user_type, o.for_user_type)
                && Internal.equals(for_platform, o.for_platform);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. If
        // the real hash happens to be 0, it is recomputed on every call; this is still correct
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0. For
            // example, with unknown-field hash u and only item_id = 5 set, this line gives u*37+5,
            // and each of the remaining fourteen lines multiplies by 37, wrapping on int overflow.
            // The fixed field order makes equal messages hash alike, as equals requires.
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (start_hour != null ? start_hour.hashCode() : 0);
            result = result * 37 + (end_hour != null ? end_hour.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            result = result * 37 + (sound != null ? sound.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (action_id != null ? action_id.hashCode() : 0);
            result = result * 37 + (splash != null ? splash.hashCode() : 0);
            result = result * 37 + (jump != null ? jump.hashCode() : 0);
            result = result * 37 + (daily_splash_num != null ? daily_splash_num.hashCode() : 0);
            result = result * 37 + (for_app_ver != null ? for_app_ver.hashCode() : 0);
            result = result * 37 + (for_user_type != null ? for_user_type.hashCode() : 0);
            result = result * 37 + (for_platform != null ? for_platform.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are listed, each prefixed with a comma and space, so the text shows
        // exactly which fields were set.
        StringBuilder builder = new StringBuilder();
        if (item_id != null) builder.append(", item_id=").append(item_id);
        if (start_hour != null) builder.append(", start_hour=").append(start_hour);
        if (end_hour != null) builder.append(", end_hour=").append(end_hour);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (cover != null) builder.append(", cover=").append(cover);
        if (sound != null) builder.append(", sound=").append(sound);
        if (title != null) builder.append(", title=").append(title);
        if (action_id != null) builder.append(", action_id=").append(action_id);
        if (splash != null) builder.append(", splash=").append(splash);
        if (jump != null) builder.append(", jump=").append(jump);
        if (daily_splash_num != null) builder.append(", daily_splash_num=").append(daily_splash_num);
        if (for_app_ver != null) builder.append(", for_app_ver=").append(for_app_ver);
        if (for_user_type != null) builder.append(", for_user_type=").append(for_user_type);
        if (for_platform != null) builder.append(", for_platform=").append(for_platform);
        // The helper receives the builder, positions 0 and 2, which span the leading separator of
        // the first listed field, the class name with its opening brace, and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XqeSplashInfo{", '}');
    }

    /**
     * Mutable counterpart used to assemble or edit a message. Its fields are public and can be
     * assigned directly, as redact does, or through the chained setters.
     */
    public static final class Builder extends Message.Builder<XqeSplashInfo, Builder> {
        /**
         * Null means unset; build passes nulls through unchanged.
         */
        public Integer item_id;

        public Integer start_hour;

        public Integer end_hour;

        public String start_time;

        public String end_time;

        public String cover;

        public String sound;

        public String title;

        public Integer action_id;

        public String splash;

        public String jump;

        public Integer daily_splash_num;

        public ForAppVersion for_app_ver;

        public ForUserCfg for_user_type;

        public ForPlatform for_platform;

        /**
         * 闪屏项编号
         */
        public Builder item_id(Integer item_id) {
            // Each setter overwrites the previous value and returns this for chaining. When decode
            // meets a repeated tag, only its last occurrence is kept.
            this.item_id = item_id;
            return this;
        }

        /**
         * 开始小时
         */
        public Builder start_hour(Integer start_hour) {
            this.start_hour = start_hour;
            return this;
        }

        /**
         * 结束小时
         */
        public Builder end_hour(Integer end_hour) {
            this.end_hour = end_hour;
            return this;
        }

        /**
         * 开始时间
         */
        public Builder start_time(String start_time) {
            this.start_time = start_time;
            return this;
        }

        /**
         * 结束时间
         */
        public Builder end_time(String end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 封面
         */
        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        /**
         * 背景音
         */
        public Builder sound(String sound) {
            this.sound = sound;
            return this;
        }

        /**
         * 文字
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets tag 9 without a range check, so any int, including a negative one, is accepted.
         */
        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        /**
         * 闪屏数据
         */
        public Builder splash(String splash) {
            this.splash = splash;
            return this;
        }

        /**
         * 跳转地址
         */
        public Builder jump(String jump) {
            this.jump = jump;
            return this;
        }

        /**
         * 每日闪屏数
         */
        public Builder daily_splash_num(Integer daily_splash_num) {
            this.daily_splash_num = daily_splash_num;
            return this;
        }

        /**
         * 对应的App版本信息
         */
        public Builder for_app_ver(ForAppVersion for_app_ver) {
            // Replaces the whole nested message. Decode calls this for tag 13, so a second
            // occurrence replaces the first instead of merging with it.
            this.for_app_ver = for_app_ver;
            return this;
        }

        /**
         * 对应的用户类型配置
         */
        public Builder for_user_type(ForUserCfg for_user_type) {
            this.for_user_type = for_user_type;
            return this;
        }

        /**
         * 对应的平台信息
         */
        public Builder for_platform(ForPlatform for_platform) {
            this.for_platform = for_platform;
            return this;
        }

        @Override
        public XqeSplashInfo build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected.
            // No field is required, so build does not reject an incomplete builder.
            return new XqeSplashInfo(item_id, start_hour, end_hour, start_time, end_time, cover, sound, title, action_id, splash, jump, daily_splash_num, for_app_ver, for_user_type, for_platform, super.buildUnknownFields());
        }
    }

    /**
     * Codec behind ADAPTER; it is the only place that maps fields to tags at run time.
     */
    private static final class ProtoAdapter_XqeSplashInfo extends ProtoAdapter<XqeSplashInfo> {
        ProtoAdapter_XqeSplashInfo() {
            // Registers the wire type and Java class. LENGTH_DELIMITED is what makes an embedded
            // XqeSplashInfo carry a length prefix inside its parent.
            super(FieldEncoding.LENGTH_DELIMITED, XqeSplashInfo.class);
        }

        @Override
        public int encodedSize(XqeSplashInfo value) {
            // Must agree byte for byte with encode: same null checks, tags and adapters, plus the
            // raw unknown-field bytes, because the writer uses this size as the length prefix when
            // the message is nested. For example, item_id = 5 costs two bytes, one key byte for
            // tag 1 and one varint byte, while a negative int32 takes ten varint bytes.
            return (value.item_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.item_id) : 0)
                    + (value.start_hour != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.start_hour) : 0)
                    + (value.end_hour != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.end_hour) : 0)
                    + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.cover) : 0)
                    + (value.sound != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sound) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.title) : 0)
                    + (value.action_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.action_id) : 0)
                    + (value.splash != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.splash) : 0)
                    + (value.jump != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.jump) : 0)
                    + (value.daily_splash_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.daily_splash_num) : 0)
                    + (value.for_app_ver != null ? ForAppVersion.ADAPTER.encodedSizeWithTag(13, value.for_app_ver) : 0)
                    + (value.for_user_type != null ? ForUserCfg.ADAPTER.encodedSizeWithTag(14, value.for_user_type) : 0)
                    + (value.for_platform != null ? ForPlatform.ADAPTER.encodedSizeWithTag(15, value.for_platform) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XqeSplashInfo value) throws IOException {
            // Fields are written in ascending tag order and null ones are skipped, so an unset
            // field produces no bytes and reads back as null.
            if (value.item_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.item_id);
            if (value.start_hour != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.start_hour);
            if (value.end_hour != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.end_hour);
            if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.start_time);
            if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.end_time);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover);
            if (value.sound != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sound);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title);
            if (value.action_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.action_id);
            if (value.splash != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.splash);
            if (value.jump != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.jump);
            if (value.daily_splash_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.daily_splash_num);
            if (value.for_app_ver != null) ForAppVersion.ADAPTER.encodeWithTag(writer, 13, value.for_app_ver);
            if (value.for_user_type != null) ForUserCfg.ADAPTER.encodeWithTag(writer, 14, value.for_user_type);
            if (value.for_platform != null) ForPlatform.ADAPTER.encodeWithTag(writer, 15, value.for_platform);
            // Unknown fields go last, as the raw bytes they were read as, so data carrying tags
            // this class lacks is kept on re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XqeSplashInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage scopes the reader to this message's bytes and returns a token that
            // endMessage needs later. nextTag returns -1 once that scope is exhausted, which ends
            // the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each known tag is read with the same adapter encode uses for it, so these
                    // cases and encode must change together.
                    case 1: builder.item_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.start_hour(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.end_hour(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.sound(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.action_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.splash(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.jump(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.daily_splash_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.for_app_ver(ForAppVersion.ADAPTER.decode(reader)); break;
                    case 14: builder.for_user_type(ForUserCfg.ADAPTER.decode(reader)); break;
                    case 15: builder.for_platform(ForPlatform.ADAPTER.decode(reader)); break;
                    // Unrecognised tags are not dropped: the wire type is peeked, the value is
                    // read with the matching raw adapter, and the value is stored under its tag so
                    // encode can write it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage using its token, returning the reader to the
            // enclosing message before the result is built.
            reader.endMessage(token);
            // The result comes from the builder, so a field whose tag never appeared stays null.
            return builder.build();
        }

        @Override
        public XqeSplashInfo redact(XqeSplashInfo value) {
            // Returns a copy in which the three nested messages pass through their own redact and
            // unknown fields are cleared. The scalar fields are kept unchanged, because none is
            // marked redacted.
            Builder builder = value.newBuilder();
            // Nested messages are redacted by their own adapters, so redaction reaches into
            // ForAppVersion, ForUserCfg and ForPlatform only as far as those adapters define.
            if (builder.for_app_ver != null) builder.for_app_ver = ForAppVersion.ADAPTER.redact(builder.for_app_ver);
            if (builder.for_user_type != null) builder.for_user_type = ForUserCfg.ADAPTER.redact(builder.for_user_type);
            if (builder.for_platform != null) builder.for_platform = ForPlatform.ADAPTER.redact(builder.for_platform);
            // Unknown fields are dropped because this adapter cannot tell what they hold, and so
            // cannot tell whether they need hiding.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
