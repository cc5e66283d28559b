/*
 * Wire protobuf message holding two repeated fields: a list of Tag messages under tag 1 and a list
 * of XitemInfo messages under tag 2. Both lists are immutable copies in the message and mutable
 * lists in the Builder, which the decoder fills one element at a time. The nested adapter encodes,
 * decodes and redacts the message, delegating each element to Tag.ADAPTER or XitemInfo.ADAPTER.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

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

public final class XitemList extends Message<XitemList, XitemList.Builder> {
  public static final ProtoAdapter<XitemList> ADAPTER = new ProtoAdapter_XitemList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.Tag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Tag> tags;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.XitemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XitemInfo> xitem_infos;

  public XitemList(List<Tag> tags, List<XitemInfo> xitem_infos) {
    this(tags, xitem_infos, ByteString.EMPTY);
  }

  public XitemList(List<Tag> tags, List<XitemInfo> xitem_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null list, so both fields are never null; no elements
    // means an empty list.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.xitem_infos = Internal.immutableCopyOf("xitem_infos", xitem_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder add or remove elements without touching this message.
    builder.tags = Internal.copyOf("tags", tags);
    builder.xitem_infos = Internal.copyOf("xitem_infos", xitem_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XitemList)) return false;
    XitemList o = (XitemList) other;
    return unknownFields().equals(o.unknownFields())
        && tags.equals(o.tags)
        && xitem_infos.equals(o.xitem_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + tags.hashCode();
      result = result * 37 + xitem_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (!xitem_infos.isEmpty()) builder.append(", xitem_infos=").append(xitem_infos);
    // Empty lists are left out, and the first ", " becomes the class prefix, giving "XitemList{}"
    // when both lists are empty.
    return builder.replace(0, 2, "XitemList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<XitemList, Builder> {
    public List<Tag> tags;

    public List<XitemInfo> xitem_infos;

    public Builder() {
      // Both lists start empty and mutable because decode adds elements straight into these
      // fields.
      tags = Internal.newMutableList();
      xitem_infos = Internal.newMutableList();
    }

    public Builder tags(List<Tag> tags) {
      // Throws if the list holds a null element. The list is kept as passed until build() copies
      // it.
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder xitem_infos(List<XitemInfo> xitem_infos) {
      Internal.checkElementsNotNull(xitem_infos);
      this.xitem_infos = xitem_infos;
      return this;
    }

    @Override
    public XitemList build() {
      return new XitemList(tags, xitem_infos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XitemList extends ProtoAdapter<XitemList> {
    ProtoAdapter_XitemList() {
      super(FieldEncoding.LENGTH_DELIMITED, XitemList.class);
    }

    @Override
    public int encodedSize(XitemList value) {
      // Each element is a separate tag-1 or tag-2 record, so an empty list adds 0 bytes; the total
      // must match what encode writes.
      return Tag.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tags)
          + XitemInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.xitem_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XitemList value) throws IOException {
      Tag.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tags);
      XitemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.xitem_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XitemList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each record adds one element in wire order. Records of the two tags may be interleaved
          // without affecting the order within either list.
          case 1: builder.tags.add(Tag.ADAPTER.decode(reader)); break;
          case 2: builder.xitem_infos.add(XitemInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are kept as unknown fields so encode writes them back.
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
    public XitemList redact(XitemList value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by its own adapter's redacted form before this message's unknown
      // fields are cleared.
      Internal.redactElements(builder.tags, Tag.ADAPTER);
      Internal.redactElements(builder.xitem_infos, XitemInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
