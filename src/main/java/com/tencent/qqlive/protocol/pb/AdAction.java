/*
 * Describes an ad action as an immutable protobuf message with three enum fields (page type, parse
 * type, action type) and three message fields (a half page item, an Any payload holding the action
 * parameters, and a split page item), all read and written through Wire. The nested adapter sizes
 * and writes each non-null field in tag order. Decode rebuilds through Builder and keeps, as
 * unknown fields, any enum number it cannot map and any unrecognised tag, so re-encoding a decoded
 * message does not lose them. newBuilder and build move values between the mutable builder and the
 * immutable message.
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

public final class AdAction extends Message<AdAction, AdAction.Builder> {
  public static final ProtoAdapter<AdAction> ADAPTER = new ProtoAdapter_AdAction();

  private static final long serialVersionUID = 0L;

  public static final AdPageType DEFAULT_PAGE_TYPE = AdPageType.AD_PAGE_TYPE_UNKNOWN;

  public static final AdParseType DEFAULT_PARSE_TYPE = AdParseType.AD_PARSE_TYPE_UNKNOWN;

  public static final AdActionType DEFAULT_ACTION_TYPE = AdActionType.AD_ACTION_TYPE_UNKNOWN;

  /**
   * 页面类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdPageType#ADAPTER"
  )
  public final AdPageType page_type;

  /**
   * 解析类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.AdParseType#ADAPTER"
  )
  public final AdParseType parse_type;

  /**
   * 半层页面体
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdHalfPageItem#ADAPTER"
  )
  public final AdHalfPageItem half_page_item;

  /**
   * 行为类型
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.AdActionType#ADAPTER"
  )
  public final AdActionType action_type;

  /**
   * 行为类型参数
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any data;

  /**
   * 分屏页面
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.AdSplitPageItem#ADAPTER"
  )
  public final AdSplitPageItem split_page_item;

  public AdAction(AdPageType page_type, AdParseType parse_type, AdHalfPageItem half_page_item, AdActionType action_type, Any data, AdSplitPageItem split_page_item) {
    this(page_type, parse_type, half_page_item, action_type, data, split_page_item, ByteString.EMPTY);
  }

  public AdAction(AdPageType page_type, AdParseType parse_type, AdHalfPageItem half_page_item, AdActionType action_type, Any data, AdSplitPageItem split_page_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_type = page_type;
    this.parse_type = parse_type;
    this.half_page_item = half_page_item;
    this.action_type = action_type;
    this.data = data;
    this.split_page_item = split_page_item;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_type = page_type;
    builder.parse_type = parse_type;
    builder.half_page_item = half_page_item;
    builder.action_type = action_type;
    builder.data = data;
    builder.split_page_item = split_page_item;
    // Unknown fields, including enum numbers that decode could not map, are carried into the copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdAction)) return false;
    AdAction o = (AdAction) other;
    // Unknown fields are compared first. Enums compare by identity through Internal.equals, and
    // nested messages compare by their own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_type, o.page_type)
        && Internal.equals(parse_type, o.parse_type)
        && Internal.equals(half_page_item, o.half_page_item)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(data, o.data)
        && Internal.equals(split_page_item, o.split_page_item);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // 0 marks the cached hash as not computed. The six fields are folded in tag order,
      // multiplying by 37 at each step, and null fields add 0. Enum hashes are identity based, so
      // this value can differ between runs of the program.
      result = unknownFields().hashCode();
      result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
      result = result * 37 + (parse_type != null ? parse_type.hashCode() : 0);
      result = result * 37 + (half_page_item != null ? half_page_item.hashCode() : 0);
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (split_page_item != null ? split_page_item.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out and each present one starts with ", "; the 0 and 2 passed below
    // span that separator on the first field. The Any payload prints through its own toString.
    if (page_type != null) builder.append(", page_type=").append(page_type);
    if (parse_type != null) builder.append(", parse_type=").append(parse_type);
    if (half_page_item != null) builder.append(", half_page_item=").append(half_page_item);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (data != null) builder.append(", data=").append(data);
    if (split_page_item != null) builder.append(", split_page_item=").append(split_page_item);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdAction{", '}');
  }

  public static final class Builder extends Message.Builder<AdAction, Builder> {
    public AdPageType page_type;

    public AdParseType parse_type;

    public AdHalfPageItem half_page_item;

    public AdActionType action_type;

    public Any data;

    public AdSplitPageItem split_page_item;

    public Builder() {
    }

    /**
     * 页面类型
     */
    public Builder page_type(AdPageType page_type) {
      this.page_type = page_type;
      return this;
    }

    /**
     * 解析类型
     */
    public Builder parse_type(AdParseType parse_type) {
      this.parse_type = parse_type;
      return this;
    }

    /**
     * 半层页面体
     */
    public Builder half_page_item(AdHalfPageItem half_page_item) {
      this.half_page_item = half_page_item;
      return this;
    }

    /**
     * 行为类型
     */
    public Builder action_type(AdActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    /**
     * 行为类型参数
     */
    public Builder data(Any data) {
      this.data = data;
      return this;
    }

    /**
     * 分屏页面
     */
    public Builder split_page_item(AdSplitPageItem split_page_item) {
      this.split_page_item = split_page_item;
      return this;
    }

    @Override
    public AdAction build() {
      // The stored unknown fields include any unmapped enum numbers added during decode.
      return new AdAction(page_type, parse_type, half_page_item, action_type, data, split_page_item, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdAction extends ProtoAdapter<AdAction> {
    ProtoAdapter_AdAction() {
      super(FieldEncoding.LENGTH_DELIMITED, AdAction.class);
    }

    @Override
    public int encodedSize(AdAction value) {
      // This must match encode exactly, because an enclosing message writes this total as its
      // length prefix. For example, page_type alone, with an enum number from 0 to 127, takes one
      // key byte (tag 1, varint) plus one value byte, so 2.
      return (value.page_type != null ? AdPageType.ADAPTER.encodedSizeWithTag(1, value.page_type) : 0)
          + (value.parse_type != null ? AdParseType.ADAPTER.encodedSizeWithTag(2, value.parse_type) : 0)
          + (value.half_page_item != null ? AdHalfPageItem.ADAPTER.encodedSizeWithTag(3, value.half_page_item) : 0)
          + (value.action_type != null ? AdActionType.ADAPTER.encodedSizeWithTag(4, value.action_type) : 0)
          + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(5, value.data) : 0)
          + (value.split_page_item != null ? AdSplitPageItem.ADAPTER.encodedSizeWithTag(6, value.split_page_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdAction value) throws IOException {
      // Fields are written in tag order and only when non-null. Unknown fields, including unmapped
      // enum numbers, follow at the end, so their original position in the input is not kept.
      if (value.page_type != null) AdPageType.ADAPTER.encodeWithTag(writer, 1, value.page_type);
      if (value.parse_type != null) AdParseType.ADAPTER.encodeWithTag(writer, 2, value.parse_type);
      if (value.half_page_item != null) AdHalfPageItem.ADAPTER.encodeWithTag(writer, 3, value.half_page_item);
      if (value.action_type != null) AdActionType.ADAPTER.encodeWithTag(writer, 4, value.action_type);
      if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 5, value.data);
      if (value.split_page_item != null) AdSplitPageItem.ADAPTER.encodeWithTag(writer, 6, value.split_page_item);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 once the bounds opened by beginMessage are used up. If a tag repeats, the
      // later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // When the varint has no constant in AdPageType, the adapter throws
            // EnumConstantNotFoundException after consuming it. The number is then stored as a
            // varint unknown field under tag 1, so re-encoding writes the same number back, and
            // page_type keeps whatever value it had before.
            try {
              builder.page_type(AdPageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              // This follows the same handling as tag 1: an unmapped parse type number is kept as
              // a tag 2 varint unknown field.
              builder.parse_type(AdParseType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.half_page_item(AdHalfPageItem.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              // An unmapped action type number is kept under tag 4 in the same way.
              builder.action_type(AdActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The Any payload is decoded as a message, and its contents are not interpreted here.
          case 5: builder.data(Any.ADAPTER.decode(reader)); break;
          case 6: builder.split_page_item(AdSplitPageItem.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and stored unchanged.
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
    public AdAction redact(AdAction value) {
      // Redaction recurses into the three nested messages and then clears unknown fields, which
      // also drops enum numbers kept from decode. The enum fields are copied as they are.
      Builder builder = value.newBuilder();
      if (builder.half_page_item != null) builder.half_page_item = AdHalfPageItem.ADAPTER.redact(builder.half_page_item);
      if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
      if (builder.split_page_item != null) builder.split_page_item = AdSplitPageItem.ADAPTER.redact(builder.split_page_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
