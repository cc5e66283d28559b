/*
 * Holds three optional strings, card_image_url, card_title and card_subTitle, as an immutable Wire
 * protobuf message and converts them to and from the protobuf wire format. The nested adapter
 * decodes tagged fields into a Builder and builds the result. encode and encodedSize walk the
 * fields in tag order and must agree on size. Null fields are absent on the wire, and unrecognised
 * tags are kept as unknownFields and written back unchanged.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdFloatCardInfo extends Message<AdFloatCardInfo, AdFloatCardInfo.Builder> {
    public static final ProtoAdapter<AdFloatCardInfo> ADAPTER = new ProtoAdapter_AdFloatCardInfo();
    /**
     * Schema defaults. The constructor does not put an empty string in place of null, so an absent
     * field stays null.
     */
    public static final String DEFAULT_CARD_IMAGE_URL = "";
    public static final String DEFAULT_CARD_SUBTITLE = "";
    public static final String DEFAULT_CARD_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String card_image_url;
    /**
     * card_subTitle has tag 3 even though it is declared before card_title (tag 2). Constructor
     * arguments and wire order both follow the tags, not the declaration order.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String card_subTitle;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String card_title;

    /**
     * Builds a message that carries no unknown fields.
     */
    public AdFloatCardInfo(String card_image_url, String card_title, String card_subTitle) {
        this(card_image_url, card_title, card_subTitle, ByteString.EMPTY);
    }

    public AdFloatCardInfo(String card_image_url, String card_title, String card_subTitle, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.card_image_url = card_image_url;
        this.card_title = card_title;
        this.card_subTitle = card_subTitle;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof AdFloatCardInfo)) {
            return false;
        } else {
            AdFloatCardInfo o = (AdFloatCardInfo)other;
            boolean result = true;
            if(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.card_image_url, o.card_image_url) || !Internal.equals(this.card_title, o.card_title) || !Internal.equals(this.card_subTitle, o.card_subTitle)) {
                result = false;
            }
            return result;
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = ((this.unknownFields().hashCode() * 37 + (this.card_image_url != null? this.card_image_url.hashCode():0)) * 37 + (this.card_title != null? this.card_title.hashCode():0)) * 37 + (this.card_subTitle != null? this.card_subTitle.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public AdFloatCardInfo.Builder newBuilder() {
        AdFloatCardInfo.Builder builder = new AdFloatCardInfo.Builder();
        builder.card_image_url = this.card_image_url;
        builder.card_title = this.card_title;
        builder.card_subTitle = this.card_subTitle;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.card_image_url != null) {
            builder.append(", card_image_url=").append(this.card_image_url);
        }

        if(this.card_title != null) {
            builder.append(", card_title=").append(this.card_title);
        }

        if(this.card_subTitle != null) {
            builder.append(", card_subTitle=").append(this.card_subTitle);
        }

        return builder.replace(0, 2, "AdFloatCardInfo{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED: when embedded, an instance is written as a byte-length prefix followed by
     * its fields.
     */
    private static final class ProtoAdapter_AdFloatCardInfo extends ProtoAdapter<AdFloatCardInfo> {
        ProtoAdapter_AdFloatCardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFloatCardInfo.class);
        }

        @Override
        public void encode(ProtoWriter writer, AdFloatCardInfo info) throws IOException {
            if(info.card_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, info.card_image_url);
            }

            if(info.card_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, info.card_title);
            }

            if(info.card_subTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, info.card_subTitle);
            }

            writer.writeBytes(info.unknownFields());
        }

        @Override
        public AdFloatCardInfo decode(ProtoReader reader) throws IOException {
            AdFloatCardInfo.Builder builder = new AdFloatCardInfo.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            builder.card_image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.card_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.card_subTitle(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Any other tag is read raw by its wire encoding and kept on the builder
                        // for re-encoding.
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        @Override
        public int encodedSize(AdFloatCardInfo info) {
            return (info.card_image_url != null? ProtoAdapter.STRING.encodedSizeWithTag(1, info.card_image_url):0) + (info.card_title != null? ProtoAdapter.STRING.encodedSizeWithTag(2, info.card_title):0) + (info.card_subTitle != null? ProtoAdapter.STRING.encodedSizeWithTag(3, info.card_subTitle):0) + info.unknownFields().size();
        }

        @Override
        public AdFloatCardInfo redact(AdFloatCardInfo info) {
            AdFloatCardInfo.Builder builder = info.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * build passes the current values through unchecked, along with any collected unknown bytes.
     * Setters return the builder so calls can be chained.
     */
    public static final class Builder extends Message.Builder<AdFloatCardInfo, AdFloatCardInfo.Builder> {
        public String card_image_url;
        public String card_subTitle;
        public String card_title;

        public Builder() {
        }

        @Override
        public AdFloatCardInfo build() {
            return new AdFloatCardInfo(this.card_image_url, this.card_title, this.card_subTitle, super.buildUnknownFields());
        }

        public AdFloatCardInfo.Builder card_image_url(String card_image_url) {
            this.card_image_url = card_image_url;
            return this;
        }

        public AdFloatCardInfo.Builder card_subTitle(String card_subTitle) {
            this.card_subTitle = card_subTitle;
            return this;
        }

        public AdFloatCardInfo.Builder card_title(String card_title) {
            this.card_title = card_title;
            return this;
        }
    }
}
