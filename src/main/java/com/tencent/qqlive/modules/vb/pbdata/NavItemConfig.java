/*
 * Holds the display settings for one navigation item as an immutable Wire protobuf message: color
 * strings, an animation file with two INT32 counts, two image URLs, a nested RedDotInfo, a
 * string-to-string map and a hide flag. Instances come from the constructors, from
 * Builder.build(), or from the nested adapter's decode, which reads tagged fields into a fresh
 * Builder and builds once the message ends. newBuilder turns an instance back into a Builder for
 * editing. The adapter's encodedSize and encode walk the same fields in tag order and skip null
 * scalars, and tags this class does not know are kept as raw bytes and written back out.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class NavItemConfig extends Message<NavItemConfig, NavItemConfig.Builder> {
    /**
     * The single adapter for this type. The full constructor passes it to the Message superclass,
     * and the nested field at tag 10 is handled by RedDotInfo's own ADAPTER.
     */
    public static final ProtoAdapter<NavItemConfig> ADAPTER = new ProtoAdapter_NavItemConfig();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is read anywhere in this class. A field missing from the wire
     * stays null in the message and does not take these values, so code reading a field has to
     * handle null itself.
     */
    public static final String DEFAULT_ANIMATION_FILE_URL = "";

    public static final Integer DEFAULT_ANIMATION_PLAY_TIMES = 0;

    public static final Integer DEFAULT_ANIMATION_SHOW_LIMIT = 0;

    public static final String DEFAULT_BACKGROUND_COLOR = "";

    public static final String DEFAULT_BG_IMAGE_URL = "";

    public static final Boolean DEFAULT_IS_HIDE = false;

    public static final String DEFAULT_ICON_COLOR = "";

    public static final String DEFAULT_TEXT_IMAGE_URL = "";

    public static final String DEFAULT_TEXT_NORMAL_COLOR = "";

    public static final String DEFAULT_TEXT_SELECT_COLOR = "";

    /**
     * 背景色
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_color;

    /**
     * 选中态文字色
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_select_color;

    /**
     * 未选中文字色
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_normal_color;

    /**
     * ICON色调
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_color;

    /**
     * 动画文件URL
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String animation_file_url;

    /**
     * 动画播放次数
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer animation_play_times;

    /**
     * Tag 7 is read and written as INT32, the same as tag 6, and null means the field is absent
     * from the wire.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer animation_show_limit;

    /**
     * 背景色图
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_image_url;

    /**
     * 文本图片
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_image_url;

    /**
     * 红点信息
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.RedDotInfo#ADAPTER"
    )
    public final RedDotInfo red_dot_info;

    /**
     * 扩展字段
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> expand_config;

    /**
     * 是否隐藏
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_hide;

    /**
     * Convenience form for building by hand: it delegates with ByteString.EMPTY, so the message
     * starts with no unknown fields to carry.
     */
    public NavItemConfig(String background_color, String text_select_color, String text_normal_color, String icon_color, String animation_file_url, Integer animation_play_times, Integer animation_show_limit, String bg_image_url, String text_image_url, RedDotInfo red_dot_info, Map<String, String> expand_config, Boolean is_hide) {
        this(background_color, text_select_color, text_normal_color, icon_color, animation_file_url, animation_play_times, animation_show_limit, bg_image_url, text_image_url, red_dot_info, expand_config, is_hide, ByteString.EMPTY);
    }

    /**
     * Every other creation path ends here, including Builder.build() and therefore decode. The
     * scalar and nested fields are stored as given, so null is kept to mean "not set".
     */
    public NavItemConfig(String background_color, String text_select_color, String text_normal_color, String icon_color, String animation_file_url, Integer animation_play_times, Integer animation_show_limit, String bg_image_url, String text_image_url, RedDotInfo red_dot_info, Map<String, String> expand_config, Boolean is_hide, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.background_color = background_color;
        this.text_select_color = text_select_color;
        this.text_normal_color = text_normal_color;
        this.icon_color = icon_color;
        this.animation_file_url = animation_file_url;
        this.animation_play_times = animation_play_times;
        this.animation_show_limit = animation_show_limit;
        this.bg_image_url = bg_image_url;
        this.text_image_url = text_image_url;
        this.red_dot_info = red_dot_info;
        // This is the only field not assigned directly; it goes through Internal.immutableCopyOf.
        // equals, hashCode and toString call methods on this map without a null check, and the
        // Builder always supplies a map, so those paths expect it to be present.
        this.expand_config = Internal.immutableCopyOf("expand_config", expand_config);
        this.is_hide = is_hide;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.background_color = background_color;
        builder.text_select_color = text_select_color;
        builder.text_normal_color = text_normal_color;
        builder.icon_color = icon_color;
        builder.animation_file_url = animation_file_url;
        builder.animation_play_times = animation_play_times;
        builder.animation_show_limit = animation_show_limit;
        builder.bg_image_url = bg_image_url;
        builder.text_image_url = text_image_url;
        builder.red_dot_info = red_dot_info;
        // Unlike the other fields, which are handed over by reference, the map goes through
        // Internal.copyOf. The builder then works on its own map instead of this message's stored
        // one, which is what lets callers or decode-style putAll edit it before build.
        builder.expand_config = Internal.copyOf("expand_config", expand_config);
        builder.is_hide = is_hide;
        // Without this step, a rebuilt message would drop any tags this class did not recognise,
        // and they would be missing from the next encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit. After it, unknown fields are compared first, so two messages
        // with equal known fields but different unrecognised bytes are not equal. Internal.equals
        // treats two nulls as equal for each optional field.
        if (other == this) return true;
        if (!(other instanceof NavItemConfig)) return false;
        NavItemConfig o = (NavItemConfig) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(background_color, o.background_color)
                && Internal.equals(text_select_color, o.text_select_color)
                && Internal.equals(text_normal_color, o.text_normal_color)
                && Internal.equals(icon_color, o.icon_color)
                && Internal.equals(animation_file_url, o.animation_file_url)
                && Internal.equals(animation_play_times, o.animation_play_times)
                && Internal.equals(animation_show_limit, o.animation_show_limit)
                && Internal.equals(bg_image_url, o.bg_image_url)
                && Internal.equals(text_image_url, o.text_image_url)
                && Internal.equals(red_dot_info, o.red_dot_info)
                && expand_config.equals(o.expand_config)
                && Internal.equals(is_hide, o.is_hide);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, which is safe because
        // every field is final. Zero doubles as "not computed yet", so a message whose real hash
        // is 0 recomputes on each call. Each step is result*37 plus the field's hash, with null
        // adding 0. For example, a running value of 5 followed by a null field gives 185.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
            result = result * 37 + (text_select_color != null ? text_select_color.hashCode() : 0);
            result = result * 37 + (text_normal_color != null ? text_normal_color.hashCode() : 0);
            result = result * 37 + (icon_color != null ? icon_color.hashCode() : 0);
            result = result * 37 + (animation_file_url != null ? animation_file_url.hashCode() : 0);
            result = result * 37 + (animation_play_times != null ? animation_play_times.hashCode() : 0);
            result = result * 37 + (animation_show_limit != null ? animation_show_limit.hashCode() : 0);
            result = result * 37 + (bg_image_url != null ? bg_image_url.hashCode() : 0);
            result = result * 37 + (text_image_url != null ? text_image_url.hashCode() : 0);
            result = result * 37 + (red_dot_info != null ? red_dot_info.hashCode() : 0);
            result = result * 37 + expand_config.hashCode();
            result = result * 37 + (is_hide != null ? is_hide.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and fields that are null or an empty
        // map are left out.
        StringBuilder builder = new StringBuilder();
        if (background_color != null) builder.append(", background_color=").append(background_color);
        if (text_select_color != null) builder.append(", text_select_color=").append(text_select_color);
        if (text_normal_color != null) builder.append(", text_normal_color=").append(text_normal_color);
        if (icon_color != null) builder.append(", icon_color=").append(icon_color);
        if (animation_file_url != null) builder.append(", animation_file_url=").append(animation_file_url);
        if (animation_play_times != null) builder.append(", animation_play_times=").append(animation_play_times);
        if (animation_show_limit != null) builder.append(", animation_show_limit=").append(animation_show_limit);
        if (bg_image_url != null) builder.append(", bg_image_url=").append(bg_image_url);
        if (text_image_url != null) builder.append(", text_image_url=").append(text_image_url);
        if (red_dot_info != null) builder.append(", red_dot_info=").append(red_dot_info);
        if (!expand_config.isEmpty()) builder.append(", expand_config=").append(expand_config);
        if (is_hide != null) builder.append(", is_hide=").append(is_hide);
        // Replacing the first two characters swaps the leading ", " for the type name. With only
        // icon_color set to "#fff", the buffer ", icon_color=#fff" becomes
        // "NavItemConfig{icon_color=#fff}". With nothing set, the buffer is empty, replace clamps
        // the end index to 0, and the result is "NavItemConfig{}".
        return builder.replace(0, 2, "NavItemConfig{").append('}').toString();
    }

    /**
     * A mutable counterpart of the message. Its public fields can be set directly or through the
     * chaining setters, and setting them directly skips the entry check that the expand_config
     * setter performs. build() may be called once all wanted fields are set.
     */
    public static final class Builder extends Message.Builder<NavItemConfig, Builder> {
        public String background_color;

        public String text_select_color;

        public String text_normal_color;

        public String icon_color;

        public String animation_file_url;

        public Integer animation_play_times;

        public Integer animation_show_limit;

        public String bg_image_url;

        public String text_image_url;

        public RedDotInfo red_dot_info;

        public Map<String, String> expand_config;

        public Boolean is_hide;

        public Builder() {
            // The map starts empty and mutable. This lets decode add entries to it with putAll,
            // and it means build() always passes a map, even when tag 11 never appears.
            expand_config = Internal.newMutableMap();
        }

        /**
         * 背景色
         */
        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        /**
         * 选中态文字色
         */
        public Builder text_select_color(String text_select_color) {
            this.text_select_color = text_select_color;
            return this;
        }

        /**
         * 未选中文字色
         */
        public Builder text_normal_color(String text_normal_color) {
            this.text_normal_color = text_normal_color;
            return this;
        }

        /**
         * ICON色调
         */
        public Builder icon_color(String icon_color) {
            this.icon_color = icon_color;
            return this;
        }

        /**
         * 动画文件URL
         */
        public Builder animation_file_url(String animation_file_url) {
            this.animation_file_url = animation_file_url;
            return this;
        }

        /**
         * 动画播放次数
         */
        public Builder animation_play_times(Integer animation_play_times) {
            this.animation_play_times = animation_play_times;
            return this;
        }

        public Builder animation_show_limit(Integer animation_show_limit) {
            this.animation_show_limit = animation_show_limit;
            return this;
        }

        /**
         * 背景色图
         */
        public Builder bg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
            return this;
        }

        /**
         * 文本图片
         */
        public Builder text_image_url(String text_image_url) {
            this.text_image_url = text_image_url;
            return this;
        }

        /**
         * 红点信息
         */
        public Builder red_dot_info(RedDotInfo red_dot_info) {
            this.red_dot_info = red_dot_info;
            return this;
        }

        /**
         * 扩展字段
         */
        public Builder expand_config(Map<String, String> expand_config) {
            // The entries are checked before assignment, but the caller's map is then kept by
            // reference. Any change the caller makes to that map before build() is therefore seen
            // by the message.
            Internal.checkElementsNotNull(expand_config);
            this.expand_config = expand_config;
            return this;
        }

        /**
         * 是否隐藏
         */
        public Builder is_hide(Boolean is_hide) {
            this.is_hide = is_hide;
            return this;
        }

        @Override
        public NavItemConfig build() {
            // Collects the current fields plus any unknown fields added through addUnknownField or
            // addUnknownFields, and hands them to the full constructor.
            return new NavItemConfig(background_color, text_select_color, text_normal_color, icon_color, animation_file_url, animation_play_times, animation_show_limit, bg_image_url, text_image_url, red_dot_info, expand_config, is_hide, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED because a message nested in another is written as a length prefix
     * followed by its bytes.
     */
    private static final class ProtoAdapter_NavItemConfig extends ProtoAdapter<NavItemConfig> {
        /**
         * Built once per adapter and reused. Each map entry is written as its own tag-11 record
         * holding a STRING key and a STRING value.
         */
        private final ProtoAdapter<Map<String, String>> expand_config = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_NavItemConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, NavItemConfig.class);
        }

        @Override
        public int encodedSize(NavItemConfig value) {
            // This total must equal the byte count that encode writes, since callers can use it to
            // size the length prefix. It therefore mirrors encode field by field: null scalars add
            // 0, the map is always measured, and the raw unknown bytes are added at the end.
            return (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_color) : 0)
                    + (value.text_select_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_select_color) : 0)
                    + (value.text_normal_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text_normal_color) : 0)
                    + (value.icon_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_color) : 0)
                    + (value.animation_file_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.animation_file_url) : 0)
                    + (value.animation_play_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.animation_play_times) : 0)
                    + (value.animation_show_limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.animation_show_limit) : 0)
                    + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.bg_image_url) : 0)
                    + (value.text_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.text_image_url) : 0)
                    + (value.red_dot_info != null ? RedDotInfo.ADAPTER.encodedSizeWithTag(10, value.red_dot_info) : 0)
                    + expand_config.encodedSizeWithTag(11, value.expand_config)
                    + (value.is_hide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_hide) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavItemConfig value) throws IOException {
            // Known fields are written in ascending tag order, and each null field is skipped, so
            // it is absent from the wire rather than written as a default.
            if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_color);
            if (value.text_select_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_select_color);
            if (value.text_normal_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_normal_color);
            if (value.icon_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_color);
            if (value.animation_file_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.animation_file_url);
            if (value.animation_play_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.animation_play_times);
            if (value.animation_show_limit != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.animation_show_limit);
            if (value.bg_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.bg_image_url);
            if (value.text_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.text_image_url);
            if (value.red_dot_info != null) RedDotInfo.ADAPTER.encodeWithTag(writer, 10, value.red_dot_info);
            // There is no null check here, unlike the other fields. The map adapter writes one
            // record per entry, so an empty map adds nothing.
            expand_config.encodeWithTag(writer, 11, value.expand_config);
            if (value.is_hide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_hide);
            // Unknown fields kept from an earlier decode are appended after the known ones, which
            // preserves tags this class does not declare.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NavItemConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to the matching endMessage call, which
            // closes this message's bounds within the surrounding stream.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are exhausted. A tag that appears more
            // than once simply calls its setter again, so for scalars and for red_dot_info the
            // last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.text_select_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.text_normal_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.icon_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.animation_file_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.animation_play_times(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.animation_show_limit(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.bg_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.text_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.red_dot_info(RedDotInfo.ADAPTER.decode(reader)); break;
                    // Each tag-11 record carries a single entry, which is merged into the
                    // builder's map instead of replacing it. If the same key appears twice, the
                    // later value overwrites the earlier one.
                    case 11: builder.expand_config.putAll(expand_config.decode(reader)); break;
                    // Tags 12 and 13 are not declared, so if they appear on the wire they reach
                    // the default branch below like any other unrecognised tag.
                    case 14: builder.is_hide(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // The raw value is decoded according to its wire encoding and stored
                        // together with its tag, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Building happens only after endMessage, so the returned message reflects every field
            // that was read.
            return builder.build();
        }

        @Override
        public NavItemConfig redact(NavItemConfig value) {
            // Only the nested red_dot_info is passed through its own adapter's redact. The other
            // known fields are copied unchanged, while unknown fields are dropped, since their
            // content cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.red_dot_info != null) builder.red_dot_info = RedDotInfo.ADAPTER.redact(builder.red_dot_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
