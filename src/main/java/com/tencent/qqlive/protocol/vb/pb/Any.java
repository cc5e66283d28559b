/*
 * Defines a protobuf message that pairs a string type_url (tag 1) with raw bytes value (tag 2),
 * serialized through the Wire library. The nested adapter sizes, writes and reads the wire form.
 * Decode fills a Builder field by field, and build() produces the immutable message. newBuilder()
 * copies a message back into a Builder so it can be edited. Unrecognized tags survive a
 * decode/encode round trip as unknown fields, and they take part in equals and hashCode. Either
 * field may be null, in which case it is left out of the encoding and of toString.
 */
package com.tencent.qqlive.protocol.vb.pb;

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
    /**
     * Shared adapter; the constructors pass it to Message so every instance serializes through it.
     */
    public static final ProtoAdapter<Any> ADAPTER = new ProtoAdapter_Any();
    public static final String DEFAULT_TYPE_URL = "";
    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String type_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString value;

    private static final class ProtoAdapter_Any extends ProtoAdapter<Any> {
        ProtoAdapter_Any() {
            // LENGTH_DELIMITED because an Any embedded in another message is written as a
            // length-prefixed sub-message.
            super(FieldEncoding.LENGTH_DELIMITED, Any.class);
        }

        @Override
        public int encodedSize(Any value) {
            // Sum of each present field's tagged size plus the retained unknown bytes; e.g.
            // type_url "ab" costs one tag byte, one length byte and two data bytes, 4 in all. Must
            // agree with encode or an enclosing length prefix is wrong.
            return (value.type_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type_url) : 0) + (value.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.value) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Any value) throws IOException {
            if (value.type_url != null) {
                STRING.encodeWithTag(writer, 1, value.type_url);
            }
            if (value.value != null) {
                BYTES.encodeWithTag(writer, 2, value.value);
            }
            // Unknown fields go last, as the raw bytes captured during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Any decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds; nextTag returns -1 once they are reached, and
            // endMessage must receive the same token.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.type_url(STRING.decode(reader));
                        break;
                    case 2:
                        builder.value(BYTES.decode(reader));
                        break;
                    default:
                        // Any other tag is kept with its wire encoding so encode can write it back
                        // unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Any redact(Any value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; type_url and value are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Any, Builder> {
        public String type_url;
        public ByteString value;

        public Builder type_url(String type_url) {
            this.type_url = type_url;
            return this;
        }

        public Builder value(ByteString value) {
            this.value = value;
            return this;
        }

        @Override
        public Any build() {
            // Fields never set on the builder stay null in the message.
            return new Any(this.type_url, this.value, super.buildUnknownFields());
        }
    }

    public Any(String type_url, ByteString value) {
        // Creates a message with no unknown fields.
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
        builder.type_url = this.type_url;
        builder.value = this.value;
        // Carries unknown fields over so a rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Any)) {
            return false;
        }
        Any o = (Any) other;
        // Unknown fields count here, so two messages with equal type_url and value but different
        // unknown bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.type_url, o.type_url) && Internal.equals(this.value, o.value)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; the result is cached in the inherited field. With hashes u,
        // t and v for the unknown fields, type_url and value, the result is (t + 37u) * 37 + v,
        // and a null field contributes 0. A total of exactly 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37;
            int typeUrlHash = this.type_url != null ? this.type_url.hashCode() : 0;
            int valueHash = this.value != null ? this.value.hashCode() : 0;
            result = (typeUrlHash + result) * 37 + valueHash;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.type_url != null) {
            builder.append(", type_url=");
            builder.append(this.type_url);
        }
        if (this.value != null) {
            builder.append(", value=");
            builder.append(this.value);
        }
        // Replaces the leading ", " with the type prefix and closes with '}'
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Any{", '}');
    }
}
