/*
 * Immutable protobuf message that pairs an embedded Poster (tag 1) with a background colour string
 * (tag 2), built on Wire. Instances come from the public constructors, from Builder.build(), or
 * from the nested adapter's decode, which fills a Builder one tag at a time. encode and
 * encodedSize walk the same non-null fields in tag order and then append any unknown bytes kept
 * from decoding. newBuilder copies the fields and those unknown bytes back out, so a
 * copy-modify-build cycle keeps fields this class does not recognise.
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

public final class HeaderPoster extends Message<HeaderPoster, HeaderPoster.Builder> {
    /**
     * The base Message uses this single adapter to encode instances. Wire order is set by the
     * adapter as tag 1 then tag 2, not by the order the fields are declared in.
     */
    public static final ProtoAdapter<HeaderPoster> ADAPTER = new ProtoAdapter_HeaderPoster();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing here applies this default: a bg_color missing from the input decodes as null, not as
     * the empty string.
     */
    public static final String DEFAULT_BG_COLOR = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_color;

    public HeaderPoster(Poster poster, String bg_color) {
        this(poster, bg_color, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags the decoder did not recognise. The two-argument
     * constructor passes an empty ByteString, so hand-built messages carry none.
     */
    public HeaderPoster(Poster poster, String bg_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.bg_color = bg_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.bg_color = bg_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HeaderPoster)) return false;
        HeaderPoster o = (HeaderPoster) other;
        // Unknown bytes take part in equality. Two messages with the same poster and colour but
        // different unrecognised fields are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(bg_color, o.bg_color);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means it is not yet computed. A
        // hash that really is 0 is recomputed on every call, but it always yields the same value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        // Each present field adds a two-character ", " before itself, so the 0 to 2 range passed
        // to LogStringUtil spans the separator in front of the first field. With both fields null
        // the buffer is empty.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HeaderPoster{", '}');
    }

    public static final class Builder extends Message.Builder<HeaderPoster, Builder> {
        public Poster poster;

        public String bg_color;

        public Builder() {}

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        @Override
        public HeaderPoster build() {
            return new HeaderPoster(poster, bg_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HeaderPoster extends ProtoAdapter<HeaderPoster> {
        ProtoAdapter_HeaderPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, HeaderPoster.class);
        }

        @Override
        public int encodedSize(HeaderPoster value) {
            // The total must match the bytes encode writes, so it skips null fields with the same
            // tests. For example, a bg_color of "red" costs 1 key byte, 1 length byte and 3 data
            // bytes, 5 in all.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HeaderPoster value) throws IOException {
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_color);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HeaderPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // A second tag 1 replaces the earlier poster instead of merging into it,
                    // because the builder setter simply assigns.
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so encode can write it back unchanged.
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
        public HeaderPoster redact(HeaderPoster value) {
            Builder builder = value.newBuilder();
            // Only the nested poster is redacted, through its own adapter. bg_color is kept as it
            // is, and unknown fields are dropped.
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
