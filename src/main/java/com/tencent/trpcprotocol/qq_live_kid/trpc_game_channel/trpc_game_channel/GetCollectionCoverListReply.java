/*
 * Wraps a repeated list of cover messages at tag 1 as a reply, using the same builder and adapter
 * layout as the cover type. The message holds an immutable copy of the list. The builder holds a
 * mutable list that decode appends to directly, one element per tag-1 entry on the wire. Redaction
 * is handed to the cover adapter element by element.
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

public final class GetCollectionCoverListReply extends Message<GetCollectionCoverListReply, GetCollectionCoverListReply.Builder> {
  public static final ProtoAdapter<GetCollectionCoverListReply> ADAPTER = new ProtoAdapter_GetCollectionCoverListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.CollectionCover#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CollectionCover> list;

  public GetCollectionCoverListReply(List<CollectionCover> list) {
    this(list, ByteString.EMPTY);
  }

  public GetCollectionCoverListReply(List<CollectionCover> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf gives a read-only copy, so later edits to the caller's list do not
    // reach this message. Because the stored list is non-null, equals, hashCode and toString use
    // it without null checks.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder its own mutable list, so adding to builder.list leaves
    // this message untouched.
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCollectionCoverListReply)) return false;
    GetCollectionCoverListReply o = (GetCollectionCoverListReply) other;
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text entirely.
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetCollectionCoverListReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetCollectionCoverListReply, Builder> {
    public List<CollectionCover> list;

    public Builder() {
      // Starting with an empty mutable list lets decode call builder.list.add without a null
      // check.
      list = Internal.newMutableList();
    }

    public Builder list(List<CollectionCover> list) {
      // Null elements are rejected up front. The list reference itself is stored, not copied,
      // until build copies it.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GetCollectionCoverListReply build() {
      return new GetCollectionCoverListReply(list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCollectionCoverListReply extends ProtoAdapter<GetCollectionCoverListReply> {
    ProtoAdapter_GetCollectionCoverListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCollectionCoverListReply.class);
    }

    @Override
    public int encodedSize(GetCollectionCoverListReply value) {
      // Each element is sized with its own tag 1 and length prefix, and an empty list adds 0
      // bytes.
      return CollectionCover.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCollectionCoverListReply value) throws IOException {
      CollectionCover.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCollectionCoverListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one decoded cover, so the order on the wire becomes the
          // list order.
          case 1: builder.list.add(CollectionCover.ADAPTER.decode(reader)); break;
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
    public GetCollectionCoverListReply redact(GetCollectionCoverListReply value) {
      Builder builder = value.newBuilder();
      // redactElements replaces each element with its redacted form inside the builder's list,
      // which can be changed because newBuilder made a mutable copy.
      Internal.redactElements(builder.list, CollectionCover.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
