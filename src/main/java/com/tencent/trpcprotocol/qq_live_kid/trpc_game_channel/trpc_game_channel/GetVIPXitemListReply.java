/*
 * Holds a reply message carrying a repeated list of Xitem messages under tag 1, with a Wire
 * ProtoAdapter that writes and reads it in protobuf form. The Builder owns a mutable list, and
 * decode appends one element to it per tag-1 record. build then passes that list to the
 * constructor, which stores an unmodifiable copy. A built message never has a null list, so an
 * empty reply just has an empty one, and unrecognised tags are carried along as unknown fields.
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

public final class GetVIPXitemListReply extends Message<GetVIPXitemListReply, GetVIPXitemListReply.Builder> {
  public static final ProtoAdapter<GetVIPXitemListReply> ADAPTER = new ProtoAdapter_GetVIPXitemListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Xitem> list;

  public GetVIPXitemListReply(List<Xitem> list) {
    this(list, ByteString.EMPTY);
  }

  public GetVIPXitemListReply(List<Xitem> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf rejects a null list and makes an unmodifiable copy, so later changes to the
    // builder's list do not reach this message.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy because the message's own list is unmodifiable and must not
    // be shared with code that edits it.
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVIPXitemListReply)) return false;
    GetVIPXitemListReply o = (GetVIPXitemListReply) other;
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
    // An empty list is left out entirely, so the output is just the prefix and the closing brace.
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVIPXitemListReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetVIPXitemListReply, Builder> {
    public List<Xitem> list;

    public Builder() {
      list = Internal.newMutableList();
    }

    public Builder list(List<Xitem> list) {
      // Null elements are rejected here. The list itself is stored without copying, so the
      // caller's later edits show up in the builder until build copies it.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GetVIPXitemListReply build() {
      return new GetVIPXitemListReply(list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVIPXitemListReply extends ProtoAdapter<GetVIPXitemListReply> {
    ProtoAdapter_GetVIPXitemListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetVIPXitemListReply.class);
    }

    @Override
    public int encodedSize(GetVIPXitemListReply value) {
      // The repeated adapter counts one tagged, length-prefixed record per element, so an empty
      // list adds 0 bytes before the unknown fields.
      return Xitem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVIPXitemListReply value) throws IOException {
      Xitem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVIPXitemListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one Xitem and appends it, keeping wire order. The records
          // need not be adjacent on the wire.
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
    public GetVIPXitemListReply redact(GetVIPXitemListReply value) {
      Builder builder = value.newBuilder();
      // Every element is redacted through Xitem's adapter, in addition to dropping this message's
      // own unknown fields.
      Internal.redactElements(builder.list, Xitem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
