/*
 * Holds an immutable protobuf message made of two VIPActivityEntryItem sub-messages, a Boolean
 * flag and a MarkInfo, and converts it to and from the wire format through the Wire library.
 * Decoding fills a Builder field by field and then calls build(), which runs the full constructor.
 * newBuilder() copies an instance back into a Builder, so any edit produces a new instance. Tags
 * the adapter does not recognize are kept as unknown fields and are written back after the known
 * fields on encode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VIPActivityEntry extends Message<VIPActivityEntry, VIPActivityEntry.Builder> {
  /**
   * Shared codec for this type, also used by parent messages; it is passed to the superclass
   * constructor so each instance can serialize itself.
   */
  public static final ProtoAdapter<VIPActivityEntry> ADAPTER = new ProtoAdapter_VIPActivityEntry();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply this default: when tag 3 is absent, show_for_vip stays null and encode
   * writes nothing for it.
   */
  public static final Boolean DEFAULT_SHOW_FOR_VIP = false;

  /**
   * Tag 1. A null value means the field is absent, and it then adds nothing to the encoded size or
   * output.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VIPActivityEntryItem#ADAPTER"
  )
  public final VIPActivityEntryItem hollywood_item;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VIPActivityEntryItem#ADAPTER"
  )
  public final VIPActivityEntryItem ticket_item;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_for_vip;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.MarkInfo#ADAPTER"
  )
  public final MarkInfo mark_info;

  /**
   * Convenience form that starts with no unknown fields (ByteString.EMPTY).
   */
  public VIPActivityEntry(VIPActivityEntryItem hollywood_item, VIPActivityEntryItem ticket_item,
      Boolean show_for_vip, MarkInfo mark_info) {
    this(hollywood_item, ticket_item, show_for_vip, mark_info, ByteString.EMPTY);
  }

  /**
   * No argument is checked, so any may be null; unknownFields holds the raw bytes of unrecognized
   * tags, which encode appends verbatim.
   */
  public VIPActivityEntry(VIPActivityEntryItem hollywood_item, VIPActivityEntryItem ticket_item,
      Boolean show_for_vip, MarkInfo mark_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hollywood_item = hollywood_item;
    this.ticket_item = ticket_item;
    this.show_for_vip = show_for_vip;
    this.mark_info = mark_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hollywood_item = hollywood_item;
    builder.ticket_item = ticket_item;
    builder.show_for_vip = show_for_vip;
    builder.mark_info = mark_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPActivityEntry)) return false;
    VIPActivityEntry o = (VIPActivityEntry) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(hollywood_item, o.hollywood_item)
        && Internal.equals(ticket_item, o.ticket_item)
        && Internal.equals(show_for_vip, o.show_for_vip)
        && Internal.equals(mark_info, o.mark_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (hollywood_item != null ? hollywood_item.hashCode() : 0);
      result = result * 37 + (ticket_item != null ? ticket_item.hashCode() : 0);
      result = result * 37 + (show_for_vip != null ? show_for_vip.hashCode() : 0);
      result = result * 37 + (mark_info != null ? mark_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hollywood_item != null) builder.append(", hollywood_item=").append(hollywood_item);
    if (ticket_item != null) builder.append(", ticket_item=").append(ticket_item);
    if (show_for_vip != null) builder.append(", show_for_vip=").append(show_for_vip);
    if (mark_info != null) builder.append(", mark_info=").append(mark_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VIPActivityEntry{", '}');
  }

  /**
   * Mutable holder; its public fields may be set directly or through the chained setters, and
   * build() validates nothing.
   */
  public static final class Builder extends Message.Builder<VIPActivityEntry, Builder> {
    public VIPActivityEntryItem hollywood_item;

    public VIPActivityEntryItem ticket_item;

    public Boolean show_for_vip;

    public MarkInfo mark_info;

    public Builder() {
    }

    public Builder hollywood_item(VIPActivityEntryItem hollywood_item) {
      this.hollywood_item = hollywood_item;
      return this;
    }

    public Builder ticket_item(VIPActivityEntryItem ticket_item) {
      this.ticket_item = ticket_item;
      return this;
    }

    public Builder show_for_vip(Boolean show_for_vip) {
      this.show_for_vip = show_for_vip;
      return this;
    }

    public Builder mark_info(MarkInfo mark_info) {
      this.mark_info = mark_info;
      return this;
    }

    @Override
    public VIPActivityEntry build() {
      // Also passes along any unknown fields gathered through addUnknownField or addUnknownFields.
      return new VIPActivityEntry(hollywood_item, ticket_item, show_for_vip, mark_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VIPActivityEntry extends ProtoAdapter<VIPActivityEntry> {
    ProtoAdapter_VIPActivityEntry() {
      // LENGTH_DELIMITED because, when nested inside another message, this message is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VIPActivityEntry.class);
    }

    @Override
    public int encodedSize(VIPActivityEntry value) {
      // Must equal exactly what encode writes, because the writer sizes the length prefix from
      // this value. Example: with only show_for_vip=true, this is one tag byte (field 3, varint)
      // plus one value byte, 2 in total, plus the byte count of the unknown fields.
      return (value.hollywood_item != null ? VIPActivityEntryItem.ADAPTER.encodedSizeWithTag(1, value.hollywood_item) : 0)
          + (value.ticket_item != null ? VIPActivityEntryItem.ADAPTER.encodedSizeWithTag(2, value.ticket_item) : 0)
          + (value.show_for_vip != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.show_for_vip) : 0)
          + (value.mark_info != null ? MarkInfo.ADAPTER.encodedSizeWithTag(4, value.mark_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPActivityEntry value) throws IOException {
      // Known fields go out in tag order 1 to 4 with nulls skipped, and the saved unknown bytes
      // follow last.
      if (value.hollywood_item != null) VIPActivityEntryItem.ADAPTER.encodeWithTag(writer, 1, value.hollywood_item);
      if (value.ticket_item != null) VIPActivityEntryItem.ADAPTER.encodeWithTag(writer, 2, value.ticket_item);
      if (value.show_for_vip != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.show_for_vip);
      if (value.mark_info != null) MarkInfo.ADAPTER.encodeWithTag(writer, 4, value.mark_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPActivityEntry decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader restores the
      // limits of the enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.hollywood_item(VIPActivityEntryItem.ADAPTER.decode(reader)); break;
          case 2: builder.ticket_item(VIPActivityEntryItem.ADAPTER.decode(reader)); break;
          case 3: builder.show_for_vip(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.mark_info(MarkInfo.ADAPTER.decode(reader)); break;
          default: {
            // For an unrecognized tag, its wire encoding selects a raw adapter, so the value can
            // be stored and re-encoded without knowing its type.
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
    public VIPActivityEntry redact(VIPActivityEntry value) {
      // Returns a copy in which nested messages are redacted by their own adapters and unknown
      // fields are dropped; show_for_vip is kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.hollywood_item != null) builder.hollywood_item = VIPActivityEntryItem.ADAPTER.redact(builder.hollywood_item);
      if (builder.ticket_item != null) builder.ticket_item = VIPActivityEntryItem.ADAPTER.redact(builder.ticket_item);
      if (builder.mark_info != null) builder.mark_info = MarkInfo.ADAPTER.redact(builder.mark_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
