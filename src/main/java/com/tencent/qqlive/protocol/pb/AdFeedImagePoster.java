/*
 * Holds an immutable message that groups eight optional nested messages under tags 1 to 8, among
 * them an AdFeedHeaderInfo at tag 7, and converts it to and from protobuf wire bytes with Wire.
 * ADAPTER hands each field to the static ADAPTER of that field's own type. encode and encodedSize
 * walk the non-null fields in tag order. decode reads tags into a Builder until the message ends.
 * redact rebuilds the message with every nested value redacted by its own adapter. Unknown tags
 * read off the wire ride along in unknownFields until redaction drops them.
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

public final class AdFeedImagePoster extends Message<AdFeedImagePoster, AdFeedImagePoster.Builder> {
    /**
     * Passed to the superclass by the constructor, so every instance, however it is made, uses
     * this one encoder and decoder.
     */
    public static final ProtoAdapter<AdFeedImagePoster> ADAPTER = new ProtoAdapter_AdFeedImagePoster();

    private static final long serialVersionUID = 0L;

    /**
     * 广告图片海报数据
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdPoster#ADAPTER",
            tag = 1
    )
    public final AdPoster poster;

    /**
     * 行动点
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER",
            tag = 2
    )
    public final AdActionButton action_button;

    /**
     * 重定向营销信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdRemarktingItem#ADAPTER",
            tag = 3
    )
    public final AdRemarktingItem ad_remarkting_item;

    /**
     * 信息流分享对象
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdShareItem#ADAPTER",
            tag = 4
    )
    public final AdShareItem shareItem;

    /**
     * 图文样式信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo#ADAPTER",
            tag = 5
    )
    public final AdFeedImageStyleInfo image_style_info;

    /**
     * 图片相关数据
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedImageProperty#ADAPTER",
            tag = 6
    )
    public final AdFeedImageProperty image_property;

    /**
     * 标签信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo#ADAPTER",
            tag = 7
    )
    public final AdFeedHeaderInfo image_header_info;

    /**
     * 反馈信息
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedBackInfo#ADAPTER",
            tag = 8
    )
    public final AdFeedBackInfo feed_back_info;

    public AdFeedImagePoster(AdPoster poster, AdActionButton action_button, AdRemarktingItem ad_remarkting_item, AdShareItem shareItem, AdFeedImageStyleInfo image_style_info, AdFeedImageProperty image_property, AdFeedHeaderInfo image_header_info, AdFeedBackInfo feed_back_info) {
        // Supplies empty unknown fields, so an instance created directly carries only the eight
        // nested values.
        this(poster, action_button, ad_remarkting_item, shareItem, image_style_info, image_property, image_header_info, feed_back_info, ByteString.EMPTY);
    }

    public AdFeedImagePoster(AdPoster poster, AdActionButton action_button, AdRemarktingItem ad_remarkting_item, AdShareItem shareItem, AdFeedImageStyleInfo image_style_info, AdFeedImageProperty image_property, AdFeedHeaderInfo image_header_info, AdFeedBackInfo feed_back_info, ByteString unknownFields) {
        // Nested values are stored by reference with no null check, so any of the eight may be
        // null, and null means the field is absent from the wire.
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.action_button = action_button;
        this.ad_remarkting_item = ad_remarkting_item;
        this.shareItem = shareItem;
        this.image_style_info = image_style_info;
        this.image_property = image_property;
        this.image_header_info = image_header_info;
        this.feed_back_info = feed_back_info;
    }

    @Override
    public AdFeedImagePoster.Builder newBuilder() {
        AdFeedImagePoster.Builder builder = new AdFeedImagePoster.Builder();
        builder.poster = poster;
        builder.action_button = action_button;
        builder.ad_remarkting_item = ad_remarkting_item;
        builder.shareItem = shareItem;
        builder.image_style_info = image_style_info;
        builder.image_property = image_property;
        builder.image_header_info = image_header_info;
        builder.feed_back_info = feed_back_info;
        // The new builder shares the nested messages with this instance by reference. Together
        // with the unknown fields, this makes build() on an untouched builder produce an equal
        // instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedImagePoster)) return false;
        AdFeedImagePoster o = (AdFeedImagePoster) other;
        // Comparison starts with the unknown bytes and then checks each nested message through its
        // own equals, with Internal.equals treating two nulls as equal. A single differing nested
        // field, or one extra unknown tag, makes the whole poster unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(action_button, o.action_button)
                && Internal.equals(ad_remarkting_item, o.ad_remarkting_item)
                && Internal.equals(shareItem, o.shareItem)
                && Internal.equals(image_style_info, o.image_style_info)
                && Internal.equals(image_property, o.image_property)
                && Internal.equals(image_header_info, o.image_header_info)
                && Internal.equals(feed_back_info, o.feed_back_info);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. Each
        // step multiplies by 37 and adds the next field's hash, or 0 for null, in tag order. For
        // example, if the unknown-field hash is 0 and only feed_back_info is set with hash 5, the
        // result is 5. If everything hashes to 0, the result is 0 and is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            result = result * 37 + (ad_remarkting_item != null ? ad_remarkting_item.hashCode() : 0);
            result = result * 37 + (shareItem != null ? shareItem.hashCode() : 0);
            result = result * 37 + (image_style_info != null ? image_style_info.hashCode() : 0);
            result = result * 37 + (image_property != null ? image_property.hashCode() : 0);
            result = result * 37 + (image_header_info != null ? image_header_info.hashCode() : 0);
            result = result * 37 + (feed_back_info != null ? feed_back_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages are appended through their own toString, so a set image_header_info
        // contributes whatever AdFeedHeaderInfo.toString returns; unset fields are omitted.
        if (poster != null) builder.append(", poster=").append(poster);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        if (ad_remarkting_item != null) builder.append(", ad_remarkting_item=").append(ad_remarkting_item);
        if (shareItem != null) builder.append(", shareItem=").append(shareItem);
        if (image_style_info != null) builder.append(", image_style_info=").append(image_style_info);
        if (image_property != null) builder.append(", image_property=").append(image_property);
        if (image_header_info != null) builder.append(", image_header_info=").append(image_header_info);
        if (feed_back_info != null) builder.append(", feed_back_info=").append(feed_back_info);
        // This uses the same framing call as AdFeedHeaderInfo: the builder, the span 0 to 2
        // covering the first ", " separator, the class prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedImagePoster{", '}');
    }

    /**
     * The fields are public so that newBuilder and redact can assign them directly, while decode
     * goes through the chained setters, each of which only replaces one field and returns the
     * builder.
     */
    public static final class Builder extends Message.Builder<AdFeedImagePoster, AdFeedImagePoster.Builder> {
        public AdPoster poster;

        public AdActionButton action_button;

        public AdRemarktingItem ad_remarkting_item;

        public AdShareItem shareItem;

        public AdFeedImageStyleInfo image_style_info;

        public AdFeedImageProperty image_property;

        public AdFeedHeaderInfo image_header_info;

        public AdFeedBackInfo feed_back_info;

        public Builder() {
        }

        /**
         * 广告图片海报数据
         */
        public AdFeedImagePoster.Builder poster(AdPoster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * 行动点
         */
        public AdFeedImagePoster.Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        /**
         * 重定向营销信息
         */
        public AdFeedImagePoster.Builder ad_remarkting_item(AdRemarktingItem ad_remarkting_item) {
            this.ad_remarkting_item = ad_remarkting_item;
            return this;
        }

        /**
         * 信息流分享对象
         */
        public AdFeedImagePoster.Builder shareItem(AdShareItem shareItem) {
            this.shareItem = shareItem;
            return this;
        }

        /**
         * 图文样式信息
         */
        public AdFeedImagePoster.Builder image_style_info(AdFeedImageStyleInfo image_style_info) {
            this.image_style_info = image_style_info;
            return this;
        }

        /**
         * 图片相关数据
         */
        public AdFeedImagePoster.Builder image_property(AdFeedImageProperty image_property) {
            this.image_property = image_property;
            return this;
        }

        /**
         * 标签信息
         */
        public AdFeedImagePoster.Builder image_header_info(AdFeedHeaderInfo image_header_info) {
            this.image_header_info = image_header_info;
            return this;
        }

        /**
         * 反馈信息
         */
        public AdFeedImagePoster.Builder feed_back_info(AdFeedBackInfo feed_back_info) {
            this.feed_back_info = feed_back_info;
            return this;
        }

        @Override
        public AdFeedImagePoster build() {
            // No field is required, so build never rejects missing values; an empty builder yields
            // a poster whose every field is null.
            return new AdFeedImagePoster(poster, action_button, ad_remarkting_item, shareItem, image_style_info, image_property, image_header_info, feed_back_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedImagePoster extends ProtoAdapter<AdFeedImagePoster> {
        ProtoAdapter_AdFeedImagePoster() {
            // Length-delimited, so when this poster is nested in another message it is preceded by
            // its tag and by the byte count from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedImagePoster.class);
        }

        @Override
        public int encodedSize(AdFeedImagePoster value) {
            // Each term comes from encodedSizeWithTag on the nested type's adapter, which counts
            // the tag, the length prefix and the nested body. For example, a 10-byte header body
            // at tag 7 adds 1 tag byte, 1 length byte and 10 bytes, so 12. The sum must match what
            // encode writes, or an enclosing length prefix would be wrong.
            return (value.poster != null ? AdPoster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.action_button != null ? AdActionButton.ADAPTER.encodedSizeWithTag(2, value.action_button) : 0)
                    + (value.ad_remarkting_item != null ? AdRemarktingItem.ADAPTER.encodedSizeWithTag(3, value.ad_remarkting_item) : 0)
                    + (value.shareItem != null ? AdShareItem.ADAPTER.encodedSizeWithTag(4, value.shareItem) : 0)
                    + (value.image_style_info != null ? AdFeedImageStyleInfo.ADAPTER.encodedSizeWithTag(5, value.image_style_info) : 0)
                    + (value.image_property != null ? AdFeedImageProperty.ADAPTER.encodedSizeWithTag(6, value.image_property) : 0)
                    + (value.image_header_info != null ? AdFeedHeaderInfo.ADAPTER.encodedSizeWithTag(7, value.image_header_info) : 0)
                    + (value.feed_back_info != null ? AdFeedBackInfo.ADAPTER.encodedSizeWithTag(8, value.feed_back_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedImagePoster value) throws IOException {
            // Fields are written in tag order 1 to 8, each only when non-null, and each nested
            // adapter writes its own tag, length and body.
            if (value.poster != null) AdPoster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            if (value.action_button != null) AdActionButton.ADAPTER.encodeWithTag(writer, 2, value.action_button);
            if (value.ad_remarkting_item != null) AdRemarktingItem.ADAPTER.encodeWithTag(writer, 3, value.ad_remarkting_item);
            if (value.shareItem != null) AdShareItem.ADAPTER.encodeWithTag(writer, 4, value.shareItem);
            if (value.image_style_info != null) AdFeedImageStyleInfo.ADAPTER.encodeWithTag(writer, 5, value.image_style_info);
            if (value.image_property != null) AdFeedImageProperty.ADAPTER.encodeWithTag(writer, 6, value.image_property);
            if (value.image_header_info != null) AdFeedHeaderInfo.ADAPTER.encodeWithTag(writer, 7, value.image_header_info);
            if (value.feed_back_info != null) AdFeedBackInfo.ADAPTER.encodeWithTag(writer, 8, value.feed_back_info);
            // Unknown bytes are appended after all known fields, so unrecognised tags kept by
            // decode are written out again.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedImagePoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the close of this message. A repeated tag
            // replaces the earlier nested value rather than merging with it, because each setter
            // simply overwrites the field.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each case hands the reader to the nested type's adapter, which consumes that
                    // field's bytes and returns a complete nested message.
                    case 1: builder.poster(AdPoster.ADAPTER.decode(reader)); break;
                    case 2: builder.action_button(AdActionButton.ADAPTER.decode(reader)); break;
                    case 3: builder.ad_remarkting_item(AdRemarktingItem.ADAPTER.decode(reader)); break;
                    case 4: builder.shareItem(AdShareItem.ADAPTER.decode(reader)); break;
                    case 5: builder.image_style_info(AdFeedImageStyleInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.image_property(AdFeedImageProperty.ADAPTER.decode(reader)); break;
                    // Tag 7 decodes through AdFeedHeaderInfo.ADAPTER, so any unknown tags inside
                    // the header stay on the header value rather than landing on this poster.
                    case 7: builder.image_header_info(AdFeedHeaderInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.feed_back_info(AdFeedBackInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 8 are read with the raw adapter for their wire type
                        // and stored on the builder, so unknownFields returns them and encode
                        // writes them out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must pair with the token from beginMessage so the reader returns to the
            // enclosing scope; build runs only after the whole message has been read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedImagePoster redact(AdFeedImagePoster value) {
            Builder builder = value.newBuilder();
            // Each non-null nested message is replaced by its adapter's redacted copy, so
            // redaction reaches every level below this poster, not just this one.
            if (builder.poster != null) builder.poster = AdPoster.ADAPTER.redact(builder.poster);
            if (builder.action_button != null) builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            if (builder.ad_remarkting_item != null) builder.ad_remarkting_item = AdRemarktingItem.ADAPTER.redact(builder.ad_remarkting_item);
            if (builder.shareItem != null) builder.shareItem = AdShareItem.ADAPTER.redact(builder.shareItem);
            if (builder.image_style_info != null) builder.image_style_info = AdFeedImageStyleInfo.ADAPTER.redact(builder.image_style_info);
            if (builder.image_property != null) builder.image_property = AdFeedImageProperty.ADAPTER.redact(builder.image_property);
            // For the header, AdFeedHeaderInfo's redact removes only its unknown fields, so its
            // icon link, title, subtitle and message text pass through unchanged.
            if (builder.image_header_info != null) builder.image_header_info = AdFeedHeaderInfo.ADAPTER.redact(builder.image_header_info);
            if (builder.feed_back_info != null) builder.feed_back_info = AdFeedBackInfo.ADAPTER.redact(builder.feed_back_info);
            // Finally this poster's own unknown fields are dropped; the nested fields are never
            // cleared, only replaced by their redacted forms.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
