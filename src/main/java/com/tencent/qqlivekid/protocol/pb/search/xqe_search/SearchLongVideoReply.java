/*
 * Holds one page of long-video search results: optional page info (tag 1) and an ordered list of
 * module items (tag 2), encoded and decoded as protobuf through the Wire runtime. The Builder
 * starts with an empty mutable list that decode() appends to as each tag-2 entry arrives, and
 * build() then freezes it into an unmodifiable copy inside the message. ADAPTER sizes, encodes,
 * decodes and redacts, and keeps unrecognised tags as unknown fields so they survive a round trip.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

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

public final class SearchLongVideoReply extends Message<SearchLongVideoReply, SearchLongVideoReply.Builder> {
  public static final ProtoAdapter<SearchLongVideoReply> ADAPTER = new ProtoAdapter_SearchLongVideoReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.PageInfo#ADAPTER"
  )
  public final PageInfo page_info;

  /**
   * A repeated field that is never null once built; it is empty when the reply has no modules.
   */
  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.xqe_search.ModuleItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ModuleItem> module_list;

  public SearchLongVideoReply(PageInfo page_info, List<ModuleItem> module_list) {
    this(page_info, module_list, ByteString.EMPTY);
  }

  public SearchLongVideoReply(PageInfo page_info, List<ModuleItem> module_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_info = page_info;
    // Stores an unmodifiable copy, so later changes to the caller's or builder's list can't alter
    // this message; a null list is rejected here.
    this.module_list = Internal.immutableCopyOf("module_list", module_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_info = page_info;
    // Gives the builder a mutable copy, so edits made through the builder don't touch this
    // message's list.
    builder.module_list = Internal.copyOf("module_list", module_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchLongVideoReply)) return false;
    SearchLongVideoReply o = (SearchLongVideoReply) other;
    // List equality depends on order, so the same modules in a different order make two replies
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_info, o.page_info)
        && module_list.equals(o.module_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_info != null ? page_info.hashCode() : 0);
      result = result * 37 + module_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    // An empty module list is left out of the text, the same as an absent page_info.
    if (!module_list.isEmpty()) builder.append(", module_list=").append(module_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchLongVideoReply{", '}');
  }

  public static final class Builder extends Message.Builder<SearchLongVideoReply, Builder> {
    public PageInfo page_info;

    public List<ModuleItem> module_list;

    public Builder() {
      // Starts empty and mutable so decode() can add items one at a time without a null check.
      module_list = Internal.newMutableList();
    }

    public Builder page_info(PageInfo page_info) {
      this.page_info = page_info;
      return this;
    }

    public Builder module_list(List<ModuleItem> module_list) {
      // Null elements are rejected before storing, but the list itself is kept by reference and is
      // only copied at build().
      Internal.checkElementsNotNull(module_list);
      this.module_list = module_list;
      return this;
    }

    @Override
    public SearchLongVideoReply build() {
      return new SearchLongVideoReply(page_info, module_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchLongVideoReply extends ProtoAdapter<SearchLongVideoReply> {
    ProtoAdapter_SearchLongVideoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchLongVideoReply.class);
    }

    @Override
    public int encodedSize(SearchLongVideoReply value) {
      int size = 0;
      size += value.page_info != null ? PageInfo.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0;
      // The repeated adapter counts one tag-2 entry per item and nothing for an empty list; for
      // example, three modules give three length-delimited entries, each with its own tag and
      // length.
      size += ModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.module_list);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SearchLongVideoReply value) throws IOException {
      if (value.page_info != null) PageInfo.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      ModuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.module_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchLongVideoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_info(PageInfo.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 2 appends one item, so the order on the wire becomes the order
          // in the list.
          case 2: builder.module_list.add(ModuleItem.ADAPTER.decode(reader)); break;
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
    public SearchLongVideoReply redact(SearchLongVideoReply value) {
      Builder builder = value.newBuilder();
      if (builder.page_info != null) builder.page_info = PageInfo.ADAPTER.redact(builder.page_info);
      // Redacts each module in place in the builder's copy, which leaves the original reply's list
      // unchanged.
      Internal.redactElements(builder.module_list, ModuleItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
