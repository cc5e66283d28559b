/*
 * Holds one page of a filter-list reply as an immutable protobuf message: a page total, an item
 * total and a next-page value, all unsigned 32-bit, plus a repeated list of FilterItem. The nested
 * Builder collects fields, build() freezes them together with any unknown fields, and newBuilder()
 * turns a reply back into an editable Builder. The private adapter, exposed as ADAPTER, writes the
 * set fields in tag order followed by the unknown bytes. It decodes through a fresh Builder, so
 * unrecognized tags are kept rather than lost.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetFilterListReply extends Message<GetFilterListReply, GetFilterListReply.Builder> {
  /**
   * Single shared adapter that the message hands to its superclass and that callers use to encode
   * and decode; decoding builds every instance through the Builder below.
   */
  public static final ProtoAdapter<GetFilterListReply> ADAPTER = new ProtoAdapter_GetFilterListReply();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ values is applied in this class: an absent field stays null after
   * decoding, and readers must fall back to these constants themselves.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;

  public static final Integer DEFAULT_TOTAL_NUMBER = 0;

  public static final Integer DEFAULT_NEXT_PAGE = 0;

  /**
   * 总页数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_page;

  /**
   * 总个数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_number;

  /**
   * 下一页传这个page
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer next_page;

  /**
   * 返回items列表
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.FilterItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FilterItem> items;

  public GetFilterListReply(Integer total_page, Integer total_number, Integer next_page, List<FilterItem> items) {
    this(total_page, total_number, next_page, items, ByteString.EMPTY);
  }

  /**
   * The list becomes an unmodifiable copy, so later changes to the builder's list do not reach the
   * message; the Integer fields may be null, meaning the field was not sent.
   */
  public GetFilterListReply(Integer total_page, Integer total_number, Integer next_page, List<FilterItem> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.total_number = total_number;
    this.next_page = next_page;
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = total_page;
    builder.total_number = total_number;
    builder.next_page = next_page;
    // A mutable copy is handed out because the message's own list is unmodifiable, while decode
    // and callers call items.add on the builder's list.
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFilterListReply)) return false;
    GetFilterListReply o = (GetFilterListReply) other;
    // Unknown fields take part, so two replies with equal known fields but different unrecognized
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_page, o.total_page)
        && Internal.equals(total_number, o.total_number)
        && Internal.equals(next_page, o.next_page)
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a reply
    // whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + (total_number != null ? total_number.hashCode() : 0);
      result = result * 37 + (next_page != null ? next_page.hashCode() : 0);
      result = result * 37 + items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (total_number != null) builder.append(", total_number=").append(total_number);
    if (next_page != null) builder.append(", next_page=").append(next_page);
    // Only non-null scalars and a non-empty item list are printed.
    if (!items.isEmpty()) builder.append(", items=").append(items);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFilterListReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetFilterListReply, Builder> {
    public Integer total_page;

    public Integer total_number;

    public Integer next_page;

    public List<FilterItem> items;

    public Builder() {
      items = Internal.newMutableList();
    }

    /**
     * 总页数
     */
    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    /**
     * 总个数
     */
    public Builder total_number(Integer total_number) {
      this.total_number = total_number;
      return this;
    }

    /**
     * 下一页传这个page
     */
    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }

    /**
     * 返回items列表
     */
    public Builder items(List<FilterItem> items) {
      // Null elements are rejected here, but the list itself is stored uncopied, so changes the
      // caller makes before build() still show up; build() then takes the copy.
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public GetFilterListReply build() {
      return new GetFilterListReply(total_page, total_number, next_page, items, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetFilterListReply extends ProtoAdapter<GetFilterListReply> {
    ProtoAdapter_GetFilterListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFilterListReply.class);
    }

    @Override
    public int encodedSize(GetFilterListReply value) {
      // Null scalars add 0 bytes and an empty list adds nothing, which matches encode skipping
      // them; unknown fields add their raw byte length.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.total_page)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.total_number)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.next_page)
          + FilterItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFilterListReply value) throws IOException {
      if (value.total_page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.total_page);
      if (value.total_number != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.total_number);
      if (value.next_page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.next_page);
      // Each item is written as its own tag-4 field, after the scalars and before the unknown
      // fields, so re-encoding a decoded reply puts preserved unknown tags at the end.
      FilterItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFilterListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields are read until nextTag returns -1; a repeated scalar tag overwrites the earlier
      // value, while each tag-4 occurrence appends one item. UINT32 values above Integer.MAX_VALUE
      // come back as negative Integers.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_page(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.total_number(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.next_page(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.items.add(FilterItem.ADAPTER.decode(reader)); break;
          // Unrecognized tags are decoded raw according to their wire type and kept on the
          // builder, and build() turns them into the reply's unknown fields.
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
    public GetFilterListReply redact(GetFilterListReply value) {
      Builder builder = value.newBuilder();
      // Each item is replaced by its redacted form and the unknown fields are dropped; the three
      // counts are kept as they are.
      Internal.redactElements(builder.items, FilterItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
