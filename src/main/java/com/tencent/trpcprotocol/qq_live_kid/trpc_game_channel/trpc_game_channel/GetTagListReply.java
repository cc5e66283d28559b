/*
 * Immutable Wire protobuf message holding a repeated list of Tag messages under tag 1. The
 * constructor stores an unmodifiable copy of the list, and newBuilder returns a builder with a
 * mutable copy. The Builder starts with an empty list so that decode can append one Tag per tag-1
 * record. The adapter behind ADAPTER writes each element as its own record and keeps unrecognised
 * tags as unknown fields.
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

public final class GetTagListReply extends Message<GetTagListReply, GetTagListReply.Builder> {
  public static final ProtoAdapter<GetTagListReply> ADAPTER = new ProtoAdapter_GetTagListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Tag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Tag> list;

  public GetTagListReply(List<Tag> list) {
    this(list, ByteString.EMPTY);
  }

  public GetTagListReply(List<Tag> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null list and copies the rest into an unmodifiable list,
    // so later edits to the caller's list do not reach this message.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made through the builder leave this message's list untouched.
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTagListReply)) return false;
    GetTagListReply o = (GetTagListReply) other;
    // List equality is element by element and in order, so the same tags in a different order make
    // the messages unequal.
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
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetTagListReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetTagListReply, Builder> {
    public List<Tag> list;

    public Builder() {
      // Starts non-null so that decode can call add without a check; an untouched builder builds a
      // message with an empty list.
      list = Internal.newMutableList();
    }

    public Builder list(List<Tag> list) {
      // Rejects a null list or a null element, then keeps the list by reference until build copies
      // it.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GetTagListReply build() {
      return new GetTagListReply(list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTagListReply extends ProtoAdapter<GetTagListReply> {
    ProtoAdapter_GetTagListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTagListReply.class);
    }

    @Override
    public int encodedSize(GetTagListReply value) {
      // Counts the tag and length prefix of every element; an empty list adds 0 bytes, matching
      // encode.
      return Tag.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTagListReply value) throws IOException {
      Tag.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTagListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is decoded as one Tag and appended in input order, even if other
          // tags come between the records.
          case 1: builder.list.add(Tag.ADAPTER.decode(reader)); break;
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
    public GetTagListReply redact(GetTagListReply value) {
      Builder builder = value.newBuilder();
      // Replaces each element with its redacted form from Tag.ADAPTER before the unknown fields
      // are dropped.
      Internal.redactElements(builder.list, Tag.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
