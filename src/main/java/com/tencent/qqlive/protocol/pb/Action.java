/*
 * Holds one optional url string as a Wire protobuf message. Instances are built directly or
 * through Builder. The nested adapter in ADAPTER handles byte encoding and decoding. Decode
 * gathers tags into a Builder before building, and encode emits tag 1 when url is non-null,
 * followed by retained unknown bytes. newBuilder copies the state of the immutable message into a
 * builder to make modified copies.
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

public final class Action extends Message<Action, Action.Builder> {
    public static final ProtoAdapter<Action> ADAPTER = new ProtoAdapter_Action();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    public Action(String url) {
        // Creates an Action with no unrecognized fields.
        this(url, ByteString.EMPTY);
    }

    public Action(String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Action)) {
            return false;
        }
        Action o = (Action) other;
        // Two Actions are equal only when their url values and their retained unknown bytes both
        // match.
        return unknownFields().equals(o.unknownFields())&&  Internal.equals(this.url, o.url);
    }

    @Override
    public int hashCode() {
        // The cached value lives in the inherited hashCode field; 0 triggers a fresh computation,
        // so an actual hash of 0 is recomputed each time. A null url contributes 0 after the
        // multiply by 37.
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
        // url is shown only when non-null; the helper receives 0 and 2, covering the leading ", "
        // of the first entry, plus the prefix and closing brace.
        if (url != null) {
            builder.append(", url=");
            builder.append(this.url);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Action{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Action, Builder> {
        public String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Action build() {
            return new Action(url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Action extends ProtoAdapter<Action> {
        ProtoAdapter_Action() {
            super(FieldEncoding.LENGTH_DELIMITED, Action.class);
        }

        @Override
        public int encodedSize(Action value) {
            // For url "abc" this is one key byte, one length byte and three data bytes, 5 in all;
            // a string of 128 or more UTF-8 bytes needs a two-byte length prefix.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           Action value) throws IOException {
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            }
            // Unknown bytes from decoding are re-emitted after url so they are preserved.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Action decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until -1 marks the end; a second tag 1 replaces the first url.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are decoded raw by wire type and kept in the builder.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Action redact(Action value) {
            Builder builder = value.newBuilder();
            // Removes only unknown fields; url is kept as is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
