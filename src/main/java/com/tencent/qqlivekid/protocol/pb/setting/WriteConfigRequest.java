/*
 * Immutable Wire protobuf message sending a list of ConfigItem entries under tag 1, with string
 * constants for its protobuf package, service and method. Builder gathers items in a mutable list,
 * and the constructor freezes it into an immutable copy. The nested adapter's decode appends each
 * tag-1 record to a Builder and keeps other tags as unknown fields. Encode writes the items and
 * then those unknown bytes, so a decoded and re-encoded request keeps data it does not model.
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

public final class WriteConfigRequest extends Message<WriteConfigRequest, WriteConfigRequest.Builder> {
  /**
   * The package, service and method strings are exposed as constants next to the message type.
   */
  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_generic_conf";

  public static final String PB_SERVICE_NAME = "GenericCfgServ";

  public static final String PB_METHOD_NAME = "WriteConfig";

  public static final ProtoAdapter<WriteConfigRequest> ADAPTER = new ProtoAdapter_WriteConfigRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, repeated, with each element encoded by the ConfigItem codec named here.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_generic_conf.ConfigItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigItem> item_list;

  public WriteConfigRequest(List<ConfigItem> item_list) {
    this(item_list, ByteString.EMPTY);
  }

  public WriteConfigRequest(List<ConfigItem> item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy, so changes to the caller's or builder's list after construction do not
    // show here; a null list is rejected.
    this.item_list = Internal.immutableCopyOf("item_list", item_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so the builder can be edited without changing this message.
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
    // The hash is cached in the inherited field, where 0 means not computed, so a true hash of 0
    // is recomputed each time. For example, an unknown-field hash of 2 and a list hash of 7 give
    // 2*37+7 = 81.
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
    // Fields start with ", ", whose span from 0 to 2 is handed to the helper with the prefix and
    // brace. With no items, nothing is appended.
    if (!item_list.isEmpty()) builder.append(", item_list=").append(item_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WriteConfigRequest{", '}');
  }

  public static final class Builder extends Message.Builder<WriteConfigRequest, Builder> {
    public List<ConfigItem> item_list;

    public Builder() {
      item_list = Internal.newMutableList();
    }

    public Builder item_list(List<ConfigItem> item_list) {
      // Each element must be non-null. The list is stored by reference, and build copies it.
      Internal.checkElementsNotNull(item_list);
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
    public int encodedSize(WriteConfigRequest value) {
      // Per item, the size counts a tag, a length prefix and the body, so an empty list
      // contributes 0. Unknown bytes are added at their stored size.
      return ConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.item_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WriteConfigRequest value) throws IOException {
      ConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WriteConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token. nextTag returns -1 when
      // the message ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Items are appended one per tag-1 record, keeping wire order.
          case 1: builder.item_list.add(ConfigItem.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by wire type and kept for re-encoding.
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
    public WriteConfigRequest redact(WriteConfigRequest value) {
      Builder builder = value.newBuilder();
      // Each item is redacted by ConfigItem's adapter before the unknown fields are dropped.
      Internal.redactElements(builder.item_list, ConfigItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
