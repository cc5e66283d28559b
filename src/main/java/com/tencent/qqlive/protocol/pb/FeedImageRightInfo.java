/*
 * Holds a feed entry pairing a base-info message with a poster, both optional, and maps it to and
 * from protocol buffer bytes with the Wire runtime. Tag 1 carries the base info and tag 2 the
 * poster; any other tag read during decoding is kept as unknown-field bytes and written back out
 * on encode. Decoding, newBuilder and redaction all fill a Builder, and build() creates the
 * immutable message from it.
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

public final class FeedImageRightInfo extends Message<FeedImageRightInfo, FeedImageRightInfo.Builder> {
    public static final ProtoAdapter<FeedImageRightInfo> ADAPTER = new ProtoAdapter_FeedImageRightInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo baseInfo;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    public FeedImageRightInfo(FeedBaseInfo baseInfo, Poster poster) {
        this(baseInfo, poster, ByteString.EMPTY);
    }

    public FeedImageRightInfo(FeedBaseInfo baseInfo, Poster poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.poster = poster;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.poster = poster;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with the same base info and poster
     * differ if only one of them was decoded with extra tags.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedImageRightInfo)) return false;
        FeedImageRightInfo o = (FeedImageRightInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(baseInfo, o.baseInfo)
                && Internal.equals(poster, o.poster);
    }

    @Override
    public int hashCode() {
        // The value is cached in the Wire Message base field; a computed hash of zero looks
        // uncached and is recalculated on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            // Example: unknown-field hash 1, baseInfo null and poster hash 4 give (1*37+0)*37+4 =
            // 1373.
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, each preceded by ", ", and the resulting text is passed
        // with the span 0 to 2, the class prefix and the closing brace to the final call.
        if (baseInfo != null) builder.append(", baseInfo=").append(baseInfo);
        if (poster != null) builder.append(", poster=").append(poster);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedImageRightInfo{", '}');
    }

    private static final class ProtoAdapter_FeedImageRightInfo extends ProtoAdapter<FeedImageRightInfo> {
        ProtoAdapter_FeedImageRightInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedImageRightInfo.class);
        }

        @Override
        public FeedImageRightInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message; a second occurrence of
            // tag 1 or 2 overwrites the first.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // kept, so they are not lost when the message is encoded again.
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
        public void encode(ProtoWriter writer, FeedImageRightInfo value) throws IOException {
            if (value.baseInfo != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.poster);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Has to mirror encode exactly, since the sum becomes the length prefix when this message
         * is written as a nested field.
         */
        @Override
        public int encodedSize(FeedImageRightInfo value) {
            int size = 0;
            if (value.baseInfo != null) size += FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo);
            if (value.poster != null) size += Poster.ADAPTER.encodedSizeWithTag(2, value.poster);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public FeedImageRightInfo redact(FeedImageRightInfo value) {
            Builder builder = value.newBuilder();
            if (builder.baseInfo != null) builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedImageRightInfo, Builder> {
        public FeedBaseInfo baseInfo;

        public Poster poster;

        public Builder() {
        }

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        @Override
        public FeedImageRightInfo build() {
            return new FeedImageRightInfo(baseInfo, poster, super.buildUnknownFields());
        }
    }
}
