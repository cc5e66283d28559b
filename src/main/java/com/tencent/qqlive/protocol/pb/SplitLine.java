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
 * Message with one optional string at tag 1. Null means the field was not sent. That is distinct
 * from the empty DEFAULT_PLACEHOLDER_STR, because nothing here substitutes the default.
 */
public final class SplitLine extends Message<SplitLine, SplitLine.Builder> {
    public static final ProtoAdapter<SplitLine> ADAPTER = new ProtoAdapter_SplitLine();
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
        // Instances with the same placeholder_str but different unknown fields are unequal and
        // hash differently.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.placeholder_str, o.placeholder_str);
    }

    @Override
    public int hashCode() {
        // Zero marks an uncomputed hash, so a true zero result is recomputed on every call.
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
        public SplitLine decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // A repeated tag 1 overwrites the earlier value, so the last one read wins.
                    builder.placeholder_str(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, SplitLine splitLine) throws IOException {
            if (splitLine.placeholder_str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, splitLine.placeholder_str);
            }
            protoWriter.writeBytes(splitLine.unknownFields());
        }

        @Override
        public int encodedSize(SplitLine splitLine) {
            // Must match encode byte for byte: nothing is counted for a null string, and unknown
            // fields are always added.
            return (splitLine.placeholder_str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, splitLine.placeholder_str) : 0) + splitLine.unknownFields().size();
        }

        @Override
        public SplitLine redact(SplitLine splitLine) {
            Builder newBuilder = splitLine.newBuilder();
            // Keeps placeholder_str and drops only the unknown fields.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
