/*
 * Describes a calendar picture as an immutable Wire protobuf message with a string picture_url at
 * tag 1 and a float pic_ratio at tag 2. The static ADAPTER turns instances into bytes and back.
 * Decode fills a Builder tag by tag and calls build, while encode writes each non-null field in
 * tag order followed by any preserved unknown fields. encodedSize must report exactly the byte
 * count encode produces. newBuilder copies an instance, unknown fields included, so a decoded
 * message can be changed and re-encoded without losing unrecognized data.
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

public final class CalendarPictureInfo extends Message<CalendarPictureInfo, CalendarPictureInfo.Builder> {
    public static final ProtoAdapter<CalendarPictureInfo> ADAPTER;
    public static final String DEFAULT_PICTURE_URL = "";
    /**
     * Like DEFAULT_PICTURE_URL, this constant is never applied automatically; an unset pic_ratio
     * stays null and is omitted on the wire.
     */
    public static final Float DEFAULT_PIC_RATIO;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String picture_url;
    /**
     * FLOAT is a fixed 32-bit encoding, so a present pic_ratio costs 4 value bytes whatever its
     * value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
    public final Float pic_ratio;

    static {
        ADAPTER = new ProtoAdapter_CalendarPictureInfo();
        DEFAULT_PIC_RATIO = Float.valueOf(0.0F);
    }

    public CalendarPictureInfo(String picture_url, Float pic_ratio) {
        // Builds an instance with no unknown fields.
        this(picture_url, pic_ratio, ByteString.EMPTY);
    }

    public CalendarPictureInfo(String picture_url, Float pic_ratio, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.picture_url = picture_url;
        this.pic_ratio = pic_ratio;
    }

    public CalendarPictureInfo.Builder newBuilder() {
        CalendarPictureInfo.Builder builder = new CalendarPictureInfo.Builder();
        builder.picture_url = this.picture_url;
        builder.pic_ratio = this.pic_ratio;
        // Carrying the unknown bytes over lets a modified copy re-encode data this class does not
        // recognize.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof CalendarPictureInfo)) {
            result = false;
        } else {
            CalendarPictureInfo o = (CalendarPictureInfo)other;
            // Unknown fields take part in equality; Float.equals compares bit patterns, so 0.0 and
            // -0.0 differ while two NaN values are equal.
            result = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.picture_url, o.picture_url) && Internal.equals(this.pic_ratio, o.pic_ratio);
        }

        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A nonzero cached hash is returned at once; 0 means not yet computed, so a true hash of 0
        // is recomputed on each call.
        if (result != 0) {
            return result;
        } else {
            // The hash is (u*37 + p)*37 + r, where u is the unknown-field hash, p the URL hash and
            // r the ratio hash, with null contributing 0 and int overflow wrapping.
            result = this.unknownFields().hashCode() * 37 + (this.picture_url != null ? this.picture_url.hashCode() : 0);
            result = result * 37 + (this.pic_ratio != null ? this.pic_ratio.hashCode() : 0);
            this.hashCode = result;
            return result;
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are omitted from the text; the leading ", " of the first present field sits
        // at characters 0 to 2, the bounds handed to LogStringUtil with the class-name prefix.
        if (this.picture_url != null) {
            builder.append(", picture_url=").append(this.picture_url);
        }

        if (this.pic_ratio != null) {
            builder.append(", pic_ratio=").append(this.pic_ratio);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CalendarPictureInfo{", '}');
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CalendarPictureInfo, CalendarPictureInfo.Builder> {
        public String picture_url;
        public Float pic_ratio;

        public Builder() {
        }

        /**
         * Setters return the builder so calls can be chained in any order.
         */
        public CalendarPictureInfo.Builder pic_ratio(Float pic_ratio) {
            this.pic_ratio = pic_ratio;
            return this;
        }

        public CalendarPictureInfo.Builder picture_url(String picture_url) {
            this.picture_url = picture_url;
            return this;
        }

        public CalendarPictureInfo build() {
            // Fields never set are passed to the constructor as null.
            return new CalendarPictureInfo(this.picture_url, this.pic_ratio, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CalendarPictureInfo extends ProtoAdapter<CalendarPictureInfo> {
        ProtoAdapter_CalendarPictureInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CalendarPictureInfo.class);
        }

        public int encodedSize(CalendarPictureInfo value) {
            // Example: picture_url "ab" costs 4 bytes (key, length 2, two UTF-8 bytes) and
            // pic_ratio costs 5 bytes (a one-byte key for tag 2 plus four fixed bytes), giving 9
            // plus any unknown bytes.
            return (value.picture_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.picture_url) : 0) + (value.pic_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.pic_ratio) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CalendarPictureInfo value) throws IOException {
            if (value.picture_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.picture_url);
            }

            if (value.pic_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.pic_ratio);
            }

            writer.writeBytes(value.unknownFields());
        }

        public CalendarPictureInfo decode(ProtoReader reader) throws IOException {
            CalendarPictureInfo.Builder builder = new CalendarPictureInfo.Builder();
            // The token from beginMessage is given back to endMessage when nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // The if chain reads tag 1 as the URL and tag 2 as the float, and treats every
                // other tag as unknown; a repeated tag overwrites the earlier value.
                if (tag == 1) {
                    builder.picture_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.pic_ratio(ProtoAdapter.FLOAT.decode(reader));
                }
            }
        }

        public CalendarPictureInfo redact(CalendarPictureInfo value) {
            // Redaction drops only the unknown fields; both known fields are kept.
            CalendarPictureInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
