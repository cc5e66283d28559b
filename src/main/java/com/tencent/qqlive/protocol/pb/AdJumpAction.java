/*
 * Holds one optional url string as a Wire protobuf message and keeps any fields the parser did not
 * recognize. Messages are made through Builder or the constructors. The nested adapter converts
 * them to and from wire bytes: decode fills a Builder, and encode writes field 1 followed by the
 * saved unknown bytes, so a decode-encode round trip keeps fields this class does not know. Built
 * instances are immutable and cache their hash in the inherited hashCode field.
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

public final class AdJumpAction extends Message<AdJumpAction, AdJumpAction.Builder> {
    public static final ProtoAdapter<AdJumpAction> ADAPTER = new ProtoAdapter_AdJumpAction();

    private static final long serialVersionUID = 0L;

    /**
     * No code here puts this constant in place of a null url; a null url stays null and is not
     * written.
     */
    public static final String DEFAULT_URL = "";

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String url;

    public AdJumpAction(String url) {
        this(url, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw encoded bytes of unrecognized fields; the one-argument
     * constructor passes an empty ByteString.
     */
    public AdJumpAction(String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdJumpAction)) return false;
        AdJumpAction o = (AdJumpAction) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(url, o.url);
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet, so a message whose hash really works out
        // to 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (url != null ? url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (url != null) builder.append(", url=").append(url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdJumpAction{", '}');
    }

    public static final class Builder extends Message.Builder<AdJumpAction, Builder> {
        public String url;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public AdJumpAction build() {
            return new AdJumpAction(url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdJumpAction extends ProtoAdapter<AdJumpAction> {
        ProtoAdapter_AdJumpAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdJumpAction.class);
        }

        @Override
        public int encodedSize(AdJumpAction value) {
            // Example: url "ab" costs one key byte, one length byte and two data bytes, 4 in all,
            // plus the length of the saved unknown bytes.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdJumpAction value) throws IOException {
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdJumpAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds set by beginMessage. Any tag other than
            // 1 is read in its own encoding and kept, so encode writes it back out.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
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
        public AdJumpAction redact(AdJumpAction value) {
            // No field is marked for redaction, so url is kept and only the unknown fields are
            // dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
