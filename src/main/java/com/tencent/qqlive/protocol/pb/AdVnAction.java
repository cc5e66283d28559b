/*
 * Holds an immutable protocol-buffer message with an advertiser id string, a vn_canvas_content
 * string and a nested AdWebAction used as the failure action, and converts it to and from the wire
 * format through the Wire library. Instances come from the constructors, from Builder.build(), or
 * from the adapter's decode, which fills a Builder tag by tag and then builds. Every instance
 * passes the ADAPTER instance to the superclass, and that adapter does the sizing, encoding,
 * decoding and redaction. Fields not recognised during decode are kept as raw unknown-field bytes
 * and written back unchanged on encode.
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

public final class AdVnAction extends Message<AdVnAction, AdVnAction.Builder> {
    /**
     * Static adapter shared by all instances; the constructor passes it to Message so the base
     * class can serialize through it.
     */
    public static final ProtoAdapter<AdVnAction> ADAPTER = new ProtoAdapter_AdVnAction();

    private static final long serialVersionUID = 0L;

    /**
     * Decode leaves a missing tag-1 field null; nothing in this class puts this empty string in
     * its place.
     */
    public static final String DEFAULT_ADVERTISER_ID = "";

    public static final String DEFAULT_VN_CANVAS_CONTENT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String advertiser_id;

    /**
     * vnscript结构体
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vn_canvas_content;

    /**
     * vnscript失败动作
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER"
    )
    public final AdWebAction failed_action;

    public AdVnAction(String advertiser_id, String vn_canvas_content, AdWebAction failed_action) {
        // Convenience form with no unknown fields, for messages built directly in code.
        this(advertiser_id, vn_canvas_content, failed_action, ByteString.EMPTY);
    }

    public AdVnAction(String advertiser_id, String vn_canvas_content, AdWebAction failed_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.advertiser_id = advertiser_id;
        this.vn_canvas_content = vn_canvas_content;
        this.failed_action = failed_action;
    }

    @Override
    public Builder newBuilder() {
        // The three values are shared as references rather than rebuilt, and the unknown-field
        // bytes are added again so a message rebuilt from this builder keeps them.
        Builder builder = new Builder();
        builder.advertiser_id = advertiser_id;
        builder.vn_canvas_content = vn_canvas_content;
        builder.failed_action = failed_action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdVnAction)) return false;
        AdVnAction o = (AdVnAction) other;
        // Unknown fields take part in equality, so two messages with the same three fields but
        // different preserved extra bytes compare unequal; Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(advertiser_id, o.advertiser_id)
                && Internal.equals(vn_canvas_content, o.vn_canvas_content)
                && Internal.equals(failed_action, o.failed_action);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where zero means not
        // yet computed, so a message whose hash really is zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null, in the
            // same field order as equals.
            result = result * 37 + (advertiser_id != null ? advertiser_id.hashCode() : 0);
            result = result * 37 + (vn_canvas_content != null ? vn_canvas_content.hashCode() : 0);
            result = result * 37 + (failed_action != null ? failed_action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each with a leading ", " separator; for example
        // advertiser_id "a1" alone gives ", advertiser_id=a1" before the final call.
        if (advertiser_id != null) builder.append(", advertiser_id=").append(advertiser_id);
        if (vn_canvas_content != null) builder.append(", vn_canvas_content=").append(vn_canvas_content);
        if (failed_action != null) builder.append(", failed_action=").append(failed_action);
        // The builder text, the span 0 to 2 that holds the first separator, the type prefix and
        // the closing brace are handed to LogStringUtil to form the result.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdVnAction{", '}');
    }

    public static final class Builder extends Message.Builder<AdVnAction, Builder> {
        public String advertiser_id;

        public String vn_canvas_content;

        public AdWebAction failed_action;

        public Builder() {
        }

        public Builder advertiser_id(String advertiser_id) {
            this.advertiser_id = advertiser_id;
            return this;
        }

        /**
         * vnscript结构体
         */
        public Builder vn_canvas_content(String vn_canvas_content) {
            this.vn_canvas_content = vn_canvas_content;
            return this;
        }

        /**
         * vnscript失败动作
         */
        public Builder failed_action(AdWebAction failed_action) {
            this.failed_action = failed_action;
            return this;
        }

        @Override
        public AdVnAction build() {
            // Unknown fields gathered by addUnknownField during decode, or by addUnknownFields in
            // newBuilder, are turned into bytes here and attached to the new message.
            return new AdVnAction(advertiser_id, vn_canvas_content, failed_action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdVnAction extends ProtoAdapter<AdVnAction> {
        ProtoAdapter_AdVnAction() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written as
            // a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdVnAction.class);
        }

        @Override
        public int encodedSize(AdVnAction value) {
            // Null fields add nothing. For advertiser_id "ab", STRING adds a one-byte key, a
            // one-byte length and two bytes, 4 in all; failed_action adds its key, its length
            // prefix and the nested size from AdWebAction.ADAPTER; unknown bytes are counted as
            // they are.
            return (value.advertiser_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.advertiser_id) : 0)
                    + (value.vn_canvas_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vn_canvas_content) : 0)
                    + (value.failed_action != null ? AdWebAction.ADAPTER.encodedSizeWithTag(3, value.failed_action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdVnAction value) throws IOException {
            // Fields are written in tag order and null ones are skipped, matching encodedSize
            // field for field.
            if (value.advertiser_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.advertiser_id);
            if (value.vn_canvas_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vn_canvas_content);
            if (value.failed_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 3, value.failed_action);
            // Preserved unknown fields go last, so a decode-then-encode round trip keeps them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdVnAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds; nextTag returns -1 once
            // those bytes are used up, and endMessage must then get the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears again, the setter overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.advertiser_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vn_canvas_content(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.failed_action(AdWebAction.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored on the builder instead of being dropped.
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
        public AdVnAction redact(AdVnAction value) {
            Builder builder = value.newBuilder();
            // The nested action is redacted through its own adapter and all unknown bytes are
            // dropped, while both strings are kept as they are.
            if (builder.failed_action != null) builder.failed_action = AdWebAction.ADAPTER.redact(builder.failed_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
