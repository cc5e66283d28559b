/*
 * Defines a message that holds four optional strings: url at tag 1, title at 2, title_color at 3
 * and bg_image_url at 4. A Builder assembles them and a Wire adapter handles the binary form.
 * encode writes the non-null strings in tag order and then the unknown fields, encodedSize sums
 * the same parts, and decode fills the Builder by tag, keeping unrecognised tags as unknown
 * fields. Instances are immutable. equals and hashCode cover the four strings plus the unknown
 * fields, while toString shows only the non-null strings.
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

public final class ResourceActionBarInfo extends Message<ResourceActionBarInfo, ResourceActionBarInfo.Builder> {
    public static final ProtoAdapter<ResourceActionBarInfo> ADAPTER = new ProtoAdapter_ResourceActionBarInfo();
    /**
     * These are empty-string defaults, but a field missing from the wire still decodes as null,
     * not as these values.
     */
    public static final String DEFAULT_BG_IMAGE_URL = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TITLE_COLOR = "";
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order; the tag in each annotation, not the field order,
     * fixes the wire layout.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String bg_image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String title_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String url;

    private static final class ProtoAdapter_ResourceActionBarInfo extends ProtoAdapter<ResourceActionBarInfo> {
        ProtoAdapter_ResourceActionBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ResourceActionBarInfo.class);
        }

        @Override
        public int encodedSize(ResourceActionBarInfo value) {
            String url = value.url;
            int bgImageUrlSize = 0;
            // Example: url "ab" costs one tag byte, one length byte and two UTF-8 bytes, 4 in
            // total. Each null field adds nothing.
            int urlSize = url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, url) : 0;
            String title = value.title;
            int titleSize = urlSize + (title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, title) : 0);
            String titleColor = value.title_color;
            int titleColorSize = titleSize + (titleColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, titleColor) : 0);
            String bgImageUrl = value.bg_image_url;
            if (bgImageUrl != null) {
                bgImageUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(4, bgImageUrl);
            }
            // The unknown bytes are counted last because encode writes them after all four
            // strings.
            return titleColorSize + bgImageUrlSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResourceActionBarInfo value) throws IOException {
            String url = value.url;
            // Only null is skipped, so an empty string still writes a tag and a zero length, and
            // it decodes back as an empty string rather than null.
            if (url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, url);
            }
            String title = value.title;
            if (title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, title);
            }
            String titleColor = value.title_color;
            if (titleColor != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, titleColor);
            }
            String bgImageUrl = value.bg_image_url;
            if (bgImageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, bgImageUrl);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResourceActionBarInfo redact(ResourceActionBarInfo value) {
            Builder builder = value.newBuilder();
            // All four strings survive redaction because none is annotated as redacted; only the
            // unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ResourceActionBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.url(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.title_color(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.bg_image_url(ProtoAdapter.STRING.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<ResourceActionBarInfo, Builder> {
        public String bg_image_url;
        public String title;
        public String title_color;
        public String url;

        public Builder bg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ResourceActionBarInfo build() {
            // The constructor takes url, title, title_color, bg_image_url in tag order, not in
            // field declaration order. Because all four are Strings, swapped arguments would still
            // compile.
            return new ResourceActionBarInfo(this.url, this.title, this.title_color, this.bg_image_url, super.buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = this.url;
        builder.title = this.title;
        builder.title_color = this.title_color;
        builder.bg_image_url = this.bg_image_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResourceActionBarInfo)) {
            return false;
        }
        ResourceActionBarInfo o = (ResourceActionBarInfo) other;
        // Every string is compared null-safely, and the unknown fields must match byte for byte.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.url, o.url) || !Internal.equals(this.title, o.title) || !Internal.equals(this.title_color, o.title_color) || !Internal.equals(this.bg_image_url, o.bg_image_url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message; a true result of 0 is recomputed
        // on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        String url = this.url;
        int bgImageUrlHash = 0;
        // The hash folds in, in order, the unknown fields, url, title, title_color and
        // bg_image_url. Each step multiplies the running total by 37 and adds the field's hash, or
        // 0 when it is null, giving ((((u*37+url)*37+title)*37+title_color)*37+bg_image_url).
        int urlHash = (unknownFields().hashCode() * 37) + (url != null ? url.hashCode() : 0);
        int urlPart = urlHash * 37;
        String title = this.title;
        int titleHash = (urlPart + (title != null ? title.hashCode() : 0)) * 37;
        String titleColor = this.title_color;
        int titleColorHash = (titleHash + (titleColor != null ? titleColor.hashCode() : 0)) * 37;
        String bgImageUrl = this.bg_image_url;
        if (bgImageUrl != null) {
            bgImageUrlHash = bgImageUrl.hashCode();
        }
        result = titleColorHash + bgImageUrlHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only non-null fields appear, in tag order; if all four are null, the result is just
        // ResourceActionBarInfo{}.
        if (this.url != null) {
            sb.append(", url=");
            sb.append(this.url);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.title_color != null) {
            sb.append(", title_color=");
            sb.append(this.title_color);
        }
        if (this.bg_image_url != null) {
            sb.append(", bg_image_url=");
            sb.append(this.bg_image_url);
        }
        // drops the leading ", " and wraps the fields in the message name and braces
        sb.replace(0, 2, "ResourceActionBarInfo{").append('}');
        return sb.toString();
    }

    public ResourceActionBarInfo(String url, String title, String title_color, String bg_image_url) {
        // Shortcut for a value that carries no unknown fields.
        this(url, title, title_color, bg_image_url, ByteString.EMPTY);
    }

    public ResourceActionBarInfo(String url, String title, String title_color, String bg_image_url, ByteString byteString) {
        super(ADAPTER, byteString);
        this.url = url;
        this.title = title;
        this.title_color = title_color;
        this.bg_image_url = bg_image_url;
    }
}
