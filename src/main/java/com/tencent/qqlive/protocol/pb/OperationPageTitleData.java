/*
 * Immutable Wire protobuf message describing a page title: a text title under tag 1 and a nested
 * Poster under tag 2, both optional. Construction, builder copying, equality, hashing and the
 * private adapter all follow one pattern. Each non-null field is handled by its type's adapter,
 * ProtoAdapter.STRING for the text and Poster.ADAPTER for the poster, and unrecognised tags travel
 * as raw unknown bytes. Redaction treats the two fields differently.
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

public final class OperationPageTitleData extends Message<OperationPageTitleData, OperationPageTitleData.Builder> {
    public static final ProtoAdapter<OperationPageTitleData> ADAPTER = new ProtoAdapter_OperationPageTitleData();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PAGE_TITLE = "";

    /**
     * 页面标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_title;

    /**
     * The nested poster is written only when non-null and is rebuilt through Poster.ADAPTER when
     * decoding.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster page_title_poster;

    public OperationPageTitleData(String page_title, Poster page_title_poster) {
        // This form suits callers with no extra wire data; it stores ByteString.EMPTY as the
        // unknown fields.
        this(page_title, page_title_poster, ByteString.EMPTY);
    }

    public OperationPageTitleData(String page_title, Poster page_title_poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_title = page_title;
        this.page_title_poster = page_title_poster;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_title = page_title;
        builder.page_title_poster = page_title_poster;
        // The builder receives the same title and poster references plus the unknown bytes, so
        // build() on an unchanged builder gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OperationPageTitleData)) return false;
        OperationPageTitleData o = (OperationPageTitleData) other;
        // An empty page_title and a null one are not equal. They also encode differently: null
        // writes nothing, while an empty string is still emitted under tag 1.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_title, o.page_title)
                && Internal.equals(page_title_poster, o.page_title_poster);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // This uses the same multiply-by-37 scheme as the other messages, with a null field
            // adding 0. For example, unknown-field hash 5 with both fields null gives
            // (5*37+0)*37+0 = 6845.
            result = result * 37 + (page_title != null ? page_title.hashCode() : 0);
            result = result * 37 + (page_title_poster != null ? page_title_poster.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields are appended in tag order, each prefixed by ", ". A message holding only a poster
        // therefore starts its content at page_title_poster=.
        if (page_title != null) builder.append(", page_title=").append(page_title);
        if (page_title_poster != null) builder.append(", page_title_poster=").append(page_title_poster);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "OperationPageTitleData{", '}');
    }

    public static final class Builder extends Message.Builder<OperationPageTitleData, Builder> {
        public String page_title;

        public Poster page_title_poster;

        public Builder() {
        }

        /**
         * 页面标题
         */
        public Builder page_title(String page_title) {
            this.page_title = page_title;
            return this;
        }

        public Builder page_title_poster(Poster page_title_poster) {
            this.page_title_poster = page_title_poster;
            return this;
        }

        @Override
        public OperationPageTitleData build() {
            // Unknown fields collected while decoding, or copied in by newBuilder, are carried
            // into the new message.
            return new OperationPageTitleData(page_title, page_title_poster, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OperationPageTitleData extends ProtoAdapter<OperationPageTitleData> {
        ProtoAdapter_OperationPageTitleData() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationPageTitleData.class);
        }

        @Override
        public int encodedSize(OperationPageTitleData value) {
            // The title is sized as tag, length prefix and UTF-8 bytes. For example, a 4-character
            // ASCII title counts 1 key byte for tag 1, 1 length byte and 4 data bytes, which makes
            // 6.
            return (value.page_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_title) : 0)
                    + (value.page_title_poster != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.page_title_poster) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperationPageTitleData value) throws IOException {
            if (value.page_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_title);
            if (value.page_title_poster != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.page_title_poster);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OperationPageTitleData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag() returns -1. Repeated tags overwrite earlier values
            // through the builder setters.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.page_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.page_title_poster(Poster.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // The wire type is peeked first so the matching raw adapter consumes
                        // exactly this field's bytes before they are stored as unknown data.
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
        public OperationPageTitleData redact(OperationPageTitleData value) {
            Builder builder = value.newBuilder();
            // Only the poster goes through redaction. page_title is copied into the result
            // unchanged, and all unknown fields are cleared.
            if (builder.page_title_poster != null) builder.page_title_poster = Poster.ADAPTER.redact(builder.page_title_poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
