/*
 * Holds a paged list reply: three optional unsigned page counters and a repeated list of
 * FilterItem messages, converted to and from protobuf bytes by a private Wire adapter. Decode
 * fills a Builder tag by tag, and build() turns its list into an immutable copy for the message;
 * newBuilder() goes the other way with a mutable copy, so edits to a builder never reach an
 * existing message. Absent counters stay null rather than taking the DEFAULT_ values, and fields
 * with unknown tags are kept as raw bytes so re-encoding keeps them.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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
  public static final ProtoAdapter<GetFilterListReply> ADAPTER = new ProtoAdapter_GetFilterListReply();

  /**
   * Zero defaults for the three counters; nothing here assigns them, so a caller reading a null
   * counter has to substitute the default itself.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;

  public static final Integer DEFAULT_TOTAL_NUMBER = 0;

  public static final Integer DEFAULT_NEXT_PAGE = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_page;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_number;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer next_page;

  /**
   * Repeated message field: each element is written as its own tag-4 entry, and decode appends
   * entries in arrival order.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.trpcprotocol.vipQqlivekidGroup.xqeChannel.xqeChannel.FilterItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FilterItem> items;

  public GetFilterListReply(Integer total_page, Integer total_number, Integer next_page,
      List<FilterItem> items) {
    this(total_page, total_number, next_page, items, ByteString.EMPTY);
  }

  public GetFilterListReply(Integer total_page, Integer total_number, Integer next_page,
      List<FilterItem> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.total_number = total_number;
    this.next_page = next_page;
    // immutableCopyOf rejects a null list, so items is never null here, and the copy is
    // unmodifiable, so later changes to the caller's list do not reach this message.
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = total_page;
    builder.total_number = total_number;
    builder.next_page = next_page;
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFilterListReply)) return false;
    GetFilterListReply o = (GetFilterListReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_page, o.total_page)
        && Internal.equals(total_number, o.total_number)
        && Internal.equals(next_page, o.next_page)
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on each call; each field is folded in with
    // multiplier 37, and null counts as 0.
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
    // Only present fields are appended, each starting with a separator; LogStringUtil then builds
    // the final text with the class-name prefix and the closing brace.
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (total_number != null) builder.append(", total_number=").append(total_number);
    if (next_page != null) builder.append(", next_page=").append(next_page);
    if (!items.isEmpty()) builder.append(", items=").append(items);
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"GetFilterListReply{",'}');
  }

  public static final class Builder extends Message.Builder<GetFilterListReply, Builder> {
    public Integer total_page;

    public Integer total_number;

    public Integer next_page;

    public List<FilterItem> items;

    /**
     * items starts as an empty mutable list so that decode can add to it directly without a null
     * check.
     */
    public Builder() {
      items = Internal.newMutableList();
    }

    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder total_number(Integer total_number) {
      this.total_number = total_number;
      return this;
    }

    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }

    public Builder items(List<FilterItem> items) {
      // Rejects a null list or a list with null elements; the list itself is stored by reference
      // until build() copies it.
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
      int size = 0;
      // Null counters add nothing. UINT32 is written as a varint: for total_page = 300, the key
      // for tag 1 takes 1 byte and the value takes 2, so this adds 3. The total must match what
      // encode writes.
      size += value.total_page != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.total_page) : 0;
      size += value.total_number != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.total_number) : 0;
      size += value.next_page != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.next_page) : 0;
      size += FilterItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.items);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetFilterListReply value) throws IOException {
      if (value.total_page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.total_page);
      if (value.total_number != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.total_number);
      if (value.next_page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.next_page);
      // Fields are written in tag order, followed by the retained unknown bytes; an empty items
      // list writes nothing.
      FilterItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFilterListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_page(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.total_number(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.next_page(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-4 occurrence holds one FilterItem, and they accumulate, whereas a repeated
          // scalar tag such as 1 keeps only the last value decoded.
          case 4: builder.items.add(FilterItem.ADAPTER.decode(reader)); break;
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
      Internal.redactElements(builder.items, FilterItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
