/*
 * Immutable Wire protobuf message holding two optional nested messages (tags 1 and 2), an
 * int32-keyed map of ResourceBannerItem values (tag 3) and an optional ResourceItemType enum (tag
 * 4). The Builder collects values and build() passes them to the full constructor, which freezes
 * the map. newBuilder copies the values back out with a mutable map for editing. The nested
 * ADAPTER encodes and decodes the four tags, keeping unrecognised tags and unrecognised enum
 * numbers as unknown fields so that re-encoding writes them back. redact recursively redacts the
 * nested messages and the map values, and drops unknown fields.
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

public final class InnerAdItem extends Message<InnerAdItem, InnerAdItem.Builder> {
  public static final ProtoAdapter<InnerAdItem> ADAPTER = new ProtoAdapter_InnerAdItem();

  private static final long serialVersionUID = 0L;

  /**
   * Default for tag 4, but the constructors keep whatever is passed, so a decoded message that
   * lacks tag 4, or that carries an enum number ResourceItemType does not know, holds null.
   */
  public static final ResourceItemType DEFAULT_RESOURCE_ITEM_TYPE = ResourceItemType.RESOURCE_ITEM_TYPE_UNKNOWN;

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
      adapter = "com.tencent.qqlive.protocol.pb.ResourceBannerItem#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, ResourceBannerItem> optional_resource_banner_item;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ResourceItemType#ADAPTER"
  )
  public final ResourceItemType resource_item_type;

  public InnerAdItem(ResourceDisplayItem promotion_display_item, ResourceBannerItem resource_banner_item,
      Map<Integer, ResourceBannerItem> optional_resource_banner_item,
      ResourceItemType resource_item_type) {
    this(promotion_display_item, resource_banner_item, optional_resource_banner_item, resource_item_type, ByteString.EMPTY);
  }

  public InnerAdItem(ResourceDisplayItem promotion_display_item, ResourceBannerItem resource_banner_item,
      Map<Integer, ResourceBannerItem> optional_resource_banner_item,
      ResourceItemType resource_item_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.promotion_display_item = promotion_display_item;
    this.resource_banner_item = resource_banner_item;
    // The map is stored through immutableCopyOf, and equals, hashCode, toString and encode all use
    // it without a null check.
    this.optional_resource_banner_item = Internal.immutableCopyOf("optional_resource_banner_item", optional_resource_banner_item);
    this.resource_item_type = resource_item_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.promotion_display_item = promotion_display_item;
    builder.resource_banner_item = resource_banner_item;
    // A mutable copy, so that edits through the returned builder do not reach this message's map.
    builder.optional_resource_banner_item = Internal.copyOf("optional_resource_banner_item", optional_resource_banner_item);
    builder.resource_item_type = resource_item_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdItem)) return false;
    InnerAdItem o = (InnerAdItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(promotion_display_item, o.promotion_display_item)
        && Internal.equals(resource_banner_item, o.resource_banner_item)
        && optional_resource_banner_item.equals(o.optional_resource_banner_item)
        && Internal.equals(resource_item_type, o.resource_item_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (promotion_display_item != null ? promotion_display_item.hashCode() : 0);
      result = result * 37 + (resource_banner_item != null ? resource_banner_item.hashCode() : 0);
      // Each field is folded in with multiplier 37, and null nested fields add 0; the result is
      // cached in the inherited field and recomputed whenever it comes out as 0.
      result = result * 37 + optional_resource_banner_item.hashCode();
      result = result * 37 + (resource_item_type != null ? resource_item_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (promotion_display_item != null) builder.append(", promotion_display_item=").append(promotion_display_item);
    if (resource_banner_item != null) builder.append(", resource_banner_item=").append(resource_banner_item);
    // An empty map is left out, just as null fields are, so the text shows only the content that
    // is present.
    if (!optional_resource_banner_item.isEmpty()) builder.append(", optional_resource_banner_item=").append(optional_resource_banner_item);
    if (resource_item_type != null) builder.append(", resource_item_type=").append(resource_item_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdItem{", '}');
  }

  public static final class Builder extends Message.Builder<InnerAdItem, Builder> {
    public ResourceDisplayItem promotion_display_item;

    public ResourceBannerItem resource_banner_item;

    public Map<Integer, ResourceBannerItem> optional_resource_banner_item;

    public ResourceItemType resource_item_type;

    public Builder() {
      // The builder starts with an empty mutable map, which decode relies on when it calls putAll
      // for each tag-3 record.
      optional_resource_banner_item = Internal.newMutableMap();
    }

    public Builder promotion_display_item(ResourceDisplayItem promotion_display_item) {
      this.promotion_display_item = promotion_display_item;
      return this;
    }

    public Builder resource_banner_item(ResourceBannerItem resource_banner_item) {
      this.resource_banner_item = resource_banner_item;
      return this;
    }

    public Builder optional_resource_banner_item(Map<Integer, ResourceBannerItem> optional_resource_banner_item) {
      // Entries are checked for nulls, but the caller's map reference is stored as given until
      // build() passes it to the constructor.
      Internal.checkElementsNotNull(optional_resource_banner_item);
      this.optional_resource_banner_item = optional_resource_banner_item;
      return this;
    }

    public Builder resource_item_type(ResourceItemType resource_item_type) {
      this.resource_item_type = resource_item_type;
      return this;
    }

    @Override
    public InnerAdItem build() {
      return new InnerAdItem(promotion_display_item, resource_banner_item, optional_resource_banner_item, resource_item_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InnerAdItem extends ProtoAdapter<InnerAdItem> {
    /**
     * Built once per adapter instance; it treats each map entry as its own tag-3 record holding a
     * key (field 1) and a value (field 2), as protobuf maps are encoded.
     */
    private final ProtoAdapter<Map<Integer, ResourceBannerItem>> optional_resource_banner_item = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ResourceBannerItem.ADAPTER);

    ProtoAdapter_InnerAdItem() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdItem.class);
    }

    @Override
    public int encodedSize(InnerAdItem value) {
      return (value.promotion_display_item != null ? ResourceDisplayItem.ADAPTER.encodedSizeWithTag(1, value.promotion_display_item) : 0)
          + (value.resource_banner_item != null ? ResourceBannerItem.ADAPTER.encodedSizeWithTag(2, value.resource_banner_item) : 0)
          + optional_resource_banner_item.encodedSizeWithTag(3, value.optional_resource_banner_item)
          + (value.resource_item_type != null ? ResourceItemType.ADAPTER.encodedSizeWithTag(4, value.resource_item_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdItem value) throws IOException {
      if (value.promotion_display_item != null) ResourceDisplayItem.ADAPTER.encodeWithTag(writer, 1, value.promotion_display_item);
      if (value.resource_banner_item != null) ResourceBannerItem.ADAPTER.encodeWithTag(writer, 2, value.resource_banner_item);
      // One record is written per map entry, and an empty map writes nothing.
      optional_resource_banner_item.encodeWithTag(writer, 3, value.optional_resource_banner_item);
      if (value.resource_item_type != null) ResourceItemType.ADAPTER.encodeWithTag(writer, 4, value.resource_item_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.promotion_display_item(ResourceDisplayItem.ADAPTER.decode(reader)); break;
          case 2: builder.resource_banner_item(ResourceBannerItem.ADAPTER.decode(reader)); break;
          // Each tag-3 record decodes to a single entry that is merged with putAll, so entries
          // accumulate across records and a repeated key keeps the value read last. Tags 1, 2 and
          // 4 instead overwrite the earlier value when repeated.
          case 3: builder.optional_resource_banner_item.putAll(optional_resource_banner_item.decode(reader)); break;
          case 4: {
            try {
              builder.resource_item_type(ResourceItemType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that ResourceItemType does not know is kept as a VARINT unknown
              // field with that number, and the typed field stays null. Re-encoding then writes it
              // under tag 4 after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is decoded raw with its wire encoding and stored, so that encode
            // writes it back unchanged.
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
    public InnerAdItem redact(InnerAdItem value) {
      Builder builder = value.newBuilder();
      if (builder.promotion_display_item != null) builder.promotion_display_item = ResourceDisplayItem.ADAPTER.redact(builder.promotion_display_item);
      if (builder.resource_banner_item != null) builder.resource_banner_item = ResourceBannerItem.ADAPTER.redact(builder.resource_banner_item);
      // Map values are redacted in place in the builder's mutable copy from newBuilder, and the
      // keys are untouched. The enum field is kept as is, and unknown fields are then dropped.
      Internal.redactElements(builder.optional_resource_banner_item, ResourceBannerItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
