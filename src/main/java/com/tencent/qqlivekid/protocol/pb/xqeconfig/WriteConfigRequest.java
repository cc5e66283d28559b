/*
 * Wire protobuf message carrying a repeated list of ConfigItem messages under tag 1, with
 * unrecognized fields kept as raw bytes. The Builder gathers items and build() passes them to the
 * constructor, which freezes them; newBuilder() copies them back into a mutable list. ADAPTER
 * handles the wire format: decode appends each tag 1 entry to a fresh Builder, encode writes the
 * items and then the unknown bytes, and redact applies ConfigItem's own redaction to every item
 * and strips unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqeconfig;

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

public final class WriteConfigRequest extends Message<WriteConfigRequest, WriteConfigRequest.Builder> {
  public static final ProtoAdapter<WriteConfigRequest> ADAPTER = new ProtoAdapter_WriteConfigRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigItem> item_list;

  public WriteConfigRequest(List<ConfigItem> item_list) {
    this(item_list, ByteString.EMPTY);
  }

  public WriteConfigRequest(List<ConfigItem> item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire copies into an immutable list, so the message cannot change after construction.
    this.item_list = Internal.immutableCopyOf("item_list", item_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item_list = Internal.copyOf("item_list", item_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WriteConfigRequest)) return false;
    WriteConfigRequest o = (WriteConfigRequest) other;
    return unknownFields().equals(o.unknownFields())
        && item_list.equals(o.item_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u and list hash l the result is u*37 + l; it is computed once and
      // cached in the inherited field unless it comes out 0.
      result = result * 37 + item_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list yields only the prefix and the closing brace.
    if (!item_list.isEmpty()) builder.append(", item_list=").append(item_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WriteConfigRequest{", '}');
  }

  public static final class Builder extends Message.Builder<WriteConfigRequest, Builder> {
    public List<ConfigItem> item_list;

    public Builder() {
      item_list = Internal.newMutableList();
    }

    public Builder item_list(List<ConfigItem> item_list) {
      Internal.checkElementsNotNull(item_list);
      // Null elements are rejected up front; the list itself is kept by reference, so changes the
      // caller makes to it before build() show up in the message.
      this.item_list = item_list;
      return this;
    }

    @Override
    public WriteConfigRequest build() {
      return new WriteConfigRequest(item_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WriteConfigRequest extends ProtoAdapter<WriteConfigRequest> {
    ProtoAdapter_WriteConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, WriteConfigRequest.class);
    }

    @Override
    public WriteConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence holds one item, so repeated entries are appended in wire order.
          case 1: builder.item_list.add(ConfigItem.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, WriteConfigRequest value) throws IOException {
      // Each item is written as its own tag 1 entry; an empty list writes nothing.
      ConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(WriteConfigRequest value) {
      return ConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.item_list)
          + value.unknownFields().size();
    }

    @Override
    public WriteConfigRequest redact(WriteConfigRequest value) {
      Builder builder = value.newBuilder();
      // Replaces each entry of the builder's mutable copy with its redacted form from
      // ConfigItem.ADAPTER, which is why this works on the list from newBuilder and not on the
      // message's own immutable list.
      Internal.redactElements(builder.item_list, ConfigItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
