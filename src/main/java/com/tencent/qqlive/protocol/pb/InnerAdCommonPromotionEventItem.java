/*
 * Bundles three optional nested messages, at tags 1, 2 and 3, into one immutable Wire protobuf
 * message, with a Builder and a nested ProtoAdapter. For each field, encodedSize, encode, decode
 * and redact delegate to the ADAPTER of that field's own type, so the wire layout of the nested
 * items lives in those classes. Decoding fills a fresh Builder tag by tag and keeps unrecognised
 * tags as unknown fields. Encoding writes the set fields in tag order and then those unknown
 * bytes. A null field is left off the wire and out of toString.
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

public final class InnerAdCommonPromotionEventItem extends Message<InnerAdCommonPromotionEventItem, InnerAdCommonPromotionEventItem.Builder> {
    /**
     * This adapter is handed to the superclass by each constructor; all four wire operations live
     * in the nested adapter class.
     */
    public static final ProtoAdapter<InnerAdCommonPromotionEventItem> ADAPTER = new ProtoAdapter_InnerAdCommonPromotionEventItem();

    private static final long serialVersionUID = 0L;

    /**
     * Each field names its adapter by string, and that adapter must match the one the nested
     * ProtoAdapter calls for the same tag.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ResourceDisplayItem#ADAPTER"
    )
    public final ResourceDisplayItem promotion_display_item;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ResourceBannerItem#ADAPTER"
    )
    public final ResourceBannerItem resource_banner_item;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.PromotionConfigItem#ADAPTER"
    )
    public final PromotionConfigItem promotion_config_item;

    public InnerAdCommonPromotionEventItem(ResourceDisplayItem promotion_display_item, ResourceBannerItem resource_banner_item, PromotionConfigItem promotion_config_item) {
        // A message made directly, rather than decoded, starts with no unknown fields.
        this(promotion_display_item, resource_banner_item, promotion_config_item, ByteString.EMPTY);
    }

    public InnerAdCommonPromotionEventItem(ResourceDisplayItem promotion_display_item, ResourceBannerItem resource_banner_item, PromotionConfigItem promotion_config_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.promotion_display_item = promotion_display_item;
        this.resource_banner_item = resource_banner_item;
        this.promotion_config_item = promotion_config_item;
    }

    @Override
    public Builder newBuilder() {
        // The builder starts from this message's three fields and its unknown fields, so changing
        // one setter and calling build yields a modified copy while this message stays unchanged.
        Builder builder = new Builder();
        builder.promotion_display_item = promotion_display_item;
        builder.resource_banner_item = resource_banner_item;
        builder.promotion_config_item = promotion_config_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InnerAdCommonPromotionEventItem)) return false;
        InnerAdCommonPromotionEventItem o = (InnerAdCommonPromotionEventItem) other;
        // Unknown fields are compared first. The nested items are compared with their own equals,
        // and Internal.equals treats two nulls as a match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(promotion_display_item, o.promotion_display_item)
                && Internal.equals(resource_banner_item, o.resource_banner_item)
                && Internal.equals(promotion_config_item, o.promotion_config_item);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field and rebuilt while it is 0. Each step
        // multiplies by 37 and adds the next field's hash, or 0 for a null field. With
        // unknown-fields hash u and field hashes a, b and c, the result is ((u*37+a)*37+b)*37+c.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (promotion_display_item != null ? promotion_display_item.hashCode() : 0);
            result = result * 37 + (resource_banner_item != null ? resource_banner_item.hashCode() : 0);
            result = result * 37 + (promotion_config_item != null ? promotion_config_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (promotion_display_item != null) builder.append(", promotion_display_item=").append(promotion_display_item);
        if (resource_banner_item != null) builder.append(", resource_banner_item=").append(resource_banner_item);
        if (promotion_config_item != null) builder.append(", promotion_config_item=").append(promotion_config_item);
        // Only set fields appear. Each entry begins with ", ", which matches the 0 and 2 passed
        // along with the prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdCommonPromotionEventItem{", '}');
    }

    public static final class Builder extends Message.Builder<InnerAdCommonPromotionEventItem, Builder> {
        public ResourceDisplayItem promotion_display_item;

        public ResourceBannerItem resource_banner_item;

        public PromotionConfigItem promotion_config_item;

        public Builder() {
        }

        public Builder promotion_display_item(ResourceDisplayItem promotion_display_item) {
            this.promotion_display_item = promotion_display_item;
            return this;
        }

        public Builder resource_banner_item(ResourceBannerItem resource_banner_item) {
            this.resource_banner_item = resource_banner_item;
            return this;
        }

        public Builder promotion_config_item(PromotionConfigItem promotion_config_item) {
            this.promotion_config_item = promotion_config_item;
            return this;
        }

        @Override
        public InnerAdCommonPromotionEventItem build() {
            return new InnerAdCommonPromotionEventItem(promotion_display_item, resource_banner_item, promotion_config_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdCommonPromotionEventItem extends ProtoAdapter<InnerAdCommonPromotionEventItem> {
        ProtoAdapter_InnerAdCommonPromotionEventItem() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdCommonPromotionEventItem.class);
        }

        @Override
        public int encodedSize(InnerAdCommonPromotionEventItem value) {
            // Each set field costs its nested encoded size plus a key and a length prefix. For
            // example, a resource_banner_item whose body is 4 bytes adds 1 key byte, 1 length byte
            // and 4 body bytes, 6 in all.
            return (value.promotion_display_item != null ? ResourceDisplayItem.ADAPTER.encodedSizeWithTag(1, value.promotion_display_item) : 0)
                    + (value.resource_banner_item != null ? ResourceBannerItem.ADAPTER.encodedSizeWithTag(2, value.resource_banner_item) : 0)
                    + (value.promotion_config_item != null ? PromotionConfigItem.ADAPTER.encodedSizeWithTag(3, value.promotion_config_item) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdCommonPromotionEventItem value) throws IOException {
            // Fields are written in tag order 1, 2, 3, followed by the preserved unknown bytes;
            // encodedSize must account for exactly these writes.
            if (value.promotion_display_item != null) ResourceDisplayItem.ADAPTER.encodeWithTag(writer, 1, value.promotion_display_item);
            if (value.resource_banner_item != null) ResourceBannerItem.ADAPTER.encodeWithTag(writer, 2, value.resource_banner_item);
            if (value.promotion_config_item != null) PromotionConfigItem.ADAPTER.encodeWithTag(writer, 3, value.promotion_config_item);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdCommonPromotionEventItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop stops when nextTag returns -1. Tags may arrive in any order, and a repeated
            // tag replaces the earlier nested item instead of merging with it.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.promotion_display_item(ResourceDisplayItem.ADAPTER.decode(reader)); break;
                    case 2: builder.resource_banner_item(ResourceBannerItem.ADAPTER.decode(reader)); break;
                    case 3: builder.promotion_config_item(PromotionConfigItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are consumed by their wire encoding so reading stays
                        // aligned, then stored for re-encoding.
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
        public InnerAdCommonPromotionEventItem redact(InnerAdCommonPromotionEventItem value) {
            Builder builder = value.newBuilder();
            // Each present nested item is redacted by its own adapter before the unknown fields
            // here are cleared, so nested messages are redacted too.
            if (builder.promotion_display_item != null) builder.promotion_display_item = ResourceDisplayItem.ADAPTER.redact(builder.promotion_display_item);
            if (builder.resource_banner_item != null) builder.resource_banner_item = ResourceBannerItem.ADAPTER.redact(builder.resource_banner_item);
            if (builder.promotion_config_item != null) builder.promotion_config_item = PromotionConfigItem.ADAPTER.redact(builder.promotion_config_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
