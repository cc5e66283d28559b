/*
 * Defines a reply that pairs one nested Collection message at tag 1 with a repeated list of
 * XitemDetail messages at tag 2. The message keeps an immutable copy of the list. The builder
 * keeps a mutable list that decode appends to, while the single Collection is replaced each time
 * tag 1 appears. Size, encode and decode null-check the optional nested message but not the list,
 * because the list is never null once constructed. Redaction recurses into both nested types and
 * drops unknown fields.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

/**
 * 获取合集详情
 */
public final class GetCollectionDetailReply extends Message<GetCollectionDetailReply, GetCollectionDetailReply.Builder> {
  public static final ProtoAdapter<GetCollectionDetailReply> ADAPTER = new ProtoAdapter_GetCollectionDetailReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Collection#ADAPTER"
  )
  public final Collection collection;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XitemDetail> list;

  public GetCollectionDetailReply(Collection collection, List<XitemDetail> list) {
    this(collection, list, ByteString.EMPTY);
  }

  public GetCollectionDetailReply(Collection collection, List<XitemDetail> list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.collection = collection;
    // The list is copied into an immutable form here, while collection is stored by reference and
    // may be null.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.collection = collection;
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCollectionDetailReply)) return false;
    GetCollectionDetailReply o = (GetCollectionDetailReply) other;
    // The nested collection is compared through its own equals, and the list element by element in
    // order, together with the unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(collection, o.collection)
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The null collection counts as 0. The list hash needs no check because the list is never
      // null; each step multiplies by 37 with int wraparound.
      result = result * 37 + (collection != null ? collection.hashCode() : 0);
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (collection != null) builder.append(", collection=").append(collection);
    // A null collection and an empty list are both left out, so only present content appears.
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetCollectionDetailReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetCollectionDetailReply, Builder> {
    public Collection collection;

    public List<XitemDetail> list;

    public Builder() {
      // An empty mutable list lets decode append details without a null check.
      list = Internal.newMutableList();
    }

    public Builder collection(Collection collection) {
      this.collection = collection;
      return this;
    }

    public Builder list(List<XitemDetail> list) {
      // Null elements are rejected here; the caller's list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GetCollectionDetailReply build() {
      return new GetCollectionDetailReply(collection, list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCollectionDetailReply extends ProtoAdapter<GetCollectionDetailReply> {
    ProtoAdapter_GetCollectionDetailReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCollectionDetailReply.class);
    }

    @Override
    public int encodedSize(GetCollectionDetailReply value) {
      // Tag 1 is counted only when collection is non-null, and an empty list adds 0 bytes. The
      // total must equal what encode writes, because the nested-message length prefix depends on
      // it.
      return (value.collection != null ? Collection.ADAPTER.encodedSizeWithTag(1, value.collection) : 0)
          + XitemDetail.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCollectionDetailReply value) throws IOException {
      if (value.collection != null) Collection.ADAPTER.encodeWithTag(writer, 1, value.collection);
      // Fields are written in tag order, then the retained unknown bytes.
      XitemDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCollectionDetailReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry is decoded as a complete nested message, and a later one replaces the
          // earlier one in the builder.
          case 1: builder.collection(Collection.ADAPTER.decode(reader)); break;
          // Each tag-2 entry appends one detail, keeping the wire order.
          case 2: builder.list.add(XitemDetail.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags keep their raw value and wire type so encode can write them back
            // out.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetCollectionDetailReply redact(GetCollectionDetailReply value) {
      Builder builder = value.newBuilder();
      // The optional collection is checked for null before being passed to its own adapter's
      // redact.
      if (builder.collection != null) builder.collection = Collection.ADAPTER.redact(builder.collection);
      // Each detail is replaced by its redacted form inside the builder's mutable list copy.
      Internal.redactElements(builder.list, XitemDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
