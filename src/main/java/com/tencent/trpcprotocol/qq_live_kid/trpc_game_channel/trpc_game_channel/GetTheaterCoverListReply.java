/*
 * Immutable Wire protobuf message holding a repeated list of TheaterCover messages under tag 1.
 * Messages are built through the Builder, which accumulates covers in a mutable list, and the
 * constructor freezes a copy. ADAPTER writes each cover as its own length-delimited tag-1 record
 * and rebuilds the list on decode. Any other tag is carried along as an unknown field.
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

public final class GetTheaterCoverListReply extends Message<GetTheaterCoverListReply, GetTheaterCoverListReply.Builder> {
  public static final ProtoAdapter<GetTheaterCoverListReply> ADAPTER = new ProtoAdapter_GetTheaterCoverListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterCover#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TheaterCover> list;

  public GetTheaterCoverListReply(List<TheaterCover> list) {
    this(list, ByteString.EMPTY);
  }

  public GetTheaterCoverListReply(List<TheaterCover> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy that is never null, so the other methods use list without null
    // checks; a null argument is rejected.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding covers to it does not change this message.
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTheaterCoverListReply)) return false;
    GetTheaterCoverListReply o = (GetTheaterCoverListReply) other;
    // Two replies are equal only when their unknown bytes match and their covers are equal
    // pairwise in the same order.
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list hash is added after multiplying the unknown-field hash by 37; an empty list still
      // adds its own list hash rather than 0.
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A reply with no covers prints just the class-name prefix and closing brace.
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetTheaterCoverListReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetTheaterCoverListReply, Builder> {
    public List<TheaterCover> list;

    public Builder() {
      // An empty mutable list, so a message built without setting covers has an empty, non-null
      // list.
      list = Internal.newMutableList();
    }

    public Builder list(List<TheaterCover> list) {
      // Throws on a null list or any null element; the list itself is stored without copying until
      // build.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GetTheaterCoverListReply build() {
      return new GetTheaterCoverListReply(list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTheaterCoverListReply extends ProtoAdapter<GetTheaterCoverListReply> {
    ProtoAdapter_GetTheaterCoverListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTheaterCoverListReply.class);
    }

    @Override
    public int encodedSize(GetTheaterCoverListReply value) {
      // Sums every cover's own encoded size plus its tag and length prefix; unknown-field bytes
      // are added unchanged.
      return TheaterCover.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTheaterCoverListReply value) throws IOException {
      TheaterCover.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTheaterCoverListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Covers are appended in the order their records appear, so encode followed by decode
          // keeps the order.
          case 1: builder.list.add(TheaterCover.ADAPTER.decode(reader)); break;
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
    public GetTheaterCoverListReply redact(GetTheaterCoverListReply value) {
      Builder builder = value.newBuilder();
      // Each cover is swapped for TheaterCover.ADAPTER's redacted version in place in the
      // builder's copy, and the unknown fields are then cleared.
      Internal.redactElements(builder.list, TheaterCover.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
