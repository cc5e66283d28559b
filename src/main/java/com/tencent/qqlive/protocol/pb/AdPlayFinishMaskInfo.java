/*
 * Holds an immutable Wire protobuf message with two optional strings, a title and an image URL,
 * and an optional nested AdActionButton. The Builder collects values, and build() passes them with
 * any unknown fields to the full constructor. The private adapter decodes tags 1 to 3 into a fresh
 * Builder and encodes them back in the same order. It keeps unrecognised tags, so they survive a
 * decode and re-encode.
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

public final class AdPlayFinishMaskInfo extends Message<AdPlayFinishMaskInfo, AdPlayFinishMaskInfo.Builder> {
    public static final ProtoAdapter<AdPlayFinishMaskInfo> ADAPTER = new ProtoAdapter_AdPlayFinishMaskInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_IMAGE_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     * Nested message field. It may be null, and redact recurses into it only when it is present.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER"
    )
    public final AdActionButton action_button;

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public AdPlayFinishMaskInfo(String title, String image_url, AdActionButton action_button) {
        this(title, image_url, action_button, ByteString.EMPTY);
    }

    /**
     * No field is checked here, and all three may be null. Every later use tests for null before
     * touching them.
     */
    public AdPlayFinishMaskInfo(String title, String image_url, AdActionButton action_button, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.image_url = image_url;
        this.action_button = action_button;
    }

    @Override
    public Builder newBuilder() {
        // Copies the three references and the unknown fields into a new Builder, so a caller can
        // change one field and rebuild.
        Builder builder = new Builder();
        builder.title = title;
        builder.image_url = image_url;
        builder.action_button = action_button;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPlayFinishMaskInfo)) return false;
        AdPlayFinishMaskInfo o = (AdPlayFinishMaskInfo) other;
        // Unknown bytes take part in the comparison, so messages with equal fields but different
        // unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(action_button, o.action_button);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field and treats 0 as not yet computed. From
        // an unknown-fields hash h, a title "a" (hash 97) with null image_url and action_button
        // gives ((h*37+97)*37+0)*37+0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field adds a leading ", ". replaceAndAppendChar is given positions 0 to 2,
        // which span the first separator, plus the class-name prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdPlayFinishMaskInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdPlayFinishMaskInfo, Builder> {
        public String title;

        public String image_url;

        public AdActionButton action_button;

        /**
         * There are no collections to set up, so all three fields start null.
         */
        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        @Override
        public AdPlayFinishMaskInfo build() {
            // Passes the unknown fields collected on the builder to the full constructor along
            // with the three values.
            return new AdPlayFinishMaskInfo(title, image_url, action_button, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPlayFinishMaskInfo extends ProtoAdapter<AdPlayFinishMaskInfo> {
        ProtoAdapter_AdPlayFinishMaskInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPlayFinishMaskInfo.class);
        }

        @Override
        public int encodedSize(AdPlayFinishMaskInfo value) {
            // Must match encode field for field, since this size is used as the length prefix when
            // the message is nested. A non-null empty title still costs 2 bytes: one tag byte and
            // one zero length byte.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
                    + (value.action_button != null ? AdActionButton.ADAPTER.encodedSizeWithTag(3, value.action_button) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPlayFinishMaskInfo value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
            if (value.action_button != null) AdActionButton.ADAPTER.encodeWithTag(writer, 3, value.action_button);
            // Unknown fields are appended after the known ones, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPlayFinishMaskInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The loop reads tags until nextTag returns -1 at the end of this message. A repeated
            // tag overwrites the earlier value through the setter.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.action_button(AdActionButton.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire
                        // encoding and kept on the builder for re-encoding.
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
        public AdPlayFinishMaskInfo redact(AdPlayFinishMaskInfo value) {
            // Only the nested button is redacted. title and image_url are kept as they are, and
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.action_button != null) builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
