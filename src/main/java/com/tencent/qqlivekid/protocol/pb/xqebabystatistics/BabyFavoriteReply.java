/*
 * Defines a protobuf reply carrying an optional PageRsp under tag 1 and a repeated list of
 * BabyFavoriteItem under tag 2, with a Wire adapter for encoding, decoding and redaction. A null
 * page_info means the field is absent: it is skipped when sizing and encoding, adds 0 to the hash
 * and is left out of toString. Instances are immutable, and changes go through newBuilder and
 * build, each of which copies the list. Decode fills a Builder tag by tag and keeps unknown tags,
 * which encode writes back out.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlivekid.protocol.pb.history.PageRsp;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BabyFavoriteReply extends Message<BabyFavoriteReply, BabyFavoriteReply.Builder> {
  public static final ProtoAdapter<BabyFavoriteReply> ADAPTER = new ProtoAdapter_BabyFavoriteReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_history_read.PageRsp#ADAPTER"
  )
  public final PageRsp page_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.BabyFavoriteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BabyFavoriteItem> favorite_list;

  public BabyFavoriteReply(PageRsp pageInfo, List<BabyFavoriteItem> favoriteList) {
    this(pageInfo, favoriteList, ByteString.EMPTY);
  }

  public BabyFavoriteReply(PageRsp pageInfo, List<BabyFavoriteItem> favoriteList,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_info = pageInfo;
    // page_info is kept as given, while the list goes through Wire's immutable copy, so the
    // caller's later edits don't reach this message.
    this.favorite_list = Internal.immutableCopyOf("favorite_list", favoriteList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_info = page_info;
    // A fresh mutable copy lets the builder change the list without touching this message.
    builder.favorite_list = Internal.copyOf("favorite_list", favorite_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyFavoriteReply)) return false;
    BabyFavoriteReply o = (BabyFavoriteReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_info, o.page_info)
        && favorite_list.equals(o.favorite_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in declaration order. With unknown-field hash u, page hash p and list
      // hash f, the result is (u*37 + p)*37 + f, where p is 0 when page_info is null. The result
      // is cached, and a true result of 0 is recomputed each call.
      result = result * 37 + (page_info != null ? page_info.hashCode() : 0);
      result = result * 37 + favorite_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    if (!favorite_list.isEmpty()) builder.append(", favorite_list=").append(favorite_list);
    // With page_info set and an empty list, this gives BabyFavoriteReply{page_info=...}. The first
    // field's leading ", " is what replace swaps out for the class prefix.
    return builder.replace(0, 2, "BabyFavoriteReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BabyFavoriteReply, Builder> {
    public PageRsp page_info;

    public List<BabyFavoriteItem> favorite_list;

    public Builder() {
      favorite_list = Internal.newMutableList();
    }

    public Builder page_info(PageRsp page_info) {
      this.page_info = page_info;
      return this;
    }

    /**
     * The caller's list is stored directly after the element check; build makes the immutable
     * copy.
     */
    public Builder favorite_list(List<BabyFavoriteItem> favorite_list) {
      Internal.checkElementsNotNull(favorite_list);
      this.favorite_list = favorite_list;
      return this;
    }

    @Override
    public BabyFavoriteReply build() {
      return new BabyFavoriteReply(page_info, favorite_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyFavoriteReply extends ProtoAdapter<BabyFavoriteReply> {
    ProtoAdapter_BabyFavoriteReply() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyFavoriteReply.class);
    }

    @Override
    public int encodedSize(BabyFavoriteReply value) {
      // This must match encode exactly, including the null check on page_info, since this size
      // becomes the length prefix when the reply is nested.
      return (value.page_info != null ? PageRsp.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0)
          + BabyFavoriteItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.favorite_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyFavoriteReply value) throws IOException {
      if (value.page_info != null) PageRsp.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      BabyFavoriteItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.favorite_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyFavoriteReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier page_info through the setter, while each tag 2
          // appends one item in wire order.
          case 1: builder.page_info(PageRsp.ADAPTER.decode(reader)); break;
          case 2: builder.favorite_list.add(BabyFavoriteItem.ADAPTER.decode(reader)); break;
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
    public BabyFavoriteReply redact(BabyFavoriteReply value) {
      Builder builder = value.newBuilder();
      // Redaction works on a builder copy, so the input reply is unchanged. Nested values are
      // redacted by their own adapters, and unknown fields are then cleared.
      if (builder.page_info != null) builder.page_info = PageRsp.ADAPTER.redact(builder.page_info);
      Internal.redactElements(builder.favorite_list, BabyFavoriteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
