/*
 * Immutable protobuf reply holding an optional page descriptor and an ordered list of game module
 * items, plus the Wire adapter that sizes, writes, reads and redacts it and a builder used by
 * decoding and by callers. The constructor copies the list into an immutable one, and newBuilder
 * copies it back into a mutable one, so a message and a builder made from it never share a list.
 * Decoding appends each tag-2 record to the builder's list in wire order, and build() freezes that
 * list into the new message. Unknown tags are kept and written after the known fields.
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

public final class SearchXvidReply extends Message<SearchXvidReply, SearchXvidReply.Builder> {
  public static final ProtoAdapter<SearchXvidReply> ADAPTER = new ProtoAdapter_SearchXvidReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.PageInfo#ADAPTER"
  )
  public final PageInfo page_info;

  /**
   * Repeated field 2: each element travels as its own tag-2 record, and an empty list means the
   * reply carries no items.
   */
  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.xqe_search.GameModuleItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GameModuleItem> module_list;

  public SearchXvidReply(PageInfo page_info, List<GameModuleItem> module_list) {
    this(page_info, module_list, ByteString.EMPTY);
  }

  public SearchXvidReply(PageInfo page_info, List<GameModuleItem> module_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_info = page_info;
    // The copy is taken here, so later changes to the passed list, such as the builder's, do not
    // alter this message.
    this.module_list = Internal.immutableCopyOf("module_list", module_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_info = page_info;
    // A mutable copy, so edits made through the builder leave this message's own list untouched.
    builder.module_list = Internal.copyOf("module_list", module_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchXvidReply)) return false;
    SearchXvidReply o = (SearchXvidReply) other;
    // The lists compare element by element in order, so the same items in a different order make
    // two replies unequal.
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
      // The list hash is order-sensitive like equals; as with the other fields, a total of exactly
      // zero is never treated as cached.
      result = result * 37 + module_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    // An empty list is left out of the text, just as a null page is.
    if (!module_list.isEmpty()) builder.append(", module_list=").append(module_list);
    // replaces the leading ", " with the type prefix and appends the closing brace
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchXvidReply{", '}');
  }

  private static final class ProtoAdapter_SearchXvidReply extends ProtoAdapter<SearchXvidReply> {
    ProtoAdapter_SearchXvidReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchXvidReply.class);
    }

    @Override
    public int encodedSize(SearchXvidReply value) {
      // The repeated size sums one keyed record per element, e.g. two items of 5 payload bytes
      // each cost (1 + 1 + 5) * 2 = 14 bytes; an empty list adds 0.
      return (value.page_info != null ? PageInfo.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0)
          + GameModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.module_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchXvidReply value) throws IOException {
      if (value.page_info != null) {
        PageInfo.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      }
      // Writes one tag-2 record per element in list order and nothing at all for an empty list.
      GameModuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.module_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchXvidReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.page_info(PageInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // The builder's list is created by its constructor, so appending needs no null check,
            // and wire order becomes list order.
            builder.module_list.add(GameModuleItem.ADAPTER.decode(reader));
            break;
          }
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
    public SearchXvidReply redact(SearchXvidReply value) {
      Builder builder = value.newBuilder();
      if (builder.page_info != null) builder.page_info = PageInfo.ADAPTER.redact(builder.page_info);
      // Redacts each item in place inside the builder's copied list, leaving the original reply's
      // list as it was.
      Internal.redactElements(builder.module_list, GameModuleItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SearchXvidReply, Builder> {
    public PageInfo page_info;

    public List<GameModuleItem> module_list;

    public Builder() {
      // Starts with an empty mutable list so that decode can append to it directly.
      module_list = Internal.newMutableList();
    }

    @Override
    public SearchXvidReply build() {
      return new SearchXvidReply(page_info, module_list, super.buildUnknownFields());
    }

    public Builder page_info(PageInfo page_info) {
      this.page_info = page_info;
      return this;
    }

    public Builder module_list(List<GameModuleItem> module_list) {
      // Throws if any element is null; the given list is stored as is rather than copied, so later
      // changes to it show up until build() takes its copy.
      Internal.checkElementsNotNull(module_list);
      this.module_list = module_list;
      return this;
    }
  }
}
