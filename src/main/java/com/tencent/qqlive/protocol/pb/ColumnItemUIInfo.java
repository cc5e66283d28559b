/*
 * Immutable protobuf message that holds one optional Poster under tag 1 and serves as the ui_info
 * part of ColumnItemData. Its nested adapter decodes by looping over tags into a Builder and
 * calling build. It encodes with encodedSize and encode, and both skip a null poster. Unrecognised
 * tags survive as unknownFields, which newBuilder copies and encode writes back after the poster.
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

public final class ColumnItemUIInfo extends Message<ColumnItemUIInfo, ColumnItemUIInfo.Builder> {
    /**
     * Single codec for this type, which ColumnItemData uses to size, write, read and redact its
     * tag-2 field.
     */
    public static final ProtoAdapter<ColumnItemUIInfo> ADAPTER = new ProtoAdapter_ColumnItemUIInfo();

    private static final long serialVersionUID = 0L;

    /**
     * A null poster means the field is absent, so nothing is written and it adds 0 to the hash.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    public ColumnItemUIInfo(Poster poster) {
        // Convenience form that starts with no unknown fields.
        this(poster, ByteString.EMPTY);
    }

    public ColumnItemUIInfo(Poster poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        // Carrying the unknown fields over keeps a rebuilt message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ColumnItemUIInfo)) return false;
        ColumnItemUIInfo o = (ColumnItemUIInfo) other;
        // Unknown bytes count toward equality alongside a null-safe comparison of the poster.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning uncomputed. For a
        // null poster and unknown-field hash h, the result is h*37, and a true result of 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A present poster is appended after a ", " separator that the helper receives as offset 0
        // and length 2.
        if (poster != null) builder.append(", poster=").append(poster);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ColumnItemUIInfo{", '}');
    }

    private static final class ProtoAdapter_ColumnItemUIInfo extends ProtoAdapter<ColumnItemUIInfo> {
        ProtoAdapter_ColumnItemUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ColumnItemUIInfo.class);
        }

        @Override
        public int encodedSize(ColumnItemUIInfo value) {
            // This has to match encode byte for byte, using the same null check and tag 1 plus the
            // unknown-field bytes, since an enclosing writer emits this length first.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ColumnItemUIInfo value) throws IOException {
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            // Unknown fields follow the poster as raw wire bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ColumnItemUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1. A second tag-1 entry replaces the first
            // through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded with their wire type's raw adapter and kept
                        // rather than skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the read opened by beginMessage and needs its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ColumnItemUIInfo redact(ColumnItemUIInfo value) {
            // The poster is redacted by its own adapter and unknown fields are dropped, yielding a
            // new message while leaving the input as it was.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ColumnItemUIInfo, Builder> {
        public Poster poster;

        public Builder() {
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * Nothing is required, so a null poster builds fine. Unknown fields collected by the
         * builder are packed into the new message.
         */
        @Override public ColumnItemUIInfo build() {
            return new ColumnItemUIInfo(poster, super.buildUnknownFields());
        }
    }
}
