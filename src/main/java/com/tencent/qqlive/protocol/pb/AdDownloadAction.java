/*
 * Holds one immutable download-action message of ten optional fields and converts it to and from
 * protobuf bytes with the Wire library. The nested adapter, reached through ADAPTER, reads tags
 * into a Builder and calls build(). On the way out it writes each non-null field by tag, then any
 * unknown bytes kept from decoding. newBuilder() and redact() also go through the Builder, so a
 * copy is made by loading a Builder from the message and building again. Field 10 nests an
 * AdDownloadReminder, whose own ADAPTER sizes, writes, reads and redacts it inside this message.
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

/**
 * Every field may be null. A field that is absent stays null rather than taking a DEFAULT_ value,
 * and unknownFields carries the raw bytes of tags this class does not know.
 */
public final class AdDownloadAction extends Message<AdDownloadAction, AdDownloadAction.Builder> {
    /**
     * One adapter is shared by the constructor's super call, by encoding and decoding, and by any
     * outer message that nests this one. Its tag numbers must match the WireField annotations
     * below.
     */
    public static final ProtoAdapter<AdDownloadAction> ADAPTER = new ProtoAdapter_AdDownloadAction();

    /**
     * These defaults match the protobuf zero value of each field type. The constructors and
     * build() do not apply them, so a reader of an unset field gets null and must fall back to
     * these values itself.
     */
    public static final AdDownloadType DEFAULT_DOWNLOAD_TYPE = AdDownloadType.AD_DOWNLOAD_TYPE_UNKNOWN;

    public static final String DEFAULT_DOWNLOAD_URL = "";

    public static final String DEFAULT_PACKAGE_NAME = "";

    public static final String DEFAULT_APP_ICON_URL = "";

    public static final String DEFAULT_APP_NAME = "";

    public static final Integer DEFAULT_VERSION_CODE = 0;

    public static final String DEFAULT_CHANNEL_ID = "";

    public static final Boolean DEFAULT_AUTO_DOWNLOAD = false;

    public static final Boolean DEFAULT_AUTO_INSTALL = false;

    private static final long serialVersionUID = 0L;

    /**
     * 下载类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdDownloadType#ADAPTER"
    )
    public final AdDownloadType download_type;

    /**
     * 下载链接
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String download_url;

    /**
     * 应用包名
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String package_name;

    /**
     * 应用图标
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_icon_url;

    /**
     * 应用名称
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_name;

    /**
     * 应用版本号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer version_code;

    /**
     * 渠道号
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    /**
     * 是否自动下载
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean auto_download;

    /**
     * 是否自动安装
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean auto_install;

    /**
     * 安装提醒
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.AdDownloadReminder#ADAPTER"
    )
    public final AdDownloadReminder reminder;

    /**
     * Used for messages built in code, which have no unknown bytes to carry.
     */
    public AdDownloadAction(AdDownloadType download_type, String download_url, String package_name, String app_icon_url, String app_name, Integer version_code, String channel_id, Boolean auto_download, Boolean auto_install, AdDownloadReminder reminder) {
        this(download_type, download_url, package_name, app_icon_url, app_name, version_code, channel_id, auto_download, auto_install, reminder, ByteString.EMPTY);
    }

    public AdDownloadAction(AdDownloadType download_type, String download_url, String package_name, String app_icon_url, String app_name, Integer version_code, String channel_id, Boolean auto_download, Boolean auto_install, AdDownloadReminder reminder, ByteString unknownFields) {
        // The adapter and unknown bytes go to the Wire base class, which serializes the message
        // and answers unknownFields(). The fields below are stored as given, with no null or range
        // checks.
        super(ADAPTER, unknownFields);
        this.download_type = download_type;
        this.download_url = download_url;
        this.package_name = package_name;
        this.app_icon_url = app_icon_url;
        this.app_name = app_name;
        this.version_code = version_code;
        this.channel_id = channel_id;
        this.auto_download = auto_download;
        this.auto_install = auto_install;
        this.reminder = reminder;
    }

