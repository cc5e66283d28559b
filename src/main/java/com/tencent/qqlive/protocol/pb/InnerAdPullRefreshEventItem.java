/*
 * Holds one protobuf message with four known fields: a nested InnerAdCommonPromotionEventItem at
 * tag 1, an int32-keyed map of ResourceBannerItem at tag 2, and nested PullRefreshConfigInfo and
 * WidgetConfigInfo messages at tags 3 and 4. The three message fields may be null, meaning absent,
 * while the map is read without null checks throughout. Builder gathers field values, and decode
 * fills a Builder tag by tag. Encode writes the fields in tag order, followed by any unknown
 * fields captured while decoding. The nested adapter hands each sub-message to that type's own
 * ADAPTER, and InnerAdPullRefreshEventList uses this type's ADAPTER for its list elements.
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
import java.util.Map;

import okio.ByteString;

public final class InnerAdPullRefreshEventItem extends Message<InnerAdPullRefreshEventItem, InnerAdPullRefreshEventItem.Builder> {
    /**
     * Shared adapter passed to super by every instance; InnerAdPullRefreshEventList reads and
     * writes its list elements through it.
     */
    public static final ProtoAdapter<InnerAdPullRefreshEventItem> ADAPTER = new ProtoAdapter_InnerAdPullRefreshEventItem();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.InnerAdCommonPromotionEventItem#ADAPTER", tag = 1)
    public final InnerAdCommonPromotionEventItem common_promotion_event_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ResourceBannerItem#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Map<Integer, ResourceBannerItem> optional_resource_banner_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PullRefreshConfigInfo#ADAPTER", tag = 3)
    public final PullRefreshConfigInfo pull_refresh_config_data;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WidgetConfigInfo#ADAPTER", tag = 4)
    public final WidgetConfigInfo widget_config_data;

    /**
     * Constructor for messages built in code, which carry no unknown fields.
     */
    public InnerAdPullRefreshEventItem(InnerAdCommonPromotionEventItem common_promotion_event_item, Map<Integer, ResourceBannerItem> optional_resource_banner_item, PullRefreshConfigInfo pull_refresh_config_data, WidgetConfigInfo widget_config_data) {
        this(common_promotion_event_item, optional_resource_banner_item, pull_refresh_config_data, widget_config_data, ByteString.EMPTY);
    }

    public InnerAdPullRefreshEventItem(InnerAdCommonPromotionEventItem common_promotion_event_item, Map<Integer, ResourceBannerItem> optional_resource_banner_item, PullRefreshConfigInfo pull_refresh_config_data, WidgetConfigInfo widget_config_data, ByteString byteString) {
        super(ADAPTER, byteString);
        this.common_promotion_event_item = common_promotion_event_item;
        // Only the map goes through Internal; the three sub-message references are stored as
        // given, null included.
        this.optional_resource_banner_item = Internal.immutableCopyOf("optional_resource_banner_item", optional_resource_banner_item);
        this.pull_refresh_config_data = pull_refresh_config_data;
        this.widget_config_data = widget_config_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Sub-messages are shared by reference with the builder; only the map is passed through
        // Internal.copyOf.
        builder.common_promotion_event_item = this.common_promotion_event_item;
        builder.optional_resource_banner_item = Internal.copyOf("optional_resource_banner_item", this.optional_resource_banner_item);
        builder.pull_refresh_config_data = this.pull_refresh_config_data;
        builder.widget_config_data = this.widget_config_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof InnerAdPullRefreshEventItem) {
            InnerAdPullRefreshEventItem o = (InnerAdPullRefreshEventItem) other;
            // Unknown fields and all four known fields must match. The nullable sub-messages go
            // through Internal.equals, while the map is compared with its own equals.
            return unknownFields().equals(o.unknownFields()) && Internal.equals(this.common_promotion_event_item, o.common_promotion_event_item) && this.optional_resource_banner_item.equals(o.optional_resource_banner_item) && Internal.equals(this.pull_refresh_config_data, o.pull_refresh_config_data) && Internal.equals(this.widget_config_data, o.widget_config_data);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A 0 in the inherited cache means not computed yet; the value built below is stored and
        // returned directly on later calls.
        if (result == 0) {
            result = unknownFields().hashCode() * 37;
            InnerAdCommonPromotionEventItem innerAdCommonPromotionEventItem = this.common_promotion_event_item;
            // The running value, with the tag-1 hash added and then scaled by 37, is handed
            // together with the multiplier 37 to LogStringUtil.hashMapScaled to fold in the banner
            // map.
            result = LogStringUtil.hashMapScaled(this.optional_resource_banner_item, (result + (innerAdCommonPromotionEventItem != null ? innerAdCommonPromotionEventItem.hashCode() : 0)) * 37, 37);
            // Worked step: if the map step leaves 10, pull refresh hash 2 and widget hash 3 give
            // (10+2)*37 + 3 = 447; an absent field adds 0 instead.
            PullRefreshConfigInfo pullRefreshConfigInfo = this.pull_refresh_config_data;
            result = (result + (pullRefreshConfigInfo != null ? pullRefreshConfigInfo.hashCode() : 0)) * 37;
            WidgetConfigInfo widgetConfigInfo = this.widget_config_data;
            result = result + (widgetConfigInfo != null ? widgetConfigInfo.hashCode() : 0);
            this.hashCode = result;
            return result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each present field is appended with a leading ", ", so the builder starts with that
        // separator whenever any field is set, and the 0 to 2 range passed to LogStringUtil below
        // spans it.
        if (this.common_promotion_event_item != null) {
            sb.append(", common_promotion_event_item=");
            sb.append(this.common_promotion_event_item);
        }
        if (!this.optional_resource_banner_item.isEmpty()) {
            sb.append(", optional_resource_banner_item=");
            sb.append(this.optional_resource_banner_item);
        }
        if (this.pull_refresh_config_data != null) {
            sb.append(", pull_refresh_config_data=");
            sb.append(this.pull_refresh_config_data);
        }
        if (this.widget_config_data != null) {
            sb.append(", widget_config_data=");
            sb.append(this.widget_config_data);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "InnerAdPullRefreshEventItem{", '}');
    }

    public static final class Builder extends Message.Builder<InnerAdPullRefreshEventItem, Builder> {
        public InnerAdCommonPromotionEventItem common_promotion_event_item;
        public PullRefreshConfigInfo pull_refresh_config_data;
        public WidgetConfigInfo widget_config_data;
        public Map<Integer, ResourceBannerItem> optional_resource_banner_item = Internal.newMutableMap();

        public Builder common_promotion_event_item(InnerAdCommonPromotionEventItem common_promotion_event_item) {
            this.common_promotion_event_item = common_promotion_event_item;
            return this;
        }

        /**
         * Null elements are refused, but the given map object is kept as is until build.
         */
        public Builder optional_resource_banner_item(Map<Integer, ResourceBannerItem> optional_resource_banner_item) {
            Internal.checkElementsNotNull(optional_resource_banner_item);
            this.optional_resource_banner_item = optional_resource_banner_item;
            return this;
        }

        public Builder pull_refresh_config_data(PullRefreshConfigInfo pull_refresh_config_data) {
            this.pull_refresh_config_data = pull_refresh_config_data;
            return this;
        }

        public Builder widget_config_data(WidgetConfigInfo widget_config_data) {
            this.widget_config_data = widget_config_data;
            return this;
        }

        @Override
        public InnerAdPullRefreshEventItem build() {
            // Unknown fields gathered by decode are packed into the ByteString that the message
            // keeps and re-encodes.
            return new InnerAdPullRefreshEventItem(this.common_promotion_event_item, this.optional_resource_banner_item, this.pull_refresh_config_data, this.widget_config_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdPullRefreshEventItem extends ProtoAdapter<InnerAdPullRefreshEventItem> {
        /**
         * Each banner map entry is written and read as its own tag-2 record with an int32 key.
         */
        private final ProtoAdapter<Map<Integer, ResourceBannerItem>> optional_resource_banner_item = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ResourceBannerItem.ADAPTER);

        ProtoAdapter_InnerAdPullRefreshEventItem() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdPullRefreshEventItem.class);
        }

        @Override
        public int encodedSize(InnerAdPullRefreshEventItem value) {
            int widgetConfigInfoSize;
            InnerAdCommonPromotionEventItem innerAdCommonPromotionEventItem = value.common_promotion_event_item;
            // Absent sub-messages contribute 0 bytes and no tag, matching encode, which skips
            // them.
            int size = 0 + (innerAdCommonPromotionEventItem != null ? InnerAdCommonPromotionEventItem.ADAPTER.encodedSizeWithTag(1, innerAdCommonPromotionEventItem) : 0) + this.optional_resource_banner_item.encodedSizeWithTag(2, value.optional_resource_banner_item);
            PullRefreshConfigInfo pullRefreshConfigInfo = value.pull_refresh_config_data;
            size = size + (pullRefreshConfigInfo != null ? PullRefreshConfigInfo.ADAPTER.encodedSizeWithTag(3, pullRefreshConfigInfo) : 0);
            WidgetConfigInfo widgetConfigInfo = value.widget_config_data;
            if (widgetConfigInfo != null) {
                widgetConfigInfoSize = WidgetConfigInfo.ADAPTER.encodedSizeWithTag(4, widgetConfigInfo);
            } else {
                widgetConfigInfoSize = 0;
            }
            // Every term here must mirror a write in encode; a mismatch would give a wrong length
            // prefix when this message is nested.
            return size + widgetConfigInfoSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdPullRefreshEventItem value) throws IOException {
            InnerAdCommonPromotionEventItem innerAdCommonPromotionEventItem = value.common_promotion_event_item;
            if (innerAdCommonPromotionEventItem != null) {
                // Fields are written in tag order 1 to 4, with unknown fields last; decode accepts
                // the tags in any order.
                InnerAdCommonPromotionEventItem.ADAPTER.encodeWithTag(writer, 1, innerAdCommonPromotionEventItem);
            }
            this.optional_resource_banner_item.encodeWithTag(writer, 2, value.optional_resource_banner_item);
            PullRefreshConfigInfo pullRefreshConfigInfo = value.pull_refresh_config_data;
            if (pullRefreshConfigInfo != null) {
                PullRefreshConfigInfo.ADAPTER.encodeWithTag(writer, 3, pullRefreshConfigInfo);
            }
            WidgetConfigInfo widgetConfigInfo = value.widget_config_data;
            if (widgetConfigInfo != null) {
                WidgetConfigInfo.ADAPTER.encodeWithTag(writer, 4, widgetConfigInfo);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdPullRefreshEventItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 from nextTag ends this message, and the token from beginMessage must
                // be passed back to endMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A repeated tag 1 replaces the earlier sub-message rather than merging with
                    // it; tags 3 and 4 behave the same way.
                    builder.common_promotion_event_item(InnerAdCommonPromotionEventItem.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    // Each tag-2 record yields one entry that is merged in, and a later entry with
                    // the same key overwrites the earlier one.
                    builder.optional_resource_banner_item.putAll(this.optional_resource_banner_item.decode(reader));
                } else if (tag != 3) {
                    if (tag != 4) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.widget_config_data(WidgetConfigInfo.ADAPTER.decode(reader));
                    }
                } else {
                    builder.pull_refresh_config_data(PullRefreshConfigInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public InnerAdPullRefreshEventItem redact(InnerAdPullRefreshEventItem value) {
            // Starts from newBuilder so the same field values are in hand. Each present
            // sub-message is then swapped for its type's redacted form, and null ones stay null.
            Builder builder = value.newBuilder();
            InnerAdCommonPromotionEventItem innerAdCommonPromotionEventItem = builder.common_promotion_event_item;
            if (innerAdCommonPromotionEventItem != null) {
                builder.common_promotion_event_item = InnerAdCommonPromotionEventItem.ADAPTER.redact(innerAdCommonPromotionEventItem);
            }
            // Every banner value in the builder's map is replaced by its redacted form.
            Internal.redactElements(builder.optional_resource_banner_item, ResourceBannerItem.ADAPTER);
            PullRefreshConfigInfo pullRefreshConfigInfo = builder.pull_refresh_config_data;
            if (pullRefreshConfigInfo != null) {
                builder.pull_refresh_config_data = PullRefreshConfigInfo.ADAPTER.redact(pullRefreshConfigInfo);
            }
            WidgetConfigInfo widgetConfigInfo = builder.widget_config_data;
            if (widgetConfigInfo != null) {
                builder.widget_config_data = WidgetConfigInfo.ADAPTER.redact(widgetConfigInfo);
            }
            // Unknown fields are dropped, so none of their raw bytes reach the redacted message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
