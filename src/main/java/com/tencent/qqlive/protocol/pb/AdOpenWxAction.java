/*
 * Holds an immutable protobuf message with an optional URL string and an optional nested
 * AdWebAction in failed_web_action, encoded and decoded through Wire. The private adapter reads
 * tags into a Builder and hands tag 2 to AdWebAction.ADAPTER. It writes fields in tag order,
 * followed by the preserved unknown bytes. newBuilder copies fields and unknown bytes for edits,
 * and redaction recurses into the nested action.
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

public final class AdOpenWxAction extends Message<AdOpenWxAction, AdOpenWxAction.Builder> {
    public static final ProtoAdapter<AdOpenWxAction> ADAPTER = new ProtoAdapter_AdOpenWxAction();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_OPEN_URL = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String open_url;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER",
            tag = 2
    )
    public final AdWebAction failed_web_action;

    /**
     * Constructor for messages built in code, with no unknown fields to carry.
     */
    public AdOpenWxAction(String open_url, AdWebAction failed_web_action) {
        this(open_url, failed_web_action, ByteString.EMPTY);
    }

    public AdOpenWxAction(String open_url, AdWebAction failed_web_action,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.open_url = open_url;
        this.failed_web_action = failed_web_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.open_url = open_url;
        builder.failed_web_action = failed_web_action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenWxAction)) return false;
        AdOpenWxAction o = (AdOpenWxAction) other;
        // Unknown fields count toward equality, and the nested action is compared through its own
        // equals; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(open_url, o.open_url)
                && Internal.equals(failed_web_action, o.failed_web_action);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not computed yet.
        // Example with unknown-field hash h, URL hash u and null action: (h*37 + u)*37 + 0. The
        // nested action contributes its own hashCode.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (open_url != null ? open_url.hashCode() : 0);
            result = result * 37 + (failed_web_action != null ? failed_web_action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (open_url != null) builder.append(", open_url=").append(open_url);
        // The nested action is printed through its own toString, so its text appears inline; null
        // fields are skipped.
        if (failed_web_action != null) builder.append(", failed_web_action=").append(failed_web_action);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdOpenWxAction{", '}');
    }

    public static final class Builder extends Message.Builder<AdOpenWxAction, Builder> {
        public String open_url;

        public AdWebAction failed_web_action;

        public Builder() {
        }

        public Builder open_url(String open_url) {
            this.open_url = open_url;
            return this;
        }

        public Builder failed_web_action(AdWebAction failed_web_action) {
            this.failed_web_action = failed_web_action;
            return this;
        }

        @Override
        public AdOpenWxAction build() {
            // Unset fields stay null; neither field is required, so build never throws for missing
            // values.
            return new AdOpenWxAction(open_url, failed_web_action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenWxAction extends ProtoAdapter<AdOpenWxAction> {
        ProtoAdapter_AdOpenWxAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenWxAction.class);
        }

        @Override
        public int encodedSize(AdOpenWxAction value) {
            // Must mirror encode: the nested action is sized by its adapter with tag 2, which
            // includes its length prefix, and unknown bytes count at raw length.
            return (value.open_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.open_url) : 0)
                    + (value.failed_web_action != null ? AdWebAction.ADAPTER.encodedSizeWithTag(2, value.failed_web_action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenWxAction value) throws IOException {
            if (value.open_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.open_url);
            if (value.failed_web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 2, value.failed_web_action);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdOpenWxAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Repeated tags overwrite earlier values through the setters, including tag 2, so only
            // the last nested action is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.open_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Decodes the embedded message with AdWebAction.ADAPTER, which reads just that
                    // length-delimited field.
                    case 2: builder.failed_web_action(AdWebAction.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags other than 1 and 2 are read by wire encoding and stored as unknown
                        // fields so re-encoding keeps them.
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
        public AdOpenWxAction redact(AdOpenWxAction value) {
            Builder builder = value.newBuilder();
            // Redacts the nested action through its own adapter before clearing unknown fields
            // here; the URL string is kept unchanged.
            if (builder.failed_web_action != null) builder.failed_web_action = AdWebAction.ADAPTER.redact(builder.failed_web_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
