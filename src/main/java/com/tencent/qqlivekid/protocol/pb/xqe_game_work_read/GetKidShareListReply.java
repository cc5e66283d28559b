/*
 * Wraps a list of ShareWorkListItem values as an immutable Wire protobuf message whose only known
 * field is the repeated tag 3. Tags 1 and 2 are not declared here, so if they arrive they are kept
 * as unknown fields and written back out. The Builder collects items and build() freezes them into
 * share_list. The nested adapter converts between the message and the wire format, with
 * encodedSize matching encode byte for byte.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class GetKidShareListReply extends Message<GetKidShareListReply, GetKidShareListReply.Builder> {
  public static final ProtoAdapter<GetKidShareListReply> ADAPTER = new ProtoAdapter_GetKidShareListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
          tag = 3,
          adapter = "trpc.qqlivekid.xqe_game_work_read.ShareWorkListItem#ADAPTER",
          label = WireField.Label.REPEATED
  )
  public final List<ShareWorkListItem> share_list;

  public GetKidShareListReply(List<ShareWorkListItem> share_list) {
    this(share_list, ByteString.EMPTY);
  }

  public GetKidShareListReply(List<ShareWorkListItem> share_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezes the list; a null list is rejected, and Builder starts with an empty list so build()
    // works even when no item was added.
    this.share_list = Internal.immutableCopyOf("share_list", share_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding items to it leaves this message's
    // share_list unchanged.
    builder.share_list = Internal.copyOf("share_list", share_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetKidShareListReply)) return false;
    GetKidShareListReply o = (GetKidShareListReply) other;
    return unknownFields().equals(o.unknownFields())
        && share_list.equals(o.share_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + share_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, and replace(0, 2, ...) on the empty buffer yields
    // "GetKidShareListReply{}".
    if (!share_list.isEmpty()) builder.append(", share_list=").append(share_list);
    return builder.replace(0, 2, "GetKidShareListReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetKidShareListReply, Builder> {
    public List<ShareWorkListItem> share_list;

    public Builder() {
      share_list = Internal.newMutableList();
    }

    public Builder share_list(List<ShareWorkListItem> share_list) {
      // Rejects null elements, but the list is stored as given, so changes made by the caller
      // still show until build() copies it.
      Internal.checkElementsNotNull(share_list);
      this.share_list = share_list;
      return this;
    }

    @Override
    public GetKidShareListReply build() {
      return new GetKidShareListReply(share_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetKidShareListReply extends ProtoAdapter<GetKidShareListReply> {
    ProtoAdapter_GetKidShareListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetKidShareListReply.class);
    }

    @Override
    public int encodedSize(GetKidShareListReply value) {
      // An empty list contributes 0 bytes; each item adds its tag, a length prefix and its own
      // encoded size.
      return ShareWorkListItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.share_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetKidShareListReply value) throws IOException {
      ShareWorkListItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.share_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetKidShareListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-3 record appends one item, so items keep their wire order.
          case 3: builder.share_list.add(ShareWorkListItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Any other tag, including 1 or 2, is stored with its wire type and re-emitted by
            // encode().
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetKidShareListReply redact(GetKidShareListReply value) {
      Builder builder = value.newBuilder();
      // Items are redacted through their own adapter, and unknown fields are dropped because their
      // content cannot be inspected.
      Internal.redactElements(builder.share_list, ShareWorkListItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
