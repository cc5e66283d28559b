/*
 * Holds a protobuf message made of a string type_url and a byte payload; instances are immutable,
 * are built through the nested Builder and are converted to and from the wire format by one shared
 * adapter. Decoding reads tagged fields into a Builder, keeps any tag other than 1 or 2 as raw
 * unknown fields, and then builds the message. Encoding writes each non-null field with its tag
 * and then the kept unknown bytes, so data this class does not recognise survives a
 * decode-then-encode round trip.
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

public final class Any extends Message<Any, Any.Builder> {
    public static final ProtoAdapter<Any> ADAPTER = new ProtoAdapter_Any();

    private static final long serialVersionUID = 0;

    /**
     * The constructors never substitute these defaults, so a missing field stays null and is left
     * out when encoding, while an explicit empty string or empty bytes is still written.
     */
    public static final String DEFAULT_TYPE_URL = "";

    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString value;

    /**
     * Starts with no unknown fields, as when a message is created locally rather than decoded.
     */
    public Any(String type_url, ByteString value) {
        this(type_url, value, ByteString.EMPTY);
    }

    public Any(String type_url, ByteString value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type_url = type_url;
        this.value = value;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type_url = type_url;
        builder.value = value;
        // Copies the unknown fields too, so editing a decoded message through its builder does not
        // lose them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Any)) return false;
        Any o = (Any) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type_url, o.type_url)
                && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet; a message whose hash
        // really is 0 is recomputed on every call. Each step is result*37 plus the next field's
        // hash, with 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type_url != null ? type_url.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped, so they do not appear in the text at all.
        if (type_url != null) builder.append(", type_url=").append(type_url);
        if (value != null) builder.append(", value=").append(value);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Any{", '}');
    }

    public static final class Builder extends Message.Builder<Any, Builder> {
        public String type_url;

        public ByteString value;

        /**
         * 确定类型的描述
         */
        public Builder type_url(String type_url) {
            this.type_url = type_url;
            return this;
        }

        /**
         * 序列化的message
         */
        public Builder value(ByteString value) {
            this.value = value;
            return this;
        }

        @Override
        public Any build() {
            return new Any(type_url, value, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Any extends ProtoAdapter<Any> {
        ProtoAdapter_Any() {
            super(FieldEncoding.LENGTH_DELIMITED, Any.class);
        }

        @Override
        public int encodedSize(Any value) {
            // Each present field counts its tag, length and bytes; for example, a type_url of "ab"
            // takes 1 tag byte, 1 length byte and 2 data bytes, 4 in all, and the raw unknown
            // bytes are added as they are.
            return (value.type_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type_url) : 0)
                    + (value.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.value) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Any value) throws IOException {
            if (value.type_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type_url);
            if (value.value != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.value);
            // Unknown fields are written last, after the known ones, whatever their original
            // position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Any decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each setter overwrites the previous value, so if a tag appears twice, the last value
            // read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.type_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.value(ProtoAdapter.BYTES.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and stored, so
                    // it can be re-encoded later.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be passed the token from the matching beginMessage, so that nested messages end
            // at the right boundary.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Any redact(Any value) {
            // Only the unknown fields are removed; type_url and value are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
