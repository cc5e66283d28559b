/*
 * Wraps a single optional placeholder string as a Wire protobuf message that preserves unknown
 * fields. To change the immutable message, copy it into a Builder with newBuilder and call build.
 * The nested adapter reads tag 1 and keeps other tags raw. It writes the string only when it is
 * non-null and reports an encoded size that matches what it writes.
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

public final class SplitLine extends Message<SplitLine, SplitLine.Builder> {
    public static final ProtoAdapter<SplitLine> ADAPTER = new ProtoAdapter_SplitLine();
    /**
     * Nothing in this class applies this default. A missing placeholder_str stays null.
     */
    public static final String DEFAULT_PLACEHOLDER_STR = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String placeholder_str;

    public SplitLine(String placeholder_str) {
        this(placeholder_str, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SplitLine)) {
            return false;
        }
        SplitLine o = (SplitLine) other;
        // Equality includes unknown fields, and two null strings compare equal through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.placeholder_str, o.placeholder_str);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means unset. Example: an
        // unknown-fields hash of 2 and a null string give 2 * 37 + 0 = 74, which is stored and
        // reused.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        String placeholderStr = this.placeholder_str;
        result = result + (placeholderStr != null ? placeholderStr.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.placeholder_str != null) {
            sb.append(", placeholder_str=");
            sb.append(this.placeholder_str);
        }
        // The appended field carries a leading comma and space, which matches the offsets 0 and 2
        // passed to the helper.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "SplitLine{", '}');
    }

    public SplitLine(String placeholder_str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.placeholder_str = placeholder_str;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.placeholder_str = this.placeholder_str;
        // Unknown fields come along so that build emits them again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<SplitLine, Builder> {
        public String placeholder_str;

        public Builder placeholder_str(String placeholder_str) {
            this.placeholder_str = placeholder_str;
            return this;
        }

        @Override
        public SplitLine build() {
            return new SplitLine(this.placeholder_str, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplitLine extends ProtoAdapter<SplitLine> {
        ProtoAdapter_SplitLine() {
            super(FieldEncoding.LENGTH_DELIMITED, SplitLine.class);
        }

        @Override
        public SplitLine decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes. endMessage then closes the
                // frame opened with beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are stored raw with their encoding so they can be
                    // re-encoded unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If tag 1 repeats, the last string read wins.
                    builder.placeholder_str(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, SplitLine value) throws IOException {
            // An empty string is still written. Only null is skipped.
            if (value.placeholder_str != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placeholder_str);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SplitLine value) {
            // Mirrors encode exactly, since a parent writes this size as the length prefix.
            return (value.placeholder_str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.placeholder_str) : 0) + value.unknownFields().size();
        }

        @Override
        public SplitLine redact(SplitLine value) {
            // The placeholder is kept and only unknown fields are dropped, because nothing is
            // marked redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
