/*
 * Carries an ordered list of Xitem messages under repeated tag 1 and converts it to and from
 * protobuf bytes with Wire. The constructor stores the list through Internal.immutableCopyOf, and
 * newBuilder gives the Builder a list from Internal.copyOf for edits. The shared ADAPTER writes
 * and reads each element as its own tag-1 record, so the list keeps wire order and an empty list
 * writes nothing.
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

public final class GetXitemListOfXcidReply extends Message<GetXitemListOfXcidReply, GetXitemListOfXcidReply.Builder> {
  public static final ProtoAdapter<GetXitemListOfXcidReply> ADAPTER = new ProtoAdapter_GetXitemListOfXcidReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Xitem> list;

  public GetXitemListOfXcidReply(List<Xitem> list) {
    this(list, ByteString.EMPTY);
  }

  public GetXitemListOfXcidReply(List<Xitem> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // From here on the list is used without null checks by equals, hashCode, toString, encode and
    // redact.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetXitemListOfXcidReply)) return false;
    GetXitemListOfXcidReply o = (GetXitemListOfXcidReply) other;
    // List equality is element by element and order-sensitive, and unknown bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list is hashed directly because it is never null. For an empty list with no unknown
      // bytes the result is the empty-bytes hash times 37 plus the empty-list hash.
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so the output then shows the type name with no fields.
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXitemListOfXcidReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetXitemListOfXcidReply, Builder> {
    public List<Xitem> list;

    public Builder() {
      // Starts with an empty mutable list so that decode can append elements to builder.list
      // directly without calling the setter.
      list = Internal.newMutableList();
    }

    public Builder list(List<Xitem> list) {
      // Each element is checked for null before the list is taken. The given list object itself is
      // assigned, so later changes to it show up in this builder until build is called.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GetXitemListOfXcidReply build() {
      return new GetXitemListOfXcidReply(list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetXitemListOfXcidReply extends ProtoAdapter<GetXitemListOfXcidReply> {
    ProtoAdapter_GetXitemListOfXcidReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetXitemListOfXcidReply.class);
    }

    @Override
    public int encodedSize(GetXitemListOfXcidReply value) {
      // The repeated adapter counts a key, a length and the body for every element; an empty list
      // contributes 0.
      return Xitem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetXitemListOfXcidReply value) throws IOException {
      Xitem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetXitemListOfXcidReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one element, so elements arrive in wire order and duplicates
          // are all kept.
          case 1: builder.list.add(Xitem.ADAPTER.decode(reader)); break;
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
    public GetXitemListOfXcidReply redact(GetXitemListOfXcidReply value) {
      Builder builder = value.newBuilder();
      // Each element in the builder's list is replaced by its redacted form from Xitem.ADAPTER
      // before the unknown bytes are cleared.
      Internal.redactElements(builder.list, Xitem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
