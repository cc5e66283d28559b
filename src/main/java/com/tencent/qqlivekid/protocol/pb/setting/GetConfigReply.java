/*
 * Immutable protobuf message, built on the Wire runtime, that holds an ordered list of ConfigItem
 * entries under field tag 1. Instances come from the constructors or from Builder, which gathers
 * items in a mutable list that the constructor then freezes into an immutable copy. The nested
 * adapter turns the message into bytes and back. Decode appends each tag-1 record to a Builder and
 * keeps every other tag as an unknown field, which encode writes after the items, so data this
 * class does not recognise survives a round trip.
 */
package com.tencent.qqlivekid.protocol.pb.setting;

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

public final class GetConfigReply extends Message<GetConfigReply, GetConfigReply.Builder> {
  public static final ProtoAdapter<GetConfigReply> ADAPTER = new ProtoAdapter_GetConfigReply();

  private static final long serialVersionUID = 0L;

  /**
   * Field tag 1 on the wire; the adapter string names the codec used for each element.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_generic_conf.ConfigItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigItem> item_list;

  public GetConfigReply(List<ConfigItem> item_list) {
    this(item_list, ByteString.EMPTY);
  }

  public GetConfigReply(List<ConfigItem> item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later edits to the caller's list or a builder's list leave this
    // message unchanged; Wire rejects a null list here.
    this.item_list = Internal.immutableCopyOf("item_list", item_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so changes made through the builder never reach this instance.
    builder.item_list = Internal.copyOf("item_list", item_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConfigReply)) return false;
    GetConfigReply o = (GetConfigReply) other;
    return unknownFields().equals(o.unknownFields())
        && item_list.equals(o.item_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed, so a hash that
    // truly comes out as 0 is recomputed on each call. For example, an unknown-field hash of 5 and
    // a list hash of 2 give 5*37+2 = 187.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + item_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is written with a leading ", ". The call below gets positions 0 and 2, which span
    // that separator, plus the class prefix and closing brace. An empty list appends nothing.
    if (!item_list.isEmpty()) builder.append(", item_list=").append(item_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetConfigReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetConfigReply, Builder> {
    public List<ConfigItem> item_list;

    public Builder() {
      item_list = Internal.newMutableList();
    }

    public Builder item_list(List<ConfigItem> item_list) {
      // Throws if any element is null. The list is kept by reference, and build makes the
      // immutable copy.
      Internal.checkElementsNotNull(item_list);
      this.item_list = item_list;
      return this;
    }

    @Override
    public GetConfigReply build() {
      return new GetConfigReply(item_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetConfigReply extends ProtoAdapter<GetConfigReply> {

    ProtoAdapter_GetConfigReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConfigReply.class);
    }

    @Override
    public int encodedSize(GetConfigReply value) {
      // The repeated adapter counts a tag, a length prefix and a body for each item, so an empty
      // list adds 0 bytes. Unknown bytes are added at their stored size.
      return ConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.item_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConfigReply value) throws IOException {
      ConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConfigReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage. The loop stops when nextTag
      // returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated field arrives as one tag-1 record per element, and items are appended in
          // wire order.
          case 1: builder.item_list.add(ConfigItem.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read raw by their wire type and kept, so encode can write them back
            // unchanged.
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
    public GetConfigReply redact(GetConfigReply value) {
      Builder builder = value.newBuilder();
      // Redacts each item through ConfigItem's adapter and drops the unknown fields, since nothing
      // here knows what they contain.
      Internal.redactElements(builder.item_list, ConfigItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
