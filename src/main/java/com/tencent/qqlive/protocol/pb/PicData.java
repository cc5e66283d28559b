/*
 * Holds one immutable protobuf message with two string fields and an ImageType enum field,
 * together with a Wire adapter that encodes and decodes it. The Builder collects values, build()
 * freezes them, and newBuilder() copies them back for edits. Encoding writes the non-null fields
 * in tag order and then the preserved unknown fields, while decoding fills a Builder tag by tag.
 * An enum number that ImageType does not know is kept as a raw varint unknown field, so decoding
 * does not fail on it.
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

public final class PicData extends Message<PicData, PicData.Builder> {
    public static final ProtoAdapter<PicData> ADAPTER = new ProtoAdapter_PicData();
    /**
     * build() does not apply this default, so an unset img_type stays null and is left off the
     * wire.
     */
    public static final ImageType DEFAULT_IMG_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;
    public static final String DEFAULT_IMG_URL = "";
    public static final String DEFAULT_THUMB_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageType#ADAPTER", tag = 3)
    public final ImageType img_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String img_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String thumb_url;

    /**
     * Fields start null, and each setter overwrites the previous value and returns this for
     * chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PicData, Builder> {
        public ImageType img_type;
        public String img_url;
        public String thumb_url;

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder thumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
            return this;
        }

        public Builder img_type(ImageType imageType) {
            this.img_type = imageType;
            return this;
        }

        public PicData build() {
            // Argument order img_url, thumb_url, img_type matches tags 1 to 3.
            return new PicData(this.img_url, this.thumb_url, this.img_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PicData extends ProtoAdapter<PicData> {
        ProtoAdapter_PicData() {
            super(FieldEncoding.LENGTH_DELIMITED, PicData.class);
        }

        /**
         * Must equal the bytes encode() writes, skipping the same null fields. Example: with only
         * img_url = "a.png" set, the size is 1 tag byte + 1 length byte + 5 bytes = 7, plus
         * unknownFields().size().
         */
        public int encodedSize(PicData value) {
            int size;
            int imgTypeSize = 0;
            if (value.img_url != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.img_url);
            } else {
                size = 0;
            }
            if (value.thumb_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumb_url);
            }
            if (value.img_type != null) {
                imgTypeSize = ImageType.ADAPTER.encodedSizeWithTag(3, value.img_type);
            }
            return (size + imgTypeSize) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PicData value) throws IOException {
            if (value.img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img_url);
            }
            if (value.thumb_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumb_url);
            }
            if (value.img_type != null) {
                ImageType.ADAPTER.encodeWithTag(writer, 3, value.img_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        public PicData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.img_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.thumb_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // When ImageType has no constant for the decoded number, the adapter
                        // throws with that number. The number is stored as unknown varint field 3
                        // so re-encoding writes it back, and img_type keeps whatever it held
                        // before: null, unless an earlier tag 3 was valid.
                        try {
                            builder.img_type(ImageType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    // Other tags are read with the wire type peeked from the stream and kept as
                    // unknown fields for re-encoding.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * No field is marked for redaction, so the three known values stay and only the unknown
         * fields are removed.
         */
        public PicData redact(PicData value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public PicData(String img_url, String thumb_url, ImageType imageType) {
        this(img_url, thumb_url, imageType, ByteString.EMPTY);
    }

    /**
     * byteString carries unknown fields that are already encoded, and the superclass returns it
     * from unknownFields().
     */
    public PicData(String img_url, String thumb_url, ImageType imageType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.img_url = img_url;
        this.thumb_url = thumb_url;
        this.img_type = imageType;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.img_url = this.img_url;
        builder.thumb_url = this.thumb_url;
        builder.img_type = this.img_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof PicData)) {
            return false;
        }
        PicData o = (PicData) other;
        // The comparison is null-safe for each field and includes the unknown fields, so messages
        // that differ only in unrecognised data are unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.img_url, o.img_url) && Internal.equals(this.thumb_url, o.thumb_url) && Internal.equals(this.img_type, o.img_type)) {
            equal = true;
        }
        return equal;
    }

    /**
     * The hash is cached in the inherited field, where 0 means not computed, so a true hash of 0
     * is recomputed on every call. It combines the unknown fields, img_url, thumb_url and img_type
     * in that order, multiplying by 37 between them, with null counting as 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((((((unknownFields().hashCode() * 37) + (this.img_url != null ? this.img_url.hashCode() : 0)) * 37) + (this.thumb_url != null ? this.thumb_url.hashCode() : 0)) * 37) + (this.img_type != null ? this.img_type.hashCode() : 0));
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only non-null fields, each with a ", " prefix. LogStringUtil receives the builder, the
     * range 0 to 2 that holds the first prefix, the class label and a closing brace to form the
     * result.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.img_url != null) {
            builder.append(", img_url=");
            builder.append(this.img_url);
        }
        if (this.thumb_url != null) {
            builder.append(", thumb_url=");
            builder.append(this.thumb_url);
        }
        if (this.img_type != null) {
            builder.append(", img_type=");
            builder.append(this.img_type);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PicData{", '}');
    }
}
