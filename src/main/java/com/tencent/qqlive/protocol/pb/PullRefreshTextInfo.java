/*
 * Holds a pull-to-refresh text entry of three optional strings (text, text color, icon URL) as an
 * immutable Wire protobuf message. The nested Builder collects values, and the private adapter
 * uses it to decode bytes before calling build(). Encoding goes back through the same adapter,
 * which writes the fields in tag order 1 to 3. Unknown tags read during decoding are kept raw and
 * written back, so data from newer senders survives a decode and re-encode. A null field means the
 * field was absent; null fields are neither encoded nor printed.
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

public final class PullRefreshTextInfo extends Message<PullRefreshTextInfo, PullRefreshTextInfo.Builder> {
    /**
     * The single codec for this type. Each constructor passes it to Message, and every encode,
     * decode and size computation goes through it.
     */
    public static final ProtoAdapter<PullRefreshTextInfo> ADAPTER = new ProtoAdapter_PullRefreshTextInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ICONURL = "";

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_TEXTCOLOR = "";

    /**
     * Declared first but carries tag 3, so on the wire it comes after text (tag 1) and textColor
     * (tag 2).
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iconUrl;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String textColor;

    /**
     * Parameters are in tag order (text, textColor, iconUrl), not in field declaration order. All
     * three are Strings, so swapped arguments still compile and silently store values in the wrong
     * fields.
     */
    public PullRefreshTextInfo(String text, String textColor, String iconUrl) {
        this(text, textColor, iconUrl, ByteString.EMPTY);
    }

    public PullRefreshTextInfo(String text, String textColor, String iconUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        this.textColor = textColor;
        this.iconUrl = iconUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = text;
        builder.textColor = textColor;
        builder.iconUrl = iconUrl;
        // Copying the unknown fields means a message rebuilt from this builder still re-encodes
        // the bytes it did not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullRefreshTextInfo)) return false;
        PullRefreshTextInfo o = (PullRefreshTextInfo) other;
        // Unknown fields are part of equality, so two messages with identical strings but
        // different retained bytes are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text, o.text)
                && Internal.equals(textColor, o.textColor)
                && Internal.equals(iconUrl, o.iconUrl);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, and zero means not
        // yet computed. A message whose hash really is 0 therefore recomputes it on every call. A
        // null field adds 0 before the next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (textColor != null ? textColor.hashCode() : 0);
            result = result * 37 + (iconUrl != null ? iconUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", ". The call receives positions 0 and 2, which span the first
        // part's leading separator, together with the class prefix and the closing brace.
        if (text != null) builder.append(", text=").append(text);
        if (textColor != null) builder.append(", textColor=").append(textColor);
        if (iconUrl != null) builder.append(", iconUrl=").append(iconUrl);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PullRefreshTextInfo{", '}');
    }

    public static final class Builder extends Message.Builder<PullRefreshTextInfo, Builder> {
        public String iconUrl;

        public String text;

        public String textColor;

        public Builder() {
        }

        public Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        @Override
        public PullRefreshTextInfo build() {
            // Fields never set stay null rather than taking the DEFAULT_ constants, so absent
            // fields stay absent when the message is encoded again.
            return new PullRefreshTextInfo(text, textColor, iconUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PullRefreshTextInfo extends ProtoAdapter<PullRefreshTextInfo> {
        ProtoAdapter_PullRefreshTextInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PullRefreshTextInfo.class);
        }

        @Override
        public int encodedSize(PullRefreshTextInfo value) {
            // Must agree byte for byte with encode, so it uses the same null checks. Example: text
            // "ab" costs 1 key byte, 1 length byte and 2 content bytes, which is 4. With the other
            // fields null and no unknown fields, the total is 4.
            return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
                    + (value.textColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.textColor) : 0)
                    + (value.iconUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.iconUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullRefreshTextInfo value) throws IOException {
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            if (value.textColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.textColor);
            if (value.iconUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.iconUrl);
            // Retained unknown bytes are appended after all known fields, whatever their original
            // position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullRefreshTextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage. A repeated tag
            // calls the setter again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.textColor(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.iconUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored with that encoding, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the token from that call must be passed
            // back here.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PullRefreshTextInfo redact(PullRefreshTextInfo value) {
            // Redaction only strips unknown fields. None of the three strings is marked redacted,
            // so all are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
