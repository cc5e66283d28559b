/*
 * Holds one tab module's settings as an immutable protobuf message and converts it to and from
 * bytes through the nested adapter. Decoding reads tags into a Builder, and build() turns the
 * Builder into a message; newBuilder() goes the other way so a copy can be edited and rebuilt. The
 * size, encode and decode paths all use the same tag numbers 1 to 10. Any other tag is kept as an
 * unknown field and written back after the known ones. Scalar fields stay null when absent, while
 * page_params always holds a map.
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
import java.util.Map;

import okio.ByteString;

/**
 * Message type whose ADAPTER is passed to Message by every instance and is also used by
 * TabModuleInfoList to encode and decode each list element.
 */
public final class TabModuleInfo extends Message<TabModuleInfo, TabModuleInfo.Builder> {
    /**
     * Created when the class is initialized; every instance hands it to Message, so serialization
     * of any TabModuleInfo goes through the private adapter below.
     */
    public static final ProtoAdapter<TabModuleInfo> ADAPTER = new ProtoAdapter_TabModuleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The decoder does not apply these defaults, so a field missing from the input stays null in
     * the decoded message rather than taking 0 or an empty string.
     */
    public static final Integer DEFAULT_MOD_TYPE = 0;

    public static final String DEFAULT_TAB_ID = "";

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_DATA_TYPE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final Long DEFAULT_NUMBER_INFO = 0L;

