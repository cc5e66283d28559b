/*
 * Immutable protobuf message for one page of video-clip search results: an optional PageInfo under
 * tag 1 and a repeated list of ModuleItem entries under tag 2. Decoding starts from a Builder
 * whose list is already an empty mutable list and appends one item for each tag-2 record, in wire
 * order. Building then freezes the list into an immutable copy, and newBuilder hands back a
 * mutable copy, so edits never reach the built message. The nested adapter sizes, writes, reads
 * and redacts this form and keeps unrecognised tags as unknown fields.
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

public final class SearchVideoClipReply extends Message<SearchVideoClipReply, SearchVideoClipReply.Builder> {
  public static final ProtoAdapter<SearchVideoClipReply> ADAPTER = new ProtoAdapter_SearchVideoClipReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.PageInfo#ADAPTER"
  )
  public final PageInfo page_info;

  /**
   * Repeated field: each element is its own tag-2 record, and the list is never null on a built
   * message, so code may iterate it or call isEmpty without a null check.
   */
  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.xqe_search.ModuleItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ModuleItem> module_list;

  public SearchVideoClipReply(PageInfo page_info, List<ModuleItem> module_list) {
    this(page_info, module_list, ByteString.EMPTY);
  }

  public SearchVideoClipReply(PageInfo page_info, List<ModuleItem> module_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_info = page_info;
    // immutableCopyOf rejects a null list or null elements and copies the input, so later changes
    // to the caller's or builder's list do not alter this message.
    this.module_list = Internal.immutableCopyOf("module_list", module_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_info = page_info;
    // The builder gets a mutable copy because the message's own list is immutable, and add calls
    // on it would fail.
    builder.module_list = Internal.copyOf("module_list", module_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchVideoClipReply)) return false;
    SearchVideoClipReply o = (SearchVideoClipReply) other;
    // Lists compare element by element in order, so the same modules in a different order make the
    // messages unequal.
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
      // module_list is hashed without a null check because the constructor always stores a list;
      // an empty list still contributes its own hash.
      result = result * 37 + module_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    // An empty list is left out of the text, just as a null page_info is.
    if (!module_list.isEmpty()) builder.append(", module_list=").append(module_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchVideoClipReply{", '}');
  }

  public static final class Builder extends Message.Builder<SearchVideoClipReply, Builder> {
    public PageInfo page_info;

    public List<ModuleItem> module_list;

    public Builder() {
      // Starts with an empty mutable list so decode can append to it directly without first
      // assigning one.
      module_list = Internal.newMutableList();
    }

    public Builder page_info(PageInfo page_info) {
      this.page_info = page_info;
      return this;
    }

    public Builder module_list(List<ModuleItem> module_list) {
      // Rejects a list containing null elements at once; the list itself is stored as given and is
      // only copied when build runs.
      Internal.checkElementsNotNull(module_list);
      this.module_list = module_list;
      return this;
    }

    @Override
    public SearchVideoClipReply build() {
      return new SearchVideoClipReply(page_info, module_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchVideoClipReply extends ProtoAdapter<SearchVideoClipReply> {
    ProtoAdapter_SearchVideoClipReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchVideoClipReply.class);
    }

    @Override
    public int encodedSize(SearchVideoClipReply value) {
      // asRepeated sums the size of one tag-2 record per element, so an empty list adds 0; this
      // must match what encode writes.
      return (value.page_info != null ? PageInfo.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0)
          + ModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.module_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchVideoClipReply value) throws IOException {
      if (value.page_info != null) PageInfo.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      // Each module is written as a separate tag-2 record in list order; an empty list writes
      // nothing.
      ModuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.module_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchVideoClipReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_info(PageInfo.ADAPTER.decode(reader)); break;
          // Appends rather than replaces, so items accumulate in the order their records arrive.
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
    public SearchVideoClipReply redact(SearchVideoClipReply value) {
      Builder builder = value.newBuilder();
      if (builder.page_info != null) builder.page_info = PageInfo.ADAPTER.redact(builder.page_info);
      // Redacts each list element in place on the builder's copy, leaving the original message's
      // list unchanged.
      Internal.redactElements(builder.module_list, ModuleItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
