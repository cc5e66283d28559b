/*
 * Wraps the reply of a configuration fetch as an immutable Wire protobuf message whose only known
 * field is a repeated list of ConfigItem entries under tag 1. The Builder gathers items and
 * build() fixes them in an immutable list. The private adapter hands each element to
 * ConfigItem.ADAPTER, which in turn hands values to ConfigValue.ADAPTER. Tags other than 1 are
 * kept as unknown fields, and encode writes them back.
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

/**
 * 获取配置返回报文
 */
public final class GetConfigReply extends Message<GetConfigReply, GetConfigReply.Builder> {
  public static final ProtoAdapter<GetConfigReply> ADAPTER = new ProtoAdapter_GetConfigReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigItem> item_list;

  public GetConfigReply(List<ConfigItem> item_list) {
    this(item_list, ByteString.EMPTY);
  }

  public GetConfigReply(List<ConfigItem> item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an immutable list, so the message cannot change after construction
    // even if the builder's list does.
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
    if (!(other instanceof GetConfigReply)) return false;
    GetConfigReply o = (GetConfigReply) other;
    // Equality compares the list elements in order and the unknown bytes, so the same items in
    // another order make a different reply.
    return unknownFields().equals(o.unknownFields())
        && item_list.equals(o.item_list);
  }

  @Override
  public int hashCode() {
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
    // An empty item list adds nothing, which leaves the builder empty before the prefix and
    // closing brace are applied.
    if (!item_list.isEmpty()) builder.append(", item_list=").append(item_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetConfigReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetConfigReply, Builder> {
    public List<ConfigItem> item_list;

    public Builder() {
      item_list = Internal.newMutableList();
    }

    public Builder item_list(List<ConfigItem> item_list) {
      // Null elements are rejected, but the caller's list object itself is kept until build()
      // copies it.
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
      // The repeated adapter sizes one tag-1 record per item, each holding that item's full nested
      // size, and this must match what encode writes.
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
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes as a whole nested ConfigItem and is appended, so items
          // arrive in wire order and none are merged.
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
    public GetConfigReply redact(GetConfigReply value) {
      Builder builder = value.newBuilder();
      // Redacts every nested item, which in turn redacts its values, and then drops this message's
      // unknown fields.
      Internal.redactElements(builder.item_list, ConfigItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
