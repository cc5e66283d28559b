/*
 * Wraps a single optional string under protobuf tag 1 as an immutable Wire message and converts it
 * to and from bytes. The nested adapter sizes, writes, reads and redacts instances, while the
 * Builder gathers values during decoding or copying before build produces a new message. Any tag
 * the adapter does not recognise is kept as raw bytes in the unknown-fields buffer, so a decode
 * followed by an encode writes those bytes back after tag 1.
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

public final class DokiMovementExtraInfo extends Message<DokiMovementExtraInfo, DokiMovementExtraInfo.Builder> {
    public static final ProtoAdapter<DokiMovementExtraInfo> ADAPTER = new ProtoAdapter_DokiMovementExtraInfo();
    public static final String DEFAULT_DATA_KEY = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String data_key;

    public DokiMovementExtraInfo(String data_key) {
        // Starts from ByteString.EMPTY, so a message made this way carries no unknown fields; a
        // null data_key means unset and is skipped by encode, because DEFAULT_DATA_KEY is never
        // applied.
        this(data_key, ByteString.EMPTY);
    }

    public DokiMovementExtraInfo(String data_key, ByteString byteString) {
        super(ADAPTER, byteString);
        this.data_key = data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = this.data_key;
        // Copies the unknown-field bytes as well, so calling build on an untouched builder gives
        // an instance equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiMovementExtraInfo)) {
            return false;
        }
        DokiMovementExtraInfo o = (DokiMovementExtraInfo) other;
        // Internal.equals treats two nulls as equal; unknown fields take part, so two messages
        // with the same data_key but different unread tags are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.data_key, o.data_key);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The inherited hashCode field holds zero until first computed; if the formula itself
        // yields zero, it is simply recomputed on every call.
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + (this.data_key != null ? this.data_key.hashCode() : 0));
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.data_key != null) {
            sb.append(", data_key=").append(this.data_key);
        }
        // Each set field is appended with a leading comma and space, so indices 0 to 2 cover the
        // separator before the first entry; the helper also receives the type prefix and the
        // closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "DokiMovementExtraInfo{", '}');
    }

    private static final class ProtoAdapter_DokiMovementExtraInfo extends ProtoAdapter<DokiMovementExtraInfo> {
        ProtoAdapter_DokiMovementExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiMovementExtraInfo.class);
        }

        @Override
        public int encodedSize(DokiMovementExtraInfo value) {
            // Counts key byte, length byte and UTF-8 bytes, so data_key "abc" gives 1 + 1 + 3 = 5,
            // then adds the raw unknown bytes; a null field adds nothing.
            return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiMovementExtraInfo value) throws IOException {
            if (value.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiMovementExtraInfo redact(DokiMovementExtraInfo value) {
            Builder builder = value.newBuilder();
            // No field carries a redaction mark, so data_key is kept and only the unknown fields
            // are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public DokiMovementExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes of this message are used up; endMessage then
                // closes the scope opened by beginMessage with the same token.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Reads the value with the raw adapter for its wire type and stores it for
                    // later re-encoding; a repeated tag 1 instead overwrites the builder field, so
                    // the last value wins.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.data_key(ProtoAdapter.STRING.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<DokiMovementExtraInfo, Builder> {
        public String data_key;

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        @Override
        public DokiMovementExtraInfo build() {
            return new DokiMovementExtraInfo(this.data_key, super.buildUnknownFields());
        }
    }
}
