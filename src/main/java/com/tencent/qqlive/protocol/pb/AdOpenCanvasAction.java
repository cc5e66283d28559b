/*
 * Holds an immutable protobuf message with two optional string fields, a vertical and a horizontal
 * canvas URL, built on the Wire runtime. The private adapter decodes by filling a Builder tag by
 * tag and calling build. It encodes the same fields in tag order, then appends any unknown fields
 * kept from decoding. newBuilder copies the fields and unknown bytes back into a Builder for
 * edits, and ADAPTER is handed to the superclass so each instance encodes and sizes itself through
 * it.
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
 * 打开画布动作
 */
public final class AdOpenCanvasAction extends Message<AdOpenCanvasAction, AdOpenCanvasAction.Builder> {
    public static final ProtoAdapter<AdOpenCanvasAction> ADAPTER = new ProtoAdapter_AdOpenCanvasAction();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VERTICAL_URL = "";

    public static final String DEFAULT_HORIZONTAL_URL = "";

    /**
     * 竖屏画布地址
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vertical_url;

    /**
     * 横屏画布地址
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String horizontal_url;

    /**
     * Constructor for messages built in code: no unknown fields are carried, so encoding emits
     * only tags 1 and 2.
     */
    public AdOpenCanvasAction(String vertical_url, String horizontal_url) {
        this(vertical_url, horizontal_url, ByteString.EMPTY);
    }

    public AdOpenCanvasAction(String vertical_url, String horizontal_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vertical_url = vertical_url;
        this.horizontal_url = horizontal_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vertical_url = vertical_url;
        builder.horizontal_url = horizontal_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenCanvasAction)) return false;
        AdOpenCanvasAction o = (AdOpenCanvasAction) other;
        // Unknown fields count toward equality, so equal URLs with different preserved unknown
        // bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vertical_url, o.vertical_url)
                && Internal.equals(horizontal_url, o.horizontal_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed.
        // Because fields are final, recomputing is always correct. Example with unknown-field hash
        // h, vertical hash v and null horizontal: (h*37 + v)*37 + 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vertical_url != null ? vertical_url.hashCode() : 0);
            result = result * 37 + (horizontal_url != null ? horizontal_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each with a leading comma and space; that text and the
        // class-name prefix are then passed with 0 and 2 to LogStringUtil.
        if (vertical_url != null) builder.append(", vertical_url=").append(vertical_url);
        if (horizontal_url != null) builder.append(", horizontal_url=").append(horizontal_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdOpenCanvasAction{", '}');
    }

    public static final class Builder extends Message.Builder<AdOpenCanvasAction, Builder> {
        public String vertical_url;

        public String horizontal_url;

        public Builder() {
        }

        /**
         * 竖屏画布地址
         */
        public Builder vertical_url(String vertical_url) {
            this.vertical_url = vertical_url;
            return this;
        }

        /**
         * 横屏画布地址
         */
        public Builder horizontal_url(String horizontal_url) {
            this.horizontal_url = horizontal_url;
            return this;
        }

        @Override
        public AdOpenCanvasAction build() {
            // Unset fields stay null rather than taking the empty-string defaults, so build never
            // fails on missing values.
            return new AdOpenCanvasAction(vertical_url, horizontal_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenCanvasAction extends ProtoAdapter<AdOpenCanvasAction> {
        ProtoAdapter_AdOpenCanvasAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenCanvasAction.class);
        }

        @Override
        public int encodedSize(AdOpenCanvasAction value) {
            // Must mirror encode: a null field adds no bytes, and unknown fields count at their
            // raw length because encode writes them verbatim.
            return (value.vertical_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vertical_url) : 0)
                    + (value.horizontal_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.horizontal_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenCanvasAction value) throws IOException {
            if (value.vertical_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vertical_url);
            if (value.horizontal_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.horizontal_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdOpenCanvasAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a tag seen twice overwrites the
            // earlier value through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.vertical_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.horizontal_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire encoding
                        // and stored, so re-encoding keeps them.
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
        public AdOpenCanvasAction redact(AdOpenCanvasAction value) {
            // Redaction only drops unknown fields; both URL strings are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
