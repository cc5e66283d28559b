/*
 * Holds the optional install-reminder message nested in field 10 of AdDownloadAction, with three
 * fields: a flag, a 64-bit time and a text. Its ADAPTER sizes and writes the non-null fields by
 * tag, followed by any retained unknown bytes. It reads tags into a Builder and then calls
 * build(). newBuilder() and redact() go through the same Builder. Unset fields stay null, unknown
 * tags are kept, and the hash is cached after the first call.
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

public final class AdDownloadReminder extends Message<AdDownloadReminder, AdDownloadReminder.Builder> {
    public static final ProtoAdapter<AdDownloadReminder> ADAPTER = new ProtoAdapter_AdDownloadReminder();

    /**
     * build() does not apply these defaults, so an unset field reads as null.
     */
    public static final Boolean DEFAULT_REMIND_INSTALL_TYPE = false;

    public static final Long DEFAULT_REMIND_TIME = 0L;

    public static final String DEFAULT_REMIND_TITLE = "";

    private static final long serialVersionUID = 0L;

    /**
     * 是否需要提醒安装
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean remind_install_type;

    /**
     * 提醒时间
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long remind_time;

    /**
     * 提醒文案
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String remind_title;

    /**
     * Used for messages built in code, which have no unknown bytes.
     */
    public AdDownloadReminder(Boolean remind_install_type, Long remind_time, String remind_title) {
        this(remind_install_type, remind_time, remind_title, ByteString.EMPTY);
    }

    public AdDownloadReminder(Boolean remind_install_type, Long remind_time, String remind_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.remind_install_type = remind_install_type;
        this.remind_time = remind_time;
        this.remind_title = remind_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.remind_install_type = remind_install_type;
        builder.remind_time = remind_time;
        builder.remind_title = remind_title;
        // Unknown bytes are copied so that a rebuilt copy re-encodes every field it was read with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDownloadReminder)) return false;
        AdDownloadReminder o = (AdDownloadReminder) other;
        // Unknown bytes take part in equality, so messages that differ only in unread tags are not
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(remind_install_type, o.remind_install_type)
                && Internal.equals(remind_time, o.remind_time)
                && Internal.equals(remind_title, o.remind_title);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed. For example,
        // with only remind_install_type set to true and u as the unknown-bytes hash, the result is
        // ((u*37 + 1231)*37)*37, because Boolean true hashes to 1231.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (remind_install_type != null ? remind_install_type.hashCode() : 0);
            result = result * 37 + (remind_time != null ? remind_time.hashCode() : 0);
            result = result * 37 + (remind_title != null ? remind_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (remind_install_type != null) builder.append(", remind_install_type=").append(remind_install_type);
        if (remind_time != null) builder.append(", remind_time=").append(remind_time);
        if (remind_title != null) builder.append(", remind_title=").append(remind_title);
        // The text is built the same way as in AdDownloadAction: each non-null field is appended
        // with a leading ", ", and the helper gets the span 0 to 2, the prefix and the closing
        // brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdDownloadReminder{", '}');
    }

    private static final class ProtoAdapter_AdDownloadReminder extends ProtoAdapter<AdDownloadReminder> {
        ProtoAdapter_AdDownloadReminder() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDownloadReminder.class);
        }

        @Override
        public int encodedSize(AdDownloadReminder value) {
            // This must match encode byte for byte. remind_install_type true costs 2 bytes.
            // remind_time 300 costs one key byte plus a 2-byte varint, 3 in all. A negative
            // remind_time such as -1 needs 10 value bytes.
            return (value.remind_install_type != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.remind_install_type) : 0)
                    + (value.remind_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.remind_time) : 0)
                    + (value.remind_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.remind_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDownloadReminder value) throws IOException {
            if (value.remind_install_type != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.remind_install_type);
            if (value.remind_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.remind_time);
            if (value.remind_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.remind_title);
            // Unknown bytes are written after the known fields, so unread tags survive a round
            // trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDownloadReminder decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // If a tag is repeated, the setter overwrites and the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.remind_install_type(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.remind_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.remind_title(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and kept by tag
                    // number.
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
        public AdDownloadReminder redact(AdDownloadReminder value) {
            // The message has no nested messages and no field marked as redacted, so redaction
            // only removes the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The builder is mutable and can be reused. Each build() makes a new immutable message from
     * the current values and any unknown bytes added so far.
     */
    public static final class Builder extends Message.Builder<AdDownloadReminder, Builder> {
        public Boolean remind_install_type;

        public Long remind_time;

        public String remind_title;

        public Builder() {
        }

        /**
         * 是否需要提醒安装
         */
        public Builder remind_install_type(Boolean remind_install_type) {
            this.remind_install_type = remind_install_type;
            return this;
        }

        /**
         * 提醒时间
         */
        public Builder remind_time(Long remind_time) {
            this.remind_time = remind_time;
            return this;
        }

        /**
         * 提醒文案
         */
        public Builder remind_title(String remind_title) {
            this.remind_title = remind_title;
            return this;
        }

        @Override
        public AdDownloadReminder build() {
            return new AdDownloadReminder(remind_install_type, remind_time, remind_title, buildUnknownFields());
        }
    }
}
