/*
 * Holds an image address and two float dimensions as an immutable protobuf message that Wire
 * serialises through the nested adapter. Callers either use a constructor or fill a Builder and
 * call build. newBuilder goes the other way, so a copy with one changed field is newBuilder, a
 * setter, then build. The adapter's decode also fills a Builder and keeps any unrecognised tags as
 * unknown-field bytes. encode writes those bytes back after the known fields, so data from a newer
 * schema survives a round trip.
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

public final class SewClipPoster extends Message<SewClipPoster, SewClipPoster.Builder> {
    public static final ProtoAdapter<SewClipPoster> ADAPTER = new ProtoAdapter_SewClipPoster();

    public static final String DEFAULT_IMAGE_URL = "";
    public static final Float DEFAULT_PICTURE_HEIGHT = 0.0f;
    /**
     * Shares the same boxed Float instance as DEFAULT_PICTURE_HEIGHT, so both defaults are 0.0f.
     */
    public static final Float DEFAULT_PICTURE_RATIO = DEFAULT_PICTURE_HEIGHT;
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String image_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            tag = 2
    )
    public final Float picture_height;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            tag = 3
    )
    public final Float picture_ratio;

    /**
     * Convenience constructor for messages built in code; it records no unknown fields.
     */
    public SewClipPoster(String image_url, Float picture_height, Float picture_ratio) {
        this(image_url, picture_height, picture_ratio, ByteString.EMPTY);
    }

    /**
     * Any field may be null, meaning "not present". A null field is left out of encoding, toString
     * and the hash rather than being replaced by the DEFAULT_ constants.
     */
    public SewClipPoster(String image_url, Float picture_height, Float picture_ratio, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.picture_height = picture_height;
        this.picture_ratio = picture_ratio;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.picture_height = picture_height;
        builder.picture_ratio = picture_ratio;
        // Carries the unknown-field bytes across, so a rebuilt message still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SewClipPoster)) return false;
        SewClipPoster o = (SewClipPoster) other;
        // Internal.equals treats two nulls as equal and otherwise defers to Float.equals for the
        // floats. As a result, NaN matches NaN while 0.0f and -0.0f do not.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(picture_height, o.picture_height)
                && Internal.equals(picture_ratio, o.picture_ratio);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet. A
        // message whose hash really works out to 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (picture_height != null ? picture_height.hashCode() : 0);
            result = result * 37 + (picture_ratio != null ? picture_ratio.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The 0 and 2 passed below span the
        // first of those two-character separators.
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (picture_height != null) builder.append(", picture_height=").append(picture_height);
        if (picture_ratio != null) builder.append(", picture_ratio=").append(picture_ratio);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SewClipPoster{", '}');
    }

    private static final class ProtoAdapter_SewClipPoster extends ProtoAdapter<SewClipPoster> {
        ProtoAdapter_SewClipPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, SewClipPoster.class);
        }

        @Override
        public int encodedSize(SewClipPoster value) {
            // Sizes must match exactly what encode writes. For example, image_url "ab" costs 1 key
            // byte, 1 length byte and 2 data bytes, and each non-null float costs 1 key byte plus
            // 4 fixed bytes. With all three set that gives 4 + 5 + 5 = 14, plus the unknown-field
            // bytes.
            return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.picture_height != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.picture_height) : 0)
                    + (value.picture_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.picture_ratio) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SewClipPoster value) throws IOException {
            // A non-null field is written even when it equals its default, such as 0.0f, so a
            // present zero decodes back as a non-null value.
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.picture_height != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.picture_height);
            if (value.picture_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.picture_ratio);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SewClipPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats in the input, the later value replaces the earlier one.
                    case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.picture_height(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.picture_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw in their own wire encoding and kept, so
                        // re-encoding puts them back.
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
        public SewClipPoster redact(SewClipPoster value) {
            // No field here holds a nested message, so redaction only drops the unknown fields and
            // keeps all three values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SewClipPoster, Builder> {
        public String image_url;

        public Float picture_height;

        public Float picture_ratio;

        public Builder() {
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder picture_height(Float picture_height) {
            this.picture_height = picture_height;
            return this;
        }

        public Builder picture_ratio(Float picture_ratio) {
            this.picture_ratio = picture_ratio;
            return this;
        }

        @Override
        public SewClipPoster build() {
            // Each call makes a new immutable message from the builder's current values, nulls
            // included, and leaves the builder usable afterwards.
            return new SewClipPoster(image_url, picture_height, picture_ratio, super.buildUnknownFields());
        }
    }
}
