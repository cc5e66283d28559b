/*
 * Holds the data for one published image as an immutable Wire protobuf message: two int32 sizes,
 * two strings, two enums and one more string, at tags 1 to 7. Instances come from the Builder,
 * either directly or through ProtoAdapter_PublishImageInfo.decode, which fills a Builder tag by
 * tag. newBuilder copies an instance back into a Builder so a changed copy can be made. Any field
 * may be null: null fields are left out of encodedSize and encode, and a tag missing from the
 * input decodes as null, not as the DEFAULT_ values. Bytes for tags this class does not know are
 * kept and written back out.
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

public final class PublishImageInfo extends Message<PublishImageInfo, PublishImageInfo.Builder> {
    /**
     * Every instance shares this adapter, and the constructor passes it to Message so the base
     * class can serialize the message.
     */
    public static final ProtoAdapter<PublishImageInfo> ADAPTER = new ProtoAdapter_PublishImageInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final String DEFAULT_URL = "";

    public static final String DEFAULT_THUMB_URL = "";

    /**
     * The default constants are not applied by build or decode; a field that is not set stays
     * null.
     */
    public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;

    public static final CircleMsgImageBusinessType DEFAULT_BUSINESS_TYPE = CircleMsgImageBusinessType.CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE;

    public static final String DEFAULT_EMOJI_DATA_KEY = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer width;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer height;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String thumb_url;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageType#ADAPTER",
            tag = 5
    )
    public final ImageType image_type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CircleMsgImageBusinessType#ADAPTER",
            tag = 6
    )
    public final CircleMsgImageBusinessType business_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String emoji_data_key;

    /**
     * Use this form for a new message that has no unknown fields from an earlier decode.
     */
    public PublishImageInfo(Integer width, Integer height, String url, String thumb_url, ImageType image_type, CircleMsgImageBusinessType business_type, String emoji_data_key) {
        this(width, height, url, thumb_url, image_type, business_type, emoji_data_key, ByteString.EMPTY);
    }

    /**
     * decode and Builder.build use this form to carry across bytes from tags the adapter did not
     * recognise.
     */
    public PublishImageInfo(Integer width, Integer height, String url, String thumb_url, ImageType image_type, CircleMsgImageBusinessType business_type, String emoji_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.width = width;
        this.height = height;
        this.url = url;
        this.thumb_url = thumb_url;
        this.image_type = image_type;
        this.business_type = business_type;
        this.emoji_data_key = emoji_data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.width = width;
        builder.height = height;
        builder.url = url;
        builder.thumb_url = thumb_url;
        builder.image_type = image_type;
        builder.business_type = business_type;
        builder.emoji_data_key = emoji_data_key;
        // Copies the unknown bytes as well, so a message rebuilt from this builder encodes the
        // same as the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishImageInfo)) return false;
        PublishImageInfo o = (PublishImageInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(url, o.url)
                && Internal.equals(thumb_url, o.thumb_url)
                && Internal.equals(image_type, o.image_type)
                && Internal.equals(business_type, o.business_type)
                && Internal.equals(emoji_data_key, o.emoji_data_key);
    }

    @Override
    public int hashCode() {
        // Caches the result in the hashCode field inherited from Message. A computed hash of
        // exactly 0 cannot be told apart from "not computed yet", so in that case it is worked out
        // again on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
            result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
            result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
            result = result * 37 + (emoji_data_key != null ? emoji_data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", and null fields are skipped.
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (url != null) builder.append(", url=").append(url);
        if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
        if (image_type != null) builder.append(", image_type=").append(image_type);
        if (business_type != null) builder.append(", business_type=").append(business_type);
        if (emoji_data_key != null) builder.append(", emoji_data_key=").append(emoji_data_key);
        // Passes offsets 0 and 2, which cover the separator before the first field, along with the
        // class-name prefix and a closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishImageInfo{", '}');
    }

    private static final class ProtoAdapter_PublishImageInfo extends ProtoAdapter<PublishImageInfo> {
        ProtoAdapter_PublishImageInfo() {
            // LENGTH_DELIMITED means that when this message is a field of another message, it is
            // written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, PublishImageInfo.class);
        }

        @Override
        public int encodedSize(PublishImageInfo value) {
            // This sum must match the bytes encode writes. For example, width 100 and height 50
            // each take one key byte and one varint byte, which gives 4. The url "abc" adds a key
            // byte, a length byte and three bytes, which gives 5 more. A negative int32 takes ten
            // bytes for its value.
            return (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.height) : 0)
                    + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
                    + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.thumb_url) : 0)
                    + (value.image_type != null ? ImageType.ADAPTER.encodedSizeWithTag(5, value.image_type) : 0)
                    + (value.business_type != null ? CircleMsgImageBusinessType.ADAPTER.encodedSizeWithTag(6, value.business_type) : 0)
                    + (value.emoji_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.emoji_data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishImageInfo value) throws IOException {
            if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width);
            if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumb_url);
            if (value.image_type != null) ImageType.ADAPTER.encodeWithTag(writer, 5, value.image_type);
            if (value.business_type != null) CircleMsgImageBusinessType.ADAPTER.encodeWithTag(writer, 6, value.business_type);
            if (value.emoji_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.emoji_data_key);
            // Unknown fields go last, after the known tags. Protobuf readers accept fields in any
            // order, so this is fine.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishImageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which checks that reading
            // stopped exactly at the end of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag appears more than once, the
            // last value read wins because each setter overwrites the one before.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.width(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.height(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: {
                        try {
                            builder.image_type(ImageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: {
                        try {
                            builder.business_type(CircleMsgImageBusinessType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: builder.emoji_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    // For an unrecognised tag, the wire type decides how the value is read, and
                    // the raw value is kept as an unknown field so that it survives a decode and
                    // encode round trip.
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
        public PublishImageInfo redact(PublishImageInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Not thread-safe and reusable: build reads the current public fields, so later changes do not
     * affect messages already built.
     */
    public static final class Builder extends Message.Builder<PublishImageInfo, Builder> {
        public Integer width;

        public Integer height;

        public String url;

        public String thumb_url;

        public ImageType image_type;

        public CircleMsgImageBusinessType business_type;

        public String emoji_data_key;

        public Builder() {
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder thumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
            return this;
        }

        public Builder image_type(ImageType image_type) {
            this.image_type = image_type;
            return this;
        }

        public Builder business_type(CircleMsgImageBusinessType business_type) {
            this.business_type = business_type;
            return this;
        }

        public Builder emoji_data_key(String emoji_data_key) {
            this.emoji_data_key = emoji_data_key;
            return this;
        }

        @Override
        public PublishImageInfo build() {
            // buildUnknownFields takes the bytes collected through addUnknownField and
            // addUnknownFields.
            return new PublishImageInfo(width, height, url, thumb_url, image_type, business_type, emoji_data_key, super.buildUnknownFields());
        }
    }
}
