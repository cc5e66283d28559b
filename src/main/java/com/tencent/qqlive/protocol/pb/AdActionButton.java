/*
 * Wire protobuf message holding one optional nested AdActionTitle under tag 1, plus any unknown
 * fields. Values go in through the Builder or the constructors and turn into bytes through
 * ProtoAdapter_AdActionButton, which hands the nested title to AdActionTitle.ADAPTER. On the way
 * back, decode fills a new Builder. Equality, hashing, size and redaction all treat a null title
 * as absent.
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

public final class AdActionButton extends Message<AdActionButton, AdActionButton.Builder> {
    public static final ProtoAdapter<AdActionButton> ADAPTER = new ProtoAdapter_AdActionButton();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is this field's identity on the wire; with another number, bytes already encoded would
     * decode into unknown fields instead of action_title.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdActionTitle#ADAPTER"
    )
    public final AdActionTitle action_title;

    public AdActionButton(AdActionTitle action_title) {
        this(action_title, ByteString.EMPTY);
    }

    /**
     * Keeps the reference passed in. A null title means the field is absent, so it is neither
     * encoded nor counted in the size.
     */
    public AdActionButton(AdActionTitle action_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action_title = action_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the title and the unknown bytes lets an unchanged builder rebuild a message
        // equal to this one.
        builder.action_title = action_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdActionButton)) return false;
        AdActionButton o = (AdActionButton) other;
        // Differing unknown bytes alone make two buttons unequal, even when their titles match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(action_title, o.action_title);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // If the unknown bytes hash to h and the title to t, the result is h*37+t; for example
            // h=1 and t=5 give 42. A null title adds 0.
            result = result * 37 + (action_title != null ? action_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a present title is written; without one the builder reaches LogStringUtil empty.
        if (action_title != null) builder.append(", action_title=").append(action_title);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdActionButton{", '}');
    }

    public static final class Builder extends Message.Builder<AdActionButton, Builder> {
        public AdActionTitle action_title;

        public Builder() {
        }

        public Builder action_title(AdActionTitle action_title) {
            this.action_title = action_title;
            return this;
        }

        @Override
        public AdActionButton build() {
            return new AdActionButton(action_title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdActionButton extends ProtoAdapter<AdActionButton> {
        ProtoAdapter_AdActionButton() {
            super(FieldEncoding.LENGTH_DELIMITED, AdActionButton.class);
        }

        @Override
        public int encodedSize(AdActionButton value) {
            // The title costs a one-byte key, a varint length and its own encoded bytes: a title
            // that encodes to 10 bytes adds 1+1+10 = 12, plus the unknown bytes. A null title adds
            // 0.
            return (value.action_title != null ? AdActionTitle.ADAPTER.encodedSizeWithTag(1, value.action_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdActionButton value) throws IOException {
            // The known field is written first and the preserved unknown bytes after it, so
            // re-encoding can order fields differently from the bytes that were decoded.
            if (value.action_title != null) AdActionTitle.ADAPTER.encodeWithTag(writer, 1, value.action_title);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdActionButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 replaces the earlier title through the setter; the two
                    // titles are not merged.
                    case 1: builder.action_title(AdActionTitle.ADAPTER.decode(reader)); break;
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
        public AdActionButton redact(AdActionButton value) {
            Builder builder = value.newBuilder();
            // Redacts the nested title through its own adapter, which for AdActionTitle only
            // strips its unknown fields, then drops this message's unknown fields.
            if (builder.action_title != null) builder.action_title = AdActionTitle.ADAPTER.redact(builder.action_title);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