    @Override
    public Builder newBuilder() {
        // Every field is copied, so build() on an unchanged builder gives a message equal to this
        // one; redact() relies on this.
        Builder builder = new Builder();
        builder.download_type = download_type;
        builder.download_url = download_url;
        builder.package_name = package_name;
        builder.app_icon_url = app_icon_url;
        builder.app_name = app_name;
        builder.version_code = version_code;
        builder.channel_id = channel_id;
        builder.auto_download = auto_download;
        builder.auto_install = auto_install;
        builder.reminder = reminder;
        // Unknown bytes are copied too; without this, re-encoding the copy would drop fields this
        // class could not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDownloadAction)) return false;
        AdDownloadAction o = (AdDownloadAction) other;
        // Unknown bytes are compared first, so two messages with the same known fields but
        // different retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(download_type, o.download_type)
                && Internal.equals(download_url, o.download_url)
                && Internal.equals(package_name, o.package_name)
                && Internal.equals(app_icon_url, o.app_icon_url)
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(version_code, o.version_code)
                && Internal.equals(channel_id, o.channel_id)
                && Internal.equals(auto_download, o.auto_download)
                && Internal.equals(auto_install, o.auto_install)
                && Internal.equals(reminder, o.reminder);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose mix really comes to 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, counting null as 0 and
            // letting int overflow wrap. Field order therefore changes the result.
            result = result * 37 + (download_type != null ? download_type.hashCode() : 0);
            result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
            result = result * 37 + (package_name != null ? package_name.hashCode() : 0);
            result = result * 37 + (app_icon_url != null ? app_icon_url.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (auto_download != null ? auto_download.hashCode() : 0);
            result = result * 37 + (auto_install != null ? auto_install.hashCode() : 0);
            result = result * 37 + (reminder != null ? reminder.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, and each one starts with ", ".
        if (download_type != null) builder.append(", download_type=").append(download_type);
        if (download_url != null) builder.append(", download_url=").append(download_url);
        if (package_name != null) builder.append(", package_name=").append(package_name);
        if (app_icon_url != null) builder.append(", app_icon_url=").append(app_icon_url);
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (version_code != null) builder.append(", version_code=").append(version_code);
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        if (auto_download != null) builder.append(", auto_download=").append(auto_download);
        if (auto_install != null) builder.append(", auto_install=").append(auto_install);
        if (reminder != null) builder.append(", reminder=").append(reminder);
        // The helper receives the text, the span from 0 to 2 that holds the first field's leading
        // ", ", the "AdDownloadAction{" prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdDownloadAction{", '}');
    }

    private static final class ProtoAdapter_AdDownloadAction extends ProtoAdapter<AdDownloadAction> {
        ProtoAdapter_AdDownloadAction() {
            // The message is length-delimited because, when nested, it is written as a length
            // prefix followed by its body.
            super(FieldEncoding.LENGTH_DELIMITED, AdDownloadAction.class);
        }

        @Override
        public int encodedSize(AdDownloadAction value) {
            // This must equal exactly what encode writes. Each non-null field costs a key plus its
            // value. For example, version_code 5 takes one key byte plus one value byte, 2 in all.
            // app_name "abc" takes key 1, length 1 and 3 bytes, 5 in all. A negative version_code
            // such as -1 takes 10 value bytes, 11 in all. Unknown bytes add their raw size.
            return (value.download_type != null ? AdDownloadType.ADAPTER.encodedSizeWithTag(1, value.download_type) : 0)
                    + (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.download_url) : 0)
                    + (value.package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.package_name) : 0)
                    + (value.app_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_icon_url) : 0)
                    + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_name) : 0)
                    + (value.version_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.version_code) : 0)
                    + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.channel_id) : 0)
                    + (value.auto_download != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.auto_download) : 0)
                    + (value.auto_install != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.auto_install) : 0)
                    + (value.reminder != null ? AdDownloadReminder.ADAPTER.encodedSizeWithTag(10, value.reminder) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDownloadAction value) throws IOException {
            // Fields are written in ascending tag order and null ones are skipped, so to a reader
            // an unset field looks the same as one never sent.
            if (value.download_type != null) AdDownloadType.ADAPTER.encodeWithTag(writer, 1, value.download_type);
            if (value.download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.download_url);
            if (value.package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.package_name);
            if (value.app_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_icon_url);
            if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_name);
            if (value.version_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.version_code);
            if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.channel_id);
            if (value.auto_download != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.auto_download);
            if (value.auto_install != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.auto_install);
            if (value.reminder != null) AdDownloadReminder.ADAPTER.encodeWithTag(writer, 10, value.reminder);
            // Unknown bytes are appended after the known fields unchanged, so values this class
            // cannot interpret survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDownloadAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage once nextTag reports the end,
            // so the reader closes this message's span.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag appears twice, the setter
            // overwrites and the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number that AdDownloadType has no constant for throws
                            // instead of returning.
                            builder.download_type(AdDownloadType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is kept as a VARINT unknown field under tag 1. For
                            // example, 99 leaves download_type null, but encode still writes tag 1
                            // with value 99.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.download_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.package_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.app_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.version_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.auto_download(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.auto_install(ProtoAdapter.BOOL.decode(reader)); break;
                    // The nested reminder is read by its own adapter within its length-delimited
                    // span. A second tag 10 replaces the earlier reminder instead of merging with
                    // it.
                    case 10: builder.reminder(AdDownloadReminder.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // by tag, so it can be written back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() runs no checks, so every field not seen in the input stays null.
            return builder.build();
        }

        @Override
        public AdDownloadAction redact(AdDownloadAction value) {
            // Start from a full copy, including unknown bytes, which are cleared below.
            Builder builder = value.newBuilder();
            // The nested reminder is redacted as well. No field here is marked as redacted, so the
            // result differs from the input only in the unknown bytes it drops, here and inside
            // the reminder.
            if (builder.reminder != null) builder.reminder = AdDownloadReminder.ADAPTER.redact(builder.reminder);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The builder is mutable. Its public fields can be set directly, as newBuilder() and redact()
     * do, or through the chained setters. Each build() makes a new immutable message from the
     * current values, so one builder can build several messages.
     */
    public static final class Builder extends Message.Builder<AdDownloadAction, Builder> {
        public AdDownloadType download_type;

        public String download_url;

        public String package_name;

        public String app_icon_url;

        public String app_name;

        public Integer version_code;

        public String channel_id;

        public Boolean auto_download;

        public Boolean auto_install;

        public AdDownloadReminder reminder;

        public Builder() {
        }

        /**
         * 下载类型
         */
        public Builder download_type(AdDownloadType download_type) {
            this.download_type = download_type;
            return this;
        }

        /**
         * 下载链接
         */
        public Builder download_url(String download_url) {
            this.download_url = download_url;
            return this;
        }

        /**
         * 应用包名
         */
        public Builder package_name(String package_name) {
            this.package_name = package_name;
            return this;
        }

        /**
         * 应用图标
         */
        public Builder app_icon_url(String app_icon_url) {
            this.app_icon_url = app_icon_url;
            return this;
        }

        /**
         * 应用名称
         */
        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        /**
         * 应用版本号
         */
        public Builder version_code(Integer version_code) {
            this.version_code = version_code;
            return this;
        }

        /**
         * 渠道号
         */
        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        /**
         * 是否自动下载
         */
        public Builder auto_download(Boolean auto_download) {
            this.auto_download = auto_download;
            return this;
        }

        /**
         * 是否自动安装
         */
        public Builder auto_install(Boolean auto_install) {
            this.auto_install = auto_install;
            return this;
        }

        /**
         * 安装提醒
         */
        public Builder reminder(AdDownloadReminder reminder) {
            this.reminder = reminder;
            return this;
        }

        @Override
        public AdDownloadAction build() {
            // buildUnknownFields() gathers the bytes added through addUnknownField or
            // addUnknownFields during decode or newBuilder().
            return new AdDownloadAction(download_type, download_url, package_name, app_icon_url, app_name, version_code, channel_id, auto_download, auto_install, reminder, buildUnknownFields());
        }
    }
}
