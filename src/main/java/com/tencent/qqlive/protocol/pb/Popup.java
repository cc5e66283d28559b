/*
 * Wraps a single optional string under tag 1 in an immutable Wire protobuf message. The Builder
 * collects it, the nested adapter writes it together with any unknown fields, and decode reads it
 * back while keeping unrecognised tags so they survive a round trip.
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

public final class Popup extends Message<Popup, Popup.Builder> {
    public static final ProtoAdapter<Popup> ADAPTER = new ProtoAdapter_Popup();

    /**
     * An absent content field stays null, because this default is not applied by the builder or
     * the decoder.
     */
    public static final String DEFAULT_CONTENT = "";

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String content;

    public Popup(String content) {
        this(content, ByteString.EMPTY);
    }

    public Popup(String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Popup)) {
            return false;
        }
        Popup o = (Popup) other;
        // Messages with the same content but different unknown fields are not equal. Two null
        // contents count as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(
                this.content, o.content);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base field, with zero meaning not computed. With content null,
        // the result is the unknown fields' hash times 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (
                content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) {
            builder.append(", content=");
            builder.append(content);
        }
        // The leading ", " of the only entry and the prefix and brace are passed to the helper
        // together. With content null, nothing is appended first.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Popup{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Popup, Builder> {
        public String content;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        @Override
        public Popup build() {
            // The builder's collected unknown fields are turned into bytes and attached to the
            // built message.
            return new Popup(content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Popup extends ProtoAdapter<Popup> {
        ProtoAdapter_Popup() {
            super(FieldEncoding.LENGTH_DELIMITED, Popup.class);
        }

        @Override
        public int encodedSize(Popup value) {
            // The size must equal what encode writes. For example, content "hi" costs one tag
            // byte, one length byte and two data bytes, 4 in all. The length counts UTF-8 bytes,
            // so a non-ASCII character adds 2 to 4 bytes.
            int size = 0;
            if (value.content != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, Popup value) throws IOException {
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            }
            // Unknown fields follow the content as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Popup decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1. A repeated tag 1 overwrites the earlier
            // content, so the last value wins.
            for (int tag_ = reader.nextTag(); tag_ != -1; tag_ = reader.nextTag()) {
                switch (tag_) {
                    case 1:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Other tags are read with the raw adapter for their wire encoding and
                        // stored as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag_, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Popup redact(Popup value) {
            // Only the unknown fields are cleared, and content is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