    /**
     * 模块类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mod_type;

    /**
     * tab id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tab_id;

    /**
     * 数据key
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    /**
     * 数据类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_type;

    /**
     * 标题
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 子标题
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String subtitle;

    /**
     * icon 地址
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    /**
     * 其他扩展
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    /**
     * 数字信息
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long number_info;

    /**
     * 页面参数
     */
    @WireField(
            tag = 10,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_params;

    /**
     * Constructor for messages built in code; it records no unknown fields.
     */
    public TabModuleInfo(Integer mod_type, String tab_id, String data_key, String data_type,
            String title, String subtitle, String icon_url, ExtraData extra_data,
            Long number_info, Map<String, String> page_params) {
        this(mod_type, tab_id, data_key, data_type, title, subtitle, icon_url, extra_data, number_info, page_params, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by Builder.build(); scalar and nested fields are stored as given,
     * including null.
     */
    public TabModuleInfo(Integer mod_type, String tab_id, String data_key, String data_type,
            String title, String subtitle, String icon_url, ExtraData extra_data,
            Long number_info, Map<String, String> page_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mod_type = mod_type;
        this.tab_id = tab_id;
        this.data_key = data_key;
        this.data_type = data_type;
        this.title = title;
        this.subtitle = subtitle;
        this.icon_url = icon_url;
        this.extra_data = extra_data;
        this.number_info = number_info;
        // The map is copied into an immutable one, so later changes to the caller's or a builder's
        // map do not reach this message, and the map is never null after this line.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    /**
     * Copies every field into a fresh Builder. The map becomes a mutable copy so the builder can
     * change it without touching this message. Unknown fields carry over, so an edit-and-rebuild
     * keeps them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mod_type = mod_type;
        builder.tab_id = tab_id;
        builder.data_key = data_key;
        builder.data_type = data_type;
        builder.title = title;
        builder.subtitle = subtitle;
        builder.icon_url = icon_url;
        builder.extra_data = extra_data;
        builder.number_info = number_info;
        builder.page_params = Internal.copyOf("page_params", page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Messages are equal only when their unknown fields and all ten declared fields match.
     * Internal.equals treats two nulls as equal. page_params needs no null check because the
     * constructor always stores a copied map.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TabModuleInfo)) return false;
        TabModuleInfo o = (TabModuleInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(mod_type, o.mod_type)
                && Internal.equals(tab_id, o.tab_id)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(data_type, o.data_type)
                && Internal.equals(title, o.title)
                && Internal.equals(subtitle, o.subtitle)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(number_info, o.number_info)
                && page_params.equals(o.page_params);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field, where 0 means not yet
     * computed; a hash that really is 0 is recomputed on each call. Each step multiplies the
     * running value by 37 and adds the next field's hash, with 0 for null.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (mod_type != null ? mod_type.hashCode() : 0);
            result = result * 37 + (tab_id != null ? tab_id.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (number_info != null ? number_info.hashCode() : 0);
            result = result * 37 + page_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields, plus page_params when it has entries, are listed, each written with a
     * leading ", ". LogStringUtil then gets the builder, offsets 0 and 2, the class prefix and the
     * closing brace; with only title set to A, the builder holds ", title=A" before that call.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mod_type != null) builder.append(", mod_type=").append(mod_type);
        if (tab_id != null) builder.append(", tab_id=").append(tab_id);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        if (title != null) builder.append(", title=").append(title);
        if (subtitle != null) builder.append(", subtitle=").append(subtitle);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (number_info != null) builder.append(", number_info=").append(number_info);
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TabModuleInfo{", '}');
    }

    /**
     * Mutable staging area whose public fields may be set directly or through the chained setters;
     * build() hands the current values to the constructor, which copies the map.
     */
    public static final class Builder extends Message.Builder<TabModuleInfo, Builder> {
        public Integer mod_type;

        public String tab_id;

        public String data_key;

        public String data_type;

        public String title;

        public String subtitle;

        public String icon_url;

        public ExtraData extra_data;

        public Long number_info;

        public Map<String, String> page_params;

        /**
         * The map starts empty and mutable so decode can putAll entries into it without calling
         * page_params() first.
         */
        public Builder() {
            page_params = Internal.newMutableMap();
        }

        /**
         * 模块类型
         */
        public Builder mod_type(Integer mod_type) {
            this.mod_type = mod_type;
            return this;
        }

        /**
         * tab id
         */
        public Builder tab_id(String tab_id) {
            this.tab_id = tab_id;
            return this;
        }

        /**
         * 数据key
         */
        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        /**
         * 数据类型
         */
        public Builder data_type(String data_type) {
            this.data_type = data_type;
            return this;
        }

        /**
         * 标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 子标题
         */
        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * icon 地址
         */
        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        /**
         * 其他扩展
         */
        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        /**
         * 数字信息
         */
        public Builder number_info(Long number_info) {
            this.number_info = number_info;
            return this;
        }

        /**
         * 页面参数
         */
        public Builder page_params(Map<String, String> page_params) {
            // Rejects a map holding null keys or values; the map is then kept by reference, not
            // copied, until build() copies it.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        /**
         * Passes the unknown fields gathered by addUnknownField or addUnknownFields on to the new
         * message.
         */
        @Override
        public TabModuleInfo build() {
            return new TabModuleInfo(mod_type, tab_id, data_key, data_type, title, subtitle, icon_url, extra_data, number_info, page_params, super.buildUnknownFields());
        }
    }

    /**
     * Adapter that does the byte work; as a nested field, a message of this type is written
     * length-delimited.
     */
    private static final class ProtoAdapter_TabModuleInfo extends ProtoAdapter<TabModuleInfo> {
        /**
         * Adapter for tag 10; each map entry travels as its own length-delimited record holding a
         * string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_TabModuleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TabModuleInfo.class);
        }

        /**
         * Must count exactly what encode writes, using the same null checks, tags and adapters
         * plus the raw unknown-field bytes. Otherwise the length prefix written for a nested
         * message would not match its body.
         */
        @Override
        public int encodedSize(TabModuleInfo value) {
            return (value.mod_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mod_type) : 0)
                    + (value.tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_id) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
                    + (value.data_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.data_type) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title) : 0)
                    + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.subtitle) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.icon_url) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(8, value.extra_data) : 0)
                    + (value.number_info != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.number_info) : 0)
                    + page_params.encodedSizeWithTag(10, value.page_params)
                    + value.unknownFields().size();
        }

        /**
         * Writes known fields in tag order 1 to 10, skipping nulls, then appends the stored
         * unknown-field bytes unchanged; an empty map writes no records.
         */
        @Override
        public void encode(ProtoWriter writer, TabModuleInfo value) throws IOException {
            if (value.mod_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mod_type);
            if (value.tab_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_id);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
            if (value.data_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_type);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
            if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.subtitle);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon_url);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 8, value.extra_data);
            if (value.number_info != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.number_info);
            page_params.encodeWithTag(writer, 10, value.page_params);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1, filling a fresh Builder; a scalar tag seen twice
         * overwrites the earlier value, so the last occurrence wins.
         */
        @Override
        public TabModuleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage so the reader finishes
            // exactly at this message's end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.mod_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.tab_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.data_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 9: builder.number_info(ProtoAdapter.INT64.decode(reader)); break;
                    // Each tag 10 record holds one entry and is merged into the builder's map; a
                    // key seen twice keeps the later value.
                    case 10: builder.page_params.putAll(page_params.decode(reader)); break;
                    // Any tag this class does not declare is read raw using its wire encoding and
                    // kept, so it survives a decode and re-encode.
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

        /**
         * Builds a copy in which the nested extra_data is redacted by its own adapter and all
         * unknown fields are dropped; no field declared here is removed itself.
         */
        @Override
        public TabModuleInfo redact(TabModuleInfo value) {
            Builder builder = value.newBuilder();
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
