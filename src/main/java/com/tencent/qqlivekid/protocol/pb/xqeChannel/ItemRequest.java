/*
 * Defines an immutable protobuf message holding a repeated list of Item values under field tag 1,
 * with a mutable Builder for building it and a nested ProtoAdapter that sizes, encodes, decodes
 * and redacts it through the Wire runtime. Decoding fills a Builder one element at a time and then
 * calls build, which freezes the list into the message. newBuilder hands out a fresh list copy for
 * editing. Tags the adapter does not know are kept as unknown fields and written back after the
 * list, so a decode/encode round trip keeps them.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class ItemRequest extends Message<ItemRequest, ItemRequest.Builder> {
  public static final ProtoAdapter<ItemRequest> ADAPTER = new ProtoAdapter_ItemRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Item#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Item> items;

  public ItemRequest(List<Item> items) {
    this(items, ByteString.EMPTY);
  }

  public ItemRequest(List<Item> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own read-only copy, so later edits to the caller's or the builder's
    // list do not change it; the "items" string labels the error if the list is null.
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemRequest)) return false;
    ItemRequest o = (ItemRequest) other;
    return unknownFields().equals(o.unknownFields())
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    // The hash is cached in an inherited field, with 0 meaning not yet computed; a real hash of 0
    // is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!items.isEmpty()) builder.append(", items=").append(items);
    // Each present field is prefixed with ", ", so replacing the first two characters swaps that
    // prefix for the class name: an empty list gives "ItemRequest{}", and one item a gives
    // "ItemRequest{items=[a]}".
    return builder.replace(0, 2, "ItemRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ItemRequest, Builder> {
    public List<Item> items;

    public Builder() {
      // Starts with an empty mutable list so that decode can append elements directly without a
      // setter.
      items = Internal.newMutableList();
    }

    /**
     * Sets {@code ItemRequest.items}.
     * @param items Input element must be non-null.
     */
    public Builder items(List<Item> items) {
      // The list is stored by reference, not copied, so changes the caller makes before build
      // still show up; build makes the copy.
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public ItemRequest build() {
      return new ItemRequest(items, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItemRequest extends ProtoAdapter<ItemRequest> {
    ProtoAdapter_ItemRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ItemRequest.class);
    }

    @Override
    public int encodedSize(ItemRequest value) {
      // Sums the tag, length prefix and body for every element, then adds the raw unknown bytes;
      // an empty list contributes 0.
      return Item.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItemRequest value) throws IOException {
      Item.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItemRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the reader reaches the end of the message bounded by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so repeated entries build up in wire
          // order.
          case 1: builder.items.add(Item.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire type and kept, so it can be
            // re-encoded unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader can restore the enclosing message's
      // limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ItemRequest redact(ItemRequest value) {
      Builder builder = value.newBuilder();
      // Redacts every nested Item through its own adapter and drops unknown fields, whose content
      // cannot be inspected.
      Internal.redactElements(builder.items, Item.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
