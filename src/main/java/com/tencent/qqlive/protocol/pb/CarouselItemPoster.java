/*
 * Holds one carousel entry (a Poster, an Operation and an indicator colour string) as an immutable
 * Wire protobuf message; CarouselPoster keeps a list of these. ProtoAdapter_CarouselItemPoster
 * reads tags 1 to 3 into a Builder and keeps any other tag as unknown bytes, which encode writes
 * back after the known fields. newBuilder copies the fields and unknown bytes into a Builder, and
 * redact uses that copy to redact the nested messages and drop unknown fields.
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

public final class CarouselItemPoster extends Message<CarouselItemPoster, CarouselItemPoster.Builder> {
    public static final ProtoAdapter<CarouselItemPoster> ADAPTER = new ProtoAdapter_CarouselItemPoster();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by build or decode: a message without tag 3 has a null indicator_color.
     */
    public static final String DEFAULT_INDICATOR_COLOR = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * Written as length-prefixed UTF-8; only null is skipped on encode, so an empty string is
     * still written.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String indicator_color;

    public CarouselItemPoster(Poster poster, Operation operation, String indicator_color) {
        this(poster, operation, indicator_color, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of any tag other than 1 to 3 seen while decoding.
     */
    public CarouselItemPoster(Poster poster, Operation operation, String indicator_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.operation = operation;
        this.indicator_color = indicator_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.operation = operation;
        builder.indicator_color = indicator_color;
        // Unknown bytes are carried over so a rebuilt copy re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CarouselItemPoster)) return false;
        CarouselItemPoster o = (CarouselItemPoster) other;
        // Unknown fields count toward equality; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(operation, o.operation)
                && Internal.equals(indicator_color, o.indicator_color);
    }

    @Override
    public int hashCode() {
        // Cached on Message with 0 meaning not yet computed; each field's hash, or 0 for null, is
        // folded in after multiplying by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (indicator_color != null ? indicator_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (poster != null) sb.append(", poster=").append(poster);
        if (operation != null) sb.append(", operation=").append(operation);
        if (indicator_color != null) sb.append(", indicator_color=").append(indicator_color);
        // Swaps the leading ", " for the type prefix and closes with '}'.
        return LogStringUtil.replaceAndAppendChar( sb, 0, 2, "CarouselItemPoster{", '}');
    }

    private static final class ProtoAdapter_CarouselItemPoster extends ProtoAdapter<CarouselItemPoster> {
        ProtoAdapter_CarouselItemPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, CarouselItemPoster.class);
        }

        @Override
        public int encodedSize(CarouselItemPoster value) {
            int size = 0;
            if (value.poster != null) size += Poster.ADAPTER.encodedSizeWithTag(1, value.poster);
            if (value.operation != null) size += Operation.ADAPTER.encodedSizeWithTag(2, value.operation);
            // Mirrors encode field for field so the total matches the bytes written, which an
            // enclosing message uses as the length prefix.
            if (value.indicator_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.indicator_color);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CarouselItemPoster value) throws IOException {
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 2, value.operation);
            if (value.indicator_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.indicator_color);
            // Unknown fields follow the known ones as raw bytes with their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CarouselItemPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Repeated singular tags overwrite through the setter, so the last one read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 3: builder.indicator_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Other tags are decoded by wire type and kept so they survive a decode
                        // and re-encode.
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
        public CarouselItemPoster redact(CarouselItemPoster value) {
            // Changes a copy, leaving the given message intact; indicator_color is a plain string
            // and is kept as is.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart filled by decode, newBuilder and redact; nothing is checked before
     * build.
     */
    public static final class Builder extends Message.Builder<CarouselItemPoster, Builder> {
        public Poster poster;

        public Operation operation;

        public String indicator_color;

        public Builder() {
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder indicator_color(String indicator_color) {
            this.indicator_color = indicator_color;
            return this;
        }

        @Override
        public CarouselItemPoster build() {
            // The unknown bytes gathered during decoding or copied by newBuilder become the new
            // message's unknownFields.
            return new CarouselItemPoster(poster, operation, indicator_color, super.buildUnknownFields());
        }
    }
}
