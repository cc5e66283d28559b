/*
 * Holds three optional strings as an immutable protobuf message and converts it to and from the
 * wire with Wire. Values flow into the nested Builder, set either by callers or by the adapter's
 * decode loop, and build() freezes them, together with any unrecognised fields, into a new
 * instance; newBuilder() reverses that for edits. The static ADAPTER, handed to the superclass by
 * every constructor, does sizing, encoding, decoding and redaction. A null field means absent and
 * is skipped by encoding, sizing, hashing and printing.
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

public final class PlayBackTitleInfo extends Message<PlayBackTitleInfo, PlayBackTitleInfo.Builder> {
    public static final ProtoAdapter<PlayBackTitleInfo> ADAPTER = new ProtoAdapter_PlayBackTitleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * No code shown applies these defaults, so a field missing from the input stays null after
     * decode.
     */
    public static final String DEFAULT_TEXT_RETRY = "";

    public static final String DEFAULT_REPORT_PARAM = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * Tag numbers are repeated by hand in encodedSize, encode and decode, so a change must reach
     * all three.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_retry;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_param;

    public PlayBackTitleInfo(String title, String text_retry, String report_param) {
        this(title, text_retry, report_param, ByteString.EMPTY);
    }

    public PlayBackTitleInfo(String title, String text_retry, String report_param, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.text_retry = text_retry;
        this.report_param = report_param;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.text_retry = text_retry;
        builder.report_param = report_param;
        // Copying the unknown fields lets a modify-and-rebuild cycle still write them out.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayBackTitleInfo)) return false;
        PlayBackTitleInfo o = (PlayBackTitleInfo) other;
        // Unknown fields take part in equality, so extra tags alone make two messages unequal;
        // Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(text_retry, o.text_retry)
                && Internal.equals(report_param, o.report_param);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and a computed 0 looks uncomputed, so it is
        // just recomputed on the next call. Example: unknown hash u, title hash t and two nulls
        // give ((u*37+t)*37)*37, with silent int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (text_retry != null ? text_retry.hashCode() : 0);
            result = result * 37 + (report_param != null ? report_param.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every entry starts with the two-character ", ", and the call below gets the range 0 to 2
        // along with the class prefix and closing brace.
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (text_retry != null) builder.append(", text_retry=").append(text_retry);
        if (report_param != null) builder.append(", report_param=").append(report_param);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PlayBackTitleInfo{", '}');
    }

    /**
     * Fields are public so that newBuilder can assign them directly; build() may run several
     * times, each time giving a new instance.
     */
    public static final class Builder extends Message.Builder<PlayBackTitleInfo, Builder> {
        public String text_retry;

        public String report_param;

        public String title;

        public Builder() {
        }

        public Builder text_retry(String text_retry) {
            this.text_retry = text_retry;
            return this;
        }

        public Builder report_param(String report_param) {
            this.report_param = report_param;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public PlayBackTitleInfo build() {
            return new PlayBackTitleInfo(title, text_retry, report_param, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayBackTitleInfo extends ProtoAdapter<PlayBackTitleInfo> {
        ProtoAdapter_PlayBackTitleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayBackTitleInfo.class);
        }

        @Override
        public int encodedSize(PlayBackTitleInfo value) {
            // Must equal exactly what encode writes. Example: title "abc" alone is 1 key byte, 1
            // length byte and 3 data bytes, so 5.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.text_retry != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_retry) : 0)
                    + (value.report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.report_param) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayBackTitleInfo value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.text_retry != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_retry);
            if (value.report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.report_param);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayBackTitleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; a repeated tag overwrites
            // the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.text_retry(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.report_param(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are read with their wire type's raw adapter and
                        // stored, so re-encoding puts them back after the known fields.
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
        public PlayBackTitleInfo redact(PlayBackTitleInfo value) {
            // The strings carry no redaction, so only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
