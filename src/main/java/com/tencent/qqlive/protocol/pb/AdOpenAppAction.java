/*
 * Immutable Wire protobuf message describing how to open an app: two strings, open_url and
 * clipboard_str, an AdOpenAppFailedAction enum, and two nested messages, download_item and
 * failed_web_action, at tags 1 to 5. Every field is optional and null when absent. newBuilder()
 * copies all five fields and the unknown bytes into a Builder, and build() turns them back into a
 * new instance. The nested adapter sizes, writes, reads and redacts the message, delegating the
 * enum and nested messages to their own ADAPTER constants, which must agree with the tag numbers
 * used here.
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

public final class AdOpenAppAction extends Message<AdOpenAppAction, AdOpenAppAction.Builder> {
    public static final ProtoAdapter<AdOpenAppAction> ADAPTER = new ProtoAdapter_AdOpenAppAction();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults; a string absent on the wire stays null and is
     * omitted on encode.
     */
    public static final String DEFAULT_OPEN_URL = "";

    public static final String DEFAULT_CLIPBOARD_STR = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String open_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String clipboard_str;

    /**
     * On decode, a number that AdOpenAppFailedAction does not define is not stored here; it is
     * kept as unknown field 3 instead.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdOpenAppFailedAction#ADAPTER"
    )
    public final AdOpenAppFailedAction open_failed_action;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdDownloadAction#ADAPTER"
    )
    public final AdDownloadAction download_item;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER"
    )
    public final AdWebAction failed_web_action;

    /**
     * Convenience form with no unknown fields, for building a message in code rather than from the
     * wire.
     */
    public AdOpenAppAction(String open_url, String clipboard_str, AdOpenAppFailedAction open_failed_action, AdDownloadAction download_item, AdWebAction failed_web_action) {
        this(open_url, clipboard_str, open_failed_action, download_item, failed_web_action, ByteString.EMPTY);
    }

    public AdOpenAppAction(String open_url, String clipboard_str, AdOpenAppFailedAction open_failed_action, AdDownloadAction download_item, AdWebAction failed_web_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.open_url = open_url;
        this.clipboard_str = clipboard_str;
        this.open_failed_action = open_failed_action;
        this.download_item = download_item;
        this.failed_web_action = failed_web_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.open_url = open_url;
        builder.clipboard_str = clipboard_str;
        // The builder receives the same object references, not copies, for the enum and both
        // nested messages.
        builder.open_failed_action = open_failed_action;
        builder.download_item = download_item;
        builder.failed_web_action = failed_web_action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenAppAction)) return false;
        AdOpenAppAction o = (AdOpenAppAction) other;
        // Unknown bytes are compared first, then each of the five fields through Internal.equals,
        // which counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(open_url, o.open_url)
                && Internal.equals(clipboard_str, o.clipboard_str)
                && Internal.equals(open_failed_action, o.open_failed_action)
                && Internal.equals(download_item, o.download_item)
                && Internal.equals(failed_web_action, o.failed_web_action);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result * 37 plus the field's hash, so order matters: with unknown hash
            // U and only open_url set, hash H, the result is U*37^5 + H*37^4, wrapping on int
            // overflow.
            result = result * 37 + (open_url != null ? open_url.hashCode() : 0);
            result = result * 37 + (clipboard_str != null ? clipboard_str.hashCode() : 0);
            result = result * 37 + (open_failed_action != null ? open_failed_action.hashCode() : 0);
            result = result * 37 + (download_item != null ? download_item.hashCode() : 0);
            result = result * 37 + (failed_web_action != null ? failed_web_action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped, so the string lists only fields that are set, and strings such
        // as open_url appear in full.
        if (open_url != null) builder.append(", open_url=").append(open_url);
        if (clipboard_str != null) builder.append(", clipboard_str=").append(clipboard_str);
        if (open_failed_action != null) builder.append(", open_failed_action=").append(open_failed_action);
        if (download_item != null) builder.append(", download_item=").append(download_item);
        if (failed_web_action != null) builder.append(", failed_web_action=").append(failed_web_action);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdOpenAppAction{", '}');
    }

    public static final class Builder extends Message.Builder<AdOpenAppAction, Builder> {
        public String open_url;

        public String clipboard_str;

        public AdOpenAppFailedAction open_failed_action;

        public AdDownloadAction download_item;

        public AdWebAction failed_web_action;

        public Builder() {
        }

        public Builder open_url(String open_url) {
            this.open_url = open_url;
            return this;
        }

        public Builder clipboard_str(String clipboard_str) {
            this.clipboard_str = clipboard_str;
            return this;
        }

        public Builder open_failed_action(AdOpenAppFailedAction open_failed_action) {
            this.open_failed_action = open_failed_action;
            return this;
        }

        public Builder download_item(AdDownloadAction download_item) {
            this.download_item = download_item;
            return this;
        }

        public Builder failed_web_action(AdWebAction failed_web_action) {
            this.failed_web_action = failed_web_action;
            return this;
        }

        @Override
        public AdOpenAppAction build() {
            return new AdOpenAppAction(open_url, clipboard_str, open_failed_action, download_item, failed_web_action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenAppAction extends ProtoAdapter<AdOpenAppAction> {
        ProtoAdapter_AdOpenAppAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenAppAction.class);
        }

        @Override
        public int encodedSize(AdOpenAppAction value) {
            // Each null field adds 0 here and is skipped by encode; both methods test the same
            // conditions, and a new field must be added to both or the length prefix will be
            // wrong.
            return (value.open_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.open_url) : 0)
                    + (value.clipboard_str != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.clipboard_str) : 0)
                    + (value.open_failed_action != null ? AdOpenAppFailedAction.ADAPTER.encodedSizeWithTag(3, value.open_failed_action) : 0)
                    + (value.download_item != null ? AdDownloadAction.ADAPTER.encodedSizeWithTag(4, value.download_item) : 0)
                    + (value.failed_web_action != null ? AdWebAction.ADAPTER.encodedSizeWithTag(5, value.failed_web_action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenAppAction value) throws IOException {
            // Fields are written in tag order 1 to 5, followed by the preserved unknown bytes.
            if (value.open_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.open_url);
            if (value.clipboard_str != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clipboard_str);
            if (value.open_failed_action != null) AdOpenAppFailedAction.ADAPTER.encodeWithTag(writer, 3, value.open_failed_action);
            if (value.download_item != null) AdDownloadAction.ADAPTER.encodeWithTag(writer, 4, value.download_item);
            if (value.failed_web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 5, value.failed_web_action);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdOpenAppAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence on the
                    // wire wins.
                    case 1: builder.open_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.clipboard_str(ProtoAdapter.STRING.decode(reader)); break;
                    // The enum adapter throws EnumConstantNotFoundException for a number fromValue
                    // cannot map; the catch keeps that number as a varint unknown field under tag
                    // 3 so encode writes it back. Example: wire value 7 leaves open_failed_action
                    // null and stores unknown field 3 = 7.
                    case 3: {
                        try {
                            builder.open_failed_action(AdOpenAppFailedAction.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Nested messages are read from their length-delimited bytes by their own
                    // adapters.
                    case 4: builder.download_item(AdDownloadAction.ADAPTER.decode(reader)); break;
                    case 5: builder.failed_web_action(AdWebAction.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept for re-encoding.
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
        public AdOpenAppAction redact(AdOpenAppAction value) {
            Builder builder = value.newBuilder();
            // Only the two nested messages are redacted recursively through their adapters; the
            // strings and the enum are kept unchanged.
            if (builder.download_item != null) builder.download_item = AdDownloadAction.ADAPTER.redact(builder.download_item);
            if (builder.failed_web_action != null) builder.failed_web_action = AdWebAction.ADAPTER.redact(builder.failed_web_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
